/*
 * Base diagram layout that sends a Layouter to a visit method chosen by its runtime type. apply
 * tests ItemInfo, StyleProperties, BalancedTreeLayouter, TreeLayouter, CollectionGenerator and
 * OrganicEdgeRouter in that order. CollectionGenerator and OrganicEdgeRouter take the wrapped
 * path, while the others, and any unmatched layouter, go through a LayouterInvoker. The visit and
 * configure methods are public and not final, so a subclass can replace a single step. It holds
 * the diagram, an origin point and a name given at construction.
 */
package diagram.layout;

import java.awt.Point;
import java.util.Vector;

import graph.layout.ItemInfo;
import app.builder.FrameBuilder;
import app.builder.ScreenFrame;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.layout4.OriginNormalizer;
import app.layout4.LayouterInvoker;
import app.graphlayout.LayoutExecutor;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.DefaultGraphAdapter;
import app.frame.FrameLayouter;
import app.frame.LinkLayouter;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.group.GroupLayouter;
import app.group.GroupShapeLayouter;
import app.routing.CollectionGenerator;
import app.routing.OrganicEdgeRouter;
import layout.tree.BalancedTreeLayouter;
import app.tree.ShapeLayouter;
import layout.tree.StyleProperties;
import layout.tree.TreeLayouter;

public class LayoutBase
{
    /**
     * The only non-final field; getOrigin and getLocation both return it.
     */
    protected Point origin;
    /**
     * LayoutFactory passes the project's element types here, or "2.x" when there is no project.
     */
    protected final String name;
    protected final Diagram2 diagram;
    
    /**
     * Plain path: the layouter runs through a LayouterInvoker wrapper.
     */
    protected void applyVisitor(final Layouter layouter, final GraphAdapter graphAdapter) {
        new LayouterInvoker(layouter).apply(graphAdapter);
    }
    
    /**
     * Wrapped path: RankedLayout inside OriginNormalizer inside EdgeEndpointLayout, so
     * rank-by-rank layout runs before endpoint handling.
     */
    protected void applyWrapped(final Layouter layouter, final GraphAdapter graphAdapter) {
        new EdgeEndpointLayout(new OriginNormalizer(new RankedLayout(layouter))).applyLayout(graphAdapter);
    }
    
    public LayoutBase(final Diagram2 diagram, final Point origin, final String name) {
        this.diagram = diagram;
        this.origin = origin;
        this.name = name;
    }
    
    public Point getOrigin() {
        return this.origin;
    }
    
    /**
     * ItemInfo layouters go through configure; the base version of configure takes the plain path.
     */
    public void visitAlignment(final ItemInfo itemInfo, final GraphAdapter graphAdapter) {
        this.configure(itemInfo, graphAdapter);
    }

    /** Sets the hierarchic layout up for this diagram and runs it; subclasses set their layerer first. */
    public void configure(final ItemInfo itemInfo, final GraphAdapter graphAdapter) {
        // The cast holds when called from apply, which reaches this point only with a Layouter.
        this.applyVisitor((Layouter)itemInfo, graphAdapter);
    }

    /** Runs the layouter through the visit of its kind. */
    public void apply(final Layouter layouter, final GraphAdapter graphAdapter) {
        // If a layouter is an instance of several of these types, the first check that matches
        // decides its path.
        if (layouter instanceof ItemInfo) {
            visitAlignment((ItemInfo) layouter, graphAdapter);
        } else if (layouter instanceof StyleProperties) {
            visitStyleProperties((StyleProperties) layouter, graphAdapter);
        } else if (layouter instanceof BalancedTreeLayouter) {
            visitBalancedTree((BalancedTreeLayouter) layouter, graphAdapter);
        } else if (layouter instanceof TreeLayouter) {
            visitTree((TreeLayouter) layouter, graphAdapter);
        } else if (layouter instanceof CollectionGenerator) {
            visitHandle((CollectionGenerator) layouter, graphAdapter);
        } else if (layouter instanceof OrganicEdgeRouter) {
            visitBlock((OrganicEdgeRouter) layouter, graphAdapter);
        } else {
            // Group, frame, shape and screen layouters also end up here, because apply has no
            // branch for them.
            applyVisitor(layouter, graphAdapter);
        }
    }

