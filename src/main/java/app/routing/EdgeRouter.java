package app.routing;

import app.layout4.GraphAdapter;

/** Routes the edges of a laid out graph orthogonally between their nodes (see OrthogonalRouter). */
public class EdgeRouter extends OrthogonalRouter {

    public void route(GraphAdapter graph) {
        doLayout(graph);
    }
}
