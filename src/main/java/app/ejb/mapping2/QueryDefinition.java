package app.ejb.mapping2;

/**
 * A named query of an entity bean, as the bean settings hold it between the model's named queries
 * ("ORMNamedQuery") and the source's @NamedQuery annotations: its name and its query text.
 */
public class QueryDefinition {
    private final String name;
    private String query;

    public QueryDefinition( String _name, String _query ) {
        name = _name;
        query = _query;
    }

    public String getName() {
        return name;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery( String _query ) {
        query = _query;
    }
}
