/*
 * Binds promoted apps into RecyclerView rows that use the exit item layout. Each row shows the app
 * name, a made-up rating text and the icon loaded through Glide, and tapping the row opens the app
 * URL with an ACTION_VIEW intent. The adapter keeps the list object passed to its constructor, and
 * resetAppList swaps that list's contents in place before notifying the view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import live.video.call.chat.callvoicechanger.R;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

public class AppListAdapterExit extends RecyclerView.Adapter<AppListAdapterExit.ViewHolder> {


    View view;
    /**
     * The empty initial list is replaced by the constructor's argument, so the adapter shares the
     * caller's list object rather than a copy.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;

    public AppListAdapterExit(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.ad_list_item_exit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        AppList app1 = appLists.get(position);
        holder.txtAppName.setText(app1.getAppName());

        // d falls between about 4.3 and 5.09. substring(0, 3) cuts rather than rounds, so 4.876
        // shows as "4.8" and anything from 5.0 up shows as "5.0". A new value is drawn on every
        // bind, so a row's rating changes when it is rebound.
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
     * The list is cleared before copying, so the argument must be a different list object; passing
     * the held list itself would leave the adapter empty.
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
        RelativeLayout card_view;

        public ViewHolder(View v) {
            super(v);
            this.textrate = v.findViewById(R.id.textrate);
            this.txtAppName = v.findViewById(R.id.txt_explore_app_name);
            // A TextView runs marquee scrolling only while selected, so this lets a long name
            // scroll if the layout asks for a marquee.
            this.txtAppName.setSelected(true);
            this.ivApp = v.findViewById(R.id.img_explore_app_icon);
            this.card_view = v.findViewById(R.id.rl_explore_app_single_main);
            this.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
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
     * Returning the position makes every row its own view type, so RecyclerView never recycles a
     * holder into another position. onCreateViewHolder ignores the type and inflates the same
     * layout each time.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }


}
