package db.diff;

/**
 * One property difference of a change node: the property's name with its old and new value.
 */
public class ChangeProperty {
  private String name;
  private String oldValue;
  private String newValue;

  public ChangeProperty(String name, String oldValue, String newValue) {
    this.name = name;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public String getName() {
    return name;
  }

  public String getOldValue() {
    return oldValue;
  }

  public void setOldValue(String oldValue) {
    this.oldValue = oldValue;
  }

  public String getNewValue() {
    return newValue;
  }
}
