/*
 * Wraps one model element as a choice in the delete dialog, with a text label built once from the
 * element's mirror and owner so the choices can be sorted and shown.
 */
package app.model7;

import app.checkin.ModelElement2;

class ActionItem {

    ModelElement2 element;
    private String label;
    final DeleteAction action;

    public ActionItem(DeleteAction action, ModelElement2 element) {
        this.action = action;
        this.element = element;
        ModelElement2 mirror = this.element.getMirror();
        ModelElement2 owner = this.element.getOwner();
        String fromName = "";
        if (mirror != null) {
            fromName = mirror.getDisplayName();
        }
        String toName = "";
        if (owner != null) {
            toName = owner.getDisplayName();
        }
        // A missing mirror or owner leaves its side empty, so an element with mirror A and no
        // owner gets the label "A -> ".
        label = fromName + " -> " + toName;
    }

    public ModelElement2 getElement() {
        return element;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
