package decision.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules always exist as a list; conditions stay null until the first one is added.
 */
public class DecisionTable {

  private List<DecisionRule> rules = new ArrayList<DecisionRule>();

  private List<RuleCondition> conditions;

  public DecisionRule[] getRules() {
    return rules.toArray( new DecisionRule[rules.size()] );
  }

  public void addRule( DecisionRule rule ) {
    rules.add( rule );
  }

  public void addCondition( RuleCondition condition ) {
    if( conditions == null ) {
      conditions = new ArrayList<RuleCondition>();
    }
    conditions.add( condition );
  }

  /**
   * Null rather than empty when no conditions were added; exporters treat null as zero conditions.
   */
  public RuleCondition[] getConditions() {
    return conditions == null
           ? null
           : conditions.toArray( new RuleCondition[conditions.size()] );
  }

}
