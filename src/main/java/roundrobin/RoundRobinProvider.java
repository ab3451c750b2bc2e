/*
 * Supplies gRPC with the "round_robin" balancing policy, always reporting itself available and
 * creating a RoundRobinLoadBalancer2 for each helper it is given.
 */
package roundrobin;

import java.util.Map;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

/**
 * Provider for the 'round_robin' balancing policy.
 */
public final class RoundRobinProvider extends LoadBalancerProvider {
    public static final int priority = 0;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPriority() {
        // gRPC prefers the higher priority when providers share a policy name; 5 is the library's
        // usual default.
        return 5;
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancingPolicyConfig) {
        // The raw map is ignored, so every call yields the same fixed config string.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new RoundRobinLoadBalancer2(helper);
    }
}
