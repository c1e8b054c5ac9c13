package app.layout8;

import graph.analysis.OrderProvider;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;

/**
 *  "Circle" algorithm arranges a graph's nodes on a circle. The order of the
 *  nodes on the circle is determined by an OrderProvider.
 */
public class CircleLayout extends Algorithm {
    private GraphAdapter graph;

    private double radius = 200D;
    private int padding = 30;
    private boolean fitToContent;
    private double resultRadius;
    private double minSpacing;
    private OrderProvider strategy;

    /**
     *  Constructs a CircleLayout with default configuration.
     */
    public CircleLayout() {
        strategy = new SpanningLayout();
        minSpacing = 5D;
        fitToContent = true;
    }

    /**
     *  Sets additional padding space that is added to the size of each node
     *  when the radius is fit to the content.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     *  Retrieves additional padding space.
     */
    public int buildChain() {
        // buildChain is the getter for padding.
        return padding;
    }

    /**
     *  Sets the radius of the circle this algorithm arranges its nodes on.
     *  Negative values are replaced by 0.
     */
    public void setRadius(double radius) {
        if (radius < 0D) {
            radius = 0.0D;
        }
        this.radius = radius;
    }

    /**
     *  Retrieves the radius of the circle this algorithm arranges its nodes
     *  on.
     */
    public double getRadius() {
        return radius;
    }

    /**
     *  Sets the lower bound for the radius of the circle. This only has
     *  an effect if the fitToContent attribute is set to <code>true</code>.
     */
    public void setMinSpacing(double spacing) {
        minSpacing = spacing;
    }

    /**
     *  Returns the lower bound for the radius of the circle.
     */
    public double getMinSpacing() {
        return minSpacing;
    }

    /**
     *  When set to <code>true</code> this configures the radius of the
     *  circle that is used for the layout to fit to the content given the
     *  size and the minSpacing attribute. If the fitToContent attribute is
     *  <code>false</code>, the circle will have a user-defined size.
     */
    public void setFitToContent(boolean value) {
        fitToContent = value;
    }

    /**
     *  Returns this attribute of this CircleLayout.
     *
     * @see     #setFitToContent(boolean)
     */
    public boolean isFitToContent() {
        return fitToContent;
    }

    /**
     *  This method sets the OrderProvider this CircleLayout uses to determine
     *  the order of the nodes on the circle. By default, this is a new
     *  instance of {@link SpanningLayout}.
     *
     * @see     OrderProvider
     * @see     SpanningLayout
     */
    public void setStrategy(OrderProvider strategy) {
        this.strategy = strategy;
    }

    /**
     *  Returns the OrderProvider of this CircleLayout that determines the
     *  order of the nodes on the circle.
     *
     * @see     #setStrategy(OrderProvider)
     */
    public OrderProvider getStrategy() {
        return strategy;
    }

    /**
     *  Returns the radius actually used by the last layout run. If the
     *  fitToContent attribute is <code>true</code>, this is the calculated
     *  radius, otherwise the user-defined radius.
     *
     * @see     #setRadius(double)
     */
    public double getResultRadius() {
        return resultRadius;
    }

    /** {@inheritDoc} */
    public boolean acceptsGraph(GraphAdapter graph) {
        return true;
    }

    /** {@inheritDoc} */
    public void layoutGraph(GraphAdapter graph) {
        this.graph = graph;

        LayoutUtil.prepareGraph(graph);

        // The order is fixed before sizes are read; both placements consume this cursor and rewind
        // it first.
        ElementCursor nodes = strategy.orderNodes(graph);

        if (isFitToContent()) {
            // The largest node extent, raised to at least minSpacing, becomes the smallest radius
            // placeOnCircle may return; nodes of 20 and 50 with minSpacing 5 give 50.
            double maxSize = 0D;
            ElementCursor cursor = graph.nodeCursor();
            while (cursor.hasMore()) {
                maxSize = Math.max(maxSize, nodeSize(cursor.getElement()));
                cursor.advance();
            }

            if (maxSize < minSpacing) {
                maxSize = minSpacing;
            }
            resultRadius = placeOnCircle(nodes, maxSize);
        } else {
            resultRadius = radius;
            placeEvenly(nodes);
        }
    }

    /**
     *  Calculates a circle of radius >= radius that accomodates all the
     *  nodes and places them on its circumference according to their sizes.
     *
     * @return >=0, the calculated result radius.
     */
    double placeOnCircle(ElementCursor cursor, double radius) {
        // Each node gets a slice proportional to its size plus padding: fitRatio = (2π/n) * s_i /
        // (sumR/n) = 2π * s_i / sumR, so the slices add up to a full turn. Sizes 40, 60 and 100
        // give sumR 200 and slices of 72°, 108° and 180°.
        int nodeCount = cursor.size();

        double angleStep = Math.toRadians(360D / nodeCount);
        double sumR = 0D;
        double sumMinR[] = new double[nodeCount];
        int index = 0;

        cursor.rewind();
        while (index < nodeCount) {
            sumMinR[index] =
                (nodeSize(cursor.getElement()) + (double)padding);
            sumR += sumMinR[index];

            ++index;
            cursor.advance();
        }

        double smallestRadius = sumR / (double)nodeCount;
        double resultRadius;
        // The circumference equals the summed sizes; 200 gives a radius of about 31.8, which is
        // then raised to the radius argument if smaller.
        resultRadius = sumR / (2D * Math.PI);
        if (resultRadius < radius)
            resultRadius = radius;

        double alpha = 0D;
        double fitRatio = 0D;
        index = 0;
        cursor.rewind();
        while (index < nodeCount) {
            fitRatio = angleStep / smallestRadius * sumMinR[index];
            // Half a slice before and half after puts each node at the middle of its slice; the
            // first node of the example sits at 36°.
            alpha += (fitRatio / 2D);

            double x = Math.cos(alpha) * resultRadius;
            double y = Math.sin(alpha) * resultRadius;
            alpha += (fitRatio / 2D);

            graph.setNodeCenter(cursor.getElement(), x, y);

            ++index;
            cursor.advance();
        }

        return resultRadius;
    }

    void placeEvenly(ElementCursor cursor) {
        double angleStep = Math.toRadians(360D / graph.nodeCount());
        double alpha = 0D;

        cursor.rewind();
        while (cursor.hasMore()) {
            // alpha advances before placing, so the first node sits at one step and the last at
            // 360°. The step comes from graph.nodeCount, not the cursor length.
            alpha += angleStep;
            double x = Math.cos(alpha) * radius;
            double y = Math.sin(alpha) * radius;
            graph.setNodeCenter(cursor.getElement(), x, y);
            cursor.advance();
        }
    }

    /**
     * The larger of width and height, so a node's share covers both sides.
     */
    double nodeSize(Node2 node) {
        double width = graph.getNodeWidth(node);
        double height = graph.getNodeHeight(node);
        return width > height ? width : height;
    }
}
