/*
 * Routes a failed task's exception to the owner that built the handler. Each constructor stores
 * its owner together with a fixed kind number, and onFailure switches on that number, casts the
 * target back to its type and runs that owner's reaction. The reactions take a few shapes: passing
 * the error on to an emitter, a relay or the perf SDK's config manager; posting an ERROR Resource2
 * with the message to a live data holder; hiding a progress bar or dismissing the loading dialog;
 * and, for some screens, also logging an app event or showing a toast.
 */
package app.callbacks2;

import android.app.Activity;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import bindings.LayoutBinding;
import cart.CartRepository;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;

import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import app.helpers.ToastUtils;
import io.reactivex.MaybeEmitter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.address.repository.AddressRepository;
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment;
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel;
import network.dropshop.pachistaka.ui.entry.view.ShopActivity;
import network.dropshop.pachistaka.ui.entry.view.repository.BlockedRepository;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;
import network.dropshop.pachistaka.ui.policies.repository.PolicyRepository;
import network.dropshop.pachistaka.ui.search.view.SearchFragment;
import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;
import network.dropshop.pachistaka.utils.Status;
import registry.PushAmpRegistry;
import relay.ErrorRelay;

/**
 * Failure listener shared by several owners; {@link #kind} selects what the owner does on failure.
 */
public final class FailureHandler implements OnFailureListener {
    /**
     * Set only by the constructors, to a value from 0 to 18. Kinds 0 to 17 each have their own
     * case, and 18 falls to the default branch.
     */
    public final int kind;
    /**
     * The owner passed to the constructor, kept as Object. Each case casts it back to the type
     * that matches its kind.
     */
    public final Object target;

