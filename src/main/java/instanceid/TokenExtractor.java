package instanceid;

import s7.Continuation;
import s7.FirebaseTaskSource;

public final class TokenExtractor implements Continuation {
    public static final Continuation INSTANCE = new TokenExtractor();

    @Override // s7.Continuation
    public final Object then(FirebaseTaskSource firebaseTaskSource) {
        // Maps a finished task's InstanceIdResult to its token. A null result throws here.
        return ((InstanceIdResult) firebaseTaskSource.getResult()).getToken();
    }
}
