/*
 * Holds a model element and the ClassWrapper that answers questions about it, both fixed at
 * construction, and declares the queries every component kind must answer. Label, title, caption
 * and hint come from the accessor's helper, always fed this component's own element. Subclasses
 * supply the signature, kind code, access, owner, flags and the interface and member arrays.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;

public abstract class ComponentBase {

  private ModelElement3 element;

  private ClassWrapper wrapper;

  protected ComponentBase(ModelElement3 element, ClassWrapper wrapper) {
    this.element = element;
    this.wrapper = wrapper;
  }

  public ModelElement3 getElement() {
    return element;
  }

  /**
   * Hands out the wrapper given to the constructor; subclasses read the element's properties
   * through it.
   */
  public ClassWrapper getAccessor() {
    return wrapper;
  }

  public abstract String getSignature();

  public abstract char getKindCode();

  public String getLabel() {
    return this.getAccessor().getHelper().getDisplayName(this.getElement());
  }

  public String getTitle() {
    return this.getAccessor().getHelper().getDescription(this.getElement());
  }

  /**
   * Caption and hint are the helper's small and large icon strings for the element, not text
   * derived from its name.
   */
  public String getCaption() {
    return this.getAccessor().getHelper().getSmallIcon(this.getElement());
  }

  public String getHint() {
    return this.getAccessor().getHelper().getLargeIcon(this.getElement());
  }

  public abstract String getAccess();

  public abstract String getOwner();

  public abstract boolean isVisible();

  public abstract boolean isAbstract();

  public abstract boolean isFinal();

  public abstract boolean isSynthetic();

  public abstract Object[] getInterfaces(boolean all);

  public abstract Object[] getMembers(boolean includeSuper);
}
