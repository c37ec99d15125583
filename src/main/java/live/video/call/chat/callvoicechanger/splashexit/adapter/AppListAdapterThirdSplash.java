/*
 * Binds promoted apps into RecyclerView cards that use the third splash item layout. Each card
 * shows the app name, a random rating string and the icon loaded through Glide, and a tap on the
 * card opens the app URL through an ACTION_VIEW intent. The adapter works on the list object
 * supplied to its constructor, and resetAppList replaces that list's contents in place before a
 * full refresh.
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

public class AppListAdapterThirdSplash extends RecyclerView.Adapter<AppListAdapterThirdSplash.ViewHolder> {
    View view;
    /**
     * The constructor swaps this initial list for the caller's, so both sides see any change made
     * through resetAppList.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;

    public AppListAdapterThirdSplash(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.ad_list_item_third_splash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListAdapterThirdSplash.ViewHolder holder, int position) {
        AppList app1 = appLists.get(position);
        holder.txtAppName.setText(app1.getAppName());

        // The value lies between about 4.3 and 5.09, and the first three characters keep one
        // decimal without rounding: 4.47 shows as "4.4". A fresh value is picked each time a card
        // is bound.
        double d = 4.3f + Math.random() * 0.79f;
        String s = String.valueOf(d);

        s = s.substring(0, 3);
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
     * clear() runs before addAll(), so the argument has to be a different list object; the
     * adapter's own list would come back empty.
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
            // TextView marquee scrolling only runs on a selected view, so this enables scrolling
            // of long names where the layout requests a marquee.
            this.txtAppName.setSelected(true);
            this.ivApp = v.findViewById(R.id.img_explore_app_icon);
            this.card_view = v.findViewById(R.id.rl_explore_app_single_main);
            this.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Reading the position at click time keeps the opened URL tied to the
                        // card's current row.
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
     * Every position is its own view type, so RecyclerView keeps a separate holder pool per row
     * instead of reusing holders between rows; the layout inflated is the same for all.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
