/*
 * Binds promoted apps into RecyclerView cards that use the second splash item layout. Each card
 * shows the app name, a made-up rating text and the icon loaded through Glide, and tapping the
 * card opens the app URL with an ACTION_VIEW intent. The adapter holds the caller's list object,
 * and resetAppList refills that list in place before notifying the view.
 */
package live.video.call.chat.callvoicechanger.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.R;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

public class AppListAdapterSecSplash extends RecyclerView.Adapter<AppListAdapterSecSplash.ViewHolder> {

    View view;
    /**
     * Overwritten by the constructor, so the adapter reads and mutates the very list it was given.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;

    public AppListAdapterSecSplash(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.ad_list_item_sec_splash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        AppList app1 = appLists.get(position);
        holder.txtAppName.setText(app1.getAppName());

        // For example, d = 4.95 becomes "4.95..." and then "4.9". Because the range tops out near
        // 5.09, the longest-lived text is "5.0". The rating is redrawn on each bind, so it is not
        // stable per app.
        double d = 4.3f + Math.random() * 0.79f;
        String s = String.valueOf(d);

        s = s.substring(0,3);
        holder.textrate.setText(s);
        Glide.with(context)
                .load(appLists.get(position).getAppImage()).
                apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into(holder.ivApp);

    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    /**
     * Because the list is cleared first, passing the adapter's own list object empties it, so
     * callers must pass a separate list.
     */
    public void resetAppList(ArrayList<AppList> appLists) {
        this.appLists.clear();
        this.appLists.addAll(appLists);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textrate;
        TextView txtAppName;
        ImageView ivApp;
        CardView card_view;

        public ViewHolder(View v) {
            super(v);
            this.textrate = v.findViewById(R.id.textrate);
            this.txtAppName = v.findViewById(R.id.txt_explore_app_name);
            // Selected state is what lets TextView marquee scrolling run for long names, if the
            // layout sets one.
            this.txtAppName.setSelected(true);
            this.ivApp = v.findViewById(R.id.img_explore_app_icon);
            this.card_view = v.findViewById(R.id.rl_explore_app_single_main);
            this.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is taken when the click happens, so it matches the card's
                        // current row even after the list has changed.
                        context.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position gets a distinct view type, so holders are never reused across positions, while
     * onCreateViewHolder still inflates one layout for all of them.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

}
