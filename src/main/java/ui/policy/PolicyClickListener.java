/*
 * Forwards a tap on a policy row to the adapter's OnPolicyClickListener, passing the row's item
 * view together with the policy and position captured when the row was bound.
 */
package ui.policy;

import android.view.View;

import network.dropshop.pachistaka.model.Policy;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyClickListener implements View.OnClickListener {
    public final Policy policy;
    /**
     * Fixed at bind time and not refreshed if items later move, so it can differ from the holder's
     * current adapter position.
     */
    public final int position;
    public final PolicyAdapter.PolicyViewHolder policyViewHolder;
    public final PolicyAdapter adapter;

    public PolicyClickListener(PolicyAdapter policyAdapter, PolicyAdapter.PolicyViewHolder policyViewHolder, Policy policy, int i) {
        this.adapter = policyAdapter;
        this.policyViewHolder = policyViewHolder;
        this.policy = policy;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PolicyAdapter adapter = this.adapter;
        PolicyAdapter.PolicyViewHolder policyViewHolder = this.policyViewHolder;
        Policy policy = this.policy;
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(policyViewHolder, "$policyViewHolder");
        Intrinsics.checkNotNullParameter(policy, "$policy");
        // The listener is read from the adapter at click time rather than stored in this object.
        PolicyAdapter.OnPolicyClickListener policyListener = adapter.policyListener;
        View itemView = policyViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "policyViewHolder.itemView");
        policyListener.onPolicyClick(itemView, policy, i);
    }
}
