package app.callbacks2;

import app.functional.Consumer;

import proto.ConfigResponse;

/**
 * Stores a received response in the app state, or clears it when kind is not 0.
 */
public final class ValueSetter
implements Consumer {
    public final int kind;
    public final AppState state;

    public ValueSetter(AppState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        AppState config = this.state;
        // Any non-zero kind expects a Throwable; another object throws ClassCastException before
        // config is cleared.
        if (kind != 0) {
            Throwable error = (Throwable) object;
            config.config = null;
            return;
        }
        config.config = (ConfigResponse) object;
    }
}
