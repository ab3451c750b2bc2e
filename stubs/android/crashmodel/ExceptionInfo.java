// Stand-in for the Cashfree PG SDK 1.x (not served) crash-report exception entry: one throwable of
// a cause chain. Name as the tree uses it.
package crashmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import analytics.JsonSerializable;

public class ExceptionInfo implements JsonSerializable {
    public final String title;
    public final String description;
    public final String packageName;
    public final List<StackFrame> frames;
    public final long threadId;
    // Cleared by the reporter on the innermost cause.
    public boolean hasCause = true;

    public ExceptionInfo(String title, String description, String packageName, List<StackFrame> frames, long threadId) {
        this.title = title;
        this.description = description;
        this.packageName = packageName;
        this.frames = frames;
        this.threadId = threadId;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("description", description);
            json.put("package", packageName);
            json.put("thread_id", threadId);
            json.put("has_cause", hasCause);
            JSONArray stack = new JSONArray();
            for (StackFrame frame : frames) {
                stack.put(frame.toJson());
            }
            json.put("frames", stack);
        } catch (JSONException ignored) {
            // Keys are never null, so put does not throw here.
        }
        return json;
    }
}
