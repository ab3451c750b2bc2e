/*
 * Builds a payload holding one string attribute, passing the caller's capacity straight to
 * TaggedPayload.
 */
package app.util;

import instanceid.TaggedPayload;

public final class ParamsFactory {

    public static TaggedPayload createParamSet(int capacity, String key, String value) {
        TaggedPayload taggedPayload = new TaggedPayload(capacity);
        taggedPayload.putAttribute(key, value);
        return taggedPayload;
    }
}
