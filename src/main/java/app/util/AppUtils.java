/*
 * Static helpers of three kinds: analytics events sent through the MoEngage helper; Firebase
 * access (current user, Firestore collections, storage paths, write batches, sign-out with a local
 * preference wipe); and low-level Kotlin runtime helpers for results, continuations, arrays and
 * exceptions. Every Firestore accessor goes through getFirestore, and the user helpers go through
 * getCurrentUser. As a result, setUniqueId2 ties the analytics identity to whichever Firebase user
 * is signed in. The class keeps no state, and each call fetches the shared instances again.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.moe.pushlibrary.MoEHelper;

import instanceid.TaggedPayload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import logging.Logger2;

import reflect.support.ArrayIterator;

public class AppUtils {

    /**
     * Sends an Add To Cart event carrying twelve attributes, with each argument passed to the
     * payload as given. The key set is identical to trackRemoveFromCart, and only the event name
     * differs.
     */
    public static void trackAddToCart(Context ctx, String pageName, String category, String categoryId, String product, String productId,
                                      String subcategory, String subcategoryId, String brand, String brandId, double price, int quantity, String productImageUrl) {
        TaggedPayload payload = new TaggedPayload(6);
        payload.putAttribute("Page Name", pageName);
        payload.putAttribute("Category Name", category);
        payload.putAttribute("Category Id", categoryId);
        payload.putAttribute("Product Name", product);
        payload.putAttribute("Product Id", productId);
        payload.putAttribute("Subcategory Name", subcategory);
        payload.putAttribute("Subcategory Id", subcategoryId);
        payload.putAttribute("Brand Name", brand);
        payload.putAttribute("Brand Id", brandId);
        // Price and quantity are stored as numeric attributes, not text.
        payload.putAttribute("Price", price);
        payload.putAttribute("Quantity", quantity);
        payload.putAttribute("Product Image URL", productImageUrl);
        MoEHelper.getInstance(ctx).trackEvent("Add To Cart", payload);
    }

    public static void trackRemoveFromCart(Context ctx, String pageName, String category, String categoryId, String product, String productId,
                                      String subcategory, String subcategoryId, String brand, String brandId, double price, int quantity, String productImageUrl) {
        TaggedPayload payload = new TaggedPayload(6);
        payload.putAttribute("Page Name", pageName);
        payload.putAttribute("Category Name", category);
        payload.putAttribute("Category Id", categoryId);
        payload.putAttribute("Product Name", product);
        payload.putAttribute("Product Id", productId);
        payload.putAttribute("Subcategory Name", subcategory);
        payload.putAttribute("Subcategory Id", subcategoryId);
        payload.putAttribute("Brand Name", brand);
        payload.putAttribute("Brand Id", brandId);
        payload.putAttribute("Price", price);
        payload.putAttribute("Quantity", quantity);
        payload.putAttribute("Product Image URL", productImageUrl);
        // The event name is the only difference from the add-to-cart payload.
        MoEHelper.getInstance(ctx).trackEvent("Remove From Cart", payload);
    }

    /**
     * Sends a category view with name, id and type as three string attributes.
     */
    public static void trackCategoryPageView(Context ctx, String name, String id, String type) {
        TaggedPayload payload = new TaggedPayload(6);
        payload.putAttribute("Category Name", name);
        payload.putAttribute("Category Id", id);
        payload.putAttribute("Category Type", type);
        MoEHelper.getInstance(ctx).trackEvent("Category Page View", payload);

    }

    /**
     * Like the category view, but carries only a brand name and id.
     */
    public static void trackBrandPageView(Context ctx, String name, String id) {
        TaggedPayload payload = new TaggedPayload(6);
        payload.putAttribute("Brand Name", name);
        payload.putAttribute("Brand Id", id);
        MoEHelper.getInstance(ctx).trackEvent("Brand Page View", payload);

    }

    /**
     * Logs the MoEngage user out (not a forced logout); a failure is logged, never thrown.
     */
    public static void logoutUser2(Context ctx) {
        MoEHelper helper = MoEHelper.getInstance(ctx);
        try {
            helper.logoutUser();
        } catch (Exception e) {
            Logger2.logError("Core_MoEDispatcher logoutUser() ", e);
        }
    }

    /**
     * Does nothing when no Firebase user is signed in. Otherwise the MoEngage unique id is set to
     * that user's Firebase uid.
     */
    public static void setUniqueId2(Context ctx) {
        if (getCurrentUser() != null) {
            MoEHelper helper = MoEHelper.getInstance(ctx);
            // Reads the current user a second time, so a sign-out since the check above yields
            // null. The isEmpty test below catches that case and logs instead of setting.
            String uniqueId = getCurrentUserId();
            if (TextUtils.isEmpty(uniqueId)) {
                Logger2.log("Core_MoEHelper setUniqueId() : Cannot set null unique id.");
            } else {
                helper.setUniqueId(uniqueId);
            }
        }
    }

    /**
     * Signs out of Firebase and empties the retailer, shop and cart preference files. apply
     * updates memory at once and writes to disk in the background. The MoEngage session is left as
     * is; logoutUser2 covers that.
     */
    public static void clearUserData(Context ctx) {
        FirebaseAuth.getInstance().signOut();
        ctx.getSharedPreferences("retailer", Context.MODE_PRIVATE).edit().clear().apply();
        ctx.getSharedPreferences("shop", Context.MODE_PRIVATE).edit().clear().apply();
        ctx.getSharedPreferences("cart", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static CollectionReference getAppLogsRef() {
        return getFirestore().collection("appLogs");
    }

    public static CollectionReference getRetailersRef() {
        return getFirestore().collection("retailers");
    }

    public static CollectionReference getUtilsRef() {
        return getFirestore().collection("utils");
    }

    public static CollectionReference getShopsRef() {
        return getFirestore().collection("shops");
    }

    public static CollectionReference getServiceRequestsRef() {
        return getFirestore().collection("serviceRequests");
    }

    /**
     * Resolves the path carts/{subId}/cartItems, where subId names the cart document.
     */
    public static CollectionReference getCartItems(String subId) {
        return getFirestore().collection("carts").document(subId).collection("cartItems");
    }

    /**
     * Returns null when the retailer preferences hold a non-empty "root" value. Returns the
     * top-level orders collection only when root is absent or empty, so callers must handle null.
     * Example: root "a" gives null, while an unset root reads as "" and gives orders.
     */
    public static CollectionReference getOrdersRef(Context ctx) {
        String root = ctx.getSharedPreferences("retailer", Context.MODE_PRIVATE).getString("root", "");

        if (root != null && !root.isEmpty() ) {
            return null;
        } else {
            return getFirestore().collection("orders");
        }
    }

    /**
     * Applies the same root rule as the orders lookup, but for the payments collection.
     */
    public static CollectionReference getPaymentsRef(Context ctx) {
        String root = ctx.getSharedPreferences("retailer", Context.MODE_PRIVATE).getString("root", "");

        if (root != null && !root.isEmpty() ) {
            return null;
        } else {
            return getFirestore().collection("payments");
        }
    }

    /**
     * Resolves shops/{shopUid} under the root of the default storage bucket.
     */
    public static StorageReference getStorageReference(Context ctx, String shopUid) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        return storage.getReference().child("shops").child(shopUid);
    }

    public static WriteBatch newWriteBatch() {
        FirebaseFirestore firestore = getFirestore();
        return firestore.batch();
    }

    /**
     * Returns null when no user is signed in; otherwise returns the Firebase uid.
     */
    public static String getCurrentUserId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getUid();
        } else {
            return null;
        }
    }

    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static FirebaseFirestore getFirestore() {
        // The default database instance is created once and cached.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        return firestore;
    }

    /**
     * Appends an asterisk and styles only that character. For "120" the text becomes "120*", and
     * both spans cover index 3 to 4, shrinking the asterisk to 90% and colouring it red.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the spans.
     */
    public static SpannableStringBuilder formatPriceSpan(String price) {
        SpannableStringBuilder customPriceBuilder = new SpannableStringBuilder(price + "*");
        customPriceBuilder.setSpan(new RelativeSizeSpan(0.9f),
                price.length(), customPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        customPriceBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                price.length(), customPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return customPriceBuilder;
    }

    /**
     * Prefers a handler installed in the context; if that handler throws, its failure is wrapped
     * with the original attached as suppressed, and the result goes to the thread's uncaught
     * exception handler.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            // Both the lookup and the handler call sit inside the try, so a handler that throws
            // lands in the catch.
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerFailure) {
            // If the handler rethrew the very same exception, it is reported as is rather than
            // wrapped inside itself.
            if (exception != handlerFailure) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                addSuppressedException(wrapped, exception);
                exception = wrapped;
            }
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
        // Reached only when the context has no handler installed.
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
    }

    /**
     * Skips self-suppression, because Throwable.addSuppressed rejects a throwable suppressing
     * itself with IllegalArgumentException.
     */
    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }

    }

    /**
     * Uses the identity hash, so an overridden hashCode has no effect. For example, an identity
     * hash of 255 gives "ff".
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Wraps the throwable in Kotlin's Result failure form, which resumeWith accepts and
     * throwOnFailure recognises.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return ResultKt.createFailure(exception);
    }

    /**
     * A non-failure value returns silently. A failure's exception is thrown unchanged through
     * rethrow, even if it is a checked exception.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Allows toIndex equal to size, as an exclusive end. Negative values are not checked.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    // Holds a single element as is and switches to a list once a second one arrives.
    public static final Object addToList(Object current, Object element) {
        // Example: null plus a gives a, then adding b gives [a, b], and adding c appends to that
        // list in place. If the first element is itself an ArrayList, later elements are added
        // into it.
        if (current == null) {
            return element;
        } else if (current instanceof ArrayList) {
            ((ArrayList<Object>) current).add(element);
            return current;
        } else {
            // Capacity 4 leaves room for two more elements before the list grows.
            ArrayList<Object> list = new ArrayList<>(4);
            list.add(current);
            list.add(element);
            return list;
        }
    }

    /**
     * Reuses a claimed continuation of a dispatched delegate when it can be reset; otherwise a fresh
     * one is made, with mode 2 for dispatched delegates and 1 for others.
     */
    public static final <T> CancellableContinuationImpl<T> getCancellableContinuation(Continuation<? super T> continuation) {
        if (continuation instanceof DispatchedContinuation) {
            CancellableContinuationImpl claimed = CancellableContinuationKt.getOrCreateCancellableContinuation(continuation);
            if (claimed != null) {
                CancellableContinuationImpl reusable = claimed;
                if (reusable != null) {
                    return reusable;
                }
            }

            return new CancellableContinuationImpl<>(continuation, 2);
        } else {
            return new CancellableContinuationImpl<>(continuation, 1);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, leaves without a
     * throws clause. The RuntimeException return type lets callers write "throw rethrow(...)" so
     * the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Resumes the continuation with a failure and then throws the same exception to the caller. If
     * resumeWith itself throws, that throwable propagates instead.
     */
    public static final void resumeWithException(Continuation continuation, Throwable exception) {
        try {
            continuation.resumeWith(createFailure(exception));
            throw exception;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Starts the block right away; a failure while starting is handed to the completion.
    public static void launchCoroutine(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int flags) {
        try {
            // Creates the coroutine without interception, wraps it for dispatch by its context,
            // and resumes it with Unit, handing onCancellation along to the resume.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, onCancellation);
            return;
        } catch (Throwable e) {
            resumeWithException(completion, e);
            // Never reached, since resumeWithException always throws. The throw null only ends the
            // path for the compiler.
            throw null;
        }
    }

    public static final <T> Iterator<T> arrayIterator(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }


    /**
     * Example: value -7 and other 3 give -7 % 3 = -1, which is negative, so 2 is returned. For a
     * positive other the result lies in [0, other). An other of 0 throws ArithmeticException.
     */
    public static final int positiveMod(int value, int other) {
        int a = value % other;
        if (a < 0) {
            return a + other;
        } else {
            return a;
        }
    }

    public static final <E> void nullifyAt(E[] array, int index) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        array[index] = null;
    }

    /**
     * Clears from inclusive to toIndex exclusive. If from is not below toIndex, nothing changes;
     * otherwise the first index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static final <E> void nullifyRange(E[] array, int from, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");

        for(int index = from; index < toIndex; ++index) {
            nullifyAt(array, index);
        }

    }

    /**
     * A transform always wins. Without one, null or a CharSequence is appended directly
     * (Appendable writes null as "null"), a Character as a single char, and anything else through
     * String.valueOf.
     */
    public static final <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            appendable.append((CharSequence)element);
        } else if (element instanceof Character) {
            appendable.append(((Character)element).charValue());
        } else {
            appendable.append((CharSequence)String.valueOf(element));
        }

    }

    /**
     * Pads with nulls when growing and drops the tail when shrinking. A negative newSize throws
     * NegativeArraySizeException.
     */
    public static final <T> T[] resizeArray(T[] array, int newSize) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Object[] result = Arrays.copyOf(array, newSize);
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
        return (T[]) result;
    }

    /**
     * Zero gives an empty array. The runtime type is always Object[], so casting the result to a
     * concrete array type throws ClassCastException.
     */
    public static final <E> E[] arrayOfNulls(int size) {
        if (size >= 0) {
            return (E[]) new Object[size];
        } else {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
    }

    public static final String simpleClassName(Object o) {
        Class clazz = o.getClass();

        // Anonymous classes have an empty simple name, so they yield "".
        String className = clazz.getSimpleName();
        return className;
    }

    /**
     * Dispatched continuations use their own toString; others use toString plus "@" plus identity
     * hex, falling back to class name plus identity hex if building that text throws.
     */
    public static final String describeContinuation(Continuation<?> continuation) {
        String description;
        if (continuation instanceof DispatchedContinuation) {
            description = continuation.toString();
        } else {
            Object result;
            // The concatenation calls the continuation's toString, which may throw; the failure is
            // captured here instead of escaping.
            try {
                result = continuation + "@" + identityHexString(continuation);
            } catch (Throwable e) {
                result = createFailure(e);
            }
            description = (String) (result instanceof Result.Failure
                    ? continuation.getClass().getName() + "@" + identityHexString(continuation) : result);
        }
        return description;
    }

}
