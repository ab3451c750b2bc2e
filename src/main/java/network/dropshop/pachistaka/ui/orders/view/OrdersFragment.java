/*
 * Inflates fragment_orders, checks that its five required child views exist, and wraps them with
 * the root in a LayoutBinding; if any view is missing, it throws an exception naming that view.
 * Once the view exists, it connects a TabPagerAdapter to the view pager, links the tabs to the
 * pages, locks the hosting activity's drawer and sets the back button's click handler.
 * ordersBinding is valid only from onCreateView until onDestroyView, which sets it to null, so
 * code that uses it must run inside that window.
 */
package network.dropshop.pachistaka.ui.orders.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import binding.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.crashreport.MultiModeCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.listeners.ClickHandler;

import network.dropshop.pachistaka.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.orders2.TabPagerAdapter;

import androidx.viewbinding.ViewBindings;

public final class OrdersFragment extends Fragment {

	public static final int DEFAULT_TAB_INDEX = 0;

	/**
	 * Non-null only between a successful onCreateView and onDestroyView.
	 */
	@Nullable
	public LayoutBinding ordersBinding;

	@Override
	public void onAttach(@NotNull Context context) {
		super.onAttach(context);

		Activity activity = (Activity) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_orders, container, false);
		// id of the view being looked up, reported if it is missing
		int missingId = R.id.btnBackOrders;
		// Each lookup sets missingId before the next one, so when tabLayout is absent, for
		// example, the exception names tabLayout and not a later view.
		MaterialButton btnBackOrders = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnBackOrders);
		if (btnBackOrders != null) {
			missingId = R.id.profileToolbar;
			Toolbar profileToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.profileToolbar);
			if (profileToolbar != null) {
				missingId = R.id.tabLayout;
				TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
				if (tabLayout != null) {
					missingId = R.id.txtProfile;
					TextView txtProfile = (TextView) ViewBindings.findChildViewById(view, R.id.txtProfile);
					if (txtProfile != null) {
						missingId = R.id.view_pager2_orders;
						ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager2_orders);
						if (viewPager != null) {
							// The cast requires the layout root to be a ConstraintLayout; any
							// other root type throws ClassCastException here.
							ordersBinding = new LayoutBinding((ConstraintLayout) view, btnBackOrders, profileToolbar,
									tabLayout, txtProfile, viewPager);
							ConstraintLayout root = ordersBinding.getRoot();
							return root;
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null, and missingId then holds the first missing
		// view in lookup order.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((ViewPager2) ordersBinding.viewPager2Orders).setAdapter(new TabPagerAdapter(this));
		// link the tab layout with the view pager
		new TabLayoutMediator((TabLayout) ordersBinding.tabLayout,
				(ViewPager2) ordersBinding.viewPager2Orders,
				MultiModeCallback.ANALYTICS_FLUSHER)
				.attach();

		// If the hosting activity has no drawer_layout view, the cast yields null and the next
		// call throws.
		View findViewById = requireActivity().findViewById(R.id.drawer_layout);
		DrawerLayout drawerLayout = (DrawerLayout) findViewById;
		// 1 equals DrawerLayout.LOCK_MODE_LOCKED_CLOSED, which keeps the drawer shut and stops
		// swipes from opening it while orders are shown.
		drawerLayout.setDrawerLockMode(1);

		((MaterialButton) ordersBinding.btnBackOrders).setOnClickListener(new ClickHandler(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the cache and the binding leaves the fragment holding no references to the
		// destroyed view hierarchy.
		_$_findViewCache.clear();
		ordersBinding = null;
	}
	@NotNull
	public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
}
