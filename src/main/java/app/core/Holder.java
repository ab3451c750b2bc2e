/*
 * A multipurpose holder whose int type is fixed by the constructor and tells which object value
 * carries and which methods may be used on it. Each method casts value without checking the tag.
 * As a Tasks listener it counts down a latch on success or failure (type 7), and as a RemoteCall
 * it sends a k9_2 (type 5) or s9_2 request through a ca_2 client. As a Continuation (type 9) it
 * turns a Bundle result into a string or an IOException. A lazily built shared instance uses type
 * 0, which tries to load a geofence handler by reflection.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import b4.g_2;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth_api.zzng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

import logging.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import q6.j_2;

import wc.r_2;

import instanceid.TaggedPayload;

import app.push2.ca_2;
import app.push2.ib_2;
import app.push2.k9_2;
import app.push2.s9_2;

public class Holder implements 
OnSuccessListener,
OnFailureListener,
RemoteCall,
Continuation
{

    /**
     * Set once by each constructor. It picks the branch in accept and toString and decides which
     * cast of value is valid.
     */
    public final int type;
    /**
     * Its runtime class follows type: a CountDownLatch for 7, a k9_2 for 5, an s9_2 for 6, a
     * TaggedPayload for 10, an r_2 for 9, and so on. A method called on a holder of another type
     * fails with ClassCastException.
     */
    public Object value;

    /**
     * Success and failure both count down the same latch, so a thread waiting on a type 7 holder
     * wakes on either outcome, and the result is ignored.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }



    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }



    @Override
    public void accept(Object obj, Object obj2) {
        // Only type 5 takes the credential path. Any other type falls to default, which casts
        // value to s9_2.
        switch (this.type) {
            case 5: {
                ca_2 client = (ca_2) obj;

                k9_2 request = (k9_2) this.value;
                (request).n = new ib_2<>(request, (TaskCompletionSource) obj2);
                // The callback wrapper is stored in request.n before the call goes out, so the
                // reply can complete the caller's TaskCompletionSource.
                EmailAuthCredential credential = request.o;
                FirebaseUser user = request.d;

                // A null request.o throws NullPointerException here, before the credential fields
                // are written. A null request.d fails on the next line.
                Objects.requireNonNull(credential);
                credential.u = user.l1();
                credential.v = true;
                zzng request2 = new zzng(credential);

                // Both branches send through client.n().p0 with request.b as the second argument.
                // They differ only in the first argument: a zzng wrapping the modified credential
                // here, request.o in the default branch.
                client.n().p0(request2, request.b);
                return;
            }
            default: {
                ca_2 client = (ca_2) obj;

                s9_2 request = (s9_2) this.value;
                (request).n = new ib_2<>(request, (TaskCompletionSource) obj2);

                client.n().p0(request.o, request.b);
                return;
            }
        }
    }



    public Holder(final TaggedPayload condition) {
        this.type=10;
        this.value=condition;
    }

    @Override
    public String toString() {
        // Only type 10 holders print their payload; all others use Object's default text.
        switch (this.type) {
            case 10: {
                Holder trigger = this;
                try {
                    JSONObject json2 = toJson2(trigger);
                    if (json2 != null) {
                        // Pretty-printed with an indent of 4 spaces. A null from toJson2 or a
                        // JSONException falls back to the default text.
                        return json2.toString(4);
                    }
                } catch (JSONException unused) {
                }
                return super.toString();
            }
            default:
                return super.toString();
        }
    }


    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static Holder getSharedInstance() {
        try {
            if (instance == null) {
                synchronized (Holder.class) {
                    if (instance == null) {
                        // Type 0 reaches the default branch of the int constructor, so the shared
                        // instance's value is a GeofenceHandler or null if the class failed to
                        // load.
                        instance = new Holder(0);
                    }
                }
            }
            return instance;
        } catch (Throwable thrown) {
            // The int constructor declares checked exceptions, so any throwable is rethrown
            // unwrapped rather than declared here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null for a null holder, and also when anything inside fails, after logging. The
     * holder's value must be a TaggedPayload.
     */
    public static JSONObject toJson2(final Holder trigger) {
        if (trigger == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("primary_condition", TaggedPayload.toJson4((TaggedPayload) trigger.value));

            return jSONObject;
        } catch (Exception e) {
            Logger2.error("Trigger toJson() : Exception ", e);
            return null;
        }
    }



    public Holder(final k9_2 request){
        this.type=5;
        this.value=request;

    }


    public Holder(final s9_2 request){
        this.type=6;
        this.value=request;

    }
    /**
     * Type 2 keeps the target class that i() passes to DocumentSnapshot.toObject, so null is
     * rejected up front.
     */
    public Holder(final Class type){
        this.type=2;
        if (type == null) {
            throw new IllegalArgumentException("Argument cannot be null.");
        }
        this.value=type;
    }
    public Holder(final q6.a_2 vc){

        this.type=3;
        this.value=vc;
    }
    public Holder(k4.g_2 database){
        this.type=4;

        this.value=database;

    }

    /**
     * On first use with a null value, the static z3.a_2.c is created once with a single-thread
     * executor and a g_2, then cached in value so later calls return it directly.
     */
    public z3.a_2 c() {
        if (((z3.a_2) this.value) == null) {
            if (z3.a_2.c == null) {

                z3.a_2 created = new z3.a_2();
                z3.a_2.c = created;
                created.a = Executors.newSingleThreadExecutor();
                created.b = new g_2();

            }
            this.value = z3.a_2.c;
        }
        return (z3.a_2) this.value;

    }

    /**
     * The callback is stored before the queue is drained, so each pending j_2 receives it. The
     * queue is then cleared so none is handed it twice, and b is reset to null.
     */
    public void h(q6.c_2 callback) {
        (( q6.a_2) this.value).a = callback;
        Iterator it = ((q6.a_2) this.value).c.iterator();
        while (it.hasNext()) {
            j_2 next = (j_2) it.next();
            next.a(((q6.a_2) this.value).a);
        }
        ((q6.a_2) this.value).c.clear();
        ((q6.a_2) this.value).b = null;
    }

    public Object i(Object obj) {
        return ((DocumentSnapshot) obj).toObject((Class) this.value);
    }

    /**
     * The match is exact and case-sensitive. "test", null or any other string selects the
     * production base address.
     */
    public String d(String str) {
        if ("TEST".equals(str)) {
            return "https://test.cashfree.com/";
        }
        return "https://www.cashfree.com/";
    }

    /**
     * Used as a type 9 continuation. getResult rethrows an IOException the task failed with, and
     * other failures propagate unwrapped through sneakyThrow.
     */
    @Override
    public Object then(Task firebaseTaskSource) {
        try {
            r_2 rpc = (r_2) this.value;
            // The holder must have been built with a non-null r_2, or this throws before the task
            // result is read.
            Objects.requireNonNull(rpc);
            Bundle bundle = (Bundle) firebaseTaskSource.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // "registration_id" is checked first and "unregistered" second, and the first non-null
            // one is returned. Only when both are missing is "error" consulted.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
            }
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("error");
            // An "RST" error becomes INSTANCE_ID_RESET. Any other error text becomes the exception
            // message as is, so {error: "X"} throws IOException("X").
            if ("RST".equals(string2)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (string2 != null) {
                throw new IOException(string2);
            } else {
                String valueOf = String.valueOf(bundle);
                // The extra 21 characters are exactly the length of the "Unexpected response: "
                // prefix.
                StringBuilder sb = new StringBuilder(valueOf.length() + 21);
                sb.append("Unexpected response: ");
                sb.append(valueOf);
                // This Throwable is never thrown. It only attaches the current stack trace to the
                // warning.
                Throwable th = new Throwable();
                Log.w("FirebaseMessaging", sb.toString(), th);
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }





    /**
     * Returns a new one-entry map. A null token yields "Bearer null".
     */
    public Map<String, String> f(final String str) {
        String headerName = "Authorization";
        String header = "Bearer " + str;
        HashMap hashMap = new HashMap();
        hashMap.put(headerName, header);
        // The bearer token is not written to the log.
        Log.d("BaseApi", String.format("%s :%s", headerName, "<redacted>"));
        return hashMap;
    }

    public Holder(final r_2 obj) {
        this.type = 9;
        this.value = obj;
    }

    /**
     * Volatile so that a thread reading it outside the lock in getSharedInstance sees a fully
     * constructed holder.
     */
    public static volatile Holder instance;

    /**
     * The default label sits before cases 7, 8 and 11, but Java matches labels by value, so those
     * cases still get their own branches. Type 1 leaves value null, and every unlisted type,
     * including 0, tries the reflective load.
     */
    public Holder(int i) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        this.type = i;
        switch (i) {
            case 1:
                return;
            default:
                try {
                    // Any failure is caught: a missing class, a failed instantiation, or a class
                    // that is not a GeofenceHandler. In each case it is logged and value stays
                    // null.
                    this.value = (GeofenceHandler) Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl").newInstance();
                    return;
                } catch (Exception e) {
                    Logger2.log("Core_GeoManager loadHandler() : Geofence module not found.");
                    return;
                }
            case 7:
                this.value = new CountDownLatch(1);
                return;
            case 8:
                this.value = new Handler(Looper.getMainLooper());
                return;
            case 11:
                this.value = new LinkedHashSet();
                return;
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
