/*
 * Reports the outcome of the clear-payment-due Retrofit call by setting a Resource2 of status,
 * model and message on the repository's clear-payment-due response event. A network failure
 * becomes ERROR with the exception's message. An HTTP reply becomes SUCCESS or ERROR depending on
 * isSuccessful.
 */
package app.orders3;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.model.ClearPaymentDueModel;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

import retrofit2.Response;

public final class ClearPaymentDueCallback implements retrofit2.Callback<ClearPaymentDueModel> {
    public final OrderDetailsRepository repository;

    public ClearPaymentDueCallback(OrderDetailsRepository orderDetailsRepository) {
        this.repository = orderDetailsRepository;
    }

    @Override
    public void onFailure(retrofit2.Call<ClearPaymentDueModel> call, Throwable t) {
        SingleLiveEvent clearPaymentDueResponse = (SingleLiveEvent) repository.getClearPaymentDueResponse();
        Status status = Status.ERROR;
        // String.valueOf turns a missing exception message into the text "null" instead of passing
        // null on.
        String message = String.valueOf(t.getMessage());
        clearPaymentDueResponse.setValue(new Resource2(status, null, message));
    }

    @Override
    public void onResponse(retrofit2.Call<ClearPaymentDueModel> call, Response<ClearPaymentDueModel> response) {
        SingleLiveEvent clearPaymentDueResponse = (SingleLiveEvent) repository.getClearPaymentDueResponse();
        Status status = response.isSuccessful() ? Status.SUCCESS : Status.ERROR;
        // Whatever response.b holds is forwarded unchecked; the status follows the HTTP outcome.
        ClearPaymentDueModel clearPaymentDueModel = response.body();
        // A successful reply carries a null message. For an error code such as 404 the result is
        // ERROR, with the null body Retrofit gives for non-2xx replies and the HTTP reason phrase
        // as the message.
        clearPaymentDueResponse.setValue(new Resource2(status, clearPaymentDueModel, response.isSuccessful() ? null : response.message()));
    }
}
