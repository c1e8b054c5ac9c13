/*
 * Wraps a CVS root connection as a name-matching node whose key is the connection's CVS string
 * form.
 */
package app.cvs;

public class ConnectedItem extends app.vcs.model.NameMatcher {
    private final CvsRoot connection;

    public ConnectedItem(CvsRoot connection) {
        this.connection = connection;
    }

    public CvsRoot getConnection() {
        return this.connection;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof ConnectedItem) {
            ConnectedItem other = (ConnectedItem) o;
            // Two items with null connections are equal here, but getKey still needs a non-null
            // connection.
            return (this.connection == null) ? ((other.connection == null)) : this.connection
                    .equals(other.connection);
        }
        return false;
    }

    @Override
    public String getKey() {
        return this.connection.toCvsString();
    }
}
