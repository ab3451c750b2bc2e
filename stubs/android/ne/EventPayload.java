// Stand-in for the MoEngage SDK's internal event payload builder behind Properties (the tree
// calls it ne.EventPayload; no public name is known). Attributes are kept in a JSONObject.
package ne;

import android.location.Location;

import com.moe.pushlibrary.models.GeoLocation;
import logging.Logger2;

import org.json.JSONObject;

import java.util.Date;

public class EventPayload {

    // attributes by name
    public final JSONObject a = new JSONObject();

    // date attributes (epoch millis) and location attributes ("lat,lng")
    public final JSONObject b = new JSONObject();

    // c: interactive event, d: non-interactive flag set
    public boolean c = true;
    public boolean d = false;

    // Rejects names the SDK cannot store.
    public void c(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Attribute name cannot be blank");
        }
    }

    // The names PayloadBuilder gives these checks.
    public void checkAttributeName(String name) {
        c(name);
    }

    public void putDateEpoch(String name, long epochMillis) {
        d(name, new Date(epochMillis));
    }

    public void d(String name, Date date) {
        try {
            c(name);
            b.put(name.trim(), date.getTime());
            a.put(name.trim(), date.getTime());
        } catch (Exception e) {
            Logger2.error("EventPayload: putAttrDate() : Exception ", e);
        }
    }

    public void f(String name, Location location) {
        g(name, new GeoLocation(location.getLatitude(), location.getLongitude()));
    }

    public void g(String name, GeoLocation location) {
        try {
            c(name);
            b.put(name.trim(), location.latitude + "," + location.longitude);
            a.put(name.trim(), location.latitude + "," + location.longitude);
        } catch (Exception e) {
            Logger2.error("EventPayload: putAttrLocation() : Exception ", e);
        }
    }
}
