/*
 * Base for members that carry a model element and a value; each subclass says what the value is.
 * getValueName and getQualifiedName turn a String value into itself and a ModelElement3 value into
 * its simple or qualified name, and give null for anything else, null included. getTypeName
 * defaults to getValueName, and getRenderer returns one NoOpVisitor shared by every Member,
 * created on the first call.
 */
package app.ejb4;

import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model3.SyncableField;
import app.model.wrapper.ModelElementAccessor;

public abstract class Member { 

  private ModelElement3 element;

  private static ModelElementAccessor defaultRenderer;

  protected Member(ModelElement3 element) {
    this.element = element;
  }

  public ModelElement3 getElement() {
    return element;
  }

  public abstract String getDisplayName();

  public abstract String getAccess();

  public abstract boolean isStatic();

  public abstract Object getValue();

  public String getValueName() {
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

  public abstract String getDescriptor();

  /** The member's type as code names it: by default the value's simple name. */
  public String getTypeName() {
    return getValueName();
  }

  public ModelElementAccessor getRenderer() {
    // shared no-op renderer, created on first use
    if (defaultRenderer == null) {
      defaultRenderer = new NoOpVisitor();
    }
    return defaultRenderer;
  }

  public abstract char getKindCode();

  /**
   * Tests the given field's kind against 'p'; this member's own element plays no part.
   */
  public boolean isPrivate(SyncableField access) {
    return (access.getKind() == 'p');
  }

  public boolean isVisible() {
    return true;
  }

  /**
   * Ignores string and always returns deflt unless a subclass overrides it.
   */
  public String resolveName(String string, String deflt) {
    return deflt;
  }
}
