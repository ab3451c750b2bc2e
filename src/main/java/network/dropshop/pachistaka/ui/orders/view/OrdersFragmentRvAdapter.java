/*
 * Binds paged Firestore Order documents to item_order rows for OrdersFragment2. Each row shows the
 * order id (or a placeholder), the receivable amount with the rupee symbol, the order date, and a
 * status label with a date whose caption and source depend on the status. Clicking a row goes to a
 * ClickHandler built from the fragment and the order. Paging state changes switch the fragment's
 * two progress bars and choose between the list and the empty layout, and binding the last loaded
 * row dismisses the loading dialog. These steps need fragment.binding and fragment.activity to be
 * set while pages load.
 */
package network.dropshop.pachistaka.ui.orders.view;

import app.adapter.StringResourceAppender;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.address.callbacks.ClickHandler;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.LoadingState;


import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;

import orderdetails.OrdersFragment2;

import app.orders2.AmountFormatter;

import org.jetbrains.annotations.NotNull;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;

import app.prefs.SharedPrefs;

import utils.CurrencyUtils;

import viewholder.OrderViewHolder;

public final class OrdersFragmentRvAdapter extends FirestorePagingAdapter<Order, OrderViewHolder> {

	/**
	 * Provides the inflater, the binding views that loading state toggles, and the activity for
	 * dialogs and toasts.
	 */
	@NotNull
	public final OrdersFragment2 fragment;

	@SuppressWarnings("unchecked")
	public OrdersFragmentRvAdapter(@NotNull FirestorePagingOptions<?> options, @NotNull OrdersFragment2 fragment) {
		// Unchecked cast: the options must really describe Order snapshots, or a
		// ClassCastException appears later when a row is bound.
		super((FirestorePagingOptions<Order>) options);
		this.fragment = fragment;
	}

