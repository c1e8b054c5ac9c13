/*
 * Answers each ComponentBase question for a plain class by passing the wrapped element to the
 * ClassWrapper accessor. Only the signature (the element's own name), the kind code 'u' and the
 * owner (its qualified name from ModelUtil) are worked out here rather than asked of the accessor.
 */
package app.ejb4;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

public class ClassMember extends ComponentBase { 

  public ClassMember(ModelElement3 element, ClassWrapper wrapper) {
    super(element, wrapper);
  }

  public String getSignature() {
    return this.getElement().getName();
  }

  /**
   * 'u' is the same kind code the member classes use for a plain element that no EJB generator
   * makes.
   */
  public char getKindCode() {
    return 'u';
  }

  public String getAccess() {
    return this.getAccessor().getVisibility(this.getElement());
  }

  public String getOwner() {
    return ModelUtil.getQualifiedName(this.getElement());
  }

  public boolean isVisible() {
    return this.getAccessor().isRealizable(this.getElement());
  }

  public boolean isAbstract() {
    return this.getAccessor().isSpecializable(this.getElement());
  }

  public boolean isFinal() {
    return this.getAccessor().isRelationshipSource(this.getElement());
  }

  public boolean isSynthetic() {
    return this.getAccessor().isAbstract(this.getElement());
  }

  /**
   * includeSuper is passed through unchanged; whether inherited generalizations join the array is
   * decided by the accessor.
   */
  public Object[] getInterfaces(boolean includeSuper) {
    return this.getAccessor().listGeneralizations(this.getElement(), includeSuper);
  }

  public Object[] getMembers(boolean includeSuper) {
    return this.getAccessor().listRealizations(this.getElement(), includeSuper);
  }
}
