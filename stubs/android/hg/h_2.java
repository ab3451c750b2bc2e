// Stand-in for the MoEngage in-app module's TrackAction (scrambled name hg.h_2): b = event or user
// attribute, c = attribute value, d = name, e = event attributes. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

import java.util.Map;

public class h_2 extends rg.a_2 {

    // what is tracked
    public enum TrackType {
        EVENT,
        USER_ATTRIBUTE
    }

    public final TrackType b;
    public final String c;
    public final String d;
    public final Map<String, Object> e;

    public h_2(TrackType trackType, String value, String name, Map<String, Object> attributes) {
        super(ActionType.TRACK_DATA);
        this.b = trackType;
        this.c = value;
        this.d = name;
        this.e = attributes;
    }

    @Override
    public String toString() {
        return "TrackAction{trackType=" + b + ", value='" + c + "', name='" + d + "', attributes=" + e + "}";
    }
}
