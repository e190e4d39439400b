// Stand-in for the Google Maps map fragment (play-services-maps is not served here): a plain view
// that shows the map type and the position its MapController keeps.
package app.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class MapFragment extends Fragment {
    private static final String[] TYPES = {"", "Normal", "Satellite", "Terrain"};
    private static final int[] COLOURS = {0, Color.rgb(200, 230, 201), Color.rgb(97, 125, 90), Color.rgb(215, 204, 160)};
    public final MapController controller = new MapController();
    private TextView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        controller.onChange = this::show;
        show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.onChange = null;
        view = null;
    }

    private void show() {
        if (view == null) {
            return;
        }
        // Any other type shows as Normal here; Google Maps also has none (0), which shows no
        // tiles, and hybrid (4).
        int type = controller.mapType >= 1 && controller.mapType <= 3 ? controller.mapType : 1;
        view.setBackgroundColor(COLOURS[type]);
        String position = controller.latitude == null ? "no position"
                : String.format("%.5f, %.5f", controller.latitude, controller.longitude);
        view.setText("Map: " + TYPES[type] + "\n" + position);
    }
}
