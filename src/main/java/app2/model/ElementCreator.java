package app2.model;

/**
 * Implemented by the XMI builders of the database elements and constraints (tables, views, keys,
 * indexes, triggers, duration constraints); it has no members.
 */
public interface ElementCreator {
}
