package app.orders2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import orderdetails.OrdersFragment2;

public class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // Always five pages, at positions 0 through 4.
        return 5;
    }

    /**
     * Page n lists the orders of tab n + 1 (the "object" argument OrdersFragment2 reads): 1 all,
     * 2 active, 3 delivered, 4 returned, 5 cancelled.
     */
    @Override
    public Fragment createFragment(int position) {
        OrdersFragment2 fragment = new OrdersFragment2();
        Bundle args = new Bundle();
        args.putInt("object", position + 1);
        fragment.setArguments(args);
        return fragment;
    }
}
