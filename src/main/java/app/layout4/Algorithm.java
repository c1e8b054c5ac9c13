/*
 * Builds each layout run as a chain of ChainableLayouter stages wrapped around the subclass's
 * layoutGraph, which a PipelineAdapter calls as the innermost link. Stage objects and their on/off
 * flags sit in fields and change only through setters; nothing is linked until buildChain runs.
 * run, runAndApply, layout, runOn and accept each build a fresh chain, so any setter change takes
 * effect on the next call. runAndApply and runOn hand the chain to a LayoutRunner, which works on
 * a LayoutGraph made from a Graph2 and its labels.
 */
package app.layout4;

import app.graph.Graph2;
import hierarchic.labeling.GreedyLabeling;
import app.routing.EdgeRouting;
import java.util.ArrayList;
import java.util.List;

/**
 * A configurable Layouter implementation that chains optional stages around
 * the actual layout algorithm. Additional pre- and post-stage layouters can be
 * registered; the algorithm itself is implemented by subclasses.
 */
public abstract class Algorithm implements Layouter {
  /**
   * The constructor fills these with fresh defaults; setters replace them, and buildChain links
   * whichever object is held when it is called.
   */
  private ChainableLayouter cleanupStage;
  private ChainableLayouter normalizeStage;
  private ChainableLayouter spacingStage;
  private ChainableLayouter filterStage;
  private ChainableLayouter orthogonalStage;
  private ChainableLayouter straightenStage;
  private ChainableLayouter routingStage;

  /**
   * Package-private switches that buildChain reads; filter and straighten start off, the others
   * on.
   */
  boolean normalizeEnabled = true;
  boolean cleanupEnabled = true;
  boolean spacingEnabled = true;
  boolean filterEnabled = false;
  boolean orthogonalEnabled = true;
  boolean straightenEnabled = false;
  boolean routingEnabled = true;
  boolean groupingEnabled = true;

  /** The settings the layout tools give every layouter (as GraphLayout keeps them). */
  private boolean flag;
  private boolean strict;
  private boolean directed = true;
  private Object fillStyle;
  private boolean componentStageEnabled;

  /**
   * Kept in insertion order; buildChain decides how that order maps onto run order.
   */
  List preStages = new ArrayList(5);
  List postStages = new ArrayList(5);

  /**
   * Creates a new instance with the default stages.
   */
  public Algorithm() {
    cleanupStage = new RedundantBendRemover();
    normalizeStage = new OriginNormalizer();
    spacingStage = new ConnectedComponentLayouter();
    filterStage = new DanglingEdgeFilter();
    orthogonalStage = new OrientedLayouter();
    straightenStage = new GreedyLabeling();
    routingStage = new EdgeRouting();

  }
  
  protected abstract void layoutGraph(GraphAdapter graph);
  protected abstract boolean acceptsGraph(GraphAdapter graph);

  public void setFlag(boolean flag) {
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }

  /** Whether the layout follows the direction of the edges (the default). */
  public void setDirected(boolean directed) {
    this.directed = directed;
  }

  public boolean isDirected() {
    return directed;
  }

  public void setStrict(boolean strict) {
    this.strict = strict;
  }

  public boolean isStrict() {
    return strict;
  }

  public void setFillStyle(Object fillStyle) {
    this.fillStyle = fillStyle;
  }

  public Object getFillStyle() {
    return fillStyle;
  }

  /** With the stages off, a run covers only the pre and post stages and layoutGraph. */
  public void setStageEnabled(boolean enabled) {
    // Turning off goes through disableAll, so filter and straighten are cleared too. Turning on
    // sets only the five stages that default to on and leaves filter and straighten as they were.
    if (!enabled) {
      disableAll();
    } else {
      normalizeEnabled = cleanupEnabled = spacingEnabled = orthogonalEnabled = routingEnabled = true;
    }
  }

  public void setComponentStageEnabled(boolean enabled) {
    componentStageEnabled = enabled;
  }

  public boolean isComponentStageEnabled() {
    return componentStageEnabled;
  }

  public void addPreStage(ChainableLayouter l) {
    preStages.add(l);
  }

  public void addPostStage(ChainableLayouter l) {
    postStages.add(l);
  }

