/*
 * Fills a home grid from Items, giving each cell a title, a bitmap background and, for unread
 * notifications, an image and a count badge. The cell whose title equals the education news string
 * resource instead hides its title and hosts a nested RecyclerView. That RecyclerView lists
 * latestEduNewsLists through LatestEduNewsListAdapter. getView builds a RecordHolder when it
 * inflates a row and reuses it from the row's tag afterwards. The context must be an Activity,
 * because inflation casts it to one.
 */
package com.veltavex.parent.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.Models.Items;
import com.veltavex.parent.R;
import com.veltavex.parent.educationworldnews.adapters.LatestEduNewsListAdapter;
import com.veltavex.parent.educationworldnews.models.LatestEduNewsList;

import java.util.ArrayList;
import java.util.List;

public class CustomGridViewAdapter extends ArrayAdapter<Items> {
    Context context;
    int layoutResourceId;
    /**
     * This is the same list passed to the ArrayAdapter constructor, so getCount and super.getItem
     * read one list.
     */
    ArrayList<Items> data = new ArrayList<Items>();
    List<LatestEduNewsList> latestEduNewsLists;
    int valuePos;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Items> data, List<LatestEduNewsList> latestEduNewsLists) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.latestEduNewsLists = latestEduNewsLists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        RecordHolder holder;
        View row = convertView;
        Items item = data.get(position);
        // Boxing the resource id lets equals compare it with the item's title by value; the check
        // matches only when the title is that same Integer.
        Integer eduId = R.string.education_world_news;
        Log.v("getviewww",position + "");

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
            // The nested news list is found and given its adapter only when the row is first
            // inflated for the education item; later binds rely on the holder's fields already
            // pointing at it.
            if (item.getTitle().equals(eduId)) {
                holder.txtTitle.setVisibility(View.GONE);
                holder.eduNewsRootLayout = row.findViewById(R.id.education_news_r_layout);
                holder.eduNewsRootLayout.setVisibility(View.VISIBLE);
                holder.latestEduNewsRv = row.findViewById(R.id.education_news_rv);
                setAdapter(holder.latestEduNewsRv);
            }
            holder.badgeCountTv = (TextView) row.findViewById(R.id.notify_badge);
            holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
            holder.layout_home = (LinearLayout) row.findViewById(R.id.layout_home);
            row.setTag(holder);
        } else
            holder = (RecordHolder) row.getTag();

        // For the education item, the title view stays hidden and only the news block is made
        // visible again.
        if(item.getTitle().equals(eduId)){
            holder.eduNewsRootLayout.setVisibility(View.VISIBLE);
        }else{
            holder.txtTitle.setText(item.getTitle());
        }

        // The background drawable is rebuilt from the item's bitmap on every bind, so a recycled
        // row shows the current item's background.
        BitmapDrawable layoutBg = new BitmapDrawable(item.getBackground());
        holder.layout_home.setBackgroundDrawable(layoutBg);

        int notifyCount = item.getNotifyCount();
        // The image and badge are set only when the count is non-zero and the item is unread;
        // otherwise their visibility is left as the row already has it. For example, 120 shows
        // "99+" with the "+" at indices 2 to 3 in superscript, and 7 shows "7".
        if (notifyCount != 0) {
            if (!item.getIsNotifyRead()) {
                holder.imageItem.setVisibility(View.VISIBLE);
                holder.imageItem.setImageBitmap(item.getImage());
                holder.badgeCountTv.setVisibility(View.VISIBLE);
                if (item.getNotifyCount() > 99) {
                    SpannableString spannable = new SpannableString(String.valueOf(Math.min(item.getNotifyCount(), 99)) + "+");
                    spannable.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.badgeCountTv.setText(spannable);
                } else {
                    holder.badgeCountTv.setText(String.valueOf(Math.min(item.getNotifyCount(), 99)));
                }
            }
        }

            Log.v("Notify_EventReceived", "cld" + item.getNotifyCount() + "\n" + item.getIsNotifyRead());

        return row;

    }

    /**
     * Uses a vertical LinearLayoutManager and shares the news list passed to this adapter's
     * constructor.
     */
    private void setAdapter(RecyclerView latestEduNewsRv) {
        latestEduNewsRv.setLayoutManager(new LinearLayoutManager(context));
        LatestEduNewsListAdapter latestEduNewsListAdapter = new LatestEduNewsListAdapter(context,latestEduNewsLists);
        latestEduNewsRv.setAdapter(latestEduNewsListAdapter);
    }

    @Override
    public Items getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * eduNewsRootLayout and latestEduNewsRv are looked up only for the education row, so they are
     * null in any other holder.
     */
    static class RecordHolder {
        TextView txtTitle;
        ImageView imageItem;
        LinearLayout layout_home;
        TextView badgeCountTv;
        RelativeLayout eduNewsRootLayout;
        RecyclerView latestEduNewsRv;
    }

}
