/*
 * When the picker fires an action, stores its current element as the referenced element of the
 * editor's first owner only, leaving any further owners of the reference unchanged.
 */
package app.table.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.TaggedValue;

class PickerActionListener implements ActionListener {

    final ElementReferenceEditor owner;

    PickerActionListener(ElementReferenceEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        ModelElement3 value = owner.picker.getValue();
        TaggedValue tagged = (TaggedValue) owner.getReference().getFirstOwner();
        tagged.setReferencedElement(value);
    }
}
