/*
 * Click handler for one SpeedometerHistoryAdapter row, working through the adapter's selectAll,
 * selectionMode and selectedIds. Outside selection, a click opens SpeedometerHistoryDetailActivity
 * with the entity as the "speedometer_" extra. While selectAll is true, a click toggles the
 * entity's id in selectedIds, updates the checkbox and row background, and passes the list to
 * deleteListener. Removing the last id ends selection mode and rebinds every row.
 */
package app.speedometer.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;


import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SpeedometerClickListener implements android.view.View.OnClickListener {
    public final SpeedometerHistoryAdapter.HistoryViewHolder holder;

    public final SpeedometerHistoryAdapter adapter;

    public final SpeedometerEntity entity;

    public SpeedometerClickListener(SpeedometerHistoryAdapter.HistoryViewHolder holder, SpeedometerHistoryAdapter adapter, SpeedometerEntity entity) {
        this.holder = holder;
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        SpeedometerHistoryAdapter.HistoryViewHolder holder = this.holder;
        View selectIcon = holder.selectIcon;
        if (selectIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
            throw null;
        }
        int visibility = selectIcon.getVisibility();
        SpeedometerHistoryAdapter adapter = this.adapter;
        SpeedometerEntity entity = this.entity;
        // 0 is View.VISIBLE. If the icon is visible but selectAll is false, neither branch runs
        // and the click does nothing.
        if (visibility != 0 && !adapter.selectAll) {
            Context context = adapter.context;
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(entity, "speedometerEntity");
            Intent intent = new Intent(context, SpeedometerHistoryDetailActivity.class);
            intent.putExtra("speedometer_", entity);
            context.startActivity(intent);
        } else if (adapter.selectAll) {
            ArrayList<Integer> selectedIds = adapter.selectedIds;
            Long entityId = entity.id;
            // Ids are stored as Integer by narrowing the Long to int, the same conversion used for
            // adding and removing, so lookups match. A null id becomes a null lookup and counts as
            // not selected.
            boolean isSelected = CollectionsKt.contains(selectedIds, entityId != null ? Integer.valueOf((int) entityId.longValue()) : null);
            HistoryDeleteListener listener = adapter.deleteListener;
            Long id = entity.id;
            if (isSelected) {
                ImageView icon = holder.selectIcon;
                if (icon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                    throw null;
                }
                icon.setImageResource(R.drawable.check_box_uncheck);
                Integer idValue = id != null ? Integer.valueOf((int) id.longValue()) : null;
                // The collection view makes this call remove(Object), so the boxed id is removed
                // by value and not read as a list index.
                TypeIntrinsics.asMutableCollection(selectedIds).remove(idValue);
                View itemLayout = holder.itemLayout;
                if (itemLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clItems");
                    throw null;
                }
                itemLayout.setBackgroundResource(R.drawable.bg_transparent);
                listener.onSelectionChanged(selectedIds);
                // When the last id is removed, both flags are cleared and all rows are rebound.
                // Partial deselection leaves the flags and other rows untouched.
                if (selectedIds.size() == 0) {
                    adapter.selectionMode = false;
                    adapter.selectAll = false;
                    adapter.notifyDataSetChanged();
                }
            } else {
                ImageView icon = holder.selectIcon;
                if (icon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                    throw null;
                }
                icon.setImageResource(R.drawable.check_box_check);
                // Adding needs a non-null id; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(id);
                selectedIds.add(Integer.valueOf((int) id.longValue()));
                View itemLayout = holder.itemLayout;
                if (itemLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clItems");
                    throw null;
                }
                itemLayout.setBackgroundResource(R.drawable.bg_active);
                listener.onSelectionChanged(selectedIds);
            }
        }
    }

}
