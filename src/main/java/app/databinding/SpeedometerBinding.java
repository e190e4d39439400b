/*
 * Looks up each view of the speedometer pages by id once and keeps it in a final field, so pages
 * reach their views without searching again. A field for a view the page lacks must be
 * null-checked before use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

/**
 * View binding of the speedometer's pages: the map page's layout (speedometer.xml, through
 * inflate) and the analog and digital pages' layouts (through bind). A view that the bound layout
 * does not hold stays null.
 */
public final class SpeedometerBinding {
    private final View root;
    // map page
    public final FrameLayout staticMapContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The reset button sets this back to "0".
     */
    public final TextView speedText;
    /**
     * PanelClickListener sets this to the current-speed text.
     */
    public final TextView tvMode;
    public final View firstPanel;
    public final View secondPanel;
    /**
     * Shown one at a time with otherModeIndicator; the current-speed panel hides this one and
     * shows the other.
     */
    public final View modeIndicator;
    public final View otherModeIndicator;
    public final View actionButton;
    public final View secondaryActionButton;
    public final View iconButton;
    // analog and digital pages
    public final TextView tvSpeed;
    /**
     * GpsFragment puts the average speed in tvSpeed above, the distance here with two decimals,
     * and the trip time in tvTime.
     */
    public final TextView tvDistance;
    public final TextView tvTime;
    public final TextView tvUnit;
    public final TextView tvUnitLabel;
    public final TextView tvAvgSpeed;
    public final TextView tvMaxSpeed;
    /**
     * GpsFragment sets a click handler on this through a non-null assertion, so its layout must
     * hold this id.
     */
    public final View layoutStart;
    public final View layoutStop;
    public final View layoutRunning;
    public final View layoutIdle;
    public final ImageView ivTypeTop;
    public final ImageView ivTypeBottom;
    public final ImageView ivTypeSide;

    /**
     * findViewById searches the whole subtree under root, so nested views are found at any depth.
     */
    private SpeedometerBinding(View root) {
        this.root = root;
        staticMapContainer = root.findViewById(R.id.staticMapContainer);
        titleText = root.findViewById(R.id.titleText);
        subtitleText = root.findViewById(R.id.subtitleText);
        speedText = root.findViewById(R.id.speedText);
        tvMode = root.findViewById(R.id.tvMode);
        firstPanel = root.findViewById(R.id.firstPanel);
        secondPanel = root.findViewById(R.id.secondPanel);
        modeIndicator = root.findViewById(R.id.modeIndicator);
        otherModeIndicator = root.findViewById(R.id.otherModeIndicator);
        actionButton = root.findViewById(R.id.actionButton);
        secondaryActionButton = root.findViewById(R.id.secondaryActionButton);
        iconButton = root.findViewById(R.id.iconButton);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        tvDistance = root.findViewById(R.id.tvDistance);
        tvTime = root.findViewById(R.id.tvTime);
        tvUnit = root.findViewById(R.id.tvUnit);
        tvUnitLabel = root.findViewById(R.id.tvUnitLabel);
        tvAvgSpeed = root.findViewById(R.id.tvAvgSpeed);
        tvMaxSpeed = root.findViewById(R.id.tvMaxSpeed);
        layoutStart = root.findViewById(R.id.layoutStart);
        layoutStop = root.findViewById(R.id.layoutStop);
        layoutRunning = root.findViewById(R.id.layoutRunning);
        layoutIdle = root.findViewById(R.id.layoutIdle);
        ivTypeTop = root.findViewById(R.id.ivTypeTop);
        ivTypeBottom = root.findViewById(R.id.ivTypeBottom);
        ivTypeSide = root.findViewById(R.id.ivTypeSide);
    }

    /**
     * Returns whatever view reached bind; after inflate, that is what LayoutInflater returned.
     */
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater returns parent rather than the new layout. getRoot
     * is then the parent, while lookups still find the new views inside it.
     */
    public static SpeedometerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.speedometer, parent, attachToParent));
    }

    /**
     * Accepts any view; each field just holds what its id finds under it.
     */
    public static SpeedometerBinding bind(View root) {
        return new SpeedometerBinding(root);
    }
}
