/*
 * Callback on SpeedometerFragment's speed status that toggles the pause and resume icons.
 * "pause_speed" hides pause and shows resume; any other value, null included, does the reverse. A
 * null icon field throws Kotlin's uninitialized-property exception naming that field.
 */
package app.steps.ui;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PauseStateHandler implements Function1 {
    public final SpeedometerFragment fragment;

    public PauseStateHandler(SpeedometerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SpeedometerFragment speedometerFragment = this.fragment;
        // The string is compared by equality, so only the exact text "pause_speed" counts as
        // paused.
        if (Intrinsics.areEqual((String) obj, "pause_speed")) {
            ImageView imageView = speedometerFragment.ivPause;
            // ivPause is changed before ivResume is checked, so a missing ivResume throws after
            // the pause icon has already been updated.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                ImageView imageView2 = speedometerFragment.ivResume;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    // This call always throws; the throw null after it is never reached and only
                    // ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("ivResume");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                throw null;
            }
        } else {
            ImageView imageView3 = speedometerFragment.ivPause;
            if (imageView3 != null) {
                imageView3.setVisibility(View.VISIBLE);
                ImageView imageView4 = speedometerFragment.ivResume;
                if (imageView4 != null) {
                    imageView4.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivResume");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
