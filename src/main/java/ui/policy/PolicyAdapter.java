/*
 * Shows a list of policies in a RecyclerView, with one row per entry showing its title. Binding a
 * row sets the text and attaches a new PolicyClickListener, which passes a tap to the
 * OnPolicyClickListener given at construction.
 */
package ui.policy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Policy;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OnPolicyClickListener policyListener;
    /**
     * Held as passed, with no copy, so getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    public final List<Policy> policies;

    public interface OnPolicyClickListener {
        void onPolicyClick(View view, Policy policy, int i);
    }

    public static final class PolicyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        /**
         * The title view is looked up once per holder; the not-null check makes a row layout
         * without txtTitle fail here instead of at bind.
         */
        public PolicyViewHolder(View view) {
            super(view);
            View titleChild = view.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(titleChild, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView) titleChild;
        }
    }

    public PolicyAdapter(ArrayList<Policy> policies, OnPolicyClickListener policyListener) {
        Intrinsics.checkNotNullParameter(policyListener, "policyListener");
        this.policies = policies;
        this.policyListener = policyListener;
    }

    @Override
    public int getItemCount() {
        return this.policies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_policies, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   …_policies, parent, false)");
        return new PolicyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only creates PolicyViewHolder.
        PolicyViewHolder policyViewHolder = (PolicyViewHolder) holder;
        Policy policy = this.policies.get(i);
        String title = policy.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "policy.title");
        Intrinsics.checkNotNullParameter(title, "title");
        policyViewHolder.titleView.setText(title);
        // A new listener is set on every bind, replacing the one left on a recycled row, so the
        // captured policy and position match this bind.
        policyViewHolder.itemView.setOnClickListener(new PolicyClickListener(this, policyViewHolder, policy, i));
    }
}
