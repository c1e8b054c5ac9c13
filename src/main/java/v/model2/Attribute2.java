package v.model2;

/**
 * Represents an attribute in a class.
 */
public class Attribute2 extends Region {
  /**
   * Each field may stay null until set; the dumper passes the type straight to formatting, so a
   * null type fails there.
   */
  private TypeReference type;
  private String initialValue;
  private Visibility visibility;

  /**
   * @return TypeReference the type of this attribute.
   */
  public TypeReference getType() {
    return type;
  }

  public void setType(TypeReference type) {
    this.type = type;
  }

  public String getInitialValue() {
    return initialValue;
  }

  public void setInitialValue(String lAVal) {
    initialValue = lAVal;
  }

  /**
   * The visibility of this attribute.
   * @return Visibility
   */
  public Visibility getVisibility() {
    return visibility;
  }

  public void setVisibility(Visibility visibility) {
    this.visibility = visibility;
  }

}
