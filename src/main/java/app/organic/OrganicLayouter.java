package app.organic;

import java.util.Random;

import org.jgrapht.Graph;
import org.jgrapht.alg.drawing.FRLayoutAlgorithm2D;
import org.jgrapht.alg.drawing.model.Box2D;
import org.jgrapht.alg.drawing.model.LayoutModel2D;
import org.jgrapht.alg.drawing.model.MapLayoutModel2D;
import org.jgrapht.alg.drawing.model.Point2D;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.GraphLayout;

/**
 * The organic (force-directed) layout of the Organic Style ('j', app.editor.tools.create.GroupTool,
 * settings of OrganicLayoutPreferences): JGraphT's Fruchterman-Reingold layout, its edges pulling
 * like springs and its nodes pushing each other apart, on a square whose side lets an edge take the
 * preferred edge length (between the nodes' borders, when node sizes are obeyed); the ratio of repulsion to attraction widens or narrows it. The initial
 * placement is random (INITIAL_RANDOM) or the nodes' present centers (INITIAL_AS_IS); the
 * deterministic mode seeds the random numbers so the same graph gives the same drawing. The number
 * of rounds is the iteration factor times the number of nodes (at least 50), from the initial to
 * the final temperature (the largest step a node makes), and stops when the maximum duration (ms)
 * has passed. The gravity factor pulls the nodes toward their barycenter; obeying node sizes
 * spreads the drawing until no two nodes come nearer than NODE_GAP.
 */
public class OrganicLayouter extends GraphLayout {

    public static final byte INITIAL_RANDOM = 0;
    public static final byte INITIAL_AS_IS = 1;

    /** The least space between two nodes when node sizes are obeyed. */
    private static final double NODE_GAP = 20;

    private double nodeGap = NODE_GAP;
    private byte initialPlacement = INITIAL_RANDOM;
    private boolean deterministic;
    private int attraction = 1;
    private int repulsion = 1;
    private double initialTemperature = 20;
    private double finalTemperature = 1;
    private double gravityFactor;
    private double iterationFactor = 3;
    private long maximumDuration = Long.MAX_VALUE;
    private boolean obeyNodeSize = true;
    private int preferredEdgeLength = 80;
    private boolean treeBeautifier;
    private byte sphereOfAction;

    protected void layoutPart(Graph<Node2, Edge> part, final GraphAdapter graph) {
        int n = part.vertexSet().size();
        if (n == 0) {
            return;
        }
        double scale = attraction > 0 && repulsion > 0 ? Math.sqrt((double) repulsion / attraction) : 1;
        double length = preferredEdgeLength;
        for (Node2 node : obeyNodeSize ? part.vertexSet() : java.util.Collections.<Node2>emptySet()) {
            length += Math.hypot(graph.getNodeWidth(node), graph.getNodeHeight(node)) / n;
        }
        double side = Math.max(1, Math.sqrt(n) * length * scale);
        Random random = deterministic ? new Random(0) : new Random();
        final int rounds = (int) Math.max(50, iterationFactor * n);
        final long end = maximumDuration <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + Math.min(maximumDuration, Long.MAX_VALUE / 2);
        FRLayoutAlgorithm2D<Node2, Edge> fr = new FRLayoutAlgorithm2D<Node2, Edge>(rounds, 1.0,
                (model, iterations) -> (iteration, max) -> System.currentTimeMillis() > end ? 0
                        : finalTemperature + (initialTemperature - finalTemperature) * (1 - (double) iteration / max),
                random);
        LayoutModel2D<Node2> model = new MapLayoutModel2D<Node2>(Box2D.of(0, 0, side, side));
        if (initialPlacement == INITIAL_AS_IS) {
            fr.setInitializer(node -> Point2D.of(graph.getNodeCenterX(node), graph.getNodeCenterY(node)));
        }
        fr.layout(part, model);
        double cx = 0, cy = 0;
        for (Node2 node : part.vertexSet()) {
            cx += model.get(node).getX() / n;
            cy += model.get(node).getY() / n;
        }
        double pull = Math.max(0, Math.min(1, gravityFactor));
        double spread = obeyNodeSize ? Math.max(1 - pull, spreadFactor(part, graph, model, nodeGap)) : 1 - pull;
        for (Node2 node : part.vertexSet()) {
            Point2D p = model.get(node);
            graph.setNodeCenter(node, cx + (p.getX() - cx) * spread, cy + (p.getY() - cy) * spread);
        }
    }

    /** The least factor by which the drawing is scaled so that no two nodes come nearer than the gap. */
    private static double spreadFactor(Graph<Node2, Edge> part, GraphAdapter graph, LayoutModel2D<Node2> model, double gap) {
        double factor = 0;
        Node2[] nodes = part.vertexSet().toArray(new Node2[0]);
        for (int i = 0; i < nodes.length; i++) {
            for (int j = i + 1; j < nodes.length; j++) {
                double dx = Math.abs(model.get(nodes[i]).getX() - model.get(nodes[j]).getX());
                double dy = Math.abs(model.get(nodes[i]).getY() - model.get(nodes[j]).getY());
                double needX = (graph.getNodeWidth(nodes[i]) + graph.getNodeWidth(nodes[j])) / 2 + gap;
                double needY = (graph.getNodeHeight(nodes[i]) + graph.getNodeHeight(nodes[j])) / 2 + gap;
                if (dx > 0 || dy > 0) {
                    double f = Math.min(dx > 0 ? needX / dx : Double.MAX_VALUE, dy > 0 ? needY / dy : Double.MAX_VALUE);
                    factor = Math.max(factor, f);
                }
            }
        }
        return factor;
    }

    /** The least space between two nodes when node sizes are obeyed (NODE_GAP at first). */
    protected void setNodeGap(double gap) {
        nodeGap = gap;
    }

    public void setInitialPlacement(byte initialPlacement) {
        this.initialPlacement = initialPlacement;
    }

    public void setActivateDeterministicMode(boolean deterministic) {
        this.deterministic = deterministic;
    }

    public void setAttraction(int attraction) {
        this.attraction = attraction;
    }

    public void setRepulsion(int repulsion) {
        this.repulsion = repulsion;
    }

    public void setInitialTemperature(double initialTemperature) {
        this.initialTemperature = initialTemperature;
    }

    public void setFinalTemperature(double finalTemperature) {
        this.finalTemperature = finalTemperature;
    }

    public void setGravityFactor(double gravityFactor) {
        this.gravityFactor = gravityFactor;
    }

    public void setIterationFactor(double iterationFactor) {
        this.iterationFactor = iterationFactor;
    }

    public void setMaximumDuration(long maximumDuration) {
        this.maximumDuration = maximumDuration;
    }

    public void setObeyNodeSize(boolean obeyNodeSize) {
        this.obeyNodeSize = obeyNodeSize;
    }

    public void setPreferredEdgeLength(int preferredEdgeLength) {
        this.preferredEdgeLength = preferredEdgeLength;
    }

    /** Kept as given: the layout has no tree beautifier. */
    public void setActivateTreeBeautifier(boolean treeBeautifier) {
        this.treeBeautifier = treeBeautifier;
    }

    /** Kept as given: every node takes part in the layout. */
    public void setSphereOfAction(byte sphereOfAction) {
        this.sphereOfAction = sphereOfAction;
    }
}
