/*
 * Connects ClassifierComboBox to the panel and to the diagram. As an item listener it turns a
 * newly selected entry into a PropertyPanel call chosen by the entry's type. As a group and model
 * listener it keeps the entry list in step with the diagram. Every panel call passes
 * ViewMode.Unknown.
 */
package app.propertyeditor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.config.ViewMode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.DiagramListener;
import app.diagram.DiagramModel2;
import app.diagram.ElementAdapter2;
import app.model.ModelElement3;

class ComboListener extends ElementAdapter2 implements ItemListener, DiagramListener
{
    final ClassifierComboBox combo;

    ComboListener(ClassifierComboBox combo)
    {
        this.combo = combo;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Changes the combo makes itself are ignored, so rebuilding or reselecting does not push a
        // selection back to the panel.
        if (combo.updating) return;

        // Deselection events are ignored; only the newly selected item counts.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            Object object = e.getItem();
            if (object instanceof DiagramElement)
            {
                DiagramElement element = (DiagramElement)object;
                // A single element is passed to setNodes as a one-item array.
                DiagramElement nodes[] = new DiagramElement[] { element };
                combo.owner.setNodes(ViewMode.Unknown, nodes);
            }
            else if (object instanceof Diagram2)
            {
                Diagram2 group = (Diagram2)object;
                combo.owner.setSelection(ViewMode.Unknown, group);
            }
            else if (object instanceof ModelElement3)
            {
                ModelElement3 node = (ModelElement3)object;
                combo.owner.setMetaSelection(ViewMode.Unknown, node, null);
            }
            else if (object instanceof ItemKey)
            {
                ItemKey key = (ItemKey)object;
                // An ItemKey supplies both its node and the element it came from, where a bare
                // node passes null for the element.
                combo.owner.setMetaSelection(ViewMode.Unknown, key.getNode(), key.getElement());
            }
        }
    }

    public void onGroupAdded(DiagramModel2 model, Diagram2 group)
    {
    }

    public void onGroupRemoved(DiagramModel2 model, Diagram2 group)
    {
        // Only the removal of the group being shown clears the combo, which then disables itself.
        if (group != null && combo.currentGroup == group)
        {
            combo.setContext((Diagram2)null, null);
        }
    }

    public void onElementAdded(Diagram2 group, DiagramElement element)
    {
        // New elements are appended as entries, and the combo is repainted.
        combo.addElementItem(element);
        combo.repaint();
    }

    public void onElementRemoved(Diagram2 group, DiagramElement element)
    {
        combo.removeOwnedItem(element);
        combo.repaint();
    }

    public void onGroupOpened(Diagram2 group)
    {
    }

    public void onGroupClosed(Diagram2 group)
    {
    }
}
