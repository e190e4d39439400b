/*
 * Strips a leading zero from an edit field after each change, so a typed number never starts with
 * 0 unless it is a lone 0.
 */
package app.chart;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps the step-count field a plain number: leading zeros are dropped as the user types. */
public final class DateTextWatcher implements TextWatcher {
    public final EditText editText;

    public DateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged fires the watcher again, so "007" loses one zero per
        // call until "7" remains; a single "0" stays.
        if (s.length() > 1 && s.charAt(0) == '0') {
            s.delete(0, 1);
        }
    }
}
