/*
 * Holds one function parameter: its name and region from Region, plus its type reference.
 */
package v.model2;

/**
 * Represents parameters of functions.
 */
public class Parameter2 extends Region {
  private TypeReference type;

  public TypeReference getType() {
    return type;
  }

  public void setType(TypeReference lATypeReference) {
    type = lATypeReference;
  }

}
