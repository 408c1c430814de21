/*
 * Binds a list of dizi objects to list rows showing a title from gettitle and an image loaded from
 * the URL that getimg provides. A row is inflated only when no recycled view is passed in, and its
 * title and img views are cached in a ViewHolder kept as the view's tag. The text, font and image
 * are reset on every getView call.
 */
package com.braritor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braritor.R;
import com.braritor.models.dizi;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class diziadapter extends ArrayAdapter<dizi> {


    /**
     * Layout id inflated for new rows; the layout must provide a TextView with id title and a
     * SmartImageView with id img, since the casts in getView assume those types.
     */
    int Resource;
    ViewHolder holder;
    ArrayList<dizi> alldata;
    LayoutInflater vi;
    private Context context;

    public diziadapter(Context context, int resource, ArrayList<dizi> objects) {

        super(context, resource, objects);

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        alldata = objects;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {

            holder = new ViewHolder();
            v = vi.inflate(Resource, null);

            holder.title = (TextView) v.findViewById(R.id.title);
            holder.img = (SmartImageView) v.findViewById(R.id.img);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.title.setText(alldata.get(position).gettitle());

        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-LightItalic.otf");
        holder.title.setTypeface(face);

        holder.img.setImageUrl(alldata.get(position).getimg().toString());

        return v;
    }


    static class ViewHolder {

        public TextView title;
        public SmartImageView img;
    }

}
