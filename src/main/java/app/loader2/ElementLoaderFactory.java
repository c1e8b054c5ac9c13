/*
 * Creates a fresh PropertyLoader on each call to createLoader.
 */
package app.loader2;

public class ElementLoaderFactory implements LoaderFactory {

    public RowLoader createLoader() {
        return new PropertyLoader();
    }

}
