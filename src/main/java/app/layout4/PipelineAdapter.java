/*
 * Innermost link of every Algorithm chain, forwarding run and accept to the owner's layoutGraph
 * and acceptsGraph.
 */
package app.layout4;

class PipelineAdapter implements Layouter {
  private final Algorithm owner;

  PipelineAdapter(Algorithm owner) {
    this.owner = owner;
  }

  public void run(GraphAdapter graph) {
    owner.layoutGraph(graph);
  }

  public boolean accept(GraphAdapter graph) {
    return owner.acceptsGraph(graph);
  }
}
