/*
 * Keeps an OperationCompartment and its view in step with property changes on an operation. The
 * owner's controller gets first say on each event, and this listener acts only when it does not
 * handle the property. Depending on the property, it marks, selects and repaints the operation
 * row, clears the compartment's selection, reveals the changed operation, or moves listeners from
 * an old referenced element to the new one. It registers each listener it adds with the owner's
 * listenerRegistry so the listener can be unregistered later.
 */
package app.classdiagram;

import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import model.elements.ActionScriptCodeDetail;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.Operation;
import app.model.PackageElement2;
import app.model.ReturnTypeInfo;
import app.model.CodeDetail;
import app.links.DependencyLink;

class ModelChangeListener2 implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();
    // A true result from handleProperty means the event is fully handled, and none of the branches
    // below run.
    if (!this.owner.controller.handleProperty(propertyName, e)) {
      if (("name".equals(propertyName)) || ("nickname".equals(propertyName))) {
        // A rename flags the operation row as changed and drops the cached bounds of row 1 so they
        // are computed again.
        this.owner.view.compartments[CompartmentPane.OPERATION_ROW].setChanged(true);

        this.owner.view.rowBounds[1] = null;

        // With sort order 1 the whole row is reselected and a "pDpCmc" change is announced on the
        // model; with any other order only the renamed operation is revealed.
        if (this.owner.view.model.getSortOrder() == 1) {
          this.owner.view.compartments[1].setSelected(true);
          this.owner.view.repaint();

          this.owner.view.model.notifyChange("pDpCmc");
        } else {
          this.owner.revealOperation((ModelElement3) e.getSource());
        }
        this.owner.view.revalidateModels();
        this.owner.view.refreshEditorVisibility();
      } else if ("childAdded".equals(propertyName)) {
        // A new Parameter child gets the parameter listener. If its "type" property refers to a
        // model element, that element and, through addOwnerListeners, its parent are watched as
        // well.
        ModelElement3 me = (ModelElement3) e.getNewValue();

        if ("Parameter".equals(me.getModelType())) {
          PropertyChangeListener pl = this.owner.getParameterListener();

          me.addPropertyChangeListener(pl);
          this.owner.listenerRegistry.register(pl, me);

          // The cast expects each Parameter to have a "type" property of type ModelProperty2.
          ModelProperty2 mp = (ModelProperty2) me
              .getModelPropertyByName("type");
          if (mp.isMetaModelElement()) {
            ModelElement3 mev = mp.getMetaModelElementValue();

            pl = this.owner.getOwnerListener();
            mev.addPropertyChangeListener(pl);
            this.owner.listenerRegistry.register(pl, mev);

            this.owner.addOwnerListeners(mev.getParent());
          }
          this.owner.clearSelection();
        }
      } else if ("childRemoved".equals(propertyName)) {
        ModelElement3 me = (ModelElement3) e.getOldValue();

        // removeParameterListeners undoes the registration made in the childAdded branch.
        if ("Parameter".equals(me.getModelType())) {
          this.owner.removeParameterListeners(me);

          this.owner.clearSelection();
        }
      } else if ("returnType".equals(propertyName)) {
        // Selection is cleared only while types are shown, but the listeners below move in either
        // case.
        if (this.owner.view.model.isTypeShown()) {
          this.owner.clearSelection();
        }

        // The old type is unhooked first: its ownerListener is removed and unregistered, and its
        // parent's owner listeners are removed. Values that are not ModelElement3, null included,
        // are skipped.
        Object value = e.getOldValue();
        ModelElement3 me;
        if ((value instanceof ModelElement3)) {
          me = (ModelElement3) value;
          me.removePropertyChangeListener(this.owner.ownerListener);
          this.owner.listenerRegistry.unregister(this.owner.ownerListener, me);

          this.owner.removeOwnerListeners(me.getParent());
        }

        value = e.getNewValue();
        if ((value instanceof ModelElement3)) {
          me = (ModelElement3) value;

          // The listener from getOwnerListener is both attached and registered, so the registry
          // entry matches the attachment.
          PropertyChangeListener l = this.owner.getOwnerListener();
          me.addPropertyChangeListener(l);
          this.owner.listenerRegistry.register(l, me);

          this.owner.addOwnerListeners(me.getParent());
        }
      } else if ("typeModifier".equals(propertyName)) {
        if (this.owner.view.model.isTypeShown()) {
          this.owner.clearSelection();
        }

      } else if (("query".equals(propertyName))
          || ("ordered".equals(propertyName))
          || ("unique".equals(propertyName))) {
        // These three flags only affect the row while properties are shown, hence the guard.
        if (this.owner.view.model.isPropertiesShown()) {
          this.owner.clearSelection();
        }

      } else if ("visibility".equals(propertyName)) {
        // Works out whether the operation stays listed under its new visibility. With filter 2,
        // "private" or "protected" gives false. With any other filter, an operation whose parent
        // is not the displayed model and whose value is "package" also gives false. "public" keeps
        // it visible in every case.
        boolean visible = true;

        String newValue = (String) e.getNewValue();

        if ((this.owner.view.model.getVisibilityFilter() == 2)
            && (!"public".equals(newValue)))
          visible = false;
        else {
          ModelElement3 sme = (ModelElement3) e.getSource();

          if ((this.owner.view.model.getModel() != sme.getParent())
              && (!"protected".equals(newValue))
              && (!"public".equals(newValue)))
            visible = false;
        }
        if (visible) {
          // When the operation style is not 2, the cached row bounds are dropped and the operation
          // is revealed, unless sort order 2 reselects the whole row instead.
          boolean compartmentVisible = this.owner.view.model.getOperationStyle() == 2;

          if (!compartmentVisible) {
            this.owner.view.rowBounds[1] = null;
          }
          if (this.owner.view.model.getSortOrder() == 2) {
            this.owner.view.compartments[1].setSelected(true);
            this.owner.view.repaint();
          } else if (!compartmentVisible) {
            this.owner.revealOperation((ModelElement3) e
                .getSource());
          }

          this.owner.view.revalidateModels();
        } else {
          // The old bounds are kept aside, the row's bounds are recomputed with visible false, and
          // both are passed to restoreBounds before the editor overlay is updated.
          Rectangle2D bounds = this.owner.view.rowBounds[1];
          this.owner.view.rowBounds[1] = null;

          this.owner.view.compartments[1].setSelected(true);

          Rectangle2D r = this.owner.view.computeRowBounds(1, visible);
          this.owner.view.restoreBounds(bounds, r, 1);

          this.owner.view.revalidateModels();

          this.owner.view.updateEditorOverlay();
        }
      } else if ("scope".equals(propertyName))
        this.owner.revealOperation((ModelElement3) e.getSource());
      else if ("abstract".equals(propertyName))
        this.owner.revealOperation((ModelElement3) e.getSource());
      else if ("reorderChild".equals(propertyName))
        this.owner.revealOperation((ModelElement3) e.getSource());
      else if ("stereotypes".equals(propertyName)) {
        // Sort order 3 selects row 1 and repaints only that row; otherwise selection is cleared
        // only if stereotypes are shown.
        if (this.owner.view.model.getSortOrder() == 3) {
          this.owner.view.compartments[1].setSelected(true);

          this.owner.view.repaintRow(1);

          this.owner.view.revalidateModels();
        } else if (this.owner.view.model.isStereotypeShown()) {
          this.owner.clearSelection();
        }
      } else if ("referencedByAdded".equals(propertyName)) {
        Object value = e.getNewValue();
        // Only DependencyLinks through the "constrainedElements" property matter; the referencing
        // element is cast to PackageElement2 and gets a constraint listener.
        if ((value instanceof DependencyLink)) {
          DependencyLink dl = (DependencyLink) value;

          if ("constrainedElements".equals(dl.getPropertyName())) {
            this.owner.clearSelection();

            PackageElement2 pe = (PackageElement2) dl.getReferencingElement();

            this.owner.addConstraintListener(pe);
          }
        }
      } else if ("referencedByRemoved".equals(propertyName)) {
        Object value = e.getOldValue();
        if ((value instanceof DependencyLink)) {
          DependencyLink dl = (DependencyLink) value;

          if ("constrainedElements".equals(dl.getPropertyName())) {
            this.owner.clearSelection();

            PackageElement2 pe = (PackageElement2) dl.getReferencingElement();

            this.owner.removeReferenceListener(pe);
          }
        }
      } else if ("raisedExceptions".equals(propertyName)) {
        // The variable is reused in turn for the source, the old collection and the new one, and
        // only an Operation source is revealed.
        Object oldValue = e.getSource();
        if ((oldValue instanceof Operation)) {
          this.owner.revealOperation((ModelElement3) oldValue);
        }

        oldValue = e.getOldValue();
        ModelElementCollection newValue;
        // The old and new values are null-checked rather than type-checked before the cast to
        // ModelElementCollection.
        if (oldValue != null) {
          newValue = (ModelElementCollection) oldValue;
          this.owner.removeExceptionsListeners(newValue);
        }

        oldValue = e.getNewValue();
        if (oldValue != null) {
          newValue = (ModelElementCollection) oldValue;
          this.owner.addExceptionsListeners(newValue);
        }
      } else if ("references".equals(propertyName)) {
        // The old referenced collection is unobserved and the new one observed, then the
        // compartment refreshes only if it is visible.
        Object oldValue = e.getOldValue();
        ModelElementCollection newValue;
        if ((oldValue instanceof ModelElementCollection)) {
          newValue = (ModelElementCollection) oldValue;
          this.owner.unobserveElements(newValue);
        }

        oldValue = e.getNewValue();
        if ((oldValue instanceof ModelElementCollection)) {
          newValue = (ModelElementCollection) oldValue;
          this.owner.observeElements(newValue);
        }

        this.owner.refreshIfVisible();
      } else if ("actionScriptCodeDetail".equals(propertyName)) {
        // The three code-detail branches share one pattern: clear the selection if enumerations
        // are visible, detach the listener from the old detail, then attach it to the new one. A
        // null on either side is skipped.
        if (this.owner.view.isEnumerationVisible()) {
          this.owner.clearSelection();
        }

        ActionScriptCodeDetail ted = (ActionScriptCodeDetail) e.getOldValue();
        if (ted != null) {
          this.owner.removeReturnTypeListener(ted);
        }

        ted = (ActionScriptCodeDetail) e.getNewValue();
        if (ted != null)
          this.owner.addReturnTypeListener(ted);
      } else if ("prineVio".equals(propertyName)) {
        if (this.owner.view.isEnumerationVisible()) {
          this.owner.clearSelection();
        }

        CodeDetail ted = (CodeDetail) e.getOldValue();
        if (ted != null) {
          this.owner.removeStereotypeListener(ted);
        }

        ted = (CodeDetail) e.getNewValue();
        if (ted != null)
          this.owner.addStereotypeListener(ted);
      } else if ("dotnetCodeDetail".equals(propertyName)) {
        if (this.owner.view.isEnumerationVisible()) {
          this.owner.clearSelection();
        }
  
        ReturnTypeInfo td = (ReturnTypeInfo) e.getOldValue();
        if (td != null) {
          this.owner.removeTaggedValueListener(td);
        }
  
        td = (ReturnTypeInfo) e.getNewValue();
        if (td != null)
          this.owner.addTaggedValueListener(td);
      }
    }
  }

  ModelChangeListener2(OperationCompartment owner) {
    this.owner = owner;
  }

  final OperationCompartment owner;
}
