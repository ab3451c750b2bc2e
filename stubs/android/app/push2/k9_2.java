// Stand-in for firebase-auth's internal request that links an email credential to a user
// (scrambled name app.push2.k9_2; Firebase Auth is not served).
package app.push2;

import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;

public class k9_2 {

    public ib_2<k9_2> n;
    public EmailAuthCredential o;
    public FirebaseUser d;

    // A failure answer fails the pending task.
    public final ca_2.Callbacks b = e -> {
        if (n != null) {
            n.source.trySetException(e);
        }
    };

    public k9_2(EmailAuthCredential credential, FirebaseUser user) {
        this.o = credential;
        this.d = user;
    }
}
