package app.layout.planar;

import v.util.CostProvider;

/**
 * Cost provider that assigns the same cost to every object.
 */
class UnitCostProvider extends CostProvider {

  /**
   * Stores the associated PlanarLayouter.
   */
  private final PlanarLayouter layouter;

  /**
   * Constructor which takes the layouter instance as argument.
   */
  UnitCostProvider(PlanarLayouter parentLayouter) {
    layouter = parentLayouter;
  }

  /**
   * Returns always 1.
   */
  public int cost(Object anObject) {
    return 1;
  }


}
