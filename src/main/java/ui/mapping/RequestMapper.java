package ui.mapping;

import database.Database;

import instanceid.TaggedPayload;

/**
 * Contract for turning a Database into a TaggedPayload.
 */
public interface RequestMapper {
    TaggedPayload map(Database database);
}
