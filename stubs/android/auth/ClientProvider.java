// Stand-in for firebase-auth's internal API client (the tree calls it auth.ClientProvider;
// Firebase Auth is not served). Its service cannot reach Google's auth backend, so every call is
// answered with a failure.
package auth;

import java.io.IOException;

public class ClientProvider {

    // The remote auth service.
    public static class Service {
        public void sendTokenRequest(Object request, Callbacks callbacks) {
            fail(request, callbacks);
        }

        public void sendRequest(Object request, Callbacks callbacks) {
            fail(request, callbacks);
        }

        private void fail(Object request, Callbacks callbacks) {
            logging.Logger2.log("FirebaseAuth internal call " + request + " not sent: auth backend not reachable");
            if (callbacks != null) {
                callbacks.onFailure(new IOException("Firebase Auth backend not reachable"));
            }
        }
    }

    private final Service service = new Service();

    public Service getService() {
        return service;
    }
}
