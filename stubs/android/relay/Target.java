// Stand-in for the receiving end of an SDK-internal relay (unidentified). Name as the tree uses it.
package relay;

public interface Target {
    void receive(Message.Payload payload);
}
