/*
 * Runs another LayerDrawer inside two extra passes. doLayout first calls the prepareLayout hook,
 * which does nothing here, then the held drawer's doLayout, and then alignTypedNodes, which
 * resizes and recentres synchronization bars using the coordinates the held drawer has just set.
 * The gap, size and settings setters change nothing locally and only pass their values to the
 * current delegate, so swapping the delegate with setDelegate moves these calls to the new drawer.
 */
package app.layout.arrange;

import diagram.layout.LayoutChooser;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout.LayerDrawer;
import app.layout4.GraphAdapter;
import app.diagram.model3.Container2;

/**
 * Wraps another LayerDrawer, running a prepare hook before it and centring synchronization nodes
 * after it. Setters forward to the delegate.
 */
public class AlignedLayoutDecorator implements LayerDrawer {
  /**
   * Receives every layout and setter call; it is never checked for null, so a null delegate fails
   * on the first forwarded call.
   */
  protected LayerDrawer delegate;

  public AlignedLayoutDecorator(LayerDrawer realSource) {
    this.delegate = realSource;
  }
  /**
   * Intended to be overriden by subclasses
   */
  protected void prepareLayout(GraphAdapter graphAdapter, ElementList[] elementLists, ValueGetter typeSource) {

  }

  /**
   * Walks every node of every list and hands each node whose type value is a synchronization bar
   * to NodeAligner.centerInBand; nodes with no type value are skipped, and typeSource is not read
   * here.
   */
  protected void alignTypedNodes(GraphAdapter graphAdapter, ElementList[] elementLists, ValueGetter typeSource) {
    ValueGetter nodeTypes = graphAdapter.getNodeValues(LayoutChooser.NODE_TYPE_KEY);
    ValueGetter edgeTypes = graphAdapter.getNodeValues(LayoutChooser.EDGE_TYPE_KEY);
    for (int i=0; i<elementLists.length; i++) {
      ElementList list = elementLists[i];
      ElementCursor ec2 = list.newCursor();
      while (ec2.hasNext()) {
        Node2 node = ec2.getElement();
        Container2 container = (Container2)nodeTypes.getObject(node);
        if (container != null) {
          if (ActivityNodeTypes.isSynchronizationBar(container))
            NodeAligner.centerInBand(graphAdapter, node, nodeTypes, edgeTypes);
        }
        ec2.advance();
      }
    }
  }

  public LayerDrawer getDelegate() {
    return delegate;
  }

  public void setDelegate(LayerDrawer delegate) {
    this.delegate = delegate;
  }

  /**
   * The order matters: alignment reads node positions, so it must run after the delegate has
   * placed the nodes.
   */
  public void doLayout(GraphAdapter graphAdapter, ElementList[] elementLists, ValueGetter typeSource) {
    prepareLayout(graphAdapter, elementLists, typeSource);
    delegate.doLayout(graphAdapter,elementLists, typeSource);
    alignTypedNodes(graphAdapter, elementLists, typeSource);
  }

  public void setSettings(MapAccessor settings) {
    delegate.setSettings(settings);
  }

  public void setHorizontalGap(double horizontalGap) {
    delegate.setHorizontalGap(horizontalGap);
  }

  public void setVerticalGap(double verticalGap) {
    delegate.setVerticalGap(verticalGap);
  }

  public void setMinWidth(double minimumWidth) {
    delegate.setMinWidth(minimumWidth);
  }

  public void setMinHeight(double minimumHeight) {
    delegate.setMinHeight(minimumHeight);
  }
}
