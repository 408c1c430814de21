/*
 * Binds test objects to list rows, putting gettitle and getsubtitle into two TextViews styled with
 * medium italic and light italic Montserrat fonts. New rows are inflated only when the list passes
 * no recycled view. Their child views, including an ImageView with id img, are cached in a
 * ViewHolder kept as the view's tag. Text and fonts are set on every getView call, so recycled
 * rows show the current position's data.
 */
package com.braritor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.R;
import com.braritor.models.test;

import java.util.ArrayList;

public class testadapter extends ArrayAdapter<test> {


    int Resource;
    ViewHolder holder;
    ArrayList<test> alldata;
    LayoutInflater vi;
    private Context context;

    public testadapter(Context context, int resource, ArrayList<test> objects) {

        super(context, resource, objects);

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        alldata = objects;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // Null means there is nothing to recycle: the layout is inflated and its views looked up
        // once; otherwise the holder stored in the tag is reused.
        if (v == null) {

            holder = new ViewHolder();
            v = vi.inflate(Resource, null);

            holder.title = (TextView) v.findViewById(R.id.title);
            holder.subtitle = (TextView) v.findViewById(R.id.subtitle);
            holder.img = (ImageView) v.findViewById(R.id.img);


            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.title.setText(alldata.get(position).gettitle());
        holder.subtitle.setText(alldata.get(position).getsubtitle());

        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-MediumItalic.otf");
        holder.title.setTypeface(face);

        Typeface face1 = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-LightItalic.otf");
        holder.subtitle.setTypeface(face1);

        return v;
    }


    static class ViewHolder {

        public TextView title;
        public TextView subtitle;

        public ImageView img;

    }

}
