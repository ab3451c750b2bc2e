package picker;

/**
 * Item selection listener. Used for single item selection.
 */
public interface ItemSelectionListener {

    /**
     * Listeners need to implement this method.  run when item from the list is selected.
     *
     * @param selectedId id of selected item
     */
    void onItemSelected(long selectedId);

    /**
     * Listeners need to implement this method.  run on cancellation of dialog.
     */
    void onDialogCancelled();

}
