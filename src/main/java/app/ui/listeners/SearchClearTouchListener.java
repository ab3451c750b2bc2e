/*
 * Touch listener for the brand search field. When a finger lifts over the end compound drawable,
 * it empties the field, refills the displayed brand list from the master list, and shows the list
 * in place of the empty-state layout. It reads and writes the fragment's lists, adapter and views
 * directly, so all of them must be set before any touch arrives.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment;

public final class SearchClearTouchListener implements View.OnTouchListener {
    public final ViewAllBrandsFragment fragment;

    public SearchClearTouchListener(ViewAllBrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewAllBrandsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        // Action 1 is MotionEvent.ACTION_UP, so the check runs once per tap, on release.
        if (event.getAction() == 1) {
            EditText editText = fragment.searchInput;
            Intrinsics.checkNotNull(editText);
            // A tap on the end drawable clears the search and restores the full list
            if (((float) 40) + event.getRawX() >= ((float) (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width()))) {
                Intrinsics.checkNotNull(editText);
                editText.setText("");
                ViewAllBrandsFragment fragment2 = this.fragment;
                ArrayList<Brand> arrayList = fragment2.brandsList;
                Intrinsics.checkNotNull(arrayList);
                // brandsList is refilled from masterBrandsList before the adapter is notified, so the
                // list shows every entry in masterBrandsList.
                arrayList.clear();
                ArrayList<Brand> arrayList2 = fragment2.masterBrandsList;
                Intrinsics.checkNotNull(arrayList2);
                arrayList.addAll(arrayList2);
                RecyclerView.Adapter<?> adapter = fragment2.brandsAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.notifyDataSetChanged();
                ViewGroup viewGroup = fragment2.noDataFoundLayout;
                Intrinsics.checkNotNull(viewGroup);
                // 8 hides the no-data layout and 0 (View.VISIBLE) shows the recycler again,
                // matching the full list just restored.
                viewGroup.setVisibility(8);
                ViewGroup viewGroup2 = fragment2.recyclerView;
                Intrinsics.checkNotNull(viewGroup2);
                viewGroup2.setVisibility(0);
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }
}
