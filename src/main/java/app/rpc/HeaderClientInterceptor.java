/*
 * A gRPC client interceptor that wraps each new call so that a fixed set of metadata is added to
 * its headers when the call starts.
 */
package app.rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import java.util.Objects;

public final class HeaderClientInterceptor implements ClientInterceptor {
    public final Metadata extraHeaders;
    public HeaderClientInterceptor(Metadata headers) {
        Objects.requireNonNull(headers, "extraHeaders");
        this.extraHeaders = headers;
    }
    public final class HeaderForwardingCall<ReqT, RespT>
            extends ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
        public HeaderForwardingCall(ClientCall<ReqT, RespT> call) {
            super(call);
        }

        @Override
        public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
            // merge appends the extra entries, so a key that is already present ends up with both
            // values rather than being replaced.
            headers.merge(extraHeaders);
            super.start(responseListener, headers);
        }
    }
    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions, Channel channel) {
        // The next channel creates the real call; the wrapper forwards everything else to it
        // unchanged.
        return new HeaderForwardingCall<ReqT, RespT>(channel.newCall(method, callOptions));
    }
}
