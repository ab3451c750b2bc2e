/*
 * Base for stub types; it holds a gRPC channel and the CallOptions for calls made through that
 * channel.
 */
package app.rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import java.util.Objects;

public abstract class AbstractStub<S extends AbstractStub<S>> {
  public final Channel channel;
  public final CallOptions callOptions;

  /** Constructor for use by subclasses. */
  public AbstractStub(Channel channel, CallOptions callOptions) {
    // A null for either argument fails construction with a NullPointerException.
    Objects.requireNonNull(channel, "channel");
    this.channel = channel;
    Objects.requireNonNull(callOptions, "callOptions");
    this.callOptions = callOptions;
  }
}
