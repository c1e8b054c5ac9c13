/*
 * Lists the current diagram group and its child elements, plus model nodes added as ItemKey
 * entries, and forwards the user's choice to the owning PropertyPanel through ComboListener.
 * setContext and setContextWithSelection rebuild the list only when the group changes or its
 * detailed flag flips. A rebuild also attaches ComboListener to the new group and to the project's
 * diagram model, so added and removed elements show up. While the combo changes its own items or
 * selection, updating is true, and ComboListener and QuietComboModel check it so those changes
 * reach neither the panel nor the list's content listeners.
 */
package app.propertyeditor;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.project.Project2;

public class ClassifierComboBox extends JComboBox
{
    /**
     * Panel that receives the selections; ComboListener reads it.
     */
    PropertyPanel owner;
    private ComboListener listener;
    private DiagramElement selectedElement;
    Diagram2 currentGroup;
    private DiagramModel2 dataSource;
    /**
     * Cap on the reported minimum width so the combo can shrink in a layout: a natural minimum of
     * 150 is reported as 1.
     */
    private int maxMinimumWidth = 1;

    /**
     * True while the combo sets its own items or selection; the listeners return early while it is
     * set.
     */
    boolean updating = false;
    /**
     * Detailed flag of the group at the last rebuild, or null when there was no group;
     * setContextWithSelection compares against it.
     */
    private Boolean lastFlag = null;

    public ClassifierComboBox(PropertyPanel owner)
    {
        this.owner = owner;
        this.listener = new ComboListener(this);
        super.setModel(new QuietComboModel(this));
        super.setRenderer(new NodeCellRenderer(this));
        super.addItemListener(new ComboListener(this));
        // Starts with no group, so the combo is empty and disabled.
        setContext((Diagram2)null, null);
    }

    public Dimension getMinimumSize()
    {
        Dimension result = super.getMinimumSize();
        if (result.width > maxMinimumWidth)
        {
            result.width = maxMinimumWidth;
        }
        return result;
    }

    void addElementItem(DiagramElement element)
    {
        if (element != null)
        {
            ModelElement3 node = element.getModelElement();
            // Any item equal to the element's model element is removed before the element is
            // appended, so the node and its element do not both stay listed.
            int index = ((DefaultComboBoxModel)super.getModel()).getIndexOf(node);
            if (index != -1)
            {
                super.removeItemAt(index);
            }
            super.addItem(element);
        }
    }

    final void removeOwnedItem(DiagramElement element)
    {
        if (element != null)
        {
            Diagram2 group = element.getGroup();
            // Elements of another group are left alone; an element with no group is removed.
            if (group == null || group.equals(currentGroup))
            {
                super.removeItem(element);
            }
        }
    }

    private void setGroupSource(Diagram2 group, Project2 project)
    {
        lastFlag = (group != null) ? group.isDetailed() : null;
        // Listeners leave the old group and model before currentGroup is replaced, because
        // detachListeners reads those fields.
        detachListeners();
        setSelectionInternal(null);
        // The first item added is selected by the combo's model; updating keeps that selection
        // from reaching the panel too.
        updating = true;
        try
        {
            super.removeAllItems();
            currentGroup = group;
            if (currentGroup != null)
            {
                // When there is a group, it is the first item and the children follow.
                super.addItem(currentGroup);
                Iterator iterator = currentGroup.getChildren(false);
                if (iterator != null && iterator.hasNext())
                {
                    while (iterator.hasNext())
                    {
                        DiagramElement element = (DiagramElement)iterator.next();
                        addElementItem(element);
                    }
                }
                currentGroup.addListener(listener);
                // A non-null group needs a non-null project here.
                dataSource = project.getDiagramModel();
                dataSource.addListener(listener);
            }
        }
        finally
        {
            updating = false;
        }
    }

    private void setSelectionInternal(DiagramElement selection)
    {
        updating = true;
        try
        {
            this.selectedElement = selection;
            // A null selection falls back to the group item; with no group either, the current
            // selection is left as it is.
            if (selectedElement != null)
            {
                super.setSelectedItem(selectedElement);
            }
            else if (currentGroup != null)
            {
                super.setSelectedItem(currentGroup);
            }
        }
        finally
        {
            updating = false;
        }
    }

    public void setContext(Diagram2 group, Project2 project)
    {
        setContextWithSelection(group, null, project);
    }

    public void setContextWithSelection(Diagram2 group, DiagramElement element, Project2 project)
    {
        // Rebuilds when the group is another object, or when the same group's detailed flag
        // differs from lastFlag, for example true at the last rebuild and false now.
        if (group != currentGroup || 
            lastFlag != null && group != null && group.isDetailed() != lastFlag.booleanValue())
        {
            setGroupSource(group, project);
        }
        // Compared by identity with the current selection, so an unchanged selection is not set
        // again.
        if (element != getSelectedItem())
        {
            setSelectionInternal(element);
        }
        // The combo is usable only while a group is shown.
        if (currentGroup != null)
        {
            super.setEnabled(true);
        }
        else
        {
            super.setEnabled(false);
        }
        super.repaint();
    }

    public boolean addNodeItem(ModelElement3 node, DiagramElement sourceElement)
    {
        // Keys compare by node and element, so an equal pair already in the list is only selected
        // again, without a second entry or a second deletion listener.
        ItemKey key = null;
        if (node != null)
        {
            key = new ItemKey(this, node, sourceElement);
        }
        if (((DefaultComboBoxModel)super.getModel()).getIndexOf(key) == -1)
        {
            ((DefaultComboBoxModel)super.getModel()).addElement(key);
            // Removes the node from the list when the node reports deletion.
            node.addPropertyChangeListener(new DeletedNodeListener(this, node));
            setSelectedItem(key);
            return true;
        }
        setSelectedItem(key);
        return true;
    }

    /**
     * Returns the first of the node's views whose model element is a DiagramElement already in the
     * list, or null for a null node or no match.
     */
    private DiagramElement findItemFor(ModelElement3 node)
    {
        if (node == null)
        {
            return null;
        }
        Iterator iterator = node.modelViewIterator();
        while (iterator.hasNext())
        {
            ModelView view = (ModelView)iterator.next();
            ModelElement2 element = view.getModelElement();
            if (element instanceof DiagramElement)
            {
                DiagramElement result = (DiagramElement)element;
                if (((DefaultComboBoxModel)super.getModel()).getIndexOf(result) != -1)
                {
                    return result;
                }
            }
        }
        return null;
    }

    private void detachListeners()
    {
        if (currentGroup != null)
        {
            currentGroup.removeListener(listener);
        }
        if (dataSource != null)
        {
            dataSource.removeListener(listener);
        }
    }

    /**
     * Listeners are removed from the old group and model before the fields are cleared.
     */
    public void clearAll()
    {
        detachListeners();
        currentGroup = null;
        selectedElement = null;
        dataSource = null;
        super.removeAllItems();
    }
}
