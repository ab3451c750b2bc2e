package supportui;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import network.dropshop.pachistaka.ui.support.view.SupportFragment;

/**
 * Reads the "config" node once for the YouTube key the FAQ thumbnails need (kept in the
 * fragment's query field), then loads the FAQs. A failed read still loads them, without a key.
 */
public final class ConfigListener implements ValueEventListener {
    public final SupportFragment fragment;

    public ConfigListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String key = snapshot.child("youtube_key").getValue(String.class);
        if (key != null) {
            fragment.query = key;
        }
        SupportFragment.loadFaqs(fragment);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        SupportFragment.loadFaqs(fragment);
    }
}
