package decision.model;

/**
 * One condition entry of a rule: the condition's name and the value the rule gives it.
 */
public class RuleEntry {
  private String name;
  private String value;

  public String getName() {
    return name;
  }

  public void setName( String name ) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue( String value ) {
    this.value = value;
  }

  // the Excel rule family sheet writes an entry as two cells: the first is its name, the second
  // its value
  private RuleCondition condition;

  public RuleCondition getCondition() {
    return condition;
  }

  public void setCondition( RuleCondition condition ) {
    this.condition = condition;
  }

  public String getFirstValue() {
    return getName();
  }

  public void setFirstValue( String value ) {
    setName( value );
  }

  public String getSecondValue() {
    return getValue();
  }

  public void setSecondValue( String value ) {
    setValue( value );
  }

  // the rule family's entry keeps its remark in the cell before the value, the entry's name
  public String getRemark() {
    return getName();
  }

  public void setRemark( String remark ) {
    setName( remark );
  }

  // the names the report's decision table uses
  public String getFirst() {
    return getName();
  }

  public String getSecond() {
    return getValue();
  }
}
