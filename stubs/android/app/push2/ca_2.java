// Stand-in for firebase-auth's internal API client (scrambled name app.push2.ca_2; Firebase Auth
// is not served). Its service cannot reach Google's auth backend, so every call is answered
// with a failure through the request's callbacks.
package app.push2;

import java.io.IOException;

public class ca_2 {

    // Answer channel of one request.
    public interface Callbacks {
        void onFailure(Exception e);
    }

    // The remote auth service.
    public static class Service {
        public void p0(Object request, Object callbacks) {
            logging.Logger2.log("FirebaseAuth internal call " + request + " not sent: auth backend not reachable");
            if (callbacks instanceof Callbacks) {
                ((Callbacks) callbacks).onFailure(new IOException("Firebase Auth backend not reachable"));
            }
        }
    }

    private final Service service = new Service();

    // the service
    public Service n() {
        return service;
    }
}
