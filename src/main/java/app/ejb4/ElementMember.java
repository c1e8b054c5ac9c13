/*
 * Answers the ElementBase questions for an operation through the FeatureWrapper given at
 * construction: descriptor from its visibility, owner from its throws clause, value from its
 * return-type value, label and title from its documentation and return-type documentation. Display
 * and qualified names are derived from that value. Deprecation is read only when the provider is a
 * JavaOperationCode, and the kind code 'u' marks these as plain operations rather than bean
 * methods.
 */
package app.ejb4;

import app.codegen7.ModelUtil;
import model.java.JavaOperationCode;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.FeatureWrapper;

public class ElementMember extends ElementBase { 

  private FeatureWrapper provider;

  public ElementMember(ModelElement3 element, FeatureWrapper accessor) {
    super(element);
    this.provider = accessor;
  }

  /**
   * Overriding getName means the element's own name is used instead of the getGeneratedName chain,
   * which in ElementBase ends in an exception from getName29.
   */
  public String getName() { 
    return this.getElement().getName();
  }

  public String getDescriptor() {
    return this.provider.getVisibility(this.getElement());
  }

  public String getOwner() {
    return this.provider.getThrowsClause(this.getElement());
  }

  public boolean isVisible() {
    return false;
  }

  public String getDisplayName() {
    // The project's configured return type is the answer whenever the value is null or neither a
    // String nor a ModelElement3.
    String _result = ProjectSettings.getReturnType(); // model name of value 
    Object value = this.getValue();
    if (value instanceof String) {
      _result = (String)value;
    } 
    else if (value instanceof ModelElement3) {
      _result = ((ModelElement3)value).getName();
    }

    return _result;
  }

  public String getQualifiedName() {
    // Same fallback as getDisplayName, but a model element yields its qualified name from
    // ModelUtil instead of its simple name.
    String _result = ProjectSettings.getReturnType(); // fully qualified name of value 
    Object value = this.getValue();
    if (value instanceof String) {
      _result = (String)value;
    } 
    else if (value instanceof ModelElement3) {
      _result = ModelUtil.getQualifiedName((ModelElement3)value);
    }

    return _result;
  }

  public Object getValue() {
    return this.provider.getReturnTypeValue(this.getElement());
  }

  public String getPrefix() {
    return this.provider.getTypeModifier(this.getElement());
  }

  public boolean isStatic() {
    return this.provider.isAbstract(this.getElement());
  }

  public boolean isDeprecated() {
    boolean result = false;
    // Any FeatureWrapper other than a JavaOperationCode gives false here.
    if (this.provider instanceof JavaOperationCode) {
      result = ((JavaOperationCode)this.provider).isDeprecated(this.getElement());
    }
    return result;
  }

  public boolean isSealed() {
    return this.provider.isClassifierScoped(this.getElement());
  }

  public String getSuffix() {
    return "";
  }

  public boolean isNative() {
    return false;
  }

  /**
   * Kind 'u' makes ElementBase.isBeanMethod return false for these members.
   */
  public char getKindCode() {
    return 'u';
  }

  public String getLabel() {
    return this.provider.getDocumentation(this.getElement());
  }

  public String getTitle() {
    return this.provider.getReturnTypeDocumentation(this.getElement());
  }

  /**
   * Returns the parent directly, without the cast the ElementBase version applies.
   */
  public ModelElement3 getParentElement(ModelElement3 element) {
    return element.getParent();
  }

  public boolean isSynthetic() {
    return this.provider.isConstructor(this.getElement());
  }
}
