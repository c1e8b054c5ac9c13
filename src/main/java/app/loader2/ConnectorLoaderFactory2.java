/*
 * Creates a new ConnectorLoader2 on every call, so rows never share loader state.
 */
package app.loader2;

public class ConnectorLoaderFactory2 implements LoaderFactory {
    public ConnectorLoaderFactory2() {
    }

    public RowLoader createLoader() {
        return new ConnectorLoader2();
    }
}
