/*
 * Supplies the shared behaviour of the entity, session and message bean components: public,
 * non-final access, the helper's bean name as signature, an owner qualified by the element's
 * parent, and interfaces taken straight from the accessor. Each subclass names the interfaces its
 * kind must implement (getBaseInterfaces) and those that belong to the other kinds
 * (getAllInterfaces). getMembers starts from the accessor's realizations, uses findInterface to
 * see which required interfaces are already there and, when it rebuilds, keeps the entries
 * isConflict does not reject and appends the missing required names. Names are compared in full,
 * or by suffix when a string has no dot.
 */
package app.ejb4;

import app.codegen7.ModelUtil;
import app.codegen7.QualifiedNames;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.Relationship;
import app.model.wrapper.ClassWrapper;

abstract class EjbComponent extends ComponentBase {

  public EjbComponent(ModelElement3 element, ClassWrapper factory) {
    super(element, factory);
  }

  public String getSignature() {
    return this.getAccessor().getHelper().getBeanName(this.getElement());
  }

  public boolean isVisible() {
    return false;
  }

  public final String getAccess() {
    return "public";
  }

  public boolean isAbstract() {
    return false;
  }

  public final boolean isFinal() {
    return false;
  }

  public boolean isSynthetic() {
    return false;
  }

  /**
   * The owner joins the element's parent with the bean name from getSignature, not with the
   * element's own name.
   */
  public String getOwner() {
    return QualifiedNames.buildQualifiedName(this.getElement().getParent(), this.getSignature());
  }

  public final Object[] getInterfaces(boolean includeSuper) {
    return this.getAccessor().listGeneralizations(this.getElement(), includeSuper);
  }

  protected abstract String[] getBaseInterfaces();

  protected abstract String[] getAllInterfaces();

  /**
   * True when object names an interface from getAllInterfaces, that is one of another bean kind. A
   * dot-free string is shorthand matched by suffix, so "EntityBean" matches "javax.ejb.EntityBean"
   * through endsWith(".EntityBean"); a dotted string or a model element's qualified name must
   * equal an entry exactly. An object that is neither a String nor a ModelElement3 leaves tag null
   * and never matches.
   */
  private boolean isConflict(Object object) {
    boolean isSimpleName = false;
    String tag = null;
    if (object instanceof String) {
      tag = (String)object;
      isSimpleName = (tag.indexOf(".") < 0);
    }
    else if (object instanceof ModelElement3) {
      tag = ModelUtil.getQualifiedName(((Relationship)object).getTarget());
    }

    boolean _result = false; // return value
    String _classes[] = this.getAllInterfaces();
    int _length = (_classes != null) ? _classes.length : 0;
    // The !_result test stops the loop at the first match.
    for (int _index=0; _index < _length && !_result; _index++) {
      if (isSimpleName) {
        _result = _classes[_index].endsWith("."+tag);
      } 
      else {
        _result = _classes[_index].equals(tag);
      }
    }
    Logger.debug("isConflict> "+object+" = "+_result);
    return _result;
  }

  /**
   * Same matching as isConflict but against getBaseInterfaces, returning the full required name
   * that matched, or null; a shorthand entry is thereby recorded under its qualified name.
   */
  private String findInterface(Object object) {
    boolean isSimpleName = false;
    String tag = null;
    if (object instanceof String) {
      tag = (String)object;
      isSimpleName = (tag.indexOf(".") < 0);
    }
    else if (object instanceof ModelElement3) {
      tag = ModelUtil.getQualifiedName(((Relationship)object).getTarget());
    }

    String _result = null; // return value
    String _classes[] = this.getBaseInterfaces();
    int _length = (_classes != null) ? _classes.length : 0;
    for (int _index=0; _index < _length && _result == null; _index++) {
      if (isSimpleName) {
        if (_classes[_index].endsWith("."+tag)) {
          _result = _classes[_index];
        }
      } 
      else {
        if (_classes[_index].equals(tag)) {
          _result = _classes[_index];
        }
      }
    }
    return _result;
  }

  public final Object[] getMembers(boolean includeSuper) {
    Object[] all = this.getAccessor().listRealizations(this.getElement(), includeSuper);
    java.util.List basesOnly = new java.util.ArrayList();
    int _length = (all != null) ? all.length : 0;
    for (int _index=0; _index < _length; _index++) {
      // basesOnly gathers the full name of each required interface already present, whether
      // written in full or as shorthand; a required interface realized twice is counted twice.
      String _name = this.findInterface(all[_index]);
      if (_name != null) {
        basesOnly.add(_name);
      }
    }

    Object[] result;
    java.util.List _result;
    String classes[] = this.getBaseInterfaces();
    int bases = (classes != null) ? classes.length : 0;
    String others[] = this.getAllInterfaces();
    int extras = (others != null) ? others.length : 0;
    // The accessor's array is returned untouched only when the required interfaces were found
    // exactly bases times and no other-kind interfaces are defined. The entity, session and
    // message bean components each define some, so for them the list is always rebuilt.
    if (basesOnly.size() != bases || extras != 0) {
      _result = new java.util.ArrayList();
      // keep associations that don't conflict with our real implemented interfaces
      for (int _index=0; _index < _length; _index++) {
        // Entries keep their original order; one is dropped only if it names another kind's
        // interface.
        if (!this.isConflict(all[_index])) {
          _result.add(all[_index]);
        }
      }
      // add in required interfaces that are not listed yet
      for (int _index=0; _index < bases; _index++) {
        String _name = classes[_index];
        if (!basesOnly.contains(_name)) {
          _result.add(_name);
        }
      }
      result = _result.toArray();
    } 
    else {
      result = all;
    }

    return result;
  }
}
