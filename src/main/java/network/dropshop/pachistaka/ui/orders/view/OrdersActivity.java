/*
 * Hosts the orders screen by inflating activity_orders; it has no state or logic beyond
 * BaseActivity.
 */
package network.dropshop.pachistaka.ui.orders.view;

import android.os.Bundle;

import base.BaseActivity;

import java.util.LinkedHashMap;

import network.dropshop.pachistaka.R;

import org.jetbrains.annotations.Nullable;

public final class OrdersActivity extends BaseActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);
	}

	public OrdersActivity() {
		// unused view cache
		new LinkedHashMap<>();
	}
}
