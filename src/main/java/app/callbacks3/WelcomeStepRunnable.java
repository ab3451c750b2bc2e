/*
 * A two-mode runnable for the welcome screen, with the mode set by which constructor is used. The
 * (activity, index) form posts a second instance, built with the (index, activity) form, to the UI
 * thread. It then blocks its own thread for 300 ms. That second instance maps the index to a
 * language code and passes the code to setLanguage.
 */
package app.callbacks3;

import network.dropshop.pachistaka.ui.entry.view.WelcomeScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeStepRunnable implements Runnable {

    public final WelcomeScreenActivity activity;
    /**
     * 0 for the posting step, 1 for the language step; fixed by the constructor.
     */
    public final int kind;
    public final int languageIndex;

    public WelcomeStepRunnable(WelcomeScreenActivity activity, int languageIndex) {
        this.kind = 0;
        this.activity = activity;
        this.languageIndex = languageIndex;
    }

    /**
     * Only the argument order separates this constructor from the one above. This one builds the
     * UI-thread language step.
     */
    public WelcomeStepRunnable(int languageIndex, WelcomeScreenActivity activity) {
        this.kind = 1;
        this.languageIndex = languageIndex;
        this.activity = activity;
    }



    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Posts the language change to the UI thread, then pauses briefly
                WelcomeScreenActivity view = this.activity;
                int languageIndex = this.languageIndex;
                WelcomeScreenActivity.Companion companion = WelcomeScreenActivity.Companion;
                Intrinsics.checkNotNullParameter(view, "this$0");
                try {
                    // runOnUiThread runs the step at once when called on the UI thread; otherwise
                    // it queues the step.
                    view.runOnUiThread(new WelcomeStepRunnable(languageIndex, view));
                    // If the thread is interrupted during the sleep, the trace is printed and the
                    // method returns normally.
                    Thread.sleep(300);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Maps the selected index to a language code
                int languageIndexX = this.languageIndex;
                WelcomeScreenActivity activity = this.activity;
                WelcomeScreenActivity.Companion companionX = WelcomeScreenActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Indexes 0 to 3 give en, hi, kn and te. Any other index, e.g. 4 or -1, calls
                // nothing.
                if (languageIndexX == 0) {
                    WelcomeScreenActivity.Companion.setLanguage(activity, "en");
                } else if (languageIndexX == 1) {
                    WelcomeScreenActivity.Companion.setLanguage(activity, "hi");
                } else if (languageIndexX == 2) {
                    WelcomeScreenActivity.Companion.setLanguage(activity, "kn");
                } else if (languageIndexX == 3) {
                    WelcomeScreenActivity.Companion.setLanguage(activity, "te");
                }
                return;
        }
    }
}
