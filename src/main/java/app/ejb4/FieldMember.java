/*
 * A field member read through the ModelElementAccessor given at construction: display name,
 * access, value and descriptor are the accessor's name, visibility, model value and scope for the
 * element, while static is always false and the kind code is 'u'.
 */
package app.ejb4;

import app.model.ModelElement3;
import app.model.wrapper.ModelElementAccessor;

public class FieldMember extends Member { 

  private ModelElementAccessor renderer;

  public FieldMember(ModelElement3 element, ModelElementAccessor wrapper) {
    super(element);
    this.renderer = wrapper;
  }

  public String getDisplayName() {
    return this.renderer.getName(this.getElement());
  }

  public String getAccess() {
    return this.renderer.getVisibility(this.getElement());
  }

  public boolean isStatic() {
    return false;
  }

  public Object getValue() {
    return this.renderer.getModelValue(this.getElement());
  }

  public String getDescriptor() {
    return this.renderer.getScope(this.getElement());
  }

  public char getKindCode() {
    return 'u';
  }
}
