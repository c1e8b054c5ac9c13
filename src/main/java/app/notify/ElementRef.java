/*
 * Immutable link between an item id, a model element and an optional diagram context, read by
 * ElementItem's reference accessors.
 */
package app.notify;

import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class ElementRef {
  private final String itemId;
  private final ModelElement3 element;
  private final DiagramElement context;

  /**
   * The id is derived from the element, and both stay null for a null element. The context is
   * always null here.
   */
  public ElementRef(final ModelElement3 element) {
    if (null != element) {
      this.element = element;
      this.itemId = this.element.getId();
    } else {
      this.element = null;
      this.itemId = null;
    }
    this.context = null;
  }

  public ElementRef(final String itemId, final ModelElement3 element, final DiagramElement context) {
    this.itemId = itemId;
    this.element = element;
    this.context = context;
  }

  public String getItemId() {
    return itemId;
  }

  public ModelElement3 getElement() {
    return element;
  }

  public DiagramElement getContext() {
    return context;
  }
}
