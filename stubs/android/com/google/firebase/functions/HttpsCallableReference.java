// Stand-in for com.google.firebase.functions.HttpsCallableReference: POSTs {"data": ...} to the
// stand-in backend's functions/<name> and hands back its "result".
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        final JsonObject body = new JsonObject();
        // Gson turns any object into JSON by its fields here; the SDK's callable serializer
        // accepts only null, booleans, numbers, strings, Lists, Maps and org.json values, and
        // throws for other objects.
        body.add("data", StandInBackend.GSON.toJsonTree(data));
        return StandInBackend.call(() -> {
            try {
                JsonObject answer = StandInBackend.post("functions/" + name, body);
                return new HttpsCallableResult(decode(answer.get("result")));
            } catch (StandInBackend.BackendException e) {
                FirebaseFunctionsException.Code code = FirebaseFunctionsException.Code.INTERNAL;
                for (FirebaseFunctionsException.Code c : FirebaseFunctionsException.Code.values()) {
                    if (c.name().equalsIgnoreCase(e.error.replace('-', '_'))) code = c;
                }
                throw new FirebaseFunctionsException(e.getMessage(), code, null, e);
            } catch (IOException e) {
                throw new FirebaseFunctionsException(e.getMessage(), FirebaseFunctionsException.Code.UNAVAILABLE, null, e);
            }
        });
    }

    private static Object decode(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            String text = p.getAsString();
            return text.contains(".") || text.contains("e") || text.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(decode(x));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) map.put(x.getKey(), decode(x.getValue()));
        return map;
    }
}
