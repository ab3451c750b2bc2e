/*
 * Observes the support repository's holders and copies loaded data into SupportFragment: kind 0
 * fills the FAQ list and refreshes its adapter, and kind 1 sets the support phone and e-mail that
 * SupportClickListener later reads.
 */
package supportui;

import androidx.lifecycle.Observer;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.helpers.Resource2;
import network.dropshop.pachistaka.model.FAQ;
import network.dropshop.pachistaka.ui.support.view.SupportFragment;
import network.dropshop.pachistaka.utils.Status;

/**
 * Kind 0 fills the FAQ list from the FAQ documents; kind 1 takes the support phone and email from
 * the "support" node where it has them.
 */
public final class SupportObserver implements Observer<Object> {
    public final SupportFragment fragment;
    public final int kind;

    public SupportObserver(SupportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Resource2 resource = (Resource2) value;
        // Only a SUCCESS that carries data is used, so any other status or a null payload leaves
        // what the fragment already has.
        if (resource.status != Status.SUCCESS || resource.data == null) {
            return;
        }
        if (kind == 0) {
            // Cleared first so that a repeated delivery replaces the list instead of appending the
            // same FAQs again; documents that do not map to FAQ are skipped.
            fragment.faqs.clear();
            for (DocumentSnapshot document : ((QuerySnapshot) resource.data).getDocuments()) {
                FAQ faq = document.toObject(FAQ.class);
                if (faq != null) {
                    fragment.faqs.add(faq);
                }
            }
            // With no adapter yet, the list is still filled but not redrawn here.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            DataSnapshot snapshot = (DataSnapshot) resource.data;
            String phone = snapshot.child("phone").getValue(String.class);
            String email = snapshot.child("email").getValue(String.class);
            // A missing child keeps the earlier value, so a node that has only phone leaves
            // supportEmail as it was.
            if (phone != null) {
                fragment.supportPhone = phone;
            }
            if (email != null) {
                fragment.supportEmail = email;
            }
        }
    }
}
