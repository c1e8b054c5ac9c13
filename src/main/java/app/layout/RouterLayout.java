package app.layout;

import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.routing.OrthogonalRouter;

/** Routes the edges of the graph with an orthogonal router and leaves the nodes where they are. */
public class RouterLayout implements Layouter {

    private final OrthogonalRouter router;

    public RouterLayout(OrthogonalRouter router) {
        this.router = router;
    }

    public boolean canLayout(GraphAdapter graph) {
        return graph != null;
    }

    public void doLayout(GraphAdapter graph) {
        router.doLayout(graph);
    }
}
