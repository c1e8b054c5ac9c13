/*
 * Holds a table's rules, its condition columns and the conclusion column label, with alias
 * accessors for two layouts; the rule list always exists, while conditions stay null until the
 * first one is added.
 */
package decision.model;

import java.util.ArrayList;
import java.util.List;

public class DecisionTable {

  private List<DecisionRule> rules = new ArrayList<DecisionRule>();

  /**
   * Null until addCondition, so getConditions and getColumns return null for a table without
   * conditions; DecisionTableExporter treats that as zero condition columns.
   */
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

  public RuleCondition[] getConditions() {
    return conditions == null
           ? null
           : conditions.toArray( new RuleCondition[conditions.size()] );
  }

  // the names the Excel rule family sheet uses
  public DecisionRule[] getRows() {
    return getRules();
  }

  public void setRows( DecisionRule[] rows ) {
    rules.clear();
    for( DecisionRule rule : rows ) {
      addRule( rule );
    }
  }

  public void setConditions( RuleCondition[] conditions ) {
    // Reset first so the new array replaces rather than extends the old conditions; an empty array
    // leaves them null.
    this.conditions = null;
    for( RuleCondition condition : conditions ) {
      addCondition( condition );
    }
  }

  private String conclusion;

  /** The label of the conclusion column. */
  public String getConclusion() {
    return conclusion;
  }

  public void setConclusion( String conclusion ) {
    this.conclusion = conclusion;
  }

  // the names the report's decision table uses
  public RuleCondition[] getColumns() {
    return getConditions();
  }

  public String getConclusionLabel() {
    return getConclusion();
  }
}
