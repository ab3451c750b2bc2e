package fetch;

import request.DataSource2;
import request.Result2;

import coroutines.Continuation;

public interface Fetcher {

    /**
     * The Result2 is typed on the continuation rather than on the Object return value.
     */
    Object fetch(Provider provider, Continuation<? super Result2> continuation);


    interface Provider {
        DataSource2 get();
    }
}
