package live.video.call.chat.callvoicechanger.splashexit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // wrap_content height: measure all rows so the grid is not scrollable on its own
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // MAX_VALUE >> 2 is the largest size that fits the spec's 30 size bits, so every row
            // is measured.
            heightMeasureSpec = View.MeasureSpec
                    .makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
