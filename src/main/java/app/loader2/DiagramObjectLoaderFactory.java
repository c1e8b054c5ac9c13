/*
 * Creates a new DiagramObjectLoader on every call, so rows never share loader state.
 */
package app.loader2;

public class DiagramObjectLoaderFactory implements LoaderFactory {
    public DiagramObjectLoaderFactory() {
    }

    public RowLoader createLoader() {
        return new DiagramObjectLoader();
    }
}
