/*
 * Maps a Firebase HttpsCallableReference to a TaggedPayload in one call.
 */
package ui.mapping;

import com.google.firebase.functions.HttpsCallableReference;

import instanceid.TaggedPayload;

public interface RequestMapper {
    TaggedPayload map(HttpsCallableReference database);
}
