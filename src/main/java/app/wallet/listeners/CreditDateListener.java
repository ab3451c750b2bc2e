/*
 * Takes the date picked in the form's date dialog, stores it in the fragment's calendar and in
 * selectedDob as yyyy-MM-dd, and shows it in the date field; the submit click later reads
 * selectedDob.
 */
package app.wallet.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;
import ui.coupon.CreditApplyFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CreditDateListener implements DatePickerDialog.OnDateSetListener {

    public final CreditApplyFormFragment fragment;

    public CreditDateListener(CreditApplyFormFragment creditApplyFormFragment) {
        this.fragment = creditApplyFormFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CreditApplyFormFragment fragment = this.fragment;
        int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.calendar.set(Calendar.YEAR, year);
        // DatePicker's month is zero-based, like Calendar.MONTH, so it is set as it comes; a month
        // argument of 0 prints as 01 in the MM field.
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Locale.US keeps the digits ASCII whatever the device locale, so the stored string keeps
        // the yyyy-MM-dd form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String format = simpleDateFormat.format(fragment.calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(myCalendar.time)");
        fragment.selectedDob = format;
        CreditApplyFormBinding creditApplyFormBinding = fragment.fragmentCreditApplyFormBinding;
        if (creditApplyFormBinding != null) {
            // Fills the date field for display only; the value that gets submitted is selectedDob.
            creditApplyFormBinding.dobEditText.setText(format);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
            throw null;
        }
    }
}
