/*
 * Reacts to property changes of a model element shown in an AttributeCompartment and keeps the
 * owner's view and listeners in step with the model. The owner's listenerHandler sees each event
 * first. Only an event it does not consume reaches the property-name checks. Depending on the
 * property, a branch clears the owner's selection, updates the one source element, or flags
 * compartments, drops stored row bounds, repaints and revalidates the view. Where the old and new
 * values are model objects, the owner's listener is detached from the old value before it is
 * attached to the new one, so it follows whatever object the property currently holds.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import model.elements.ActionScriptCodeDetail;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import model.elements.DotnetAttributeDetail;
import app.model.ModelElement3;
import app.model.Multiplicity;
import app.model.PackageElement2;
import app.model.TemplateBindInfo;
import app.links.DependencyLink;

class AssociationPropertyListener implements PropertyChangeListener {
    
    final AttributeCompartment owner;

    AssociationPropertyListener(AttributeCompartment owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String str = evt.getPropertyName();
        
        // A true result from the handler means the event is fully handled, so none of the property
        // checks below run for it.
        if (owner.listenerHandler.handleProperty(str, evt))
            return;

        if ("name".equals(str) || "nickname".equals(str)) {

            // A name change alters the text of row 0, so its stored bounds are discarded and the
            // attribute row is flagged as selected.
            owner.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setSelected(true);
            owner.view.rowBounds[0] = null;

            // With edit mode 1, compartment 0 is flagged and repainted and the action is recorded
            // on the model; in any other mode only the source element is updated.
            if (owner.view.model.getEditMode() == 1) {
                owner.view.compartments[0].setSelected(true);
                owner.view.repaint();
                owner.view.model.recordAction("pDpCmc");
            } else {
                Object obj = evt.getSource();
                owner.updateElement((ModelElement3) obj);
            }

            // Both branches end by revalidating the view and refreshing editor visibility.
            owner.view.revalidateModels();
            owner.view.refreshEditorVisibility();

        } else if ("multiplicityDetail".equals(str)) {
            
            // Both sides use instanceof, so a null old or new value skips its step; the old detail
            // loses the data type listener before the new one gains it.
            owner.clearSelection();
            Object value = evt.getOldValue();
            if (value instanceof Multiplicity) {
                owner.removeDataTypeListener((Multiplicity) value);
            }

            value = evt.getNewValue();
            if (value instanceof Multiplicity) {
                owner.addDataTypeListener((Multiplicity) value);
            }
            
        } else if ("multiplicity".equals(str)) {

            owner.clearSelection();

        } else if ("type".equals(str)) {

            // The element is updated first, and then the owner listener moves from the old type to
            // the new one.
            owner.updateElement((ModelElement3) evt.getSource());

            // The listener is removed from the old type both directly and in the listener
            // registry, and listeners on that type's parent are detached too, which requires the
            // parent to be a ModelElement3.
            Object value = evt.getOldValue();
            if (value instanceof ModelElement3) {
                ModelElement3 typeElement = (ModelElement3) value;
                typeElement.removePropertyChangeListener(owner.ownerListener);
                owner.listenerRegistry.removeListener(owner.ownerListener, typeElement);
                owner.detachOwnerListeners((ModelElement3) typeElement.getParent());
            }

            value = evt.getNewValue();
            // The new type gets the listener in both places, and attachOwner wires the owner to
            // the new type's parent, mirroring the removal above.
            if (value instanceof ModelElement3) {
                ModelElement3 typeElement = (ModelElement3) value;
                typeElement.addPropertyChangeListener(owner.getOwnerListener());
                owner.listenerRegistry.addListener(owner.ownerListener, typeElement);
                AttributeCompartment.attachOwner(owner, typeElement.getParent());
            }
            
        } else if ("multiplicity".equals(str)) {

            owner.updateElement((ModelElement3) evt.getSource());

        } else if ("typeModifier".equals(str)) {

            owner.updateElement((ModelElement3) evt.getSource());

        } else if ("visibility".equals(str)) {

            // Check whether to show this element
            final String newValue = (String) evt.getNewValue();
            // match decides whether the element stays listed. With visibility mode 2, only
            // "public" qualifies. Otherwise the element qualifies when the value is protected or
            // public, or when its parent is the model's owner element. For example, mode 2 with
            // "private" gives false, while mode 1 with "private" and the owner element as parent
            // gives true.
            boolean match = false;
            if (owner.view.model.getVisibilityMode() == 2 && !"public".equals(newValue)) {
            } else {
                ModelElement3 elem = (ModelElement3) evt.getSource();
                if (owner.view.model.getOwnerElement() == elem.getParent()
                        || "protected".equals(newValue)
                        || "public".equals(newValue))
                    match = true;
            }

            if (match) {
                // In display mode 2, the stored row 0 bounds are kept and the single-element
                // update is skipped.
                final boolean showATT = owner.view.model.getDisplayMode() == 2;

                if (!showATT) {
                    owner.view.rowBounds[0] = null;
                }

                // Edit mode 2 flags and repaints compartment 0 and records the action instead of
                // updating one element.
                if (owner.view.model.getEditMode() == 2) {
                    owner.view.compartments[0].setSelected(true);
                    owner.view.repaint();
                    owner.view.model.recordAction("pDpCmc");
                } else {
                    if (!showATT) {
                        Object obj = evt.getSource();
                        owner.updateElement((ModelElement3) obj);
                    }
                }

                owner.view.revalidateModels();
            } else {
                owner.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setSelected(true);
                owner.view.rowBounds[0] = null;

                owner.view.rowBounds[1] = null;

                owner.view.compartments[0].setSelected(true);
                owner.view.repaint();
                owner.view.revalidateModels();
            }

            owner.view.revalidateModels();

        } else if ("initialValue".equals(str)) {

            // Initial value
            if (owner.view.model.isInitialValueShown()) {
                // Clearing the selection happens only while initial values are displayed.
                owner.clearSelection();
            }

            // The data type listener moves from an old Multiplicity value to a new one whatever
            // the display setting; other values and null are ignored.
            Object obj = evt.getOldValue();
            if (obj instanceof Multiplicity) {
                owner.removeDataTypeListener((Multiplicity) obj);
            }

            obj = evt.getNewValue();
            if (obj instanceof Multiplicity) {
                owner.addDataTypeListener((Multiplicity) obj);
            }

        } else if ("derived".equals(str)) {

            owner.clearSelection();

        } else if ("scope".equals(str)) {

            owner.updateElement((ModelElement3) evt.getSource());

        } else if ("referencingAssociationEnd".equals(str)) {

            // Association
            if (!owner.view.model.isReferencedByAssociation()
                    && evt.getNewValue() != null) {
                // Reached only when the model is not referenced by an association and the new end
                // is non-null; a null new value changes nothing here.
                owner.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setSelected(true);
                owner.view.rowBounds[0] = null;
                owner.view.rowBounds[1] = null;
                owner.view.compartments[0].setSelected(true);
                owner.view.repaint();
                owner.view.revalidateModels();
            }

        } else if ("stereotypes".equals(str)) {

            // Stereotype
            if (owner.view.model.getEditMode() == 3) {
                // In edit mode 3, both compartment 0 and the attribute row are flagged; otherwise
                // the selection is cleared only if the model supports stereotypes.
                owner.view.compartments[0].setSelected(true);
                owner.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setSelected(true);
                owner.view.repaint();
            } else if (owner.view.model.isStereotypeSupported()) {
                owner.clearSelection();
            }

            owner.view.revalidateModels();

        } else if ("referencedByAdded".equals(str)) {

            // Dependents
            Object obj = evt.getNewValue();
            // Only a DependencyLink on the constrainedElements property matters; its referencing
            // element, cast to PackageElement2, gets the owner's constraint listener.
            if (obj instanceof DependencyLink) {
                DependencyLink link = (DependencyLink) obj;
                if ("constrainedElements".equals(link.getPropertyName())) {
                    owner.clearSelection();
                    PackageElement2 constraint = (PackageElement2) link.getReferencingElement();
                    owner.addConstraintListener(constraint);
                }
            }
        } else if ("referencedByRemoved".equals(str)) {

            // Dependents
            Object obj = evt.getOldValue();
            // The removed link arrives as the old value, and the same constrainedElements filter
            // decides whether its referencing element loses the constraint listener.
            if (obj instanceof DependencyLink) {
                DependencyLink link = (DependencyLink) obj;
                if ("constrainedElements".equals(link.getPropertyName())) {
                    owner.clearSelection();
                    PackageElement2 constraint = (PackageElement2) link.getReferencingElement();
                    owner.removeConstraintListener(constraint);
                }
            }
        } else if ("hasGetter".equals(str) || "hasSetter".equals(str)) {

            // Getter or setter flags clear the selection only while the diagram is a
            // ClassDiagramUI with pending changes; any other diagram leaves the view untouched.
            Diagram2 dia = owner.view.model.getDiagram();
            if (dia instanceof ClassDiagramUI) {
                ClassDiagramUI cdu = (ClassDiagramUI)dia;
                if (cdu.hasPendingChanges()) {
                    owner.clearSelection();
                }
            }

        } else if ("actionScriptCodeDetail".equals(str)) {

            // ActionScript
            if (owner.view.isAttributeVisible()) {
                owner.clearSelection();
            }

            // The casts accept null, which the checks then skip; the old detail is released
            // through the static helper before the new one is registered.
            ActionScriptCodeDetail obj = (ActionScriptCodeDetail) evt.getOldValue();
            if (obj != null) {
                AttributeCompartment.removeActionScriptCode(owner, obj);
            }

            obj = (ActionScriptCodeDetail) evt.getNewValue();
            if (obj != null) {
                AttributeCompartment.addActionScriptCode(owner, obj);
            }

        } else if ("prineVio".equals(str)) {

            // Java
            if (owner.view.isAttributeVisible()) {
                owner.clearSelection();
            }

            // The old AnnotationContainer loses the operation listener and the new one gains it,
            // each only when non-null.
            AnnotationContainer obj = (AnnotationContainer) evt.getOldValue();
            if (obj != null) {
                owner.removeOperationListener(obj);
            }

            obj = (AnnotationContainer) evt.getNewValue();
            if (obj != null) {
                owner.addOperationListener(obj);
            }

        } else if ("dotnetCodeDetail".equals(str)) {

            // DotNet
            if (owner.view.isAttributeVisible()) {
                owner.clearSelection();
            }

            DotnetAttributeDetail obj = (DotnetAttributeDetail) evt.getOldValue();
            if (obj != null) {
                AttributeCompartment.removeDotNetCode(owner, obj);
            }

            obj = (DotnetAttributeDetail) evt.getNewValue();
            if (obj != null) {
                AttributeCompartment.addDotNetCode(owner, obj);
            }
            
        } else if ("templateTypeBindInfo".equals(str)) {
            
            // Template type bind info
            Object obj = evt.getSource();
            // The element is updated only when the source is an AssociationEnd3, but the view is
            // repainted for every bind info change before the type selection listener moves to the
            // new TemplateBindInfo.
            if (obj instanceof AssociationEnd3) {
                owner.updateElement((AssociationEnd3) obj);
            }
            
            owner.view.repaint();

            obj = evt.getOldValue();
            if (obj instanceof TemplateBindInfo) {
                owner.removeTypeSelectionListener((TemplateBindInfo) obj);
            }
            
            obj = evt.getNewValue();
            if (obj instanceof TemplateBindInfo) {
                owner.addTypeSelectionListener((TemplateBindInfo) obj);
            }
            
        } else if ("readOnly".equals(str) || "isID".equals(str)) {

            owner.clearSelection();
            
        } else if ("subsettedProperties".equals(str)) {
            
            handleSubsettedProperties(evt);
            
        }
        
    }
    
    /**
     * Handles a change of "subsettedProperties".
     */
    private void handleSubsettedProperties(PropertyChangeEvent evt) {
        owner.clearSelection();
        
        // The selection is cleared before the listeners move; values that are not AssociationEnd3,
        // null included, are skipped on each side.
        Object obj = evt.getOldValue();
        if (obj instanceof AssociationEnd3) {
            AttributeCompartment.removeSubsetted(owner, (AssociationEnd3) obj);
        }
        
        obj = evt.getNewValue();
        if (obj instanceof AssociationEnd3) {
            AttributeCompartment.addSubsetted(owner, (AssociationEnd3) obj);
        }
        
    }

}
