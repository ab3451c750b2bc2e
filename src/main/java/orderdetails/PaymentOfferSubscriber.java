/*
 * Receives the payment offer response requested by OrderItemsObserver and, whenever the fragment
 * has an activity, closes the order details loading dialog on both outcomes. A success stores the
 * offer in the fragment's paymentOffer field. An error stores nothing, so any earlier offer stays.
 */
package orderdetails;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.model.PaymentOfferAPI;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import app.observers.CallbackObserver;

public final class PaymentOfferSubscriber extends CallbackObserver {
    public final OrderDetailsFrag fragment;

    public PaymentOfferSubscriber(OrderDetailsFrag fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (this.fragment.activity != null) {
                LoadingDialog.dismissLoading(this.fragment.activity);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object o) {
        PaymentOfferAPI paymentOfferAPI = (PaymentOfferAPI) o;
        try {
            if (this.fragment.activity != null) {
                LoadingDialog.dismissLoading(this.fragment.activity);
            }
            // If dismissing the dialog throws, the catch tries to dismiss it again and the offer
            // is not stored.
            this.fragment.paymentOffer = paymentOfferAPI;
        } catch (Exception e) {
            if (this.fragment.activity != null) {
                LoadingDialog.dismissLoading(this.fragment.activity);
            }
            e.printStackTrace();
        }
    }
}
