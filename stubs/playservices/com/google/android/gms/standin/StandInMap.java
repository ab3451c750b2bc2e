/*
 * Stand-in for the map renderer of Google Play services (a host that these machines lack): it answers
 * the served GoogleMap, UiSettings and CameraUpdateFactory through their delegate interfaces. The
 * camera stays where the code or the user puts it; drag() is the user's drag (the run calls it), which
 * reports move-started (gesture), move and idle to the listeners the app set, as the real map does.
 */
package com.google.android.gms.standin;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class StandInMap implements InvocationHandler {

    /** The map the screen was last handed. */
    private static StandInMap shown;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    /** The listeners the app set, by the delegate's setter name, as the served GoogleMap wrapped them. */
    private final Map<String, Object> listeners = new HashMap<>();

    /** A new map for a map fragment; the camera factory is set up as MapsInitializer would. */
    static GoogleMap open() {
        shown = new StandInMap();
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, shown));
        return new GoogleMap(proxy(IGoogleMapDelegate.class, shown));
    }

    /** The user drags the map shown last until its centre is at the target. */
    public static void drag(LatLng target) {
        if (shown == null) throw new IllegalStateException("no map is shown");
        shown.fire("setOnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        shown.camera = new CameraPosition(target, shown.camera.zoom, 0, 0);
        shown.fire("setOnCameraMoveListener");
        shown.fire("setOnCameraIdleListener");
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
        if (name.startsWith("setOnCamera")) {
            listeners.put(name, args[0]);
        } else if (name.equals("getCameraPosition")) {
            return camera;
        } else if (name.equals("moveCamera")) {
            camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
        } else if (name.equals("newLatLngZoom")) {
            return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
        } else if (name.equals("getUiSettings")) {
            return proxy(IUiSettingsDelegate.class, this);
        } else if (!name.equals("setMyLocationEnabled") && !name.equals("setMyLocationButtonEnabled")) {
            throw new UnsupportedOperationException("map stand-in: " + name);
        }
        // The plain surface draws no location dot or button: those two settings change nothing.
        return null;
    }

    /** Calls the one method of a listener the app set (the served GoogleMap's wrapper of it). */
    private void fire(String setter, Object... args) {
        Object listener = listeners.get(setter);
        if (listener == null) return;
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> type : c.getInterfaces()) {
                if (!type.getName().startsWith("com.google.android.gms.maps.internal.")) continue;
                for (Method m : type.getDeclaredMethods()) {
                    if (m.getParameterCount() != args.length) continue;
                    try {
                        m.invoke(listener, args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return "play services stand-in";
        }
    }
}
