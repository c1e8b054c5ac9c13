/*
 * Registers only the Strategy handler, because init does not call the parent's init.
 */
package app.diagram.mapping2;

public class StrategyMapping extends RequirementMapping {

  @Override
  protected void init() {
    // BMM - add strategy
    putHandler("Strategy", "BMMStrategy", "BMMStrategy");
  }

}
