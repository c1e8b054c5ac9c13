package decision.model;

/**
 * A named condition column of a decision table.
 */
public class RuleCondition {

  private String name;

  public String getName() {
    return name;
  }

  public void setName( String name ) {
    this.name = name;
  }

  public String getLabel() {
    return getName();
  }

  public void setLabel( String label ) {
    setName( label );
  }

  /** The column's heading in the report: its name. */
  public String getTitle() {
    return getName();
  }
}
