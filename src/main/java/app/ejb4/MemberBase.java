/*
 * Base for field and parameter members: holds a model element fixed at construction and derives
 * display and qualified names from the subclass's getValue, giving null when the value is neither
 * a String nor a ModelElement3. getName calls getMemberName, which by default calls
 * getParameterName, which throws IllegalStateException. A subclass must therefore override one
 * link of that chain; MethodMember overrides getName itself.
 */
package app.ejb4;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;

public abstract class MemberBase { 

  private ModelElement3 element;

  protected MemberBase(ModelElement3 element) {
    this.element = element;
  }

  public ModelElement3 getElement() {
    return element;
  }

  /** The member's name: a field's getMemberName, a parameter's getParameterName. */
  public String getName() {
    return getMemberName();
  }

  public String getMemberName() {
    return getParameterName();
  }

  public String getParameterName() {
    throw new IllegalStateException(getClass().getName() + " gives no name");
  }

  public abstract boolean isStatic();

  public abstract Object getValue();

  public abstract String getDescriptor();

  public String getDisplayName() {
    String _result = null; // model name of value 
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
    String _result = null; // fully qualified name of value 
    Object value = this.getValue();
    if (value instanceof String) {
      _result = (String)value;
    } 
    else if (value instanceof ModelElement3) {
      _result = ModelUtil.getQualifiedName((ModelElement3)value);
    }

    return _result;
  }

  public abstract char getKindCode();

  /**
   * Returns deflt and ignores string; MethodMember overrides this to map the name when the two are
   * equal.
   */
  public String resolveName(String string, String deflt) {
    return deflt;
  }
}
