package app.routing;

import app.graph.ElementCursor;
import app.layout4.ChainableLayouter;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;

//layout stage that runs its delegate with every node enlarged to a square around its
//circumcircle plus spacing, and restores the original node sizes afterwards
final class NodeSizeAdjuster implements ChainableLayouter {
  private Layouter delegate;
  private final OrganicEdgeRouter owner;

  NodeSizeAdjuster(final OrganicEdgeRouter owner) {
    this.owner = owner;
  }

  /**
   * Checks  if this layout stage can be applied on the
   * given <code>graph</code>.
   *
   * @param graph the given graph to check.
   *
   * @return true if given graph can be handled
   */
  public boolean canLayout(final GraphAdapter graph) {
    return ((delegate == null) || delegate.canLayout(graph));
  }

  /**
   * Runs the delegate on the given <code>graph</code> with enlarged nodes.
   *
   * @param graph the graph to layout
   */
  public void doLayout(final GraphAdapter graph) {
    // Without a delegate nothing changes, and nodes are never enlarged.
    Layouter d;

    if ((d = getLayouter()) != null) {
      final double[] s = new double[graph.nodeCount() * 2];
      NodeLayout cellInfo;
      int i;

      for (final ElementCursor c = graph.nodes();
              c.ok(); c.next()) {
        // Width and height are stored at index*2 and index*2+1, so node indices must lie below
        // nodeCount.
        i = c.getElement().index() << 1;
        cellInfo = graph.getNodeLayout(c.getElement());
        s[i++] = cellInfo.getWidth();
        s[i] = cellInfo.getHeight();

        // The side is the full diagonal plus 2.5 times the spacing, which is larger than the
        // router's obstacle diameter of diagonal plus twice the spacing.
        final double r = Math.sqrt((cellInfo.getWidth() * cellInfo.getWidth()) + (cellInfo.getHeight() * cellInfo.getHeight())) + (owner.getEdgeSpacing() * 2.5d);
        final double x = cellInfo.getX() + (cellInfo.getWidth() * 0.5d);
        final double y = cellInfo.getY() + (cellInfo.getHeight() * 0.5d);

        cellInfo.setSize(r, r);
        cellInfo.setLocation(x - (r * 0.5d), y - (r * 0.5d));
      }

      d.doLayout(graph);

      //restore the original sizes around the new centers.
      for (final ElementCursor c = graph.nodes();
              c.ok(); c.next()) {
        i = c.getElement().index() << 1;
        cellInfo = graph.getNodeLayout(c.getElement());

        // The delegate may move nodes, so the new centers are kept and only the sizes are
        // restored.
        final double x = cellInfo.getX() + (cellInfo.getWidth() * 0.5d);
        final double y = cellInfo.getY() + (cellInfo.getHeight() * 0.5d);

        cellInfo.setSize(s[i], s[i + 1]);
        cellInfo.setLocation(x - (s[i] * 0.5d), y - (s[i + 1] * 0.5d));
      }
    }
  }

  /**
   * Returns the delegate Layouter
   *
   * @return the delegate Layouter
   */
  public Layouter getLayouter() {
    return delegate;
  }

  /**
   * Sets the delegate Layouter to run with enlarged nodes.
   *
   * @param delegate the delegate Layouter
   */
  public void setLayouter(final Layouter delegate) {
    this.delegate = delegate;
  }
}
