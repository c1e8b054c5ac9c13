package app2.model;

/** Marks the XMI exporters of the database model's elements (tables, views, indexes, keys). */
public interface DbModelExporter {
}
