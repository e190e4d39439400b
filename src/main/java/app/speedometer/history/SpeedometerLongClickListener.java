/*
 * Long-press handler that starts selection mode on a history row. Unless selectAll is already
 * true, it adds the entity's id to selectedIds, shows and checks the row's select icon, and
 * highlights the row. It then sets selectionMode and selectAll, notifies deleteListener and
 * rebinds every row. It always returns true, which consumes the long press so a normal click is
 * not also delivered.
 */
package app.speedometer.history;

import android.view.View;
import android.widget.ImageView;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedometerLongClickListener implements android.view.View.OnLongClickListener {
    public final SpeedometerHistoryAdapter adapter;
    public final SpeedometerHistoryAdapter.HistoryViewHolder holder;
    public final SpeedometerEntity entity;

    public SpeedometerLongClickListener(SpeedometerHistoryAdapter.HistoryViewHolder holder, SpeedometerHistoryAdapter adapter, SpeedometerEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final boolean onLongClick(View view) {
        SpeedometerHistoryAdapter adapter = this.adapter;
        // Once selectAll is set, later long presses only consume the event. Toggling rows is left
        // to SpeedometerClickListener.
        if (!adapter.selectAll) {
            SpeedometerHistoryAdapter.HistoryViewHolder holder = this.holder;
            ImageView selectIcon = holder.selectIcon;
            if (selectIcon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                throw null;
            }
            selectIcon.setImageResource(R.drawable.check_box_check);
            ArrayList<Integer> selectedIds = adapter.selectedIds;
            Long id = this.entity.id;
            Intrinsics.checkNotNull(id);
            // The id is narrowed to int, the same form SpeedometerClickListener uses to find and
            // remove it. A null id throws at checkNotNull.
            selectedIds.add(Integer.valueOf((int) id.longValue()));
            ImageView icon = holder.selectIcon;
            if (icon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                throw null;
            }
            icon.setVisibility(View.VISIBLE);
            adapter.selectionMode = true;
            View itemLayout = holder.itemLayout;
            if (itemLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clItems");
                throw null;
            }
            itemLayout.setBackgroundResource(R.drawable.bg_active);
            adapter.selectAll = true;
            adapter.deleteListener.onSelectionChanged(selectedIds);
            // Rebinding all rows after the flags change lets the other rows be redrawn under
            // selection mode.
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