  /** The stage that runs around the whole chain (a pre stage). */
  public void setLayoutStage(ChainableLayouter stage) {
    // Appends like addPreStage, so a second call adds another pre stage instead of replacing the
    // first.
    addPreStage(stage);
  }

  public void removeStage(ChainableLayouter l) {
    // Removes the first equal entry from each list, so a stage registered twice in one list keeps
    // one registration.
    preStages.remove(l);
    postStages.remove(l);
  }

  public ChainableLayouter getStraightenStage() {
    return straightenStage;
  }

  public void setStraightenStage(ChainableLayouter straightenStage) {
    this.straightenStage = straightenStage;
  }

  public ChainableLayouter getCleanupStage() {
    return cleanupStage;
  }

  public void setCleanupStage(ChainableLayouter cleanupStage) {
    this.cleanupStage = cleanupStage;
  }

  public ChainableLayouter getNormalizeStage() {
    return normalizeStage;
  }

  public void setNormalizeStage(ChainableLayouter normalizeStage) {
    this.normalizeStage = normalizeStage;
  }

  public ChainableLayouter getSpacingStage() {
    return spacingStage;
  }

  public void setSpacingStage(ChainableLayouter spacingStage) {
    this.spacingStage = spacingStage;
  }

  public ChainableLayouter getFilterStage() {
    return filterStage;
  }

  public void setFilterStage(ChainableLayouter filterStage) {
    this.filterStage = filterStage;
  }

  public ChainableLayouter getRoutingStage() {
    return routingStage;
  }

  public void setRoutingStage(ChainableLayouter routingStage) {
    this.routingStage = routingStage;
  }

  public ChainableLayouter getOrthogonalStage() {
    return orthogonalStage;
  }

  public void setOrthogonalStage(ChainableLayouter ortho) {
    this.orthogonalStage = ortho;
  }

  public void setOrthogonalEnabled(boolean b) {
    orthogonalEnabled = b;
  }

  public void setOrthogonalDirection(byte direction) {
    // Only an OrientedLayouter orthogonal stage takes the value; with any other stage object the
    // call does nothing.
    if (orthogonalStage instanceof OrientedLayouter) {
      ((OrientedLayouter) orthogonalStage).setOrientation(direction);
    }
  }

  public byte getOrthogonalDirection() {
    if (orthogonalStage instanceof OrientedLayouter) {
      return ((OrientedLayouter) orthogonalStage).getOrientation();
    }
    // Fixed fallback when the orthogonal stage is not an OrientedLayouter.
    return 2;
  }

  /** The component stage (the spacing stage, a ConnectedComponentLayouter: components laid out one by one). */
  public ChainableLayouter getComponentStage() {
    return spacingStage;
  }

  public void setComponentStage(ChainableLayouter stage) {
    this.spacingStage = stage;
  }

  /** Preprocessing is the filter stage, which narrows the graph before the layout. */
  public void setPreprocessingEnabled(boolean b) {
    filterEnabled = b;
  }

  public boolean isPreprocessingEnabled() {
    return filterEnabled;
  }

  /** Postprocessing is the cleanup and normalize stages, which tidy the drawing after the layout. */
  public void setPostprocessingEnabled(boolean b) {
    // Both flags move together, and isPostprocessingEnabled is true only while both are on, so
    // setCleanupEnabled(false) alone makes it false.
    cleanupEnabled = b;
    normalizeEnabled = b;
  }

  public boolean isPostprocessingEnabled() {
    return cleanupEnabled && normalizeEnabled;
  }

  /** Whether the layout keeps the groups of the graph together (the layouter reads it itself). */
  public void setGroupingEnabled(boolean b) {
    groupingEnabled = b;
  }

  public boolean isGroupingEnabled() {
    return groupingEnabled;
  }

  public boolean isOrthogonalEnabled() {
    return orthogonalEnabled;
  }

  public void setCleanupEnabled(boolean b) {
    cleanupEnabled = b;
  }

  public boolean isCleanupEnabled() {
    return cleanupEnabled;
  }

  public void setStraightenEnabled(boolean b) {
    straightenEnabled = b;
  }

