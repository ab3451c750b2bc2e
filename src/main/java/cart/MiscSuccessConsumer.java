/*
 * Handles a successful token task. For kind 0 it casts the result to GetTokenResult and posts it
 * as a SUCCESS Resource2 on the repository's token result; any other kind ignores the result.
 */
package cart;

import app.helpers.Resource2;

import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.utils.Status;

import org.json.JSONException;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

public final class MiscSuccessConsumer implements OnSuccessListener {
    public final int kind;
    public final MiscRepository repository;

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                MiscRepository repo = this.repository;
                // The cast throws ClassCastException if the task yields anything but a
                // GetTokenResult.
                GetTokenResult tokenData = (GetTokenResult) result;

                try {
                    // Lets the JSONException handler compile; never thrown.
                    if (false) {
                        throw (JSONException) null;
                    }
                    // The message is null on success; failures reach the same token result through
                    // MiscFailureConsumer's kind 0.
                    repo.getTokenResult().setValue(new Resource2(Status.SUCCESS, tokenData, null));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                return;
        }

    }

    public MiscSuccessConsumer(MiscRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }
}
