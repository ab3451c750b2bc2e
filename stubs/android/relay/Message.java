// Stand-in for a message of an SDK-internal relay (unidentified). Name as the tree uses it.
package relay;

public final class Message {

    /** What a relay hands to its target. */
    public static final class Payload {
        public final String name;
        public final Object body;

        public Payload(String name, Object body) {
            this.name = name;
            this.body = body;
        }

        @Override
        public String toString() {
            return name + "=" + body;
        }
    }

    private Message() {
    }
}
