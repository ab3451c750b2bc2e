/*
 * Callback pair that reports either a chosen year, month and day, or a cancelled dialog.
 */
package picker;

public interface DateSelectionListener {
    void onDateDialogCancelled();

    void onDateSelected(int year, int month, int day);
}
