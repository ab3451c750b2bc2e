/*
 * Immutable InstanceIdResult; its constructor discards the first argument and keeps only the
 * second as the token.
 */
package instanceid;

public final class InstanceIdResultImpl implements InstanceIdResult {
    public final String token;

    public InstanceIdResultImpl(String str, String str2) {
        this.token = str2;
    }

    @Override // instanceid.InstanceIdResult
    public final String getToken() {
        return this.token;
    }
}
