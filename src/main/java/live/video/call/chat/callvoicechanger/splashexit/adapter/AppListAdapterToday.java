/*
 * Supplies the cells of the grid in TodayAppsActivity. Each cell shows the app name, its icon
 * loaded through Glide, a star rating picked at random and a blinking download view. getView
 * inflates a cell only when no recycled view is offered and keeps its child views in a ViewHolder
 * stored as the view's tag, so recycled cells skip the lookups.
 */
package live.video.call.chat.callvoicechanger.splashexit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Random;

import live.video.call.chat.callvoicechanger.R;
import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

public class AppListAdapterToday extends BaseAdapter {

    Context context;
    ArrayList<AppList> appLists = new ArrayList<>();
    LayoutInflater layoutInflater;
    /**
     * Scratch value that is set and read within a single getView call; it carries nothing between
     * cells.
     */
    private float rating;

    public AppListAdapterToday(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the list passed in, which TodayAppsActivity shuffles before passing it.
        return this.appLists.size();
    }

    @Override
    public Object getItem(int i) {
        return this.appLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        AppListAdapterToday.ViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.ad_list_appstore_today, null);

            holder = new ViewHolder();
            holder.txtAppName = convertView.findViewById(R.id.txtName);
            holder.myRatingBar = convertView.findViewById(R.id.myRatingBar);
            holder.ivApp = convertView.findViewById(R.id.imgLogo);
            holder.lldownload = convertView.findViewById(R.id.download);
            // The blink animation is attached only when a cell is first built, so recycled cells
            // keep the animation they already have.
            Animation startAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.ad_blink);
            holder.lldownload.setAnimation(startAnimation);
            convertView.setTag(holder);

        } else {
            holder = (AppListAdapterToday.ViewHolder) convertView.getTag();
        }

        holder.txtAppName.setText(appLists.get(index).getAppName());

        // asBitmap loads a still image, centre-cropped into the icon, with the launcher icon as a
        // placeholder until the image arrives.
        Glide.with(context)
                .asBitmap().load(appLists.get(index).getAppImage())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_launcher))
                .into(holder.ivApp);

        // Random rating of 4, 4.5 or 5 stars
        int i = new Random().nextInt(3) + 1;
        // nextInt(3) + 1 yields 1, 2 or 3, mapped to 4, 4.5 and 5; for example, 2 gives 4.5. A new
        // value is drawn on every getView, so a cell's stars can change when the grid redraws.
        if (i == 1) {
            rating = 4;
        } else if (i == 2) {
            rating = 4.5f;
        } else {
            rating = 5;
        }
        holder.myRatingBar.setRating(rating);
        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter; its private fields are still reachable from
     * the enclosing class.
     */
    static class ViewHolder {
        private ImageView ivApp;
        private TextView txtAppName;
        private SimpleRatingBar myRatingBar;
        private LinearLayout lldownload;
    }
}
