package app.util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import app.richpush.RichPushParser;
import app.version.UnitValue;

import checks.RxErrors;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.moe.pushlibrary.MoEHelper;

import common.FallbackLogger;

import core.ActionTask;
import core.CoreDispatcher;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import dispatch.ContinuationResumer;
import dispatch.ReusableContinuation;

import executor.TaskExecutor;

import firebaseapp.FirebaseAppInstance;

import firestoredata.CollectionReference;

import functions.Function1;
import functions.Function2;

import instanceid.TaggedPayload;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jobs.CancellableContinuationImpl;
import jobs.ExceptionDispatcher;

import kotlin.Result;

import kotlinx.coroutines.CoroutineExceptionHandler;

import logging.Logger2;

import logs.DefaultLogger;
import logs.Logger;

import platform.PlatformSupport;

import reflect.support.ArrayIterator;

import storage.FirebaseStorage;
import storage.StorageReference;

import storageutil.StorageUris;

import strings.StringUtils;

import text.StringConcat;

import vi.EndConsumerHelper;

import writes.WriteBatch;

public class AppUtils {

    /**
     * Sends "Add To Cart" with twelve attributes; price goes in as a double and quantity as an
     * int, not as strings.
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
        payload.putAttribute("Price", price);
        payload.putAttribute("Quantity", quantity);
        payload.putAttribute("Product Image URL", productImageUrl);
        MoEHelper.a(ctx).l("Add To Cart", payload);
    }

    /**
     * Same twelve attributes as trackAddToCart; only the event name differs, so keep both lists in
     * step.
     */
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
        MoEHelper.a(ctx).l("Remove From Cart", payload);
    }

    public static void trackCategoryPageView(Context ctx, String name, String id, String type) {
        TaggedPayload payload = new TaggedPayload(6);
        payload.putAttribute("Category Name", name);
        payload.putAttribute("Category Id", id);
        payload.putAttribute("Category Type", type);
        MoEHelper.a(ctx).l("Category Page View", payload);

    }

    public static void trackBrandPageView(Context ctx, String name, String id) {
        TaggedPayload payload = new TaggedPayload(6);
        payload.putAttribute("Brand Name", name);
        payload.putAttribute("Brand Id", id);
        MoEHelper.a(ctx).l("Brand Page View", payload);

    }

    /**
     * Logout is queued only when the helper's b field is non-null; a failed submission is logged,
     * never thrown. IS_FORCE_LOGOUT is always false here.
     */
    public static void logoutUser2(Context ctx) {
        MoEHelper helper = MoEHelper.a(ctx);
        if (helper.b != null) {
            CoreDispatcher dispatcher = helper.a;
            try {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FORCE_LOGOUT", false);
                TaskExecutor.getInstance().submit(new ActionTask(dispatcher.context, "LOGOUT", bundle));
            } catch (Exception e) {
                Logger2.logError("Core_MoEDispatcher logoutUser() ", e);
            }
        }
    }

    /**
     * Does nothing when no user is signed in; a null or empty id is logged and not sent.
     */
    public static void setUniqueId2(Context ctx) {
        if (getCurrentUser() != null) {
            MoEHelper helper = MoEHelper.a(ctx);
            String uniqueId = getCurrentUserId();
            if (StringUtils.isNullOrEmpty(uniqueId)) {
                Logger2.log("Core_MoEHelper setUniqueId() : Cannot set null unique id.");
            } else {
                helper.i("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
            }
        }
    }

    /**
     * Signs out first, then empties the three preference files; apply() clears memory at once and
     * writes to disk in the background.
     */
    public static void clearUserData(Context ctx) {
        FirebaseAuth.getInstance().e();
        ctx.getSharedPreferences("retailer", Context.MODE_PRIVATE).edit().clear().apply();
        ctx.getSharedPreferences("shop", Context.MODE_PRIVATE).edit().clear().apply();
        ctx.getSharedPreferences("cart", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static CollectionReference getAppLogsRef() {
        return getFirestore().a("appLogs");
    }

    public static CollectionReference getRetailersRef() {
        return getFirestore().a("retailers");
    }

    public static CollectionReference getUtilsRef() {
        return getFirestore().a("utils");
    }

    public static CollectionReference getShopsRef() {
        return getFirestore().a("shops");
    }

    public static CollectionReference getServiceRequestsRef() {
        return getFirestore().a("serviceRequests");
    }

    /**
     * Path is carts/{subId}/cartItems.
     */
    public static CollectionReference getCartItems(String subId) {
        return getFirestore().a("carts").document(subId).collection("cartItems");
    }

    /**
     * Returns null whenever the "retailer" preferences hold a non-empty root; only an absent or
     * empty root yields the orders collection. Callers must handle null.
     */
    public static CollectionReference getOrdersRef(Context ctx) {
        String root = ctx.getSharedPreferences("retailer", Context.MODE_PRIVATE).getString("root", "");

        if (root != null && !root.isEmpty() ) {
            return null;
        } else {
            return getFirestore().a("orders");
        }
    }

    /**
     * Same rule as getOrdersRef: a non-empty stored root yields null, otherwise the payments
     * collection.
     */
    public static CollectionReference getPaymentsRef(Context ctx) {
        String root = ctx.getSharedPreferences("retailer", Context.MODE_PRIVATE).getString("root", "");

        if (root != null && !root.isEmpty() ) {
            return null;
        } else {
            return getFirestore().a("payments");
        }
    }

    public static StorageReference getStorageReference(Context ctx, String shopUid) {
        FirebaseAppInstance app = FirebaseAppInstance.getInstance();
        app.checkNotDeleted();
        String bucket = app.options.storageBucket;
        FirebaseStorage storage;
        if (bucket == null) {
            storage = FirebaseStorage.create(app, null);
        } else {
            try {
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                app.checkNotDeleted();
                storage = FirebaseStorage.create(app, StorageUris.normalize("gs://" + app.options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        // An app without a bucket name fails here with IllegalStateException instead of producing
        // a reference.
        if (TextUtils.isEmpty(storage.bucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri uri = new Uri.Builder().scheme("gs").authority(storage.bucketName).path("/").build();
        com.google.android.gms.common.internal.c_2.k(uri, "uri must not be null");
        String bucketName = storage.bucketName;
        com.google.android.gms.common.internal.c_2.b(TextUtils.isEmpty(bucketName) || uri.getAuthority().equalsIgnoreCase(bucketName),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        return new StorageReference(uri, storage).child("shops").child(shopUid);
    }

    public static WriteBatch newWriteBatch() {
        FirebaseFirestore firestore = getFirestore();
        firestore.b();
        return new WriteBatch(firestore);
    }

    /**
     * Returns null when no user is signed in.
     */
    public static String getCurrentUserId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().e1();
        } else {
            return null;
        }
    }

    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().f;
    }

    public static FirebaseFirestore getFirestore() {
        FirebaseAppInstance app = FirebaseAppInstance.getInstance();
        RxErrors.checkNotNull(app, "Provided FirebaseApp must not be null.");
        app.checkNotDeleted();
        com.google.firebase.firestore.c_2 component = app.components.get(com.google.firebase.firestore.c_2.class);
        RxErrors.checkNotNull(component, "Firestore component is not present.");
        FirebaseFirestore firestore;
        // The default database instance is created once and cached in the component.
        synchronized (component) {
            // Lookup and insert share one lock, so two threads cannot each create a default
            // instance.
            firestore = component.a.get("(default)");
            if (firestore == null) {
                firestore = FirebaseFirestore.c(component.c, component.b, component.d, component.e, "(default)", component, component.f);
                component.a.put("(default)", firestore);
            }
        }
        return firestore;
    }

    public static Logger getLogger() {
        if (DefaultLogger.instance == null) {
            return new DefaultLogger();
        }
        return new FallbackLogger(12);
    }

    /**
     * Appends "*" and styles only that asterisk: for "120" the text is "120*" and both spans cover
     * index 3 to 4, at 90% size in red.
     */
    public static SpannableStringBuilder formatPriceSpan(String price) {
        SpannableStringBuilder customPriceBuilder = new SpannableStringBuilder(StringConcat.concat(price, "*"));
        customPriceBuilder.setSpan(new RelativeSizeSpan(0.9f),
                price.length(), customPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        customPriceBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                price.length(), customPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return customPriceBuilder;
    }

    /**
     * Prefers a handler installed in the context; if that handler throws, its failure is wrapped
     * with the original attached as suppressed, and the result goes to ExceptionDispatcher.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            int handlerKeyId = CoroutineExceptionHandler.l;
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.a_2.r);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerFailure) {
            // When the handler rethrows the very same exception, it is dispatched unwrapped so it
            // is never suppressed into itself.
            if (exception != handlerFailure) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                addSuppressedException(wrapped, exception);
                exception = wrapped;
            }
            ExceptionDispatcher.dispatch(context, exception);
            return;
        }
        ExceptionDispatcher.dispatch(context, exception);
    }

    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        if (throwable != exception) {
            PlatformSupport.INSTANCE.addSuppressed(throwable, exception);
        }

    }

    /**
     * Identity hash in hex, unaffected by any overridden hashCode; identity hash 255 gives "ff".
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final Object createFailure(Throwable exception) {
        RichPushParser.requireNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Returns normally for any non-failure value; a failure's stored throwable is thrown as is,
     * even if checked.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).r;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Only the upper bound is checked; toIndex equal to size passes as an exclusive end.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    // Holds a single element as is and switches to a list once a second one arrives.
    public static final Object addToList(Object current, Object element) {
        // Callers must store the return value, since it changes identity: null+A gives A, A+B
        // gives a new [A,B], and [A,B]+C adds into that same list.
        if (current == null) {
            return element;
        } else if (current instanceof ArrayList) {
            ((ArrayList<Object>) current).add(element);
            return current;
        } else {
            ArrayList<Object> list = new ArrayList<>(4);
            list.add(current);
            list.add(element);
            return list;
        }
    }

    /**
     * Reuses a claimed continuation only if resetForReuse succeeds; otherwise a fresh one is made,
     * with mode 2 for reusable delegates and 1 for others.
     */
    public static final <T> CancellableContinuationImpl<T> getCancellableContinuation(Continuation<? super T> continuation) {
        if (continuation instanceof ReusableContinuation) {
            CancellableContinuationImpl claimed = ((ReusableContinuation) continuation).claimReusable();
            if (claimed != null) {
                CancellableContinuationImpl reusable = claimed.resetForReuse() ? claimed : null;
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
     * The erased generic cast lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Always throws: the continuation is first resumed with a failure, then the same exception
     * goes to the caller.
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
            ContinuationResumer.resumeCancellable(EndConsumerHelper.n(EndConsumerHelper.g(block, receiver, completion)), UnitValue.INSTANCE, null);
            return;
        } catch (Throwable e) {
            resumeWithException(completion, e);
            // resumeWithException always throws, so this statement is never reached.
            throw null;
        }
    }

    public static final <T> Iterator<T> arrayIterator(T[] array) {
        RichPushParser.requireNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }


    /**
     * Result lies in [0, other) for other > 0: positiveMod(-7, 3) turns -1 into -1 + 3 = 2. other
     * = 0 throws ArithmeticException.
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
        RichPushParser.requireNotNullParameter(array, "<this>");
        array[index] = null;
    }

    /**
     * Clears from inclusive to toIndex exclusive; nothing happens when from >= toIndex.
     */
    public static final <E> void nullifyRange(E[] array, int from, int toIndex) {
        RichPushParser.requireNotNullParameter(array, "<this>");

        for(int index = from; index < toIndex; ++index) {
            nullifyAt(array, index);
        }

    }

    /**
     * transform wins when given; otherwise null and CharSequence are appended directly, Character
     * as one char, anything else via String.valueOf. A null element appends "null" per the
     * Appendable contract.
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
     * Arrays.copyOf truncates or pads with nulls; newSize 2 on [a,b,c] gives [a,b]. A negative
     * size throws NegativeArraySizeException.
     */
    public static final <T> T[] resizeArray(T[] array, int newSize) {
        RichPushParser.requireNotNullParameter(array, "<this>");
        Object[] result = Arrays.copyOf(array, newSize);
        RichPushParser.requireNotNullExpressionValue(result, "copyOf(this, newSize)");
        return (T[]) result;
    }

    /**
     * The runtime type is always Object[], so the result must not be cast to a concrete array
     * type; size 0 gives an empty array.
     */
    public static final <E> E[] arrayOfNulls(int size) {
        if (size >= 0) {
            return (E[]) new Object[size];
        } else {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
    }

    /**
     * Anonymous classes yield an empty string, since getSimpleName returns "" for them.
     */
    public static final String simpleClassName(Object o) {
        Class clazz = o.getClass();

        String className = clazz.getSimpleName();
        return className;
    }

    /**
     * Reusable continuations use their own toString; others use toString plus "@" plus identity
     * hex, falling back to class name plus identity hex if building that text throws.
     */
    public static final String describeContinuation(Continuation<?> continuation) {
        String description;
        if (continuation instanceof ReusableContinuation) {
            description = continuation.toString();
        } else {
            Object result;
            try {
                result = continuation + "@" + identityHexString(continuation);
            } catch (Throwable e) {
                result = createFailure(e);
            }
            description = (String) (Result.a(result) != null
                    ? continuation.getClass().getName() + "@" + identityHexString(continuation) : result);
        }
        return description;
    }

}