  public boolean isStraightenEnabled() {
    return straightenEnabled;
  }

  public boolean isRoutingEnabled() {
    return routingEnabled;
  }

  public void setRoutingEnabled(boolean routingEnabled) {
    this.routingEnabled = routingEnabled;
  }
  public void setSpacingEnabled(boolean b) {
    spacingEnabled = b;
  }

  public boolean isSpacingEnabled() {
    return spacingEnabled;
  }

  public void setNormalizeEnabled(boolean b) {
    normalizeEnabled = b;
  }

  public boolean isNormalizeEnabled() {
    return normalizeEnabled;
  }

  public void setFilterEnabled(boolean b) {
    filterEnabled = b;
  }

  public boolean isFilterEnabled() {
    return filterEnabled;
  }

  /**
   * groupingEnabled is left alone, and pre and post stages are still linked because buildChain
   * adds them regardless of flags.
   */
  public void disableAll() {
    filterEnabled
    = normalizeEnabled
    = straightenEnabled
    = cleanupEnabled
    = orthogonalEnabled
    = spacingEnabled
    = routingEnabled = false;
  }

  /**
   * Builds from the inside out: each enabled stage is pointed at the chain built so far and
   * becomes its new head, so the stage linked last runs first. From the head inwards: pre stages,
   * routing, filter, spacing, straighten, orthogonal, normalize, cleanup, post stages,
   * PipelineAdapter. With the default flags that is pre, routing, spacing, orthogonal, normalize,
   * cleanup, post, layoutGraph. setNext is called again on every build, so flags flipped since the
   * last run are reflected.
   */
  private Layouter buildChain() {
    Layouter current = new PipelineAdapter(this);
    // Walking backwards leaves postStages[0] wrapping the others, so post stages run in the order
    // they were added.
    for (int i = postStages.size() - 1; i >= 0; --i) {
      ChainableLayouter cl = (ChainableLayouter) postStages.get(i);

      cl.setNext(current);
      current = cl;
    }

    if (cleanupEnabled) {
      cleanupStage.setNext(current);
      current = cleanupStage;
    }

    if (normalizeEnabled) {
      normalizeStage.setNext(current);
      current = normalizeStage;
    }

    if (orthogonalEnabled) {
      orthogonalStage.setNext(current);
      current = orthogonalStage;
    }

    if (straightenEnabled) {
      straightenStage.setNext(current);
      current = straightenStage;
    }
    if (spacingEnabled) {
      spacingStage.setNext(current);
      current = spacingStage;
    }

    if (filterEnabled) {
      filterStage.setNext(current);
      current = filterStage;
    }
    
    if(routingEnabled) {
      routingStage.setNext(current);
      current = routingStage;
    }

    // Walking forwards makes each later pre stage wrap the earlier ones, so the last added pre
    // stage is the head returned and runs first.
    for (int i = 0; i < preStages.size(); ++i) {
      ChainableLayouter cl = (ChainableLayouter) preStages.get(i);

      cl.setNext(current);
      current = cl;
    }

    return current;
  }

  public void run(GraphAdapter graph) {
    buildChain().run(graph);
  }
  
  /**
   * The chain runs on a LayoutGraph built from graph and labels, and LayoutRunner then writes the
   * result back with writeBack.
   */
  public void runAndApply(Graph2 graph, LabelGraph labels) {
    (new LayoutRunner(buildChain())).runAndApply(graph, labels);
  }
  /**
   * The adapter serves as both graph and label source; the result comes back from runOn rather
   * than being written into graph.
   */
  public LabelGraph layout(GraphAdapter graph) {
    return runOn(graph, graph);
  }
  /**
   * Same as runAndApply, but returns the LayoutGraph's createProvider result instead of writing
   * back.
   */
  public LabelGraph runOn(Graph2 graph, LabelGraph labels) {
    return (new LayoutRunner(buildChain())).runOn(graph, labels);
  }

  /**
   * The check enters at the head of the same chain that run would use, so the answer depends on
   * how each linked stage handles accept; PipelineAdapter at the end asks acceptsGraph.
   */
  public boolean accept(GraphAdapter graph) {
    return buildChain().accept(graph);
  }
}
