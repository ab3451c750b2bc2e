package app.rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;

/**
 * S is bound to the subclass itself; both fields are fixed once built.
 */
public abstract class AbstractStub<S extends AbstractStub<S>> {
  public final Channel channel;
  public final CallOptions callOptions;

  /** Constructor for use by subclasses. */
  public AbstractStub(Channel channel, CallOptions callOptions) {
    j9.d_2.o(channel, "channel");
    this.channel = channel;
    j9.d_2.o(callOptions, "callOptions");
    this.callOptions = callOptions;
  }
}
