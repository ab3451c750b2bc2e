/*
 * Wraps another PushStore so callers see its provider, enabled flag and token unchanged; the
 * constructor does no null check, so a null delegate fails only on the first call.
 */
package push;

import vf.CampaignProcessor;

//A PushStore that forwards all method calls to a delegate PushStore.

public final class ForwardingPushStore implements PushStore {

    public final PushStore delegate;

    @Override
    public CampaignProcessor getStore() {
        return delegate.getStore();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void setToken(String token) {
        delegate.setToken(token);
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    public ForwardingPushStore(PushStore delegate) {
        this.delegate = delegate;
    }
}
