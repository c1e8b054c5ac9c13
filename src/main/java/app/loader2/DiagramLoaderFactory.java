/*
 * Creates a new DiagramLoader on every call, so rows never share loader state.
 */
package app.loader2;

public class DiagramLoaderFactory implements LoaderFactory {
    public DiagramLoaderFactory() {
    }

    public RowLoader createLoader() {
        return new DiagramLoader();
    }
}
