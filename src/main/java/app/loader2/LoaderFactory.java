/*
 * Gives a loader for one row. The factories shown return a new instance on every call, which
 * matters because a loader keeps its row's state between load and resolve.
 */
package app.loader2;

public interface LoaderFactory {
    RowLoader createLoader();
}