    @Override
    public final void onFailure(Exception e) {
        // Every case that posts a Resource2 uses this ERROR status, with null data and the
        // exception's message.
        Status status = Status.ERROR;
        switch (kind) {
            case 0:
                {
                    // Throws ClassCastException if target is not an emitter; e is passed to onError
                    // before onComplete is called.
                    MaybeEmitter emitter = (MaybeEmitter) this.target;
                    // Under RxJava's emitter contract, onError already ends the sequence, so the
                    // onComplete that follows is ignored.
                    emitter.onError(e);
                    emitter.onComplete();
                    return;
                }
            case 1:
                // The failure and the target both go to a static method of RemoteConfigManager.
                // The perf SDK's own fetch-failure step (private in the SDK), run on this manager.
                try {
                    // The private method is looked up by its exact name with a single Exception
                    // parameter. If no such method exists, getDeclaredMethod throws
                    // NoSuchMethodException.
                    java.lang.reflect.Method failed = RemoteConfigManager.class.getDeclaredMethod("lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$1", Exception.class);
                    failed.setAccessible(true);
                    // setAccessible lifts the private access check so that invoke can call the
                    // method on the cast target, with e as its argument.
                    failed.invoke((RemoteConfigManager) this.target, e);
                } catch (ReflectiveOperationException ex) {
                    // Any reflective failure is rethrown unchecked, so onFailure keeps its
                    // signature. This includes an exception thrown inside the invoked method,
                    // which arrives wrapped as InvocationTargetException.
                    throw new IllegalStateException(ex);
                }
                return;
            case 2:
                {
                    ErrorRelay relay = (ErrorRelay) this.target;
                    // These checks throw NullPointerException if the relay or e is null, before
                    // the relay's callback is reached.
                    Intrinsics.checkNotNullParameter(relay, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // The error goes straight to the relay's callback field, with no wrapping.
                    relay.callback.onError(e);
                    return;
                }
            case 3:
                {
                    AddAddressActivity activity = (AddAddressActivity) this.target;
                    int i = AddAddressActivity.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(e, "it");
                    // Only the loading dialog is dismissed. The exception is checked for null but
                    // otherwise dropped.
                    LoadingDialog.dismissLoading(activity);
                    return;
                }
            case 4:
                {
                    AddressRepository repository = (AddressRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    androidx.lifecycle.MutableLiveData liveData = repository.getDataSnapshot();
                    // String.valueOf turns a null message into the text "null" instead of failing,
                    // so the posted error always carries a non-null message.
                    String message = String.valueOf(e.getMessage());
                    // LiveData.setValue must run on the main thread, so this branch depends on the
                    // failure being delivered there.
                    liveData.setValue(new Resource2<>(status, null, message));
                    return;
                }
            case 5:
                {
                    ViewAllBrandsFragment fragment = (ViewAllBrandsFragment) this.target;
                    int i = ViewAllBrandsFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Concatenation uses the exception's toString, so the text holds its class
                    // name as well as its message.
                    String message = "onFailure: " + e;
                    Intrinsics.checkNotNullParameter(message, "message");
                    // Logs only in local and staging builds.
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("AllBrands", message);
                    }
                    // checkNotNull throws if the fragment's progress bar is null, so this case
                    // needs the view to exist. The value 8 is View.GONE, which hides the bar.
                    ProgressBar progressBar = fragment.progressBar;
                    Intrinsics.checkNotNull(progressBar);
                    progressBar.setVisibility(8);
                    return;
                }
            case 6:
                {
                    CartRepository repository = (CartRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    String message = "onFailure: " + e;
                    Intrinsics.checkNotNullParameter(message, "message");
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("CartRepo_UpdateCartRepo", message);
                    }
                    // Resetting the repository's updating flag to false is the only state change
                    // in this case, apart from the log call.
                    repository.updating = false;
                    return;
                }
            case 7:
                {
                    OrderPlacedRepository repository = (OrderPlacedRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Same ERROR posting as the address case, but into a SingleLiveEvent holder.
                    SingleLiveEvent singleLiveEvent = repository.getItemsRemoved();
                    String message = String.valueOf(e.getMessage());
                    singleLiveEvent.setValue(new Resource2<>(status, null, message));
                    return;
                }
            case 8:
                {
                    CartFragment fragment = (CartFragment) this.target;
                    int i = CartFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    String message = "checkInventory onFailure: " + e;
                    Intrinsics.checkNotNullParameter(message, "message");
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("CartFrag", message);
                    }
                    // The fragment's activity field may be null here, in which case the dismissal
                    // is simply skipped.
                    Activity activity = fragment.activity;
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity);
                    }
                    // e.getMessage() may be null, and then appears as "null" in the concatenated
                    // event text.
                    AppLogger.logAppEvent("CART", "4", "Checking inventory: id token failed : " + e.getMessage());
                    return;
                }
            case 9:
                {
                    BillDetailsViewModel viewModel = (BillDetailsViewModel) this.target;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Only the loading flag is set to false. No error value is posted to the view
                    // model.
                    viewModel.getLoading().setValue(Boolean.FALSE);
                    return;
                }
            case 10:
                {
                    // Objects.requireNonNull raises a plain NullPointerException here, in place of
                    // the Kotlin parameter checks used in other cases.
                    Activity activity = (ShopActivity) this.target;
                    int i = ShopActivity.DEFAULT_INT;
                    Objects.requireNonNull(activity);
                    LoadingDialog.dismissLoading(activity);
                    // The toast uses the application context and duration 0, Toast.LENGTH_SHORT.
                    Toast.makeText(activity.getApplicationContext(), "Fail", 0).show();
                    return;
                }
            case 11:
                {
                    BlockedRepository repository = (BlockedRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // The blocked and policy repositories post the same ERROR Resource2 shape into
                    // their own data snapshot events.
                    SingleLiveEvent singleLiveEvent = repository.getDataSnapshot();
                    String message = String.valueOf(e.getMessage());
                    singleLiveEvent.setValue(new Resource2<>(status, null, message));
                    return;
                }
            case 12:
                {
                    PushAmpRegistry registry = (PushAmpRegistry) this.target;
                    Intrinsics.checkNotNullParameter(registry, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // result must hold a MutableLiveData, or this cast throws ClassCastException.
                    androidx.lifecycle.MutableLiveData result = (androidx.lifecycle.MutableLiveData) registry.result;
                    String message = String.valueOf(e.getMessage());
                    result.setValue(new Resource2<>(status, null, message));
                    return;
                }
            case 13:
                {
                    Fragment fragment = (ReturnFragment) this.target;
                    int i = ReturnFragment.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Only the message is used here, so a null message yields "onFailure: null".
                    String message = "onFailure: " + e.getMessage();
                    Intrinsics.checkNotNullParameter(message, "message");
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("ReturnFragment", message);
                    }
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the failure arrives.
                    LoadingDialog.dismissLoading(fragment.requireActivity());
                    return;
                }
            case 14:
                {
                    PaymentActivity activity = (PaymentActivity) this.target;
                    int i = PaymentActivity.DEFAULT_FLAG;
                    // This case has no null checks and dismisses the dialog first, then logs and
                    // shows a styled toast with duration argument 1.
                    activity.dismissLoadingDialog();
                    String message = "onFailure: " + e;
                    Intrinsics.checkNotNullParameter(message, "message");
                    if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                        Log.e("CFToken", message);
                    }
                    // The payment event is logged with e.getMessage() as given, which may be null.
                    AppLogger.logAppEvent("CASHFREE", "4", e.getMessage());
                    ToastUtils.showStyledToast(activity, "Something went wrong!", 1);
                    return;
                }
            case 15:
                {
                    PolicyRepository repository = (PolicyRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(e, "e");
                    SingleLiveEvent singleLiveEvent = repository.getDataSnapshot();
                    String message = String.valueOf(e.getMessage());
                    singleLiveEvent.setValue(new Resource2<>(status, null, message));
                    return;
                }
            case 16:
                {
                    SearchFragment fragment = (SearchFragment) this.target;
                    int i = SearchFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(e, "it");
                    LayoutBinding binding = fragment.searchBinding;
                    // A null binding raises Kotlin's uninitialized-property exception. The throw
                    // null after it is never reached, because that call always throws.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
                        throw null;
                    }
                    ((ProgressBar) binding.progressBar).setVisibility(8);
                    return;
                }
            case 17:
                {
                    Fragment fragment = (CreditApplyFormFragment) this.target;
                    int i = CreditApplyFormFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(e, "it");
                    // As in the return case, requireActivity throws if the fragment is detached.
                    LoadingDialog.dismissLoading(fragment.requireActivity());
                    return;
                }
            default:
                {
                    // Reached only by kind 18, which only the RecentTransactionsFragment
                    // constructor sets.
                    RecentTransactionsFragment fragment = (RecentTransactionsFragment) this.target;
                    int i = RecentTransactionsFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(e, "it");
                    ProgressBar progressBar = fragment.paymentsProgress;
                    // A null progress bar is tolerated here and simply left as it is, unlike the
                    // brands case, which throws.
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                    return;
                }
        }
    }

    /**
     * The constructors are not listed in kind order. Each one fixes kind to match its target type;
     * for example, a CartRepository gives kind 6, which routes to the updating-flag reset.
     */
    public FailureHandler(CartRepository target) {
        kind = 6;
        this.target = target;
    }

    public FailureHandler(RemoteConfigManager target) {
        kind = 1;
        this.target = target;
    }

    public FailureHandler(MaybeEmitter target) {
        kind = 0;
        this.target = target;
    }

    public FailureHandler(ErrorRelay target) {
        kind = 2;
        this.target = target;
    }

    public FailureHandler(AddAddressActivity target) {
        kind = 3;
        this.target = target;
    }

    public FailureHandler(AddressRepository target) {
        kind = 4;
        this.target = target;
    }

    public FailureHandler(ViewAllBrandsFragment target) {
        kind = 5;
        this.target = target;
    }

    public FailureHandler(OrderPlacedRepository target) {
        kind = 7;
        this.target = target;
    }

    public FailureHandler(CartFragment target) {
        kind = 8;
        this.target = target;
    }

    public FailureHandler(BillDetailsViewModel target) {
        kind = 9;
        this.target = target;
    }

    public FailureHandler(ShopActivity target) {
        kind = 10;
        this.target = target;
    }

    public FailureHandler(BlockedRepository target) {
        kind = 11;
        this.target = target;
    }

    public FailureHandler(ReturnFragment target) {
        kind = 13;
        this.target = target;
    }

    public FailureHandler(PaymentActivity target) {
        kind = 14;
        this.target = target;
    }

    public FailureHandler(PolicyRepository target) {
        kind = 15;
        this.target = target;
    }

    public FailureHandler(SearchFragment target) {
        kind = 16;
        this.target = target;
    }

    public FailureHandler(CreditApplyFormFragment target) {
        kind = 17;
        this.target = target;
    }

    public FailureHandler(RecentTransactionsFragment target) {
        kind = 18;
        this.target = target;
    }

    /**
     * Kind 12 is assigned here, last, though its case sits between 11 and 13 in the switch.
     */
    public FailureHandler(PushAmpRegistry target) {
        kind = 12;
        this.target = target;
    }
}
