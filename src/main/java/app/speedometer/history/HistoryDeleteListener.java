/*
 * Receives the selected history entry ids whenever the selection changes.
 */
package app.speedometer.history;

import java.util.ArrayList;

public interface HistoryDeleteListener {

    public void onSelectionChanged(ArrayList<Integer> selectedIds);

}
