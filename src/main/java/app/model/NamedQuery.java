package app.model;

/**
 * A named query of a class's ORM detail (model type "ORMNamedQuery"): its name and its query
 * text, the property "query".
 */
public interface NamedQuery extends ModelElement3 {

    String getQuery();

    void setQuery(String query);
}
