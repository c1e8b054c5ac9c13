/*
 * Reacts to property changes of enumeration literals shown by an EnumerationLiteralTool, after
 * giving the owner's literalController the chance to consume each event. A literal's name change
 * flags the enumeration row and discards the stored bounds of row 2. It then either records an
 * action or scrolls to that literal. Stereotype changes refresh or reset the editor, and
 * constrainedElements dependency links attach or detach the referencing constraint.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.PackageElement2;
import app.links.DependencyLink;

/**
 * Listens to name, stereotype and constraint changes of the literals.
 */
class ClassifierPropertyListener implements PropertyChangeListener {
    
    final EnumerationLiteralTool owner;
    
    ClassifierPropertyListener(EnumerationLiteralTool owner) {
        super();
        this.owner = owner;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        String str = evt.getPropertyName();
        
        if (owner.literalController.handleProperty(str, evt)) {
            return;
        }

        if ("name".equals(str) || "nickname".equals(str)) {

            Object source = evt.getSource();
            // Name events from sources other than an EnumerationLiteral are ignored.
            if (source instanceof EnumerationLiteral) {
                // Literal name compartment
                owner.view.compartments[CompartmentPane.ENUMERATION_ROW].setSelected(true);
                owner.view.rowBounds[2] = null;

                // Literal edit mode 1 flags and repaints compartment 2 and records the action; any
                // other mode scrolls to the renamed literal instead.
                if (owner.view.model.getLiteralEditMode() == 1) {
                    owner.view.compartments[2].setSelected(true);
                    owner.view.repaint();
                    owner.view.model.recordAction("pDpCmc");
                } else {
                    owner.scrollToLiteral((EnumerationLiteral) source);
                }

                owner.view.revalidateModels();
            }

        } else if ("stereotypes".equals(str)) {

            // Stereotype
            if (owner.view.model.getLiteralEditMode() == 3) {
                // In literal edit mode 3, row 2 is invalidated and the view revalidated; otherwise
                // the editor is reset only when stereotypes are supported.
                owner.view.compartments[2].setSelected(true);
                owner.view.invalidateRow(2);
                owner.view.revalidateModels();
            } else if (owner.view.model.isStereotypeSupported()) {
                owner.resetEditor();
            }

        } else if ("referencedByAdded".equals(str)) {

            Object value = evt.getNewValue();
            if (value instanceof DependencyLink) {
                DependencyLink link = (DependencyLink) value;
                if ("constrainedElements".equals(link.getPropertyName())) {
                    owner.resetEditor();
                    ModelElement3 referencer = link.getReferencingElement();
                    // The editor is reset for any constrainedElements link, but the referencing
                    // element is attached only when it is a PackageElement2.
                    if (referencer instanceof PackageElement2) {
                        owner.attachConstraint((PackageElement2) referencer);
                    }
                }
            }
        } else if ("referencedByRemoved".equals(str)) {

            Object value = evt.getOldValue();
            if (value instanceof DependencyLink) {
                DependencyLink link = (DependencyLink) value;
                if ("constrainedElements".equals(link.getPropertyName())) {
                    owner.resetEditor();
                    // Removal reads the link from the old value and mirrors the add path.
                    ModelElement3 referencer = link.getReferencingElement();
                    if (referencer instanceof PackageElement2) {
                        owner.detachConstraint((PackageElement2) referencer);
                    }
                }
            }
        }
        
    }
    
}
