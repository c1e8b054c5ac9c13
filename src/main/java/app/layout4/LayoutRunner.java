package app.layout4;

import app.graph.Graph2;

/**
 * This decorator runs a decorated Layouter on a LayoutGraph that is built from
 * a Graph2 and a LabelGraph. The result is either returned as a LabelGraph or
 * written back.
 */
public class LayoutRunner extends LayouterDecorator {
  /**
   * Creates a new instance of LayoutRunner
   */
  public LayoutRunner() {
  }

  public LayoutRunner(Layouter toBeDecorate) {
    setLayouter(toBeDecorate);
  }

  /**
   * Runs the decorated layouter on the given <code>GraphAdapter</code>, which
   * serves as both graph and label graph.
   *
   * @return LabelGraph
   */
  public LabelGraph computeLayout(GraphAdapter graph) {
    return runOn(graph, graph);
  }

  /**
   * Runs the decorated layouter on a LayoutGraph built from the given graph
   * and labels and returns the result.
   *
   * @return LabelGraph
   */
  public LabelGraph runOn(Graph2 g, LabelGraph labels) {
    // Works on a LayoutGraph built from g and labels. Results come back only through the returned
    // provider and are not written to g.
    LayoutGraph layoutGraph = new LayoutGraph(g, labels);

    applyDecorated(layoutGraph);

    return layoutGraph.createProvider();
  }

  public void run(GraphAdapter graph) {
    runAndApply(graph, graph);
  }

  /**
   * Runs the decorated layouter, if any, on a LayoutGraph built from the given
   * graph and labels and writes the result back.
   */
  public void runAndApply(Graph2 g, LabelGraph labels) {
    // Without a decorated layouter nothing is built or written back.
    if (getLayouter() != null) {
      LayoutGraph layoutGraph = new LayoutGraph(g, labels);
      applyDecorated(layoutGraph);

      layoutGraph.writeBack();
    }
  }

  /**
   * Without a decorated layouter any graph is accepted.
   */
  public boolean accept(GraphAdapter graph) {
    if (getLayouter() != null) {
      return getLayouter().accept(graph);
    } else {
      return true;
    }
  }
}
