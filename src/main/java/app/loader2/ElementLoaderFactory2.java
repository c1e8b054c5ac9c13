/*
 * Creates a new ElementLoader on every call, so rows never share loader state.
 */
package app.loader2;

public class ElementLoaderFactory2 implements LoaderFactory {
    public ElementLoaderFactory2() {
    }

    public RowLoader createLoader() {
        return new ElementLoader();
    }
}
