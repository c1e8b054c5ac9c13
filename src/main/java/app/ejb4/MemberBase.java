package app.ejb4;

import app.codegen7.ModelUtil;
import app.model.ModelElement;

/**
 * Base for member views; display and qualified names come from getValue and are null when it is
 * neither a String nor a ModelElement.
 */
public abstract class MemberBase { 

  private ModelElement element;

  protected MemberBase(ModelElement element) {
    this.element = element;
  }

  public ModelElement getElement() {
    return element;
  }

  public abstract String getName();

  public abstract boolean isStatic();

  public abstract Object getValue();

  public abstract String getDescriptor();

  public String getDisplayName() {
    String _result = null; // model name of value 
    Object value = this.getValue();
    if (value instanceof String) {
      _result = (String)value;
    } 
    else if (value instanceof ModelElement) {
      _result = ((ModelElement)value).getName();
    }

    return _result;
  }

  public String getQualifiedName() {
    String _result = null; // fully qualified name of value 
    Object value = this.getValue();
    if (value instanceof String) {
      _result = (String)value;
    } 
    else if (value instanceof ModelElement) {
      _result = ModelUtil.getQualifiedName((ModelElement)value);
    }

    return _result;
  }

  public abstract char getKindCode();

  /**
   * Default ignores string and returns deflt; MethodMember overrides it to map type names.
   */
  public String resolveName(String string, String deflt) {
    return deflt;
  }
}
