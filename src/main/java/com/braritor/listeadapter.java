/*
 * Binds a list of liste items to list rows, setting each row's title and subtitle text from the
 * item's gettitle() and gettotal() values. Rows are inflated once and then recycled: a ViewHolder
 * caching the two text views is stored as the row's tag and read back when Android hands in a
 * reused row.
 */
package com.braritor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class listeadapter extends ArrayAdapter<liste> {

    ArrayList<liste> alldata;
    LayoutInflater vi;
    int Resource;
    /**
     * Shared by every getView call and overwritten on each one, so it only ever refers to the
     * holder of the row currently being bound.
     */
    ViewHolder holder;
    private Context context;


    public listeadapter(Context context, int resource, ArrayList<liste> alldata) {
        super(context, resource, alldata);

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        this.alldata = alldata;
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A non-null convertView is a recycled row that already carries its ViewHolder tag, so
        // inflation and the view lookups are skipped.
        if (v == null) {
            holder = new ViewHolder();
            v = vi.inflate(Resource, null);
            holder.title = (TextView) v.findViewById(R.id.title);
            holder.subtitle = (TextView) v.findViewById(R.id.subtitle);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.title.setText(alldata.get(position).gettitle());
        holder.subtitle.setText(alldata.get(position).gettotal());


        return v;

    }

    static class ViewHolder {
        public TextView title;
        public TextView subtitle;

    }
}
