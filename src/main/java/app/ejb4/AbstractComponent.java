/*
 * Fixes the answers of a component whose element needs no lookup: public access, visible, and
 * neither abstract, final nor synthetic. Signature, kind code, owner and interfaces are left to
 * subclasses.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

public abstract class AbstractComponent extends ComponentBase {

  protected AbstractComponent(ModelElement3 element, ClassWrapper wrapper) {
    super(element, wrapper);
  }

  public final String getAccess() {
    return "public";
  }

  public final boolean isVisible() {
    return true;
  }

  public final boolean isAbstract() {
    return false;
  }

  public final boolean isFinal() {
    return false;
  }

  public final boolean isSynthetic() {
    return false;
  }

  /**
   * Returns null rather than an empty array, so a caller must test for null before reading a
   * length.
   */
  public final Object[] getMembers(boolean includeSuper) {
    return null;
  }
}
