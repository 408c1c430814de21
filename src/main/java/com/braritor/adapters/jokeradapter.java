/*
 * Binds joker objects to list rows that show getMesaj and getFiyat as text beside two images,
 * which are the same fixed drawables on every row. A new row is inflated only when the list passes
 * no recycled view, and its four child views are then cached in a ViewHolder stored as the view's
 * tag. Every getView call sets the texts, fonts and backgrounds again, so recycled rows never keep
 * a previous position's values.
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
import com.braritor.models.joker;

import java.util.ArrayList;

public class jokeradapter extends ArrayAdapter<joker> {


    int Resource;
    ViewHolder holder;
    ArrayList<joker> alldata;
    LayoutInflater vi;
    private Context context;

    public jokeradapter(Context context, int resource, ArrayList<joker> objects) {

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

            holder.mesaj = (TextView) v.findViewById(R.id.mesaj);
            holder.fiyat = (TextView) v.findViewById(R.id.fiyat);
            holder.itemimg = (ImageView) v.findViewById(R.id.itemimg);
            holder.ayarsagilerle = (ImageView) v.findViewById(R.id.ayarsagilerle);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.mesaj.setText(alldata.get(position).getMesaj());
        holder.fiyat.setText(alldata.get(position).getFiyat());

        // Medium italic is used for the mesaj text and light italic for the fiyat text; both fonts
        // are read from the app's assets folder on each call.
        Typeface face = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-MediumItalic.otf");
        holder.mesaj.setTypeface(face);

        Typeface face1 = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-LightItalic.otf");
        holder.fiyat.setTypeface(face1);


        // These backgrounds do not depend on position or data; they come only from the two
        // drawable resources named here.
        holder.itemimg.setBackgroundResource(R.drawable.jokeritem_kalp);

        holder.ayarsagilerle.setBackgroundResource(R.drawable.ayarsagilerle);


        return v;
    }


    static class ViewHolder {

        public TextView mesaj;
        public TextView fiyat;

        public ImageView itemimg;
        public ImageView ayarsagilerle;

    }

}
