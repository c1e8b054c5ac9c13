/*
 * Creates a new GlossaryLoader on every call, so rows never share loader state.
 */
package app.loader2;

public class GlossaryLoaderFactory implements LoaderFactory {
    public GlossaryLoaderFactory() {
    }

    public RowLoader createLoader() {
        return new GlossaryLoader();
    }
}
