/*
 * Watches a parameter's properties, and the elements it refers to, for an OperationCompartment.
 * For name, nickname, typeModifier, type and defaultValue it clears the selection only when types
 * are shown and the source's parent passes OperationCompartment.isShownOperation with the view's
 * visibility filter. For type and defaultValue it also moves owner listeners from the old
 * referenced element to the new one. For the two code-detail properties it swaps the owner's
 * multiplicity or default-value listener.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ParameterInfo;
import app.model.ParameterDetail;

class TypeChangeListener implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    ModelParent p;
    Object value;
    String propertyName = e.getPropertyName();
    if ("name".equals(propertyName) || "nickname".equals(propertyName)
        || "typeModifier".equals(propertyName)) {
      if (this.owner.view.model.isTypeShown()) {
        ModelElement3 pe = (ModelElement3) e.getSource();

        // The source's parent is what isShownOperation checks against the filter and the view's
        // owner element.
        p = pe.getParent();
        if (OperationCompartment.isShownOperation(this.owner.view.model.getVisibilityFilter(), p, this.owner.view.model
            .getOwnerElement(), this.owner.view.model)) {
          this.owner.clearSelection();
        }
      }
    } else if ("type".equals(propertyName)) {
      if (this.owner.view.model.isTypeShown()) {
        ModelElement3 pe = (ModelElement3) e.getSource();
        p = pe.getParent();

        if (OperationCompartment.isShownOperation(this.owner.view.model.getVisibilityFilter(), p, this.owner.view.model
            .getOwnerElement(), this.owner.view.model)) {
          this.owner.clearSelection();
        }
      }

      // Unhooking matches the returnType branch of ModelChangeListener2: the ownerListener is
      // removed and unregistered, then the old element's parent loses its owner listeners.
      value = e.getOldValue();
      if (value instanceof ModelElement3) {
        ModelElement3 mev = (ModelElement3) value;
        mev.removePropertyChangeListener(this.owner.ownerListener);
        this.owner.listenerRegistry.unregister(this.owner.ownerListener, mev);

        this.owner.removeOwnerListeners(mev.getParent());
      }

      value = e.getNewValue();
      if (value instanceof ModelElement3) {
        ModelElement3 mev = (ModelElement3) value;
        this.owner.getOwnerListener();
        mev.addPropertyChangeListener(this.owner.ownerListener);

        this.owner.listenerRegistry.register(this.owner.ownerListener, mev);

        this.owner.addOwnerListeners(mev.getParent());
      }
    } else if ("defaultValue".equals(propertyName)) {
      if (this.owner.view.model.isTypeShown()) {
        ModelElement3 pe = (ModelElement3) e.getSource();
        p = pe.getParent();

        if (OperationCompartment.isShownOperation(this.owner.view.model.getVisibilityFilter(), p, this.owner.view.model
            .getOwnerElement(), this.owner.view.model)) {
          this.owner.clearSelection();
        }
      }

      // For default values, removeOwnerListenersOf and attachOwnerOf each do the detaching or
      // attaching in one call, and values that are not ModelElement3 are skipped.
      value = e.getOldValue();
      ModelElement3 me;
      if ((value instanceof ModelElement3)) {
        me = (ModelElement3) value;

        this.owner.removeOwnerListenersOf(me);
      }

      value = e.getNewValue();
      if ((value instanceof ModelElement3)) {
        me = (ModelElement3) value;

        OperationCompartment.attachOwnerOf(this.owner, me);
      }
    } else if ("prineVio".equals(propertyName)) {
      // These two branches test inherited visibility before clearing the selection, and they skip
      // a null old or new detail.
      if (this.owner.view.isInheritedVisible()) {
        this.owner.clearSelection();
      }

      ParameterDetail ted = (ParameterDetail) e.getOldValue();
      if (ted != null) {
        this.owner.removeMultiplicityListener(ted);
      }

      ted = (ParameterDetail) e.getNewValue();
      if (ted != null)
        this.owner.addMultiplicityListener(ted);
    } else if ("dotnetCodeDetail".equals(propertyName)) {
      if (this.owner.view.isInheritedVisible()) {
        this.owner.clearSelection();
      }

      ParameterInfo td = (ParameterInfo) e.getOldValue();
      if (td != null) {
        this.owner.removeDefaultValueListener(td);
      }

      td = (ParameterInfo) e.getNewValue();
      if (td != null)
        this.owner.addDefaultValueListener(td);
    }
  }

  TypeChangeListener(OperationCompartment owner) {
    this.owner = owner;
  }

  final OperationCompartment owner;
}
