/*
 * Shows a confirm dialog whose action is app.chart's DialogActionListener built on the fragment.
 * It is not the dialog-closing class of the same name in app.dialog.
 */
package app.steps.ui

import android.view.View
import app.chart.DialogActionListener
import util.DialogHelper

/** The map page's permissions button: offers the app's settings screen (request 444). */
class IconClickListener(private val fragment: SpeedometerFragment, private val pageView: View, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        DialogHelper.createConfirmDialog(pageView.context, DialogActionListener(fragment, 1)).show()
    }
}
