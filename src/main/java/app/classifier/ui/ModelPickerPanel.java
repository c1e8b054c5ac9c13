/*
 * Property editor for choosing one model element from a combo box, with browse and remove buttons
 * beside it. The combo lists an unspecified entry, the sorted elements of each allowed type not
 * marked removed, and optionally one create entry per type; PickerComboBox turns these into plain
 * values (element, null or type name). Picking a create entry runs LoadByNameTask later, removals
 * only collect ids until saveValue deletes the elements, and refreshFromValue resets selection and
 * removals from the property.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.undo.ChangeEvent2;
import app.config2.PlatformFlags;
import app.dependents.ComponentHost;
import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.Editor2;
import app.dependents.EditorState;
import app.dependents.ElementWindowManager;
import app.dependents.ForwardingNotifier;
import app.dependents.LayoutSource;
import app.dependents.PropertyEditor;

public class ModelPickerPanel extends AbstractModelPropertyEditor
    implements Editor2
{

    public ModelPickerPanel(PropertyEditor property, ModelRepository2 store, ModelElement3 element)
    {
        super(property, store, element);
        browseButton = null;
        removeButton = null;
        removedIds = new ArrayList();
        selected = null;
        filter = null;
        // With enabledEL2 on, Boolean.valueOf makes only "true" in any letter case allow create
        // entries, and a missing property also allows them; with the flag off they never appear.
        if(PlatformFlags.enabledEL2)
        {
            String s = property.getProperty("allowCreate");
            if(s != null)
                allowCreate = Boolean.valueOf(s).booleanValue();
            else
                allowCreate = true;
        } else
        {
            allowCreate = false;
        }
        // Must precede setFilter, whose button updates need the buttons created here.
        buildLayout();
        setFilter(property.getFilter());
        initialize(property);
        refreshFromValue();
    }

    private void buildLayout()
    {
        setLayout(new GridBagLayout());
        add(createLabel(), new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutSource.defaultInsets, 0, 0));
        add(createCombo(), new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutSource.defaultInsets, 0, 0));
        add(createBrowseButton(), new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutSource.defaultInsets, 0, 0));
        add(createRemoveButton(), new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, LayoutSource.horizontalGap, 0, 0), 0, 0));
    }

    private Component createBrowseButton()
    {
        browseButton = new JButton("...");
        browseButton.addActionListener(new BrowseActionListener(this));
        return browseButton;
    }

    final void browse()
    {
        ElementWindowManager windowManager = ElementWindowManager.getInstance();
        DiagramView2 view = windowManager.createView(selected, filter);
        if(view == null)
            return;
        ComponentHost host = view.getHost();
        // The listener repaints the combo on okAction and unregisters itself on okAction,
        // cancelAction or closeAction.
        host.addPropertyChangeListener(new DialogCloseListener(this, host));
        windowManager.showWindow(view, SwingUtilities.getRoot(this), getFilterContext(), null, null, false);
    }

    private JButton createRemoveButton()
    {
        removeButton = new JButton("Remove");
        removeButton.addActionListener(new RemoveActionListener2(this));
        removeButton.addFocusListener(new RemoveFocusListener(this));
        return removeButton;
    }

    final void removeSelected()
    {
        // No selection, a selected element without an id, or an id already pending removal all
        // make this call do nothing.
        if(selected == null)
            return;
        String s = selected.getId();
        if(s == null)
            return;
        if(!removedIds.contains(s))
        {
            removedIds.add(s);
            // addModels now skips the id, and selecting the unspecified entry clears selected,
            // which disables the remove button.
            refreshItems();
            combo.setSelectedItem(UNSPECIFIED);
            combo.repaint();
            // Propagate the removal to sibling pickers in the same container
            Container container = getParent();
            if(container == null)
                return;
            Component acomponent[] = container.getComponents();
            if(acomponent == null)
                return;
            for(int i = 0; i < acomponent.length; i++)
            {
                if(!(acomponent[i] instanceof ModelPickerPanel) || acomponent[i] == this)
                    continue;
                ModelPickerPanel modelpickerpanel = (ModelPickerPanel)acomponent[i];
                // Each other picker is scanned from its last item down for an element this panel
                // has removed; on the first hit it records that id, rebuilds its list and clears
                // its selection if it pointed there. So with X and Y both removed here, a sibling
                // listing both takes over only one of them per call.
                for(int j = modelpickerpanel.combo.getItemCount() - 1; j >= 0; j--)
                {
                    Object obj = modelpickerpanel.combo.getItemAt(j);
                    if(obj instanceof ModelItem)
                    {
                        ModelElement4 modelelement4 = ((ModelItem)obj).getItem();
                        if(removedIds.contains(modelelement4.getId()))
                        {
                            modelpickerpanel.removedIds.add(modelelement4.getId());
                            modelpickerpanel.refreshItems();
                            if(modelpickerpanel.selected != null && modelpickerpanel.selected.getId().equals(modelelement4.getId()))
                                modelpickerpanel.combo.setSelectedItem(UNSPECIFIED);
                            modelpickerpanel.combo.repaint();
                            // Needed because refreshItems has just rebuilt the list that j
                            // indexes.
                            break;
                        }
                    }
                }

            }

        }
    }

    private void clearRemovedIds()
    {
        removedIds.clear();
    }

    private Component createLabel()
    {
        return label;
    }

    private void checkValue()
    {
        if(modelProperty != null);
    }

    private Component createCombo()
    {
        combo = new PickerComboBox(this, new PickerComboModel(this, new ArrayList()));
        refreshItems();
        combo.addActionListener(new SelectionActionListener(this));
        combo.setRenderer(new ModelCellRenderer(this));
        label.setLabelFor(combo);
        Dimension dimension = combo.getPreferredSize();
        // A preferred width of 30 stops long names from widening the panel; the column's weight
        // and horizontal fill set the real width.
        combo.setPreferredSize(new Dimension(30, dimension.height));
        return combo;
    }

    final void refreshItems()
    {
        // Refilled in place because PickerComboModel holds this same list.
        ArrayList arraylist = ((PickerComboModel)combo.getModel()).items;
        arraylist.clear();
        if(modelProperty != null)
        {
            addModels(arraylist);
            Collections.sort(arraylist, new ModelItemComparator());
        }
        // The unspecified marker goes first after sorting and create entries go last, giving for
        // allowed types A and B: unspecified, the sorted elements, Create A, Create B.
        arraylist.add(0, UNSPECIFIED);
        if(allowCreate)
        {
            String as[] = modelProperty.getAllowModelTypes();
            for(int i = 0; i < as.length; i++)
                if(isAllowed(as[i]))
                    arraylist.add(new NameItem(this, as[i]));

        }
        // updateUI makes the combo read the refilled list, since the model sends no change events.
        combo.updateUI();
        Dimension dimension = combo.getPreferredSize();
        combo.setPreferredSize(new Dimension(30, dimension.height));
    }

    /**
     * Skips ids pending removal and any type for which the repository returns no iterator.
     */
    protected void addModels(ArrayList arraylist)
    {
        String as[] = modelProperty.getAllowModelTypes();
        for(int i = 0; i < as.length; i++)
        {
            Iterator iterator = repository.elementsOf(as[i]);
            if(iterator == null)
                continue;
            while(iterator.hasNext())
            {
                ModelElement3 modelelement3 = (ModelElement3)iterator.next();
                if(!removedIds.contains(modelelement3.getId()))
                    arraylist.add(new ModelItem(modelelement3));
            }

        }

    }

    /**
     * Subclass hook to hide create entries; here every allowed type gets one.
     */
    protected boolean isAllowed(String s)
    {
        return true;
    }

    /**
     * Runs on every combo action, programmatic ones included. An element or null updates selected
     * and the buttons; a String is a chosen create entry, loaded via invokeLater so the view opens
     * after this event ends.
     */
    final void onSelectionChanged()
    {
        Object obj = combo.getSelectedItem();
        if((obj instanceof ModelElement3) || obj == null)
        {
            selected = (ModelElement3)obj;
            updateBrowseEnabled();
            updateRemoveEnabled();
        } else
        if(obj instanceof String)
            SwingUtilities.invokeLater(new LoadByNameTask(this, (String)obj));
    }

    final void updateBrowseEnabled()
    {
        // Both buttons share this rule: a non-null selection that the filter, if set, does not
        // exclude.
        browseButton.setEnabled(selected != null && (filter == null || !filter.excludes(selected)));
    }

    final void updateRemoveEnabled()
    {
        removeButton.setEnabled(selected != null && (filter == null || !filter.excludes(selected)));
    }

    @Override
    public void focusLater()
    {
        SwingUtilities.invokeLater(new FocusComboTask(this));
    }

    @Override
    public void copyStateTo(EditorState editorstate)
    {
        // The target must be a ModelPickerPanel; its combo wraps the plain value again.
        ModelPickerPanel modelpickerpanel = (ModelPickerPanel)editorstate;
        modelpickerpanel.combo.setSelectedItem(combo.getSelectedItem());
    }

    @Override
    public void refreshFromValue()
    {
        clearRemovedIds();
        selected = null;
        if(modelProperty != null)
            selected = modelProperty.getValue();
        combo.setSelectedItem(selected);
        // A reference comparison on the unwrapped value; if the combo does not report the element
        // back, the list is rebuilt and the value set again.
        if(combo.getSelectedItem() != selected)
        {
            refreshItems();
            combo.setSelectedItem(selected);
        } else
        {
            refreshItems();
        }
        onSelectionChanged();
        combo.repaint();
    }

    @Override
    public void saveValue(ForwardingNotifier forwardingnotifier)
    {
        if(modelProperty != null)
        {
            Object obj = combo.getSelectedItem();
            // Updated only when the selection differs by reference; the notifier gets the property
            // before setValue, while it still holds the old value.
            if(obj != modelProperty.getValue())
            {
                forwardingnotifier.forward(modelProperty);
                modelProperty.setValue((ModelElement3)obj);
            }
        }
        // Drains removals from the front: each id still found is announced as a ChangeEvent2 and
        // then deleted, unknown ids are dropped, and the emptied list clears isModified's second
        // test.
        while(!removedIds.isEmpty())
        {
            String s = (String)removedIds.remove(0);
            ModelElement3 modelelement3 = repository.findElement(s);
            if(modelelement3 != null)
            {
                forwardingnotifier.forward(new ChangeEvent2(modelelement3, false));
                modelelement3.delete(null);
            }
        }

    }

    @Override
    public boolean isModified()
    {
        if(modelProperty != null && combo.getSelectedItem() != modelProperty.getValue())
            return true;
        if(!removedIds.isEmpty())
            return true;
        else
            return false;
    }

    @Override
    public boolean isValid(Context context)
    {
        return true;
    }

    public void setFilter(Context2 context2)
    {
        if(filter != context2)
        {
            filter = context2;
            updateBrowseEnabled();
            updateRemoveEnabled();
        }
    }

    public JComboBox getCombo()
    {
        return combo;
    }

    public Object getSelectedValue()
    {
        return combo.getSelectedItem();
    }

    /**
     * Shared marker for the unspecified entry, recognised by identity.
     */
    static final Object UNSPECIFIED = new UnspecifiedMarker();
    private JButton browseButton;
    JButton removeButton;
    /**
     * Unsaved removals: hidden by addModels, deleted by saveValue, cleared by refreshFromValue.
     */
    private ArrayList removedIds;
    JComboBox combo;
    /**
     * Last accepted element; null means nothing selected.
     */
    ModelElement3 selected;
    Context2 filter;
    private boolean allowCreate;

}
