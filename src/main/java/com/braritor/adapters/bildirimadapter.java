/*
 * Binds a list of bildirim objects to list rows, each showing a text from getnotification, a text
 * from gettarih and an image loaded from the URL that getimg returns. getView inflates a row
 * layout only when the list offers no recycled view. It caches the row's child views in a
 * ViewHolder stored as the view's tag. Text, image and fonts are then refilled on every call, so a
 * recycled row shows the new position's data.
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
import com.braritor.models.bildirim;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

public class bildirimadapter extends ArrayAdapter<bildirim> {


    /**
     * Layout id inflated for each new row; it must contain views with ids title, img and subtitle,
     * and img must be a SmartImageView for the cast in getView to succeed.
     */
    int Resource;
    ViewHolder holder;
    ArrayList<bildirim> alldata;
    LayoutInflater vi;
    private Context context;

    public bildirimadapter(Context context, int resource, ArrayList<bildirim> objects) {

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
            holder.subtitle = (TextView) v.findViewById(R.id.subtitle);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.title.setText(alldata.get(position).getnotification());
        holder.subtitle.setText(alldata.get(position).gettarih());

        // Any exception thrown while setting the image URL is caught and ignored, so the row is
        // still returned with its texts and fonts already set.
        try {
            holder.img.setImageUrl(alldata.get(position).getimg());
        } catch (Exception e) {

        }

        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-Regular.otf");
        holder.title.setTypeface(face);

        Typeface face1 = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-Italic.otf");
        holder.subtitle.setTypeface(face1);

        return v;
    }


    static class ViewHolder {

        public TextView title;
        public TextView subtitle;
        public SmartImageView img;
    }

}
