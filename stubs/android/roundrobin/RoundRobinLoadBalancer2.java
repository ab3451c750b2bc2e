// Stand-in for gRPC core's round_robin balancer (io.grpc.util.RoundRobinLoadBalancer; grpc-core is
// not on the class path), built on grpc-api only: one subchannel per resolved address group, and
// calls go to the READY ones in turn.
package roundrobin;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;
import io.grpc.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class RoundRobinLoadBalancer2 extends LoadBalancer {
    private final Helper helper;
    // Keyed by the addresses alone, so a group whose attributes change keeps its subchannel.
    private final Map<EquivalentAddressGroup, Subchannel> subchannels = new LinkedHashMap<>();
    private final Map<Subchannel, ConnectivityStateInfo> states = new HashMap<>();

    RoundRobinLoadBalancer2(Helper helper) {
        this.helper = helper;
    }

    @Override
    public void handleResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        Map<EquivalentAddressGroup, EquivalentAddressGroup> wanted = new LinkedHashMap<>();
        for (EquivalentAddressGroup group : resolvedAddresses.getAddresses()) {
            wanted.put(new EquivalentAddressGroup(group.getAddresses()), group);
        }
        Iterator<Map.Entry<EquivalentAddressGroup, Subchannel>> it = subchannels.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<EquivalentAddressGroup, Subchannel> entry = it.next();
            if (!wanted.containsKey(entry.getKey())) {
                entry.getValue().shutdown();
                states.remove(entry.getValue());
                it.remove();
            }
        }
        for (Map.Entry<EquivalentAddressGroup, EquivalentAddressGroup> entry : wanted.entrySet()) {
            Subchannel existing = subchannels.get(entry.getKey());
            if (existing != null) {
                existing.updateAddresses(Collections.singletonList(entry.getValue()));
                continue;
            }
            final Subchannel subchannel = helper.createSubchannel(
                    CreateSubchannelArgs.newBuilder().setAddresses(entry.getValue()).build());
            subchannels.put(entry.getKey(), subchannel);
            states.put(subchannel, ConnectivityStateInfo.forNonError(ConnectivityState.IDLE));
            subchannel.start(info -> onSubchannelState(subchannel, info));
            subchannel.requestConnection();
        }
        updateBalancingState(null);
    }

    private void onSubchannelState(Subchannel subchannel, ConnectivityStateInfo info) {
        if (!states.containsKey(subchannel)) {
            return;
        }
        if (info.getState() == ConnectivityState.TRANSIENT_FAILURE || info.getState() == ConnectivityState.IDLE) {
            helper.refreshNameResolution();
        }
        if (info.getState() == ConnectivityState.IDLE) {
            subchannel.requestConnection();
        }
        // Each reported state is stored as it comes. A subchannel in TRANSIENT_FAILURE that then
        // reports CONNECTING or IDLE counts as connecting again. gRPC's RoundRobinLoadBalancer
        // keeps such a subchannel in TRANSIENT_FAILURE until it becomes READY.
        states.put(subchannel, info);
        updateBalancingState(null);
    }

    @Override
    public void handleNameResolutionError(Status error) {
        updateBalancingState(error);
    }

    private void updateBalancingState(Status resolutionError) {
        List<Subchannel> ready = new ArrayList<>();
        boolean connecting = false;
        Status failure = resolutionError;
        for (Map.Entry<Subchannel, ConnectivityStateInfo> entry : states.entrySet()) {
            ConnectivityState state = entry.getValue().getState();
            if (state == ConnectivityState.READY) {
                ready.add(entry.getKey());
            } else if (state == ConnectivityState.CONNECTING || state == ConnectivityState.IDLE) {
                connecting = true;
            } else if (failure == null && state == ConnectivityState.TRANSIENT_FAILURE) {
                failure = entry.getValue().getStatus();
            }
        }
        if (!ready.isEmpty()) {
            helper.updateBalancingState(ConnectivityState.READY, new ReadyPicker(ready));
        } else if (connecting && resolutionError == null) {
            helper.updateBalancingState(ConnectivityState.CONNECTING, new FixedPicker(PickResult.withNoResult()));
        } else {
            Status status = failure != null ? failure : Status.UNAVAILABLE.withDescription("no addresses");
            helper.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new FixedPicker(PickResult.withError(status)));
        }
    }

    @Override
    public void shutdown() {
        for (Subchannel subchannel : subchannels.values()) {
            subchannel.shutdown();
        }
        subchannels.clear();
        states.clear();
    }

    /** Hands out the ready subchannels one after another. */
    private static final class ReadyPicker extends SubchannelPicker {
        private final List<Subchannel> list;
        /**
         * Each new picker starts its turn at index 0, the first ready subchannel. gRPC's
         * RoundRobinLoadBalancer starts each picker at a random index.
         */
        private final AtomicInteger index = new AtomicInteger();

        ReadyPicker(List<Subchannel> list) {
            this.list = list;
        }

        @Override
        public PickResult pickSubchannel(PickSubchannelArgs args) {
            int i = Math.floorMod(index.getAndIncrement(), list.size());
            return PickResult.withSubchannel(list.get(i));
        }
    }

    private static final class FixedPicker extends SubchannelPicker {
        private final PickResult result;

        FixedPicker(PickResult result) {
            this.result = result;
        }

        @Override
        public PickResult pickSubchannel(PickSubchannelArgs args) {
            return result;
        }
    }
}
