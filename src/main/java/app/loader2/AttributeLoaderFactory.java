/*
 * Creates a fresh AttributeLoader on each call, since a loader holds the state of one row.
 */
package app.loader2;

public class AttributeLoaderFactory implements LoaderFactory {

    public RowLoader createLoader() {
        return new AttributeLoader();
    }

}
