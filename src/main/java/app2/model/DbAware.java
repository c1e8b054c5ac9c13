package app2.model;

/** Marks the XMI import mappers of the database model's elements (columns, column user types, check constraints). */
public interface DbAware {
}
