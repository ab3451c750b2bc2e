/*
 * One click listener class serves four screens: each constructor fixes kind and stores two
 * captured objects in target and payload, which onClick casts back to the types that constructor
 * took. Kind 0 dismisses the address confirmation sheet and calls refreshAuthToken on the
 * activity. Kind 1 navigates from the orders list to order details. Kind 2 totals the items marked
 * for return and shows a confirmation sheet or an alert, and kind 3 opens a date picker. Target
 * and payload must match kind, or the casts throw ClassCastException.
 */
package app.address.callbacks;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.billdetails.observers.AlertDialogColorListener;
import app.billdetails.observers.BottomSheetClickListener;
import app.billdetails.observers.DialogClickListener2;
import utils.CurrencyUtils;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;
import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;

import orderdetails.ActionNavOrdersToNavOrderDetails;
import orderdetails.OrdersFragment2;
import orderdetails.ReturnButtonClickListener;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Set only by the constructors, to 0 through 3, and decides which branch of onClick runs and
     * how target and payload are cast.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(ReturnFragment fragment, String value) {
        this.kind = 2;
        this.target = fragment;
        this.payload = value;
    }


    public ClickHandler(OrdersFragment2 fragment, Order order) {
        this.kind = 1;
        this.target = fragment;
        this.payload = order;
    }

    public ClickHandler(BottomSheetDialog bottomSheet, AddAddressActivity activity) {
        this.kind = 0;
        this.target = bottomSheet;
        this.payload = activity;
    }

    public ClickHandler(CreditApplyFormFragment fragment, DatePickerDialog.OnDateSetListener date) {
        this.kind = 3;
        this.target = fragment;
        this.payload = date;
    }

    @Override
    public final void onClick(View view) {
        String additionalLabel;

        switch (this.kind) {
            case 0: {

                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");

                final AddAddressActivity activity = (AddAddressActivity) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Dismissal comes first, so the sheet is closed whatever refreshAuthToken goes on
                // to do.
                bottomSheetDialog.dismiss();
                activity.refreshAuthToken();

                break;
            }

            case 1: {
                final OrdersFragment2 fragment = (OrdersFragment2) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                final Order order = (Order) this.payload;
                Intrinsics.checkNotNullParameter(order, "$order");

                // Navigation failures, such as findNavController finding no controller or navigate
                // rejecting an action not valid from the current destination, are printed instead
                // of crashing the screen.
                try {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    final ActionNavOrdersToNavOrderDetails navAction = new ActionNavOrdersToNavOrderDetails(order, null);
                    navController.navigate(navAction);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }

            case 2: {
                final ReturnFragment fragment = (ReturnFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                final String string = (String) this.payload;
                // returnItems is rebuilt on every tap, cleared and then refilled from orderItems,
                // so items whose requested quantity went back to zero drop out.
                List<OrderItem> arrayList = fragment.returnItems;
                if (arrayList != null) {
                    arrayList.clear();
                }
                List<OrderItem> list2 = fragment.orderItems;
                // orderItems must be non-null here or checkNotNull throws.
                Intrinsics.checkNotNull(list2);

                double returnAmount = 0.0d;

                // Only items with a requested quantity above zero count; each adds offer price
                // times quantity, e.g. 2 at 49.75 and 1 at 10.4 give 109.9.
                for (OrderItem orderItem : list2) {
                    if (orderItem.getReturnRequestedQty() > 0) {
                        List<OrderItem> arrayList2 = fragment.returnItems;
                        if (arrayList2 != null) {
                            arrayList2.add(orderItem);
                        }
                        double requestedQty = orderItem.getReturnRequestedQty();
                        returnAmount += orderItem.getOfferPrice() * requestedQty;
                    }
                }

                // Math.round rounds half up to a whole number, so 109.9 becomes 110.0 before any
                // formatting.
                returnAmount = Math.round(returnAmount);
                List<OrderItem> arrayList2 = fragment.returnItems;

                // returnItems must be non-null here; a null list gives a null size and
                // checkNotNull throws.
                Integer arrayListSize = arrayList2 != null ? arrayList2.size() : null;
                Intrinsics.checkNotNull(arrayListSize);
                if (arrayListSize > 0) {
                    // The sheet is shown before its views are looked up; each lookup may return
                    // null, so every view write below is guarded.
                    final BottomSheetDialog bottomSheet = new BottomSheetDialog(fragment.requireActivity());
                    bottomSheet.setContentView(R.layout.bs_return_confirm);
                    bottomSheet.show();
                    TextView billTotalText = (TextView) bottomSheet.findViewById(R.id.txtBillTotalReturn);
                    TextView returnAmountText = (TextView) bottomSheet.findViewById(R.id.txtReturnAmount);
                    TextView returnDescText = (TextView) bottomSheet.findViewById(R.id.txtReturnNote);
                    TextView cancelButton = (TextView) bottomSheet.findViewById(R.id.txtCancelReturn);
                    final TextView confirmReturn = (TextView) bottomSheet.findViewById(R.id.txtConfirmReturn);


                    String valueString;

                    StringBuilder stringBuilder;


                    // Amounts for which CurrencyUtils.digitCount returns at most 1 are written
                    // with String.format "%.2f" in the default locale, e.g. 7.5 as "7.50"; all
                    // others go through CurrencyUtils.formatAmount. The rupee symbol resource is
                    // prefixed in both cases.
                    if (CurrencyUtils.digitCount(fragment.billTotal) <= 1) {
                        if (billTotalText != null) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(fragment.requireActivity().getString(R.string.symbol_rupee));
                            String currencyValue = String.format("%.2f", Arrays.copyOf(new Object[]{fragment.billTotal}, 1));
                            Intrinsics.checkNotNullExpressionValue(currencyValue, "format(format, *args)");
                            stringBuilder.append(currencyValue);
                            valueString = stringBuilder.toString();
                            billTotalText.setText(valueString);
                        }
                    } else if (billTotalText != null) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(fragment.requireActivity().getString(R.string.symbol_rupee));
                        valueString = CurrencyUtils.formatAmount(fragment.billTotal);
                        stringBuilder.append(valueString);
                        valueString = stringBuilder.toString();
                        billTotalText.setText(valueString);
                    }


                    // The same digitCount choice applies to the return amount; because it was
                    // rounded, the format path always ends in .00, e.g. 110 as "110.00".
                    if (CurrencyUtils.digitCount(returnAmount) <= 1) {
                        if (returnAmountText != null) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(fragment.requireActivity().getString(R.string.symbol_rupee));
                            String currencyValue = String.format("%.2f", Arrays.copyOf(new Object[]{returnAmount}, 1));
                            Intrinsics.checkNotNullExpressionValue(currencyValue, "format(format, *args)");
                            stringBuilder.append(currencyValue);
                            valueString = stringBuilder.toString();
                            returnAmountText.setText(valueString);
                        }
                    } else if (returnAmountText != null) {
                        StringBuilder returnAmountBuilder = new StringBuilder();
                        returnAmountBuilder.append(fragment.requireActivity().getString(R.string.symbol_rupee));

                        additionalLabel = CurrencyUtils.formatAmount(returnAmount);

                        returnAmountBuilder.append(additionalLabel);
                        valueString = returnAmountBuilder.toString();
                        returnAmountText.setText(valueString);
                    }

                    // The note repeats the amount with the same formatting choice and inserts the
                    // order number passed to the constructor as payload.
                    if (CurrencyUtils.digitCount(returnAmount) <= 1) {
                        if (returnDescText != null) {
                            String descText = "Return amount of " + fragment.requireActivity().getString(R.string.symbol_rupee) + String.format("%.2f", Arrays.copyOf(new Object[]{returnAmount}, 1)) + " will be adjusted against the order no " + string + " once the items gets collected and verified";
                            returnDescText.setText(descText);
                        }
                    } else if (returnDescText != null) {
                        String descText = "Return amount of " + fragment.requireActivity().getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(returnAmount) + " will be adjusted against the order no " + string + " once the items gets collected and verified";

                        returnDescText.setText(descText);
                    }


                    if (cancelButton != null) {
                        // Cancel and confirm get separate listeners; the confirm listener is given
                        // both the fragment and this sheet.
                        cancelButton.setOnClickListener(new BottomSheetClickListener(bottomSheet, 1));
                    }
                    if (confirmReturn != null) {
                        confirmReturn.setOnClickListener(new ReturnButtonClickListener(fragment, bottomSheet));
                    }
                } else {
                    // With nothing selected, an alert with an empty title and an OKAY button is
                    // shown instead of the sheet.
                    final com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireActivity());
                    dialogBuilder.setTitle("");
                    final DialogClickListener2 dismiss_dialog = DialogClickListener2.RETURN_FRAGMENT;
                    dialogBuilder.setPositiveButton("OKAY", dismiss_dialog);
                    final AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.setMessage("Add an item to return");
                    // Button colours are applied from an on-show listener because an AlertDialog
                    // creates its buttons only when it is shown.
                    alertDialog.setOnShowListener(new AlertDialogColorListener(alertDialog, fragment));
                    alertDialog.show();
                }
                break;
            }

            // Reached by kind 3, the only remaining value the constructors set.
            default: {


                final CreditApplyFormFragment fragment = (CreditApplyFormFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                final DatePickerDialog.OnDateSetListener date = (DatePickerDialog.OnDateSetListener) this.payload;
                Intrinsics.checkNotNullParameter(date, "$date");


                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on the date held in fragment.calendar.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), date, fragment.calendar.get(1), fragment.calendar.get(2), fragment.calendar.get(5));

                // The latest selectable date is the current time minus a fixed number of
                // milliseconds, so recent dates cannot be picked; the limit is recomputed on each
                // tap.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - (long) 788900000000.0d);
                datePickerDialog.show();


            }
        }
    }
}
