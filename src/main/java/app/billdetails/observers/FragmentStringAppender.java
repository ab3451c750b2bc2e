/*
 * Appends a string resource, read with the host activity's getString, to a builder;
 * requireActivity throws if the fragment is detached.
 */
package app.billdetails.observers;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;

public final class FragmentStringAppender
{
    public static void appendString(BillDetailsFragment fragment, int resId, StringBuilder builder) {
        builder.append(fragment.requireActivity().getString(resId));
    }
}
