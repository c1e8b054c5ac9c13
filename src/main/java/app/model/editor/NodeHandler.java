/*
 * Abstract base for editor tree nodes. Subclasses report their copy, paste, delete, highlight and
 * edit state, set the node's icon on a label, forward selection to the panel, and perform the
 * three actions.
 */
package app.model.editor;

import javax.swing.JLabel;

abstract class NodeHandler {

   protected abstract boolean canCopy();

   protected abstract boolean canPaste();

   protected abstract boolean canDelete();

   protected abstract boolean isHighlighted();

   protected abstract boolean isEditable();

   protected abstract void applyIcon(JLabel label, NodeIconRenderer icons);

   protected abstract void accept(ModelEditorPanel visitor);

   protected abstract void copyNode();

   protected abstract void pasteNode();

   protected abstract void deleteNode();

}
