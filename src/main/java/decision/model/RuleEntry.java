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
}
