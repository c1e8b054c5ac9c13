package app.diagram5;

import java.util.List;

import javax.swing.JComponent;

import app.items.EntryInfo;
import app.items.ItemModel;
import app.items.ListItem2;
import app.items.Node2;

/**
 * Child collection of an editor node; every entry it creates is a NodeEntry owned by the parent
 * node's list.
 */
class ChildCollection extends ItemModel<NodeEntry> {
    ChildCollection(EditorNode parent, Node2 parentNode, Node2 entryNode, List<NodeEntry> sourceItems, NodeEntry sourceHead, AbstractElementList owner) {
        super(parentNode, entryNode, sourceItems, sourceHead);
        this.parent = parent;
        this.owner = owner;
    }

    protected ListItem2 createEntry(boolean marked, EntryInfo interval) {
        // Uses the parent node's owner, not the owner passed to this collection; the two are
        // normally the same list.
        return new NodeEntry(parent.owner, parent, marked, interval.getBinding(), interval.getPosition(), interval.getLength());
    }

    protected boolean acceptsEntry(ListItem2 item) {
        return item instanceof NodeEntry;
    }

    /** Devuelve un texto que representa este objeto.
     *  Si el componente del nodo es un {@link PropertyView}, se devuelve el nombre
     *  del nodo combinado con el texto del componente, en el formato Nombre = "valor".
     */
    protected String getText() {
        // Asks the list's property renderer for the component at zero width and height only to
        // read its text; any other component gives no label.
        JComponent v = parent.owner.getPropertyRenderer().getRendererComponent(parent.owner, parent.getDisplayName(), parent, 0.0, 0.0, false, parent.owner.getRendererState());
        if (v instanceof PropertyView) {
            // Example: name Size and text 10 give Size = "10".
            return parent.getDisplayName() + " = \"" + ((PropertyView)v).getText() + "\"";
        }
        else
          return null;
    }

    final AbstractElementList owner;
    final EditorNode parent;
}
