package app.model;

import java.awt.Component;

/**
 * An access relationship of the enterprise architecture model: how its source reaches the data it
 * points to, 1 read, 2 write, 3 undirected or 4 read-write.
 */
public interface AccessRelation extends ModelElement3 {

    int getAccessType();

    /** Whether the relationship may take the access type; the flag is passed on by the callers, unread here. */
    boolean supportsAccessType(int accessType, boolean flag);

    /** Sets the access type; invoker is the component the change was asked from. */
    void setAccessType(Component invoker, int accessType);
}
