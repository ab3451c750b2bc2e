/*
 * Callback pair that reports either a chosen hour and minute, or a cancelled dialog.
 */
package picker;

public interface TimeSelectionListener {

    void onTimeSelected(int hour, int minute);

    void onTimeDialogCancelled();
}
