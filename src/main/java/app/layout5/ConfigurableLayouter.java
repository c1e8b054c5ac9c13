/*
 * Runs an optional core layouter and then a LayoutExecutor on the same graph, and forwards the
 * layouter and helper settings to that executor. canLayout accepts a non-null graph only when a
 * layouter is configured and any core layouter present also accepts the graph.
 */
package app.layout5;

import app.graphlayout.LayoutExecutor;
import app.execution.LayoutHelper;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.LayouterDecorator;

public class ConfigurableLayouter extends LayouterDecorator {
  private Layouter layouter;
  private LayoutExecutor helper = new LayoutExecutor();

  public ConfigurableLayouter() {
    this(new DiagramFactory());
  }

  public ConfigurableLayouter(Layouter layouter) {
    setLayouter(layouter);
  }

  public boolean canLayout(GraphAdapter graph) {
    return graph != null &&(getCoreLayouter()==null ||getCoreLayouter().canLayout(graph))&&getLayouter() != null;
  }

  public void doLayout(GraphAdapter graph) {
    Layouter layouter = getCoreLayouter();
    if (layouter != null) {
      layouter.doLayout(graph);
    }
    // The executor runs in every case, after the core layouter when there is one.
    helper.doLayout(graph);
  }

  public LayoutHelper getHelper() {
    return helper.getHelper();
  }

  public void setHelper(LayoutHelper helper) {
    this.helper.setHelper(helper);
  }

  public Layouter getLayouter() {
    return helper.getLayouter();
  }

  public void setLayouter(Layouter layouter) {
    helper.setLayouter(layouter);
  }
}
