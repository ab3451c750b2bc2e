package fetch;

import coil.decode.DataSource;
import coil.fetch.FetchResult;

import kotlin.coroutines.Continuation;

public interface Fetcher {

    /**
     * The FetchResult is typed on the continuation rather than on the Object return value.
     */
    Object fetch(Provider provider, Continuation<? super FetchResult> continuation);


    interface Provider {
        DataSource get();
    }
}
