package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import app.config2.PlatformFlags;
import app.dependents.ComponentHost;
import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.EditorState;
import app.dependents.Editor2;
import app.dependents.ElementWindowManager;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.command.ModelAccessor;

/**
 * This class is used to create an editor component for choosing a ModelElement
 * of the types allowed by the edited model property.  Optionally, entries
 * for creating new elements of those types are offered as well.
 */
public class ElementChooser
        extends AbstractModelPropertyEditor
        implements Editor2
{

    //
    // Fields
    //

    /**
     * Updating flag, set through setUpdating().
     */
    boolean updating = false;


    /**
     * Enable or disable the combo box and the label along with the panel.
     */
    @Override
    public void setEnabled (boolean enabled)
    {
        super.setEnabled(enabled);
        this.comboBox.setEnabled(enabled);
        this.label.setEnabled(enabled);
    }

    protected final void setUpdating (boolean updating)
    {
        this.updating = updating;
    }

    protected final JComboBox getComboBox ()
    {
        return this.comboBox;
    }


    //
    // Constructor
    //

    /**
     * Create and fill the panel.
     *
     * @param editor the property editor this chooser belongs to.
     * @param rep the model repository.
     * @param element the real ModelElement whose parameter is being edited.
     */
    public ElementChooser (PropertyEditor editor, ModelRepository2 rep, ModelElement3 element)
    {
        super(editor, rep, element);

        // Creation of elements is only offered when the EL2 flag is set and
        // the editor's "allowCreate" attribute doesn't say otherwise.
        if (PlatformFlags.enabledEL2)
        {
            String prohibition = editor.getAttribute("allowCreate");
            if (prohibition != null)
            {
                // Any value other than "true", ignoring case, turns creation off.
                this.allowCreate = Boolean.valueOf(prohibition).booleanValue();
            }
            else
            {
                this.allowCreate = true;
            }
        }
        else
        {
            this.allowCreate = false;
        }

        buildLayout();
        setFilter(editor.getFilter());
        applyDisplayHint(editor.getDisplayHint());
        // Runs after the layout is built because refreshFromValue uses the combo box and
        // updateSelection uses the choose button.
        refreshFromValue();
    }

     /**
     * Construct the panel's layout.  An overriding method may place additional
     * components as desired; this default version places the label on the
     * left edge, the combo box in the middle, and the "..." button on the
     * right edge.
     */
    protected void buildLayout ()
    {
        setLayout(new BorderLayout());
        this.add(BorderLayout.WEST, getLabelComponent());
        this.add(BorderLayout.CENTER, createCombo());
        this.add(BorderLayout.EAST, createChooseButton());
    }


    //
    // Fields
    //

    /**
     * Button to open a window on the selected item.
     */
    private JButton chooseButton = null;

    /**
     * Combo box used to show and select among itemized values.
     */
    JComboBox comboBox;

    /**
     * Create a button which opens up a window on the selected ModelElement.
     */
    private Component createChooseButton ()
    {
        this.chooseButton = new JButton("...");
        this.chooseButton.addActionListener(new ChooseButtonListener(this));
        return this.chooseButton;
    }

    /**
     * Open a new window to allow the user to see, and possibly modify, the
     * item currently selected by the chooser's main combo box.
     */
    final void openChooser ()
    {
        ElementWindowManager wmgr = ElementWindowManager.getInstance();

        // Inspect the selected element.
        ModelElement3 editTarget = this.selected.getMetaModelElement();
        // A null session means nothing is opened and no listener is registered.
        DiagramView2 session = wmgr.findView(editTarget, this.filter);
        if (session != null)
        {
            ComponentHost editor = session.getHost();
            // The listener removes itself once the window reports ok, cancel or close.
            editor.addPropertyChangeListener(new DialogResultListener(this, editTarget, editor));

            Component parentDialog = SwingUtilities.getRoot(this);
            wmgr.showView(session, parentDialog, getDisplayName(), null, null, false);
        }
    }


    //
    // MetaModelElement dialog services
    //

    /**
     * Get the label component of this panel.
     */
    private Component getLabelComponent ()
    {
    	return this.label;
    }

    private void checkValue ()
    {
        if (this.modelProperty != null)
        {
        }
    }


    //
    // MetaModelElement combo box support
    //

    /**
     * Convert a wrapped item into its content.
     * @param item a potentially-wrapped value stored in the combo box.
     * @return The underlying value.
     */
    protected Object unwrapItem (Object item)
    {
        Object result;
        if (item instanceof ModelItem)
        {
            result = ((ModelItem)item).getItem();
        }
        else if (item instanceof NewItemHolder)
        {
            result = ((NewItemHolder)item).getName();
        }
        else if (item == UNSPECIFIED_LABEL)
        {
            result = null;
        }
        else
        {
            result = item;
        }
        return result;
    }

    /**
     * Convert an item into its wrapped representation.
     * @param item a potentially-wrappable value to be stored in the combo box.
     * @return The equivalent internal value.
     */
    protected Object wrapItem (Object item)
    {
        Object result;
        if (item instanceof ModelElement4)
        {
            result = wrapElement((ModelElement4)item);
        }
        else if (item instanceof String)
        {
            if (UNSPECIFIED_LABEL.equals(item))
            {
                result = UNSPECIFIED_LABEL;
            }
            else
            {
                // Any other string is treated as a model type for which a new element can be
                // created.
                result = new NewItemHolder(this, (String)item);
            }
        }
        else if (item == null)
        {
            // Null is shown as the Unspecified entry so the combo always has something selected.
            result = UNSPECIFIED_LABEL;
        }
        else
        {
            result = item;
        }
        return result;
    }

    /**
     * Create the combo box which is used to select an element.
     */
    private Component createCombo ()
    {
        // Make a model to hold the elements.
        ItemsComboModel model = new ItemsComboModel(this, new ArrayList());

        // Create and populate a combo.
        this.comboBox = new ChooserComboBox (this, model);
        // Filled before the action listener is attached, so the initial population fires no
        // selection updates.
        refreshItems();
        this.comboBox.addActionListener(new SelectionListener(this));

        this.comboBox.setRenderer(new EntryCellRenderer(this));

        this.label.setLabelFor(this.comboBox);

        return this.comboBox;
    }


    //
    // MetaModelElement dialog services
    //

    /**
     * Clear all the items from the combo box and re-fill it.
     */
    protected final void refreshItems ()
    {
        ItemsComboModel model = (ItemsComboModel)this.comboBox.getModel();
        ArrayList items = model.items;
        items.clear();

        // Refresh the list.
        populateItems(items);

        // updateUI makes the combo pick up the items list, which was changed without firing model
        // events.
        this.comboBox.updateUI();
    }


    /**
     * Add all items which should appear in the combo box to a list.  We search
     * for all model elements of the types permitted by the ModelProperty.
     * @param items the ordered collection to be populated with wrapped items.
     */
    protected void populateItems (ArrayList items)
    {
        // Fill in model items that can be selected.
        if (this.modelProperty != null)
        {
            addModelItems(items);

            // After adding the elements, sort them.
            Comparator cmp = new ModelItemComparator();
            // Sorting covers only the element entries; the Unspecified entry is put at the top
            // afterwards and the create entries go at the end.
            Collections.sort(items, cmp);
        }

        // Add an entry meaning null at the top.
        items.add(0, UNSPECIFIED_LABEL);

        // Add entries to create new items.
        if (this.allowCreate && this.modelProperty != null)
        {
            // Create entries are only offered when there is a model property to supply the
            // types.
            String[] types = this.modelProperty.getAllowModelTypes();
            for (String t : types)
            {
                if (acceptsModelType(t))
                {
                    items.add(new NewItemHolder(this, t));
                }
            }
        }
    }


    /**
     * Add model entries to the list being filled for the combo box.
     * @param items the ArrayList collection being filled with wrapped items.
     */
    protected void addModelItems (ArrayList items)
    {
        for (String type : this.modelProperty.getAllowModelTypes())
        {
            Iterator instances;
            instances = repository.getElementsOfType(type);
            // Types that have no instance iterator are skipped.
            if (instances != null)
            {
              while (instances.hasNext())
              {
                  ModelElement4 element = (ModelElement4)instances.next();
                  if (acceptsItem(element))
                  {
                      items.add(wrapElement(element));
                  }
              }
            }
        }
    }


    /**
     * Determine whether a ModelElement is usable in this dialog.  Subclasses
     * may override this method to present other criteria.
     * @param element the ModelElement to test.
     * @return TRUE iff the element passed in is usable.
     */
    protected boolean acceptsItem (ModelElement4 element)
    {
        return true;
    }


    /**
     * Return the given ModelElement as a ModelItem.
     * @param element the ModelElement to wrap.
     * @return The equivalent ModelItem.
     */
    protected final ModelItem wrapElement (ModelElement4 element)
    {
        return new ModelItem(element);
    }


    /**
     * Determine whether the given model type can be created on-the-fly in
     * this property editor.
     * @param type the model type being checked.
     * @return True iff the given model type can be created in-place.
     */
    protected boolean acceptsModelType (String type)
    {
        return true;
    }


    //
    // Fields
    //

    /**
     * The element being shown.
     */
    ModelElement4 selected = null;


    /**
     * Return the element selected in the combo box.
     */
    protected final ModelElement4 getSelected ()
    {
        return this.selected;
    }


    /**
     * The filter used for the elements of the dialog.
     */
    private Context2 filter = null;


    /**
     * Take over the combo box's selection and notify listeners.
     */
    final void updateSelection ()
    {
    	Object value =  this.comboBox.getSelectedItem();
    	    	
        // A selected ModelItem has already been unwrapped by ChooserComboBox, so elements arrive
        // here as ModelElement4.
        if (value instanceof ModelElement4 || value == null)
        {
            this.selected = (ModelElement4) value;
        }
        else if (value instanceof String)
        {
            // A string here is the type name of a create entry; it is handled later on the event
            // thread, and the current selection is kept for now.
            deferItem(value);
        }
        
        updateButtonState();

        // Fire a property change event to let listeners know that a new value
        // is in effect.
        firePropertyChange("selectedItemChanged", false, true);
    }
    /**
     * Name of the property indicating that the selected item has changed.
     */
    public static final String SELECTED_ITEM_PROPERTY = "selectedItemChanged";

    /**
     * Schedule handling of the chosen new-item entry on the event thread.
     * @param itemName the string identifying the item.
     */
    protected void deferItem (Object itemName)
    {
        SwingUtilities.invokeLater(new LoadModelTask(this, itemName));
    }


    /**
     * Determine whether the editor should allow input.
     * @return TRUE to allow editing.
     */
    protected boolean isEditable ()
    {
        return true;
    }


    /**
     * Create and return a view suitable for editing the given element.
     * @param element the ModelElement to show in the view.
     * @param ewm the session manager which will provide views for editing.
     * @return The created DiagramView window.
     */
    protected DiagramView2 createEditorSession (ModelElement3 element, ElementWindowManager ewm)
    {
        return ewm.createView(this.repository, element, this.filter, this.getHost());
    }


    /**
     * Commit the given diagram view against the repository's root.
     * @param session the session to commit.
     * @param exclusive flag passed on to the session.
     */
    protected void commitSession (DiagramView2 session, boolean exclusive)
    {
        session.commit(this.repository.getRoot(), null, exclusive);
    }


    /**
     * Return the element supplied by the given source.
     */
    protected ModelElement3 elementFrom (ModelAccessor source)
    {
        return source.getElement();
    }


    /**
     * Place the element just created into the model space, and under the
     * given parent if there is one.
     * @param newElement the element just created.
     * @param parent the parent element, or null.
     */
    protected void attachElement (ModelElement3 newElement, ModelElement3 parent)
    {
        this.repository.addElement(newElement);

        if (parent != null)
        {
            parent.addChild(newElement);
        }
    }


    /**
     * Enable the "..." button only when an element is selected which the
     * filter does not exclude.
     */
    private void updateButtonState ()
    {
        boolean enable = (this.selected != null)
                && (this.filter == null || !this.filter.contains(this.selected.getId()));
        this.chooseButton.setEnabled(enable);
    }


    //
    // Overridden Editor2 core services
    //

    /**
     * Cause the combo box or its internal editor to have keyboard focus.
     */
    @Override
    public void focusLater ()
    {
        SwingUtilities.invokeLater(new ComboFocusTask(this));
    }

    /**
     * Transfer the selection of this chooser to another one.
     */
    @Override
    public void copyStateTo (EditorState target)
    {
        ElementChooser cb = (ElementChooser)target;
        cb.comboBox.setSelectedItem(this.comboBox.getSelectedItem());
    }

    /**
     * Cause the panel to reflect its current value's state.
     */
    @Override
    public void refreshFromValue ()
    {
        this.selected = null;
        if (this.modelProperty != null)
        {
        	this.selected = modelProperty.getValue();
        }
        
        this.comboBox.setSelectedItem(this.selected);
        // Compared by identity after unwrapping; a mismatch means the value is not in the list, so
        // the items are reloaded and selection is tried again.
        if (this.comboBox.getSelectedItem() != this.selected)
        {
                refreshItems();
                this.comboBox.setSelectedItem(this.selected);
        }
        
        // Called directly so the selection and button state are updated even when setSelectedItem
        // fires no action.
        updateSelection();

        this.comboBox.repaint();
    }


    //
    // Overridden Editor2 services
    //

    /**
     * Save any pending changes into the model.
     * @param notifier a forwarding notifier which will be closed by the caller.
     */
    @Override
    public void saveValue (ForwardingNotifier notifier)
    {
        if (this.modelProperty != null)
        {
            Object newValue = this.comboBox.getSelectedItem();
            // A String is a pending create entry, so nothing is saved until that element exists.
            if (!(newValue instanceof String))
            {
            	if ( newValue instanceof ModelElement4 && !(newValue instanceof ModelElement3)) {
            		// A ModelElement4 that is not a ModelElement3 is mapped to its meta-model
            		// element, since the property holds ModelElement3.
            		newValue = ((ModelElement4) newValue).getMetaModelElement();
            	}
            	// Only change the element if it is really different.
                if (newValue != this.modelProperty.getValue())
                {
                    // The property is forwarded before setValue so the notifier can track the
                    // change it makes.
                    notifier.forward(this.modelProperty);
                    this.modelProperty.setValue((ModelElement3)newValue);
                }
            }
        }
    }


    /**
     * Return the currently-selected element.
     * @return The selected item, or null if no item is selected.
     */
    public ModelElement4 getSelectedElement ()
    {
        Object item = this.comboBox.getSelectedItem();
        return (item instanceof ModelElement4) ? (ModelElement4)item : null;
    }


    /**
     * Return TRUE iff the selection differs from the model property's value.
     */
    @Override
    public boolean isModified ()
    {
        if (this.modelProperty != null)
        {
            Object newValue = this.comboBox.getSelectedItem();
            if (!(newValue instanceof String))
            {
            	if ( newValue instanceof ModelElement4 && !(newValue instanceof ModelElement3)) {
            		newValue = ((ModelElement4) newValue).getMetaModelElement();
            	}
                // If the value set is different from the new value, indicate a change.
                if (newValue != this.modelProperty.getValue())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Validate the current state of the editor.
     * @param context the context of the validation.
     * @return TRUE always.
     */
    @Override
    public boolean isValid (Context context)
    {
        return true;
    }


    //
    // Element Chooser services
    //

    /**
     * Set the filter to be used by this chooser, and update the "..." button.
     * @param filter the filter to use.  Null will disable the filter.
     */
    public void setFilter (Context2 filter)
    {
        if (this.filter != filter)
        {
            this.filter = filter;
            // This must not run before the choose button exists; the constructor calls it only
            // after buildLayout.
            updateButtonState();
        }
    }

    /**
     * Get access to the combo box itself.
     * @return The internal JComboBox.
     */
    public JComboBox getChooserBox ()
    {
        return this.comboBox;
    }


    /**
     * Return the currently-chosen value as returned by the combo box.
     * @return The currently-chosen item.
     */
    public Object getSelectedValue ()
    {
        return this.comboBox.getSelectedItem();
    }

     /**
     * The text to display when the model property is not set.
     */
    private static final String UNSPECIFIED_LABEL = LanguageManager.getInstance().
            translate("<Unspecified>");

    /**
     * Control whether the chooser offers entries to create new elements.
     */
    private boolean allowCreate;

}
