package app.layout.orthogonal;

import app.layout.orthogonal.split.ClusterOrthogonalLayouter;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.ConnectedComponentLayouter;
import app.layout4.LabelGraph;

/**
 * Lays out the graph with an orthogonal layout-style.
 */
public class OrthogonalLayouter extends Algorithm
{
  /**
   * All settings are forwarded to this delegate, which does the actual layout; this class only
   * maps its own options onto it.
   */
  private ClusterOrthogonalLayouter clusterLayouter = new ClusterOrthogonalLayouter();
  private double scale;

  /**
   * Copies the delegate's stage flags so both algorithms run with the same grouping, component and
   * postprocessing setup.
   */
  public OrthogonalLayouter()
  {
    setPreprocessingEnabled(false);
    setGroupingEnabled(clusterLayouter.isGroupingEnabled());
    setComponentStage(clusterLayouter.getComponentStage());
    setPostprocessingEnabled(clusterLayouter.isPostprocessingEnabled());
    // Goes through setScale so the delegate's cycle and port flags are set from the start, not
    // left at their own defaults.
    setScale( 1.0 );
  }

  /**
   * Scale below 0.5 keeps cycles, and below 0.2 also drops port assignments. For example, 0.3
   * gives dropCycles false and keepPorts true. NaN compares false, so it behaves like 1.0.
   */
  public void setScale(double p_scale)
  {
    // determines whether to drop cycles
    clusterLayouter.setDropCycles( !(p_scale < 0.5) );
    // determines whether to keep port assignments
    clusterLayouter.setKeepPorts( !(p_scale < 0.2) );
    // remember the value
    this.scale = p_scale;
  }

  public double getScale()
  {
    return scale;
  }

  public void setNodeSpacing(int spacing)
  {
    clusterLayouter.setNodeSpacing(spacing);
  }

  public int getNodeSpacing()
  {
    return clusterLayouter.getNodeSpacing();
  }

  protected boolean acceptsGraph(GraphAdapter graph)
  {
    return clusterLayouter.acceptsGraph(graph);
  }

  protected void layoutGraph(GraphAdapter graph)
  {
    // Pushes the component stage on every run, because a caller may replace it after construction.
    clusterLayouter.setComponentStage(getComponentStage());
    clusterLayouter.layoutGraph(graph);
  }


  /**
   * Spacing is copied into a ConnectedComponentLayouter stage right before each run, so later
   * setNodeSpacing calls are honoured.
   */
  public LabelGraph layout(GraphAdapter graph)
  {
    if (getComponentStage() instanceof ConnectedComponentLayouter) {
      ConnectedComponentLayouter componentLayouter = (ConnectedComponentLayouter) getComponentStage();
      componentLayouter.setHorizontalSpacing(getNodeSpacing());
      componentLayouter.setVerticalSpacing(getNodeSpacing());
    }
    return super.layout(graph);
  }
}
