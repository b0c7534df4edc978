/*
 * Draws each EPG row as one TextView, reusing convertView when it already is one. The same times
 * helper also builds the first line of the info dialog, so list and dialog show the same span.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.internal.pal.c0_2;

import java.util.ArrayList;
import java.util.HashMap;

import pe.hf.lnmott.util.Methods;

/**
 * EPG rows (HashMaps with title, description, start, end), one text line each: the time span and
 * the title.
 */
public class EpgListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList rows;

    public EpgListAdapter(int n, Context context, ArrayList rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
        HashMap row = (HashMap) this.rows.get(position);
        // setPadding takes pixels, not dp.
        text.setPadding(8, 6, 8, 6);
        text.setText(times(this.context, row) + "  " + row.get("title"));
        return text;
    }

    /**
     * "start - end" of a row in the ORT_TIME_FORMAT clock as in the header. Local EPG rows hold
     * yyyyMMddHHmmss times; server rows and the placeholder row are already text and stay as
     * they are.
     */
    public static String times(Context context, HashMap row) {
        // String.valueOf turns a missing value into the text null, which the formatters cannot
        // parse and so return unchanged.
        String start = String.valueOf(row.get("start"));
        String end = String.valueOf(row.get("end"));
        // A 20:30 input shows as 20:30 in this branch and as 08:30 PM in the other.
        if (c0_2.A("ORT_TIME_FORMAT", "12", "24")) {
            start = Methods.formatTime24(context, start, "yyyyMMddHHmmss");
            end = Methods.formatTime24(context, end, "yyyyMMddHHmmss");
        } else {
            start = Methods.formatTime12(start);
            end = Methods.formatTime12(end);
        }
        // An empty end shows the start alone, without a dangling dash.
        return end.isEmpty() ? start : start + " - " + end;
    }
}
