/*
 * Pairs one stored string value with the definition that produced it.
 */
package v.diagram.attr;

public class AttributeValue {
  
  public final String content;
  public final ExtendedAttribute attribute;
  
  public AttributeValue(String value, ExtendedAttribute attribute) {
    this.content = value;
    this.attribute = attribute;
  }

}
