/*
 * Handles a failed task according to kind. Kind 0 posts an ERROR Resource2 carrying the exception
 * message to the repository's token result, so observers of that SingleLiveEvent see the failure.
 * Other kinds only log.
 */
package cart;

import android.util.Log;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.utils.Status;

import com.google.android.gms.tasks.OnFailureListener;

public final class MiscFailureConsumer implements OnFailureListener {
    // Selects which repository request this failure listener belongs to.
    public final int kind;
    public final MiscRepository repository;

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 0:
                MiscRepository repo = this.repository;
                SingleLiveEvent singleLiveEvent = repo.getTokenResult();
                // String.valueOf turns a null message into the text "null", so the Resource2
                // always gets a non-null message.
                String message = String.valueOf(e.getMessage());
                singleLiveEvent.setValue((new Resource2(Status.ERROR, null, message)));
                return;
            case 1:
                String message2 = "onFailure: " + e;
                // The left operand is the constant "release", so this condition is false and the
                // log call is skipped.
                if ("release".equals("local") || "release".equals("staging")) {
                    Log.e("updateCartHome", message2);
                }
                return;
            default:
                // The catch below is reached only if the logging calls in this try block throw.
                try {
                    // This log runs unconditionally, unlike the guarded ones.
                    Log.e("MiscRepository", "addToCartRepo: exception" + e.getStackTrace());
                    String message1 = "exception";
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("addedCartRepoSuccesses", message1);
                    }

                } catch (Exception ex) {
                    String message1 = "onFailure: " + ex;
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("addToCart", message1);
                    }

                    Log.e("MiscRepository", "addToCartRepo: " + ex);
                    Log.e("MiscRepository", "addToCartRepo: exception" + ex.getMessage());
                    Log.e("MiscRepository", "addToCartRepo: exception" + ex.getStackTrace());
                    // message1 is reused to carry the caught exception's text into the last
                    // guarded log.
                    message1 = ex.toString();
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("addedCartRepoSuccesses", message1);
                    }
                }
                return;
        }
    }

    public MiscFailureConsumer(MiscRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }
}
