/*
 * Pushes the stored product list into RemovedProductAdapter whenever the dialog is dismissed,
 * however it closes. PaymentClickListener kind 0 makes the same updateProducts call before
 * dismissing its sheet.
 */
package app.billdetails.observers;

import android.content.DialogInterface;

import java.util.List;

import adapters.RemovedProductAdapter;

public final class ProductRemovalDismissListener implements DialogInterface.OnDismissListener {
    public final RemovedProductAdapter removedProductAdapter;
    public final List products;

    public ProductRemovalDismissListener(RemovedProductAdapter removedProductAdapter, List products) {
        this.removedProductAdapter = removedProductAdapter;
        this.products = products;

    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The list reference stored at construction is passed as is, so changes made to that list
        // before dismissal reach the adapter.
        this.removedProductAdapter.updateProducts(this.products);
    }
}
