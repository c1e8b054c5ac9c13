package app.ejb4;

import app.util.Logger;
import app.model.ModelElement3;

/**
 * Base for element views; resolveNames reorders a comma-separated list against a known set of full
 * names.
 */
public abstract class ElementBase {

  private ModelElement3 element;

  private char kind;

  /** The element that declares the given one: by default its parent. */
  public ModelElement3 getParentElement(ModelElement3 element) {
    return (ModelElement3) element.getParent();
  }

  /** The element the generated method is written for: by default the owner itself. */
  public ModelElement3 resolveElement(ModelElement3 owner) {
    return owner;
  }

  protected ElementBase(ModelElement3 element) {
    this.element = element;
  }

  public ModelElement3 getElement() {
    return element;
  }

  public boolean isSynthetic() {
    return false;
  }

  /**
   * The name of the generated method: the generators give it as getGeneratedName, or as getName29
   * where the name comes from the generator that owns the element.
   */
  public String getName() {
    return getGeneratedName();
  }

  public String getGeneratedName() {
    return getName29();
  }

  public String getName29() {
    throw new IllegalStateException(getClass().getName() + " gives no name");
  }

  public abstract String getDescriptor();

  public abstract String getOwner();

  public abstract boolean isVisible();

  public abstract Object getValue();

  public abstract String getDisplayName();

  public abstract String getQualifiedName();

  public abstract String getPrefix();

  public boolean isStatic() {
    return false;
  }

  public boolean isSealed() {
    return false;
  }

  public boolean isDeprecated() {
    return false;
  }

  public abstract String getSuffix();

  public abstract boolean isNative();

  public abstract char getKindCode();

  public abstract String getLabel();

  public abstract String getTitle();

  public boolean isFinalLike() {
    return false;
  }

  public boolean isHidden() {
    return false;
  }

  public boolean isReadOnly() {
    return false;
  }

  /**
   * A dotted name is first matched exactly; failing that, any name is matched as a suffix after a
   * dot, so the first entry in allNames ending with it wins. simpleName must be non-null.
   */
  private String findFullName(String simpleName, String[] allNames) {
    String _result = null;
    int _length = (allNames != null) ? allNames.length : 0;
    if (simpleName.indexOf(".") > 0) {
      for (int _index=0; _index < _length && _result == null; _index++) {
        if (simpleName.equals(allNames[_index])) {
          _result = allNames[_index];
        }
      }
    }
    // always allow shorthand too!
    if (_result == null) {
      String tag = ("."+simpleName);
      for (int _index=0; _index < _length && _result == null; _index++) {
        if (allNames[_index].endsWith(tag)) {
          _result = allNames[_index];
        }
      }
    }

    return _result;
  }

  /**
   * Builds a result that retains the user's order of elements from the original string
   * and makes it shorthand-insensitive.
   */
  public String resolveNames(String names, String[] allNames) {
    if (names == null) {
      names = "";
    }
    StringBuffer _result = new StringBuffer(names);

    java.util.List elements = new java.util.ArrayList();
    for (java.util.StringTokenizer tokens = new java.util.StringTokenizer(names,","); tokens.hasMoreTokens(); ) {
      String _token = tokens.nextToken().trim();
      String _name = this.findFullName(_token, allNames);
      Logger.debug("token="+_token+"; full="+_name);
      if (_name != null) {
        elements.add(_name);
      }
    }
    // append other elements (not referenced by present string...)
    int _length = (allNames != null) ? allNames.length : 0;
    for (int _index=0; _index < _length; _index++) {
      if (!elements.contains(allNames[_index])) {
        if (_result.length() > 0) {
          _result.append(", ");
        }
        _result.append(allNames[_index]);
      }
    }

    return _result.toString();
  }

  /** A method the EJB generators make: every kind but a plain operation's 'u'. */
  public boolean isBeanMethod() {
    return getKindCode() != 'u';
  }

  public void setKindCode(char code) {
    this.kind = code;
  }

  public char getKindCodeValue() {
    return this.kind;
  }
}
