/*
 * Creates a fresh ParameterLoader on each call, since a loader holds the state of one row.
 */
package app.loader2;

public class ParameterLoaderFactory implements LoaderFactory {

    public RowLoader createLoader() {
        return new ParameterLoader();
    }

}
