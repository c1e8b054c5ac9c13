/*
 * Lets a property-table cell add or remove children of a CompositeElementProxy through popup menus
 * placed at the right edge of addButton, by overriding hooks of ElementCellEditor. setEditorValue
 * stores the proxy in item, which every other method reads. refreshView offers the child roles
 * that can be created and calls applyValue directly when only one exists; applyValue creates the
 * child, writes a tag naming it into the current row and stops editing. onEditingStopped offers
 * the existing children in the same way and hands the chosen one to setModelElement, which removes
 * it.
 */
package app.table.cell;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.helpers.ModelFilter;
import app.model.helpers.TagBuilder;
import app.property.ParentProperty;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelElement4;
import model.property.CompositeElementProxy;
import model.property.NameGenerator;

public class PopupMenuCellEditor extends ElementCellEditor
{
    /**
     * Proxy being edited; while it is null no menus are built and canEditElement returns false.
     */
    private CompositeElementProxy item;

    public PopupMenuCellEditor()
    {
    }

    @Override
    protected void refreshView()
    {
        if (item != null)
        {
            JPopupMenu popup = new JPopupMenu();

            IconProvider ip = IconProvider.getInstance();

            String[] availableRoles = item.getChildRoles();

            // A single role needs no choice, so the child is created without showing a menu.
            if (availableRoles.length == 1)
                applyValue(availableRoles[0]);
            else
            {
                MenuItemActionListener2 listener = new MenuItemActionListener2(
                        this);
                ModelFilter mf = ModelFilter.getInstance();
                for (int i = 0; i < availableRoles.length; i++)
                {
                    // Roles the filter reports as data types are left out of the menu.
                    if (!mf.isNotDataType(availableRoles[i]))
                        continue;

                    ImageIcon icon = ip.getRoleIcon(availableRoles[i]);

                    JMenuItem menuItem = new JMenuItem(
                            describeCreate(availableRoles[i]), icon);
                    popup.add(menuItem);
                    // Add an action listener to the menu item
                    listener.registerItem(menuItem, availableRoles[i]);

                }

                // Placed at x = addButton width, y = 0, just to the right of the button's top
                // edge.
                popup.show(this.addButton, this.addButton.getWidth(), 0);
            }
        }
    }

    @Override
    protected void applyValue(Object value)
    {
        CompositeElementProxy element = this.item;
        ParentProperty current = this.getCurrentRow();
        // A child is created only if the element, and its context's diagram when there is a
        // context, allow changes while locked.
        if (element != null
                && element.getElement().isAllowModifyForLocked()
                && (element.getContext() == null || element.getContext()
                .getOwnerDiagram().isAllowModifyForLocked()))
        {
            // The value is expected to be a role String, as supplied by refreshView or its menu
            // listener.
            String role = (String) value;
            // A null result skips everything below, including stopping the edit.
            ModelElement3 shape = element.createChild(role);

            if (shape != null)
            {
                ModelFilter filter = ModelFilter.getInstance();
                // Accepted models first get a view from ElementWindowManager, and the child is
                // kept only if showView returns 0. Example: a result of 1 deletes the new shape
                // and nulls it, so no tag is written below.
                if (filter.acceptsModel(shape))
                {
                    ElementWindowManager manager = ElementWindowManager
                            .getInstance();
                    DiagramView2 view = manager.createView(shape, null);
                    if (view != null)
                    {
                        int result = manager.showView(view, this.addButton);
                        if (result != 0)
                        {
                            shape.delete(null);
                            shape = null;
                        }
                        else
                        {
                            element.addChild(shape);

                        }
                    }
                }
                else
                {
                    // Models the filter does not accept are added straight away and given a
                    // generated nickname when NameGenerator returns one.
                    element.addChild(shape);
                    String name = (NameGenerator.getInstance())
                            .generateName(shape);

                    if (name != null)
                        shape.setNickname(name);
                }

                if (shape != null)
                {
                    if (current != null)
                    {
                        // The row's property value becomes a tag built from the property name, the
                        // new shape's id and the role; the row is then reset and redrawn by its
                        // key.
                        String propertyName = current.getName();
                        String shapeId = shape.getId();
                        String tag = TagBuilder.getInstance().buildElement(
                                propertyName, shapeId, role, null);
                        current.getProperty().setValue(tag);
                        current.reset();
                        this.currentTable.refreshRow(current.getKey());
                    }
                }
                // Reached whenever createChild returned a shape, even when the view was dismissed
                // and the shape deleted.
                this.stopCellEditing();
            }
        }
    }

    @Override
    protected void onEditingStopped()
    {
        if (this.item != null)
        {
            JPopupMenu popup = new JPopupMenu();

            IconProvider ip = IconProvider.getInstance();

            ModelElement4[] children = this.item.getChildren();
            // One child needs no choice and is removed directly.
            if (children.length == 1)
                this.setModelElement(children[0].getMetaModelElement());
            else
            {
                ElementMenuListener listener = new ElementMenuListener(this);
                for (int i = 0; i < children.length; i++)
                {
                    ModelElement3 child = children[i].getMetaModelElement();
                    ImageIcon element = ip.getIcon(child);

                    // Each entry carries the child's icon and describeDelete text, and is
                    // registered with ElementMenuListener together with that child.
                    JMenuItem menuItem = new JMenuItem(describeDelete((ModelElement4) child),
                            element);
                    popup.add(menuItem);
                    // Add an action listener to the menu item
                    listener.registerItem(menuItem, child);

                }

                popup.show(this.addButton, this.addButton.getWidth(), 0);
            }
        }
    }

    @Override
    protected void setModelElement(ModelElement3 modelElement)
    {
        // getCurrentRow must return a row here, since it is reset without a check; after removal
        // the whole table is refreshed, not a single row.
        if (this.item != null)
        {
            this.item.removeChild(modelElement);

            ParentProperty current = this.getCurrentRow();
            current.reset();
            this.currentTable.refresh();
            this.stopCellEditing();
        }
    }

    @Override
    protected void setEditorValue(Object value)
    {
        // Cast without a check, so values given to this editor must be CompositeElementProxy or
        // null.
        this.item = (CompositeElementProxy) value;
    }

    @Override
    protected Object getValue()
    {
        return this.item;
    }

    @Override
    protected boolean canEditElement()
    {
        // Editing is offered only when the proxy exists and already has children.
        if (this.item != null)
            return this.item.hasChildren();
        else
            return false;
    }

}
