/*
 * Creates a fresh ConnectorLoader on each call, since a loader holds the state of one row.
 */
package app.loader2;

public class ConnectorLoaderFactory implements LoaderFactory {

    public RowLoader createLoader() {
        return new ConnectorLoader();
    }

}
