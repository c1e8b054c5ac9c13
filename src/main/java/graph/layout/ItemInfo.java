package graph.layout;

import java.util.ArrayDeque;
import java.util.Deque;

import app.layout.LayerDrawer;
import app.layout4.GraphAdapter;
import app.layout4.LayoutPass;
import app.layout4.Layouter;
import app.layout4.OrientedLayouter;

/**
 * The hierarchic layout as the diagram layouts configure it (diagram.layout.LayoutBase's
 * visitAlignment): a layerer gives each node its layer, a drawer places the layers' nodes, and the
 * oriented layouter pushed last turns the drawing into its direction. One run is a LayoutPass.
 */
public class ItemInfo implements Layouter {

    private Layerer layerer;
    private LayerDrawer drawer;
    private final Deque<OrientedLayouter> orientations = new ArrayDeque<OrientedLayouter>();
    private boolean ordering = true;
    private double layerSpacing = 60;
    private double nodeSpacing = 30;

    /** Takes a layerer, a drawer or an oriented layouter, by its kind. */
    public void add(Object part) {
        if (part instanceof Layerer) {
            setLayerer((Layerer) part);
        }
        if (part instanceof LayerDrawer) {
            drawer = (LayerDrawer) part;
        }
        if (part instanceof OrientedLayouter) {
            push((OrientedLayouter) part);
        }
    }

    public void push(OrientedLayouter orientation) {
        orientations.push(orientation);
    }

    /** The oriented layouter pushed last, or a top-down one where none was pushed. */
    public OrientedLayouter peek() {
        return orientations.isEmpty() ? new OrientedLayouter(OrientedLayouter.NORTH) : orientations.peek();
    }

    /** The drawer of the run: the one added last, or the plain row drawer. */
    public LayerDrawer getCurrentLayout() {
        if (drawer == null) {
            drawer = new Layout();
        }
        return drawer;
    }

    /** Whether each layer's nodes are ordered by the places of their predecessors (on by default). */
    public void setFlag(boolean ordering) {
        this.ordering = ordering;
    }

    public boolean getFlag() {
        return ordering;
    }

    public Layerer getLayerer() {
        return layerer;
    }

    public void setLayerer(Layerer layerer) {
        this.layerer = layerer;
    }

    public void setLayerAssigner(Layerer layerer) {
        setLayerer(layerer);
    }

    public void setRankAssigner(Layerer layerer) {
        setLayerer(layerer);
    }

    public double getLayerSpacing() {
        return layerSpacing;
    }

    public void setLayerSpacing(double layerSpacing) {
        this.layerSpacing = layerSpacing;
    }

    public double getNodeSpacing() {
        return nodeSpacing;
    }

    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

    public boolean canLayout(GraphAdapter graph) {
        return graph != null;
    }

    public void doLayout(GraphAdapter graph) {
        LayoutPass pass = new LayoutPass(this);
        if (orientations.isEmpty()) {
            pass.apply(graph);
        } else {
            OrientedLayouter orientation = orientations.peek();
            orientation.setLayouter(pass);
            orientation.applyLayout(graph);
        }
    }
}
