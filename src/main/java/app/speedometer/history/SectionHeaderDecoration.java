/*
 * Item decoration that draws section headers over a RecyclerView. getItemOffsets reserves
 * headerOffset pixels above each item that starts a section, and onDrawOver draws one shared
 * header view into that space with each visible child's texts. SectionSource supplies the texts
 * and section boundaries by adapter position. The header view is inflated and measured once, on
 * the first draw, and reused after that, so its size stays fixed from then on.
 */
package app.speedometer.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.HistorySectionProvider;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import kotlin.Pair;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    public final SectionSource sectionSource;
    public final int headerOffset;
    /**
     * Always true as constructed. It keeps headers from being drawn above the list's top edge.
     */
    public final boolean sticky;
    public final Context context;
    public View headerView;
    public TextView titleView;
    public TextView subtitleView;
    public SectionHeaderDecoration(Context context, int headerOffset, SectionSource sectionSource) {
        this.context = context;
        this.headerOffset = headerOffset;
        this.sticky = true;
        this.sectionSource = sectionSource;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A child that is being removed can report -1 here, and that value is passed to
        // isSectionStart unchanged.
        int position = parent.getChildAdapterPosition(view);

        if (this.sectionSource.isSectionStart(position)) {
            outRect.top = this.headerOffset;
        }

    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {


        // One-time setup: inflate item_section without attaching it, then measure it against the
        // parent's width minus horizontal padding with unbounded height. It is laid out at the
        // origin so that draw() has a size.
        if (this.headerView == null) {
            View header = LayoutInflater.from(this.context).inflate(R.layout.item_section, (ViewGroup) parent, false);
            this.headerView = header;
            this.titleView = (TextView) header.findViewById(R.id.tv_dateTitle);
            this.subtitleView = (TextView) this.headerView.findViewById(R.id.tv_dateSubTitle);
            View measuredView = this.headerView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = measuredView.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, paddingLeft + paddingRight, layoutParams.width);
            int paddingTop = parent.getPaddingTop();
            int paddingBottom = parent.getPaddingBottom();
            layoutParams = measuredView.getLayoutParams();
            measuredView.measure(childWidthSpec, ViewGroup.getChildMeasureSpec(heightSpec, paddingTop + paddingBottom, layoutParams.height));
            measuredView.layout(0, 0, measuredView.getMeasuredWidth(), measuredView.getMeasuredHeight());
        }

        // lastTitle starts empty, so the first visible child with a non-empty title draws a
        // header. After that, a header is drawn only when the title changes, ignoring case, or the
        // child starts a section.
        String lastTitle = "";
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            String title = (String) this.sectionSource.getHeaderTexts(position).getFirst();
            String subtitle = (String) this.sectionSource.getHeaderTexts(position).getSecond();
            // Texts are set on the shared view for every child, even those that get no header,
            // because the same view object is drawn at each header position.
            this.titleView.setText(title);
            this.subtitleView.setText(subtitle);
            if (!lastTitle.equalsIgnoreCase(title) || this.sectionSource.isSectionStart(position)) {
                View header = this.headerView;
                canvas.save();
                // Example: a child at top 20 under a 60-pixel header gives max(0, -40), so the
                // header is drawn at y 0 and stays fully visible instead of sitting partly above
                // the list.
                if (this.sticky) {
                    canvas.translate(0.0F, Math.max(0, child.getTop() - header.getHeight()));
                } else {
                    canvas.translate(0.0F, child.getTop() - header.getHeight());
                }

                header.draw(canvas);
                canvas.restore();
                lastTitle = title;
            }
        }

    }

    /**
     * Both methods are called with whatever adapter position a child reports.
     */
    public interface SectionSource {
        Pair<String, String> getHeaderTexts(int position);
        boolean isSectionStart(int position);
    }
}
