/*
 * Appends a string resource, looked up through the resources of the fragment's host activity, to a
 * builder; fails if the fragment is detached.
 */
package app.billdetails.observers;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;

public final class FragmentResourceAppender
{
    public static void appendResourceString(BillDetailsFragment fragment, int resId, StringBuilder builder) {
        builder.append(fragment.requireActivity().getResources().getString(resId));
    }
}
