// Stand-in for the Cashfree PG SDK 1.x (not served) crash-report stack frame. Name as the tree
// uses it.
package crashmodel;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.JsonSerializable;

public class StackFrame implements JsonSerializable {
    public final String methodName;
    public final String className;
    public final String sourceFile;
    public final String file;
    public final int line;
    // True for frames of the payment SDK itself.
    public boolean inSdk;

    public StackFrame(String methodName, String className, String sourceFile, String file, int line) {
        this.methodName = methodName;
        this.className = className;
        this.sourceFile = sourceFile;
        this.file = file;
        this.line = line;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("method", methodName);
            json.put("class", className);
            json.put("source", sourceFile);
            json.put("file", file);
            json.put("line", line);
            json.put("in_sdk", inSdk);
        } catch (JSONException ignored) {
            // Keys are never null, so put does not throw here.
        }
        return json;
    }
}
