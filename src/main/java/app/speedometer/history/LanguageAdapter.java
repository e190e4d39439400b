/*
 * RecyclerView adapter that shows LanguageModel entries as rows with flag, name, ISO text and a
 * radio button, and tracks which row is selected. Binding records the position of any selected
 * item in selectedPosition. LanguageClickListener, attached to each row at bind time, reads that
 * position to move the selection, notify listener and rebind. items, context and listener are
 * never assigned here, so they must be set before the adapter is used.
 */
package app.speedometer.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LanguageModel;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Each item's isSelected flag decides whether its radio button is checked.
     */
    public ArrayList<LanguageModel> items;
    public Context context;
    public OnItemClickListener listener;
    /**
     * Position of the last bound selected item. Until one is bound it holds the int default 0,
     * which LanguageClickListener accepts because it only rejects negatives.
     */
    public int selectedPosition;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object element = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "get(...)");
        LanguageModel item = (LanguageModel) element;
        ImageView flagImage = (ImageView) viewHolder.itemView.findViewById(R.id.iv_flag);
        Intrinsics.checkNotNullParameter(flagImage, "<set-?>");
        viewHolder.flagImage = flagImage;
        TextView languageNameView = (TextView) viewHolder.itemView.findViewById(R.id.tv_languageName);
        Intrinsics.checkNotNullParameter(languageNameView, "<set-?>");
        viewHolder.languageNameView = languageNameView;
        RadioButton selectRadio = (RadioButton) viewHolder.itemView.findViewById(R.id.rb_selectLanguage);
        Intrinsics.checkNotNullParameter(selectRadio, "<set-?>");
        viewHolder.selectRadio = selectRadio;
        TextView languageIsoView = (TextView) viewHolder.itemView.findViewById(R.id.tv_languageISO);
        Intrinsics.checkNotNullParameter(languageIsoView, "<set-?>");
        viewHolder.languageIsoView = languageIsoView;
        Number flag = item.flag;
        // A null flag skips setImageResource, so the image view is left as it was.
        if (flag != null) {
            int flagResource = flag.intValue();
            ImageView flagView = viewHolder.flagImage;
            if (flagView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivFlag");
                throw null;
            }
            flagView.setImageResource(flagResource);
        }
        TextView nameView = viewHolder.languageNameView;
        if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLanguageName");
            throw null;
        }
        nameView.setText(item.title);
        TextView isoView = viewHolder.languageIsoView;
        if (isoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLanguageISO");
            throw null;
        }
        isoView.setText(item.language);
        CompoundButton radio = viewHolder.selectRadio;
        if (radio == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rbSelectLanguage");
            throw null;
        }
        radio.setChecked(item.isSelected);
        // Only selected items write selectedPosition, so if several are flagged the last one bound
        // wins. getAdapterPosition can return -1 while the layout is changing.
        boolean selected = item.isSelected;
        if (selected) {
            this.selectedPosition = viewHolder.getAdapterPosition();
        }
        // A new listener per bind captures the item and holder currently shown, so a click acts on
        // that item.
        viewHolder.itemView.setOnClickListener(new LanguageClickListener(this, item, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_language, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Receives the clicked row's adapter position and its item after the selection flags have
     * moved.
     */
    public interface  OnItemClickListener {
        void onItemSelected(int position, LanguageModel item);
    }

    /**
     * Each view field stays null until the first onBindViewHolder fills it.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;

        public TextView languageNameView;

        public RadioButton selectRadio;

        public TextView languageIsoView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
