package app2.model;

import app.model.AccessRelation;
import app.model.ModelRelationship;

/**
 * An access relationship of the enterprise architecture model, as the exchange-format importer and
 * exporter read and set it: how its source reaches the data it points to, 1 read, 2 write,
 * 3 undirected or 4 read-write. The access relation of the element menus under the name these
 * callers use.
 */
public interface AccessRelationship extends AccessRelation, ModelRelationship {

    default void setAccessType(int accessType) {
        setAccessType(null, accessType);
    }

    default boolean isAccessTypeAllowed(int accessType) {
        return supportsAccessType(accessType, false);
    }
}
