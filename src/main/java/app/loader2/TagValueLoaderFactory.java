/*
 * Creates a fresh TagValueLoader on each call, since a loader holds the state of one row.
 */
package app.loader2;

public class TagValueLoaderFactory implements LoaderFactory {

    public RowLoader createLoader() {
        return new TagValueLoader();
    }

}
