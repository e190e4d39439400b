/*
 * Click handler for one language row that moves the single selection to its item. It clears the
 * flag on the previously selected item, sets this item's flag, reports the choice, rebinds all
 * rows and stores the new position.
 */
package app.speedometer.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LanguageModel;

public final class LanguageClickListener implements android.view.View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageModel item;
    public final LanguageAdapter.LanguageViewHolder holder;
    public LanguageClickListener(LanguageAdapter adapter, LanguageModel item, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    @Override
    public final void onClick(View view) {
        LanguageAdapter adapter = this.adapter;
        int selected = adapter.selectedPosition;
        // A negative selectedPosition, such as -1 from getAdapterPosition, makes the click do
        // nothing at all.
        if (selected >= 0) {
            adapter.items.get(selected).isSelected = false;
            LanguageModel item = this.item;
            item.isSelected = true;
            RecyclerView.ViewHolder holder = this.holder;
            int adapterPosition = holder.getAdapterPosition();
            adapter.listener.onItemSelected(adapterPosition, item);
            // notifyDataSetChanged rebinds every row, so the old radio button unchecks and the new
            // one checks from the flags.
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