	@NotNull
	@Override
	public OrderViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		// Passing parent with false applies the parent's layout params but leaves attaching the
		// view to RecyclerView.
		View view = fragment.getLayoutInflater().inflate(R.layout.item_order, parent, false);
		return new OrderViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NotNull OrderViewHolder viewHolder, int position, @NotNull Order order) {
		String id = order.getId();
		String status = order.getStatus();
		double receivableAmount = order.getReceivableAmount();
		Date orderedAt = order.getOrderedAt();
		Date deliveredAt = order.getDeliveredAt();
		Date updatedAt = order.getUpdatedAt();
		Date canceledAt = order.getCanceledAt();
		Date expectedDelivery = order.getExpectedDelivery();

		// A null or empty id, as on an order whose id is not set yet, shows "PROCESSING..."
		// instead.
		if (id != null && !id.isEmpty()) {
			viewHolder.orderIdView.setText(id);
		} else {
			viewHolder.orderIdView.setText("PROCESSING...");
		}
		/** Show amount with Rupee symbol */
		if (CurrencyUtils.decimalPlaces(receivableAmount) <= 1) {
			// When decimalPlaces reports one or fewer, the amount is printed with %.2f, so 250.5
			// becomes "250.50" after the symbol; the default locale may use a comma separator.
			StringBuilder builder = new StringBuilder();
			StringResourceAppender.appendStringResource(viewHolder.orderAmountView, R.string.symbol_rupee, builder);
			viewHolder.orderAmountView.setText(builder.append(String.format("%.2f",
					new Object[]{receivableAmount})).toString());
		} else {
			StringBuilder builder = new StringBuilder();
			// Amounts with more decimal places are formatted entirely by AmountFormatter, which
			// receives the view, the symbol resource and an empty builder.
			viewHolder.orderAmountView.setText(AmountFormatter.formatAmount(viewHolder.orderAmountView,
					R.string.symbol_rupee, builder, receivableAmount));
		}

		if(orderedAt != null){
			// Uses a 12-hour clock with an AM/PM marker, in the default locale and time zone.
			SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy hh:mm aaa");
			viewHolder.orderedOnView.setText(sdf.format(orderedAt));
		} else {
			// Rows are recycled, so the text is set to empty explicitly; otherwise an earlier
			// order's date would stay visible.
			viewHolder.orderedOnView.setText("");
		}

		if(deliveredAt != null){
			SimpleDateFormat sdf2=new SimpleDateFormat("dd MMM yyyy");
			viewHolder.deliveredOnView.setText(sdf2.format(deliveredAt));
		} else {
			viewHolder.deliveredOnView.setText("");
		}

		// This formatter is shared by the status branches below, which may overwrite the
		// deliveredOnView text set above.
		SimpleDateFormat sdf2=new SimpleDateFormat("dd MMM yyyy");

		// With a null status, the status and label views are cleared.
		if(status != null){
			// For PENDING, an explicit expectedDelivery wins; otherwise the date is orderedAt plus
			// getDeliveryDays, so a value of 3 shows three days after ordering. With neither date,
			// the text from the block above remains.
			if(status.equals("PENDING")){
				viewHolder.orderStatusView.setText(status);
				viewHolder.deliveredOnKeyView.setText("Expected delivery on:");
				if(expectedDelivery != null){
					viewHolder.deliveredOnView.setText(sdf2.format(expectedDelivery));
				}else if(orderedAt != null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(orderedAt);
					calendar.add(Calendar.DATE, SharedPrefs.getDeliveryDays(viewHolder.context));
					viewHolder.deliveredOnView.setText(sdf2.format(calendar.getTime()));
				}
			}else if(status.equals("DELIVERED")){
				viewHolder.orderStatusView.setText(status);
				if(deliveredAt != null){
					viewHolder.deliveredOnKeyView.setText("Delivered on:");
					viewHolder.deliveredOnView.setText(sdf2.format(deliveredAt));
				}
			} else if(status.equals("CANCELED_RETAILER") || status.equals("CANCELED_ADMIN") || status.equals("CANCELED_FRAUD")){
				viewHolder.deliveredOnKeyView.setText("Cancelled on:");
				viewHolder.orderStatusView.setText("CANCELLED");
				if(canceledAt != null){
					viewHolder.deliveredOnView.setText(sdf2.format(canceledAt));
				}
			}else if(status.equals("RETURNED") || status.equals("REFUNDED")){
				viewHolder.orderStatusView.setText(status);
				viewHolder.deliveredOnKeyView.setText("Returned on:");
				if(updatedAt != null){
					viewHolder.deliveredOnView.setText(sdf2.format(updatedAt));
				}
			} else if(status.equals("RETURN_REQUESTED") || status.equals("RETURN_PICKUP")){
				// Maps the two return codes to readable labels; the date shown is orderedAt.
				String returnStatus = "";
				if (status.equals("RETURN_REQUESTED")){
					returnStatus = "RETURN REQUESTED";
				}
				else if (status.equals("RETURN_PICKUP")){
					returnStatus = "RETURN PICKED UP";
				}
				viewHolder.orderStatusView.setText(returnStatus);
				viewHolder.deliveredOnKeyView.setText("Returned requested on:");
				if(orderedAt != null){
					viewHolder.deliveredOnView.setText(sdf2.format(orderedAt));
				}
			} else if(status.equals("PACKED")){
				viewHolder.orderStatusView.setText("READY FOR DISPATCH");
				viewHolder.deliveredOnKeyView.setText("Expected delivery on:");
				if(orderedAt != null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(orderedAt);
					calendar.add(Calendar.DATE, SharedPrefs.getDeliveryDays(viewHolder.context));
					viewHolder.deliveredOnView.setText(sdf2.format(calendar.getTime()));
				}
			} else if(status.equals("TRIP_CREATED")){
				viewHolder.orderStatusView.setText("DISPATCHED");
				viewHolder.deliveredOnKeyView.setText("Expected delivery on:");
				if(orderedAt != null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(orderedAt);
					calendar.add(Calendar.DATE, SharedPrefs.getDeliveryDays(viewHolder.context));
					viewHolder.deliveredOnView.setText(sdf2.format(calendar.getTime()));
				}
			} else {
				viewHolder.orderStatusView.setText("PENDING");
				viewHolder.deliveredOnKeyView.setText("Expected delivery on:");
				if(orderedAt != null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(orderedAt);
					calendar.add(Calendar.DATE, SharedPrefs.getDeliveryDays(viewHolder.context));
					viewHolder.deliveredOnView.setText(sdf2.format(calendar.getTime()));
				}
			}
		} else {
			viewHolder.orderStatusView.setText("");
			viewHolder.deliveredOnKeyView.setText("");
		}


		// A new listener is set on every bind, so a recycled row never keeps the previous order's
		// handler.
		viewHolder.itemView.setOnClickListener(new ClickHandler(this.fragment, order));

		//hide loading when last corner reached
		if(position == getItemCount() - 1){
			// Runs when the last loaded row binds, for example position 19 of 20. The isAdded and
			// activity checks skip the dismissal for a detached fragment, and an
			// IllegalStateException is only printed.
			try {
				if(this.fragment.isAdded()){
					if(this.fragment.activity != null){
						LoadingDialog.dismissLoading(this.fragment.activity);
					}
				}
			} catch (IllegalStateException exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	public void onLoadingStateChanged(@NotNull LoadingState state) {
		// The ordinal follows FirebaseUI's LoadingState declaration order: 0 LOADING_INITIAL, 1
		// LOADING_MORE, 2 LOADED, 3 FINISHED, 4 ERROR.
		int ordinal = state.ordinal();
		// Ordinal 0 shows only the full progress bar.
		if (ordinal != 0) {
			// While loading more, the full-screen bar is hidden and the bottom bar is shown.
			if (ordinal == 1) {
				((ProgressBar) fragment.binding.progressBarOrdersHistory).setVisibility(View.GONE);
				((ProgressBar) fragment.binding.progressBarMoreOrders).setVisibility(View.VISIBLE);
			} else if (ordinal == 2 || ordinal == 3) {
				((ProgressBar) fragment.binding.progressBarOrdersHistory).setVisibility(View.GONE);
				((ProgressBar) fragment.binding.progressBarMoreOrders).setVisibility(View.GONE);
				// After LOADED or FINISHED, getItemCount decides between the list and the empty
				// layout, so zero orders shows layoutEmpty.
				Log.i("OrdersFragmentRv", "onLoadingStateChanged: finished");

				if (getItemCount() > 0){
					Log.i("OrdersFragmentRv", "onLoadingStateChanged: has");
					((RecyclerView) fragment.binding.rvOrders).setVisibility(View.VISIBLE);
					((LinearLayout) fragment.binding.layoutEmpty).setVisibility(View.GONE);
				} else {
					Log.i("OrdersFragmentRv", "onLoadingStateChanged: no");
					((RecyclerView) fragment.binding.rvOrders).setVisibility(View.GONE);
					((LinearLayout) fragment.binding.layoutEmpty).setVisibility(View.VISIBLE);
				}
			} else {
				// ERROR shows a toast and hides both bars but leaves the list and empty layout as
				// they were.
				if(ordinal == 4){
					ToastUtils.showStyledToast(fragment.activity,"Error Occurred!", Toast.LENGTH_SHORT);
					((ProgressBar) fragment.binding.progressBarOrdersHistory).setVisibility(View.GONE);
					((ProgressBar) fragment.binding.progressBarMoreOrders).setVisibility(View.GONE);
				}
			}
		} else {
			((ProgressBar) fragment.binding.progressBarOrdersHistory).setVisibility(View.VISIBLE);
			((ProgressBar) fragment.binding.progressBarMoreOrders).setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(@NotNull Exception e) {
		// String.valueOf turns a missing message into the text "null" instead of a null reference.
		String message = String.valueOf(e.getMessage());
		// An exception without a message yields the text "null", so this check always passes.
		Objects.requireNonNull(message);
		// logged only on local and staging builds
		if ("release".equals("local") || "release".equals("staging")) {
			Log.e("MainActivity", message);
		}
	}
}
