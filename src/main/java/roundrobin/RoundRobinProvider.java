package roundrobin;

import java.util.Map;

import uh.a0_2;
import uh.h0_2;
import uh.z_2;

/**
 * Provider for the 'round_robin' balancing policy.
 */
public final class RoundRobinProvider extends a0_2 {
    public static final int priority = 0;

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public int c() {
        return 5;
    }

    @Override
    public String b() {
        return "round_robin";
    }

    @Override
    public h0_2.b_2 e(Map<String, ?> rawLoadBalancingPolicyConfig) {
        // The config map is never read. Every call returns a new result with the same message,
        // even for null input.
        return new h0_2.b_2("no service config");
    }

    @Override
    public z_2 a(z_2.d_2 helper) {
        // Each call builds a new balancer bound to the given helper.
        return new RoundRobinLoadBalancer2(helper);
    }
}
