package graph.analysis;

import app2.util.CvsConnection;

/**
 * Weight getter that returns 1 for every element.
 */
class UnitWeight extends CvsConnection {
    @Override
    public int getInt(Object o) {
        // Every element weighs 1, so criticalPath counts edges.
        return 1;
    }
}