    /**
     * Does the same as apply.
     */
    public void applyLayout(final Layouter layouter, final GraphAdapter graphAdapter) {
        apply(layouter, graphAdapter);
    }

    /** Runs the executor's layouter on the graph. */
    public void applyCommand(final LayoutExecutor executor, final GraphAdapter graphAdapter) {
        executor.execute(graphAdapter);
    }

    /** Where the laid out drawing is placed on the diagram: its origin. */
    public Point getLocation() {
        return getOrigin();
    }
    
    /**
     * apply never dispatches to this method or to the next five visit methods; each casts its
     * argument to Layouter and takes the plain path.
     */
    public void visitGroupLayouter(final GroupLayouter groupLayouter, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)groupLayouter, graphAdapter);
    }
    
    /**
     * The DefaultGraphAdapter is passed on as a plain GraphAdapter.
     */
    public void visitGroupShapeLayouter(final GroupShapeLayouter groupShapeLayouter, final DefaultGraphAdapter shape) {
        this.applyVisitor((Layouter)groupShapeLayouter, (GraphAdapter)shape);
    }
    
    public void visitBalancedTree(final BalancedTreeLayouter balancedTreeLayouter, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)balancedTreeLayouter, graphAdapter);
    }
    
    public void visitShapeLayouter(final ShapeLayouter shapeLayouter, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)shapeLayouter, graphAdapter);
    }
    
    public void visitTree(final TreeLayouter treeLayouter, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)treeLayouter, graphAdapter);
    }
    
    public void visitStyleProperties(final StyleProperties styleProperties, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)styleProperties, graphAdapter);
    }
    
    public void visitFrameLayouter(final FrameLayouter frameLayouter, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)frameLayouter, graphAdapter);
    }
    
    public void visitLinkLayouter(final LinkLayouter linkLayouter, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)linkLayouter, graphAdapter);
    }
    
    public void visitFrameBuilder(final FrameBuilder frameBuilder, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)frameBuilder, graphAdapter);
    }
    
    public void visitScreenFrame(final ScreenFrame screenFrame, final GraphAdapter graphAdapter) {
        this.applyVisitor((Layouter)screenFrame, graphAdapter);
    }
    
    /**
     * visitHandle and visitBlock are the two visit methods that take the wrapped path.
     */
    public void visitHandle(final CollectionGenerator collectionGenerator, final GraphAdapter graphAdapter) {
        this.applyWrapped(collectionGenerator, graphAdapter);
    }
    
    public void visitBlock(final OrganicEdgeRouter organicEdgeRouter, final GraphAdapter graphAdapter) {
        this.applyWrapped(organicEdgeRouter, graphAdapter);
    }
    
    /**
     * Returns the nodes whose value from valueGetter has one of the given element types, in cursor
     * order. Every value must be a Container2 or the cast fails, and a type listed twice adds the
     * node twice because the inner loop never breaks.
     */
    protected Node2[] collectMatching(final GraphAdapter graphAdapter, final ValueGetter valueGetter, final String[] types) {
        final Vector matches = new Vector();
        final ElementCursor nodeCursor = graphAdapter.getNodeCursor();
        while (nodeCursor.hasNext()) {
            final Node2 node = nodeCursor.getElement();
            final Container2 container = (Container2)valueGetter.getObject(node);
            for (int i = 0; i < types.length; ++i) {
                if (container.getElementType().equals(types[i])) {
                    matches.add(node);
                }
            }
            nodeCursor.advance();
        }
        return (Node2[])matches.toArray(new Node2[matches.size()]);
    }
}
