package app2.model;

/**
 * Marks an importer that draws the connectors of extend, include and association relationships.
 */
public interface RelationshipProvider {
}
