// Stand-in for Firebase In-App Messaging's (not served) fetch-eligible-campaigns response proto;
// only the timestamp the tree sets. Name as the tree uses it.
package proto;

public class ConfigResponse {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private long timestamp;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ConfigResponse build() {
            ConfigResponse response = new ConfigResponse();
            response.timestamp = timestamp;
            return response;
        }
    }
}
