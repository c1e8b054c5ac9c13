package decision.model;

/** A condition that is grouped under the "Sub-Conditions" heading
 * when it precedes the ordinary conditions of a table.
 */
public class SubCondition extends RuleCondition {

  /**
   * Carries no state of its own; only its type matters to the exporter.
   */
  public SubCondition() {
    super();
  }

}
