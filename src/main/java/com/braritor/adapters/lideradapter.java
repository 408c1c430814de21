/*
 * Binds lider objects to list rows showing a user name, a getsira value, a getpoint value and an
 * avatar picture. getView inflates a row and caches its child views in a ViewHolder only when no
 * recycled view is given. On every call it refills the three texts, applies fonts and chooses an
 * avatar drawable. The avatar is picked by matching the getavatar string against the codes a1 to
 * a39, with avatar1 as the fallback.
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
import com.braritor.models.lider;

import java.util.ArrayList;

public class lideradapter extends ArrayAdapter<lider> {


    /**
     * Row layout id; it must contain TextViews with ids title, siralama and puan and an ImageView
     * with id img.
     */
    int Resource;
    /**
     * Overwritten on each getView call, so it only points at the holder of the row currently being
     * bound.
     */
    ViewHolder holder;
    /**
     * Row data read by position in getView; the row count itself comes from ArrayAdapter, since
     * getCount is not overridden.
     */
    ArrayList<lider> alldata;
    /**
     * System layout inflater obtained once in the constructor and reused for every new row.
     */
    LayoutInflater vi;
    /**
     * Kept for asset and drawable access in getView.
     */
    private Context context;

    public lideradapter(Context context, int resource, ArrayList<lider> objects) {

        super(context, resource, objects);

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        alldata = objects;
        this.context = context;
    }

    /**
     * Called by the list for each visible position; position indexes alldata, so a position
     * outside the list throws IndexOutOfBoundsException from ArrayList.get.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A null convertView means the list has no row to recycle, so a fresh one is built;
        // otherwise the holder saved in its tag is reused and the findViewById lookups are
        // skipped.
        if (v == null) {

            holder = new ViewHolder();
            // Inflated without a parent; the list itself attaches the returned view.
            v = vi.inflate(Resource, null);

            holder.title = (TextView) v.findViewById(R.id.title);
            holder.siralama = (TextView) v.findViewById(R.id.siralama);
            holder.puan = (TextView) v.findViewById(R.id.puan);
            holder.img = (ImageView) v.findViewById(R.id.img);


            // Storing the holder as the tag is what lets the else branch recover the same child
            // views when this row is recycled.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.title.setText(alldata.get(position).getusername());
        holder.siralama.setText(alldata.get(position).getsira());
        holder.puan.setText(alldata.get(position).getpoint());

        // Fonts are loaded from assets on every call; below, medium italic goes to title and puan
        // and bold italic goes to siralama.
        Typeface face1 = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-LightItalic.otf");

        Typeface face2 = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-MediumItalic.otf");

        Typeface face3 = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-BoldItalic.otf");

        holder.title.setTypeface(face2);
        holder.siralama.setTypeface(face3);
        holder.puan.setTypeface(face2);

        // Each branch compares the whole string with equals, which is case-sensitive, so "a7"
        // selects avatar7 while "A7" or " a7" falls through to the final else. A null avatar
        // throws NullPointerException at this first comparison.
        if (alldata.get(position).getavatar().equals("a1")) {
            // Context.getDrawable(int) is available from API level 21, so every branch here relies
            // on at least that level.
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar1));

        } else if (alldata.get(position).getavatar().equals("a2")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar2));

        } else if (alldata.get(position).getavatar().equals("a3")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar3));

        } else if (alldata.get(position).getavatar().equals("a4")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar4));

        } else if (alldata.get(position).getavatar().equals("a5")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar5));

        } else if (alldata.get(position).getavatar().equals("a6")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar6));

        } else if (alldata.get(position).getavatar().equals("a7")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar7));

        } else if (alldata.get(position).getavatar().equals("a8")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar8));

        } else if (alldata.get(position).getavatar().equals("a9")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar9));

        } else if (alldata.get(position).getavatar().equals("a10")) {
            // Exact matching keeps the codes apart: "a10" fails the earlier "a1" test because
            // equals compares the full string, so it reaches this branch and shows avatar10.
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar10));

        } else if (alldata.get(position).getavatar().equals("a11")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar11));

        } else if (alldata.get(position).getavatar().equals("a12")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar12));

        } else if (alldata.get(position).getavatar().equals("a13")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar13));

        } else if (alldata.get(position).getavatar().equals("a14")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar14));

        } else if (alldata.get(position).getavatar().equals("a15")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar15));

        } else if (alldata.get(position).getavatar().equals("a16")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar16));

        } else if (alldata.get(position).getavatar().equals("a17")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar17));

        } else if (alldata.get(position).getavatar().equals("a18")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar18));

        } else if (alldata.get(position).getavatar().equals("a19")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar19));

        } else if (alldata.get(position).getavatar().equals("a20")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar20));

        } else if (alldata.get(position).getavatar().equals("a21")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar21));

        } else if (alldata.get(position).getavatar().equals("a22")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar22));

        } else if (alldata.get(position).getavatar().equals("a23")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar23));

        } else if (alldata.get(position).getavatar().equals("a24")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar24));

        } else if (alldata.get(position).getavatar().equals("a25")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar25));

        } else if (alldata.get(position).getavatar().equals("a26")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar26));

        } else if (alldata.get(position).getavatar().equals("a27")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar27));

        } else if (alldata.get(position).getavatar().equals("a28")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar28));

        } else if (alldata.get(position).getavatar().equals("a29")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar29));

        } else if (alldata.get(position).getavatar().equals("a30")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar30));

        } else if (alldata.get(position).getavatar().equals("a31")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar31));

        } else if (alldata.get(position).getavatar().equals("a32")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar32));

        } else if (alldata.get(position).getavatar().equals("a33")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar33));

        } else if (alldata.get(position).getavatar().equals("a34")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar34));

        } else if (alldata.get(position).getavatar().equals("a35")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar35));

        } else if (alldata.get(position).getavatar().equals("a36")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar36));

        } else if (alldata.get(position).getavatar().equals("a37")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar37));

        } else if (alldata.get(position).getavatar().equals("a38")) {
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar38));

        } else if (alldata.get(position).getavatar().equals("a39")) {
            // a39 is the highest code matched; "a40" and above are not listed and reach the
            // fallback below.
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar39));
        } else {
            // Any unmatched code, such as "b3", shows avatar1, the same picture as "a1". Because
            // every path sets a drawable, a recycled row never keeps the previous user's avatar.
            holder.img.setImageDrawable(context.getDrawable(R.drawable.avatar1));
        }


        return v;
    }


    /**
     * Caches a row's child views so they are looked up once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {

        public TextView title;
        public TextView siralama;
        public TextView puan;
        public ImageView img;

    }

}
