/*
 * Binds stored SpeedometerEntity records to history rows, showing the end date, the distance in
 * the unit chosen in UserPrefs, the start and end times, and both addresses. A shared list of
 * selected entity ids and the selectionMode flag decide how each row is drawn. setSelectAll and
 * setSelectionEnabled change that state and rebind every row, and setSelectAll also hands the list
 * to HistoryDeleteListener. Each bind attaches click and long-click listeners that receive the
 * holder, this adapter and the entity, so they can reach the same state. Unresolved addresses go
 * to coroutines on the IO dispatcher, and a HistoryDao is obtained lazily from Koin.
 */
package app.speedometer.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkUtils;
import app.speedometer.prefs.UserPrefs;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity;

import dao.HistoryDao;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SpeedometerHistoryAdapter extends RecyclerView.Adapter implements KoinComponent {

    public final Context context;
    /**
     * The list passed to the constructor is kept by reference, not copied. getItemCount and
     * onBindViewHolder read it directly, so it must not be null.
     */
    public List<SpeedometerEntity> entries;
    public final HistoryDeleteListener deleteListener;

    /**
     * Holds the ids of the selected entities, narrowed from long to int. The same list object is
     * passed to the listener every time, so a listener that keeps it without copying sees later
     * changes.
     */
    public final ArrayList<Integer> selectedIds;
    /**
     * When true, every bound row shows its select icon. When false, the icon is hidden.
     */
    public boolean selectionMode;
    /**
     * Set by setSelectionEnabled and reset to false by setSelectAll(false).
     */
    public boolean selectAll;
    /**
     * The DAO is looked up through Koin only on first access. SYNCHRONIZED mode makes concurrent
     * first accesses share a single lookup.
     */
    public final Lazy<HistoryDao> lazyRepository;

    /**
     * Rebuilds the selection from scratch. With true, every entry id is added and the icons are
     * shown; for example, three entries with ids 4, 7 and 9 give [4, 7, 9]. With false, the list
     * stays empty and selection mode ends. In both cases the listener gets the list and every row
     * is rebound.
     */
    public final void setSelectAll(boolean selectAll) {
        selectedIds.clear();
        this.selectionMode = selectAll;

        if (selectAll) {

            for (int i = 0; i < entries.size(); i++) {
                Long id = entries.get(i).id;
                // An entry without an id stops the loop with NullPointerException, after the ids
                // before it have already been added.
                Intrinsics.checkNotNull(id);
                // The cast keeps only the low 32 bits, so an id above Integer.MAX_VALUE is stored
                // as a different int. Bind compares with the same cast, so matching stays
                // consistent.
                selectedIds.add((int) (long) id);
            }

            deleteListener.onSelectionChanged(selectedIds);
            notifyDataSetChanged();

        } else {
            this.selectAll = false;
            deleteListener.onSelectionChanged(selectedIds);
            notifyDataSetChanged();
        }
    }

    /**
     * arrayList is neither checked nor copied, and its elements are treated as SpeedometerEntity.
     * The DAO is not fetched here; it is only wrapped for a later lookup.
     */
    public SpeedometerHistoryAdapter(Context context, ArrayList arrayList, HistoryDeleteListener deleteListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deleteListener, "speedometerHistoryDeleteListener");

        this.context = context;
        this.entries = arrayList;
        this.deleteListener = deleteListener;

        this.selectedIds = new ArrayList<>();

        this.lazyRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyKoinProvider(this));
    }

    @Override
    public final Koin getKoin() {
        // Uses the global Koin instance. Koin must therefore be started before lazyRepository is
        // first read; otherwise an IllegalStateException is thrown.
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin != null) {
            return koin;
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }

    /**
     * Its view fields stay null until onBindViewHolder fills them. rootView is the inflated row.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(View view) {
            super(view);
            this.rootView = view;
        }

        public final View rootView;

        public TextView dateView;

        public TextView distanceView;

        public TextView startTimeView;

        public TextView endTimeView;

        public TextView startAddressView;

        public TextView endAddressView;

        public ImageView selectIcon;

        public ConstraintLayout itemLayout;

    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    /**
     * Turning selection on keeps any ids already selected and only shows the icons, while turning
     * it off also clears them. Unlike setSelectAll, it never notifies the listener.
     */
    public final void setSelectionEnabled(boolean enabled) {
        this.selectAll = enabled;
        this.selectionMode = enabled;
        if (enabled) {
            notifyDataSetChanged();
        } else {
            this.selectedIds.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SpeedometerEntity entity = entries.get(i);
        Intrinsics.checkNotNullParameter(entity, "speedometerEntity");

        // View lookups run on every bind and fill the holder's fields. The throw branches below
        // run only when the inflated layout lacks one of these ids.
        View view = holder.rootView;

        holder.dateView = view.findViewById(R.id.tvDate);
        holder.distanceView = view.findViewById(R.id.tvDistance);
        holder.startTimeView = view.findViewById(R.id.tv_start_time);
        holder.endTimeView = view.findViewById(R.id.tv_end_time);
        holder.startAddressView = view.findViewById(R.id.tv_start_address);
        holder.endAddressView = view.findViewById(R.id.tv_end_address);
        holder.selectIcon = view.findViewById(R.id.iv_select_item);
        holder.itemLayout = view.findViewById(R.id.clItems);

        // In selection mode the icon is shown. Otherwise the icon is hidden, and the icon and
        // background are reset to the resources used for unselected rows.
        if (selectionMode) {

            ImageView selectIcon = holder.selectIcon;
            if (selectIcon != null) {
                selectIcon.setVisibility(View.VISIBLE);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                throw null;
            }

        } else {
            ImageView hiddenIcon = holder.selectIcon;
            if (hiddenIcon != null) {
                hiddenIcon.setVisibility(View.GONE);
                ImageView selectIcon = holder.selectIcon;
                if (selectIcon != null) {
                    selectIcon.setImageResource(2131231097);
                    ConstraintLayout itemLayout = holder.itemLayout;
                    if (itemLayout != null) {
                        itemLayout.setBackgroundResource(2131230998);

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("clItems");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                throw null;
            }
        }

        Long entityId = entity.id;
        // The id is narrowed to int as in setSelectAll before the lookup, and a null id never
        // matches. This check runs after the mode check, so it decides the final icon and
        // background.
        if (CollectionsKt.contains(this.selectedIds, entityId != null ? Integer.valueOf((int) entityId.longValue()) : null)) {
            ImageView checkedIcon = holder.selectIcon;
            if (checkedIcon != null) {
                checkedIcon.setImageResource(2131231096);
                ConstraintLayout itemLayout = holder.itemLayout;
                if (itemLayout != null) {
                    itemLayout.setBackgroundResource(2131230999);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clItems");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                throw null;
            }
        } else {
            ImageView uncheckedIcon = holder.selectIcon;
            if (uncheckedIcon != null) {
                uncheckedIcon.setImageResource(2131231097);
                ConstraintLayout itemLayout = holder.itemLayout;
                if (itemLayout != null) {
                    itemLayout.setBackgroundResource(2131230998);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clItems");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivSelectItem");
                throw null;
            }
        }

        TextView dateView = holder.dateView;
        if (dateView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            throw null;
        }
        // The date comes from the end time, formatted in the device's default locale.
        String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date(entity.endTime));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        dateView.setText(format);

        TextView distanceView = holder.distanceView;
        if (distanceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
            throw null;
        }
        double distance = entity.distance;
        // Writes the distance with two decimals and the label resource also used by the km branch.
        // The unit switch below may overwrite this text.
        String str = String.format("%.02f", Arrays.copyOf(new Object[]{Double.valueOf(distance)}, 1)) + " " + this.context.getString(2131886390);
        Context context = this.context;
        distanceView.setText(str);
        // The stored distance is in kilometres; convert it to the unit chosen in the preferences.
        String speedUnit = UserPrefs.getInstance(context).preferences.getString("speed_unit_key", "");
        if (speedUnit != null) {
            // The hash switch followed by an equals check picks a branch only for an exact match.
            switch (speedUnit.hashCode()) {
                case 3426:
                    if (speedUnit.equals("km")) {
                        TextView kmView = holder.distanceView;
                        if (kmView != null) {
                            kmView.setText(String.format("%.02f", Arrays.copyOf(new Object[]{Double.valueOf(distance)}, 1)) + " " + context.getResources().getString(2131886390));
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
                            throw null;
                        }
                    }
                    break;
                case 108325:
                    if (speedUnit.equals("mph")) {
                        TextView mphView = holder.distanceView;
                        if (mphView != null) {
                            // For example, a stored 10 becomes 10 × 0.621371 = 6.21371, shown as
                            // 6.21.
                            mphView.setText(String.format("%.02f", Arrays.copyOf(new Object[]{Double.valueOf(distance * 0.621371d)}, 1)) + " " + context.getResources().getString(2131886448));
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
                            throw null;
                        }
                    }
                    break;
                case 3296904:
                    if (speedUnit.equals("knot")) {
                        TextView knotView = holder.distanceView;
                        if (knotView != null) {
                            // For example, a stored 10 becomes 10 × 0.539957 = 5.39957, shown as
                            // 5.40.
                            knotView.setText(String.format("%.02f", Arrays.copyOf(new Object[]{Double.valueOf(distance * 0.539957d)}, 1)) + " " + context.getResources().getString(2131886502));
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
                            throw null;
                        }
                    }
                    break;
            }
        }

        TextView startTimeView = holder.startTimeView;
        if (startTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvStartTime");
            throw null;
        }
        // Start and end times use a 12-hour pattern with an AM/PM marker in the default locale.
        String format2 = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(entity.startTime));
        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
        startTimeView.setText(format2);

        TextView endTimeView = holder.endTimeView;
        if (endTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEndTime");
            throw null;
        }
        String format3 = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(entity.endTime));
        Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
        endTimeView.setText(format3);

        // An address stored as the text "null" has not been resolved yet and is looked up in the background.
        if (Intrinsics.areEqual(entity.startAddress, "null")) {
            try {
                // With no network, the placeholder "---" is shown. With a network,
                // StartAddressCoroutine gets the adapter and entity and runs on the IO dispatcher
                // in a scope created for this one launch; the view text is not touched here.
                if (!NetworkUtils.isNetworkAvailable(this.context)) {
                    TextView startAddressView = holder.startAddressView;
                    if (startAddressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvStartAddress");
                        throw null;
                    }
                    startAddressView.setText("---");
                    Unit unit = Unit.INSTANCE;
                } else {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartAddressCoroutine(this, entity));
                }
            } catch (Exception ignored) {
                // Any exception from the network check or the launch is dropped, so the row's
                // address text stays as it was.
                Unit unit = Unit.INSTANCE;
            }
        } else {
            TextView startAddressView = holder.startAddressView;
            if (startAddressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStartAddress");
                throw null;
            }
            startAddressView.setText(entity.startAddress);
        }

        // The end address follows the same rules as the start address, using EndAddressCoroutine.
        if (Intrinsics.areEqual(entity.endAddress, "null")) {
            try {
                if (!NetworkUtils.isNetworkAvailable(this.context)) {
                    TextView endAddressView = holder.endAddressView;
                    if (endAddressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvEndAddress");
                        throw null;
                    }
                    endAddressView.setText("---");
                    Unit unit = Unit.INSTANCE;
                } else {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EndAddressCoroutine(this, entity));
                }
            } catch (Exception ignored) {
                Unit unit = Unit.INSTANCE;
            }
        } else {
            TextView endAddressView = holder.endAddressView;
            if (endAddressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvEndAddress");
                throw null;
            }
            endAddressView.setText(entity.endAddress);
        }

        // New listeners replace those from the previous bind. Each one holds this holder, this
        // adapter and the current entity.
        holder.itemView.setOnLongClickListener(new SpeedometerLongClickListener(holder, this, entity));
        holder.itemView.setOnClickListener(new SpeedometerClickListener(holder, this, entity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself. The adapter's context is used, not the parent's.
        View inflate = LayoutInflater.from(this.context).inflate(2131558645, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new HistoryViewHolder(inflate);
    }

}
