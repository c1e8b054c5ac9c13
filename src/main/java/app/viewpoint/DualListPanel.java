/*
 * Keeps two lists of tree items, available and selected, built from name strings, sorted with one
 * shared node order and each optionally narrowed by a name filter. Items a filter rejects are
 * parked in a matching excluded list and put back when that filter is replaced, so setFilters and
 * setItems can swap filters or data without losing items. Both public setters capture the list
 * selections first. When something changed they re-sort, prune the captured selections and fire
 * one selection-changed property event. The four transfer buttons and both lists report to a
 * single transfer controller.
 */
package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.classifier.ActionListenerHolder;
import app.classifier.ui.TransitButtonPanel;
import app.i18n.Translator;
import app.ui.menu.ReorderableListModel;
import app.tree.BaseNodeLabeler;
import app.tree.NodeOrder;
import app.tree.TreeItem;
import app.project.IconProvider;

/**
    A list of available names and a list of selected names with buttons
    to move names between them.
*/
public class DualListPanel extends JPanel
{
    /**
     * Property name of the event fired after a list change; the old and new values are false and
     * true, which differ, so the event is not dropped as a no-op.
     */
    public static final String SELECTION_CHANGED_PROPERTY = "PROP_SELECTION_CHANGED";

    /**
        Allows for sorting nodes.
    */
    final NodeOrder sorter;
    
    /**
     * Add and remove are enabled only when the matching list has a selection and the panel is
     * enabled; add-all and remove-all follow only the panel's enabled state.
     */
    final TransitButtonPanel buttons;
    
    JList availableList;
    ReorderableListModel<TreeItem> availableModel;
    /**
     * Passed to availableModel when it is built; after this class changes it, sortAvailable calls
     * refresh on the model.
     */
    ArrayList<TreeItem> availableItems;
    /**
     * Current available-side filter, null for none; it is compared by reference, so passing the
     * same instance again changes nothing.
     */
    NameFilter availableFilter;
    /**
        Owns the set of names filtered out by a <code>NameFilter</code>.
        Used when changing to a new name filter to force/permit the names
        back onto the active list (if they match).
    */
    ArrayList<TreeItem> excludedAvailable;
    
    JList selectedList;
    ReorderableListModel<TreeItem> selectedModel;
    ArrayList<TreeItem> selectedItems;
    NameFilter selectedFilter;
    /**
        Owns the set of names filtered out by a <code>NameFilter</code>.
        Used when changing to a new name filter to force/permit the names
        back onto the active list (if they match).
    */
    ArrayList<TreeItem> excludedSelected;
    
    public DualListPanel()
    {
        sorter = new NodeOrder();

        TransferController transfer = new TransferController(this);

        buttons = new TransitButtonPanel();
        JButton b_add = buttons.getAddButton();
        JButton b_remove = buttons.getRemoveButton();
        JButton b_addAll = buttons.getAddAllButton();
        JButton b_removeAll = buttons.getRemoveAllButton();
        // Add and remove start disabled because neither list has a selection yet.
        b_add.setEnabled(false);
        b_remove.setEnabled(false);
        b_add.setToolTipText(Translator.translate("Add Selected"));
        b_addAll.setToolTipText(Translator.translate("Add All"));
        b_remove.setToolTipText(Translator.translate("Remove Selected"));
        b_removeAll.setToolTipText(Translator.translate("Remove All"));

        b_add.addActionListener(transfer);
        b_addAll.addActionListener(transfer);
        b_remove.addActionListener(transfer);
        b_removeAll.addActionListener(transfer);

        // Both build methods run here and create the item lists, models and JLists, so no other
        // method may read those fields before this point.
        ActionListenerHolder.layout(this, buildAvailablePanel(transfer), buttons, buildSelectedPanel(transfer));
        Dimension size = this.getPreferredSize();
        // Raises the preferred height to at least 200 and keeps the computed width; a computed
        // 340x150 becomes 340x200.
        size.height = Math.max(size.height, 200);
        setPreferredSize(size);
    }

    private JComponent buildAvailablePanel(TransferController transfer)
    {
        JPanel panel = new JPanel();
        JLabel label = new JLabel(Translator.translate("All: "));
        label.setDisplayedMnemonic('a');

        panel.setLayout(new BorderLayout());
        panel.add(BorderLayout.NORTH, label);

        // A capacity of 100 only presizes the lists; they still grow as needed.
        availableItems = new ArrayList<TreeItem>(100);
        excludedAvailable = new ArrayList<TreeItem>(100);
        availableModel = new ReorderableListModel<TreeItem>(availableItems);
        availableList = new JList(availableModel);
        availableList.setCellRenderer(new BaseNodeLabeler());

        JScrollPane scroller = new JScrollPane(availableList);
        panel.add(BorderLayout.CENTER, scroller);
        label.setLabelFor(availableList);

        // The same transfer controller hears mouse and selection events from both lists.
        availableList.addMouseListener(transfer);
        availableList.getSelectionModel().addListSelectionListener(transfer);

        return panel;
    }

    private JComponent buildSelectedPanel(TransferController transfer)
    {
        JPanel panel = new JPanel();
        JLabel label = new JLabel(Translator.translate("Selected: "));
        label.setDisplayedMnemonic('s');

        panel.setLayout(new BorderLayout());
        panel.add(BorderLayout.NORTH, label);

        selectedItems = new ArrayList<TreeItem>(100);
        excludedSelected = new ArrayList<TreeItem>(100);
        selectedModel = new ReorderableListModel<TreeItem>(selectedItems);
        selectedList = new JList(selectedModel);
        selectedList.setCellRenderer(new BaseNodeLabeler());

        JScrollPane scroller = new JScrollPane(selectedList);
        panel.add(BorderLayout.CENTER, scroller);
        label.setLabelFor(selectedList);

        selectedList.addMouseListener(transfer);
        selectedList.getSelectionModel().addListSelectionListener(transfer);

        return panel;
    }
    
    /**
        Sets the filters used to determine which available and selected 
        names are kept.
    */
    public void setFilters(NameFilter availableFilter, NameFilter selectedFilter)
    {
        // Selections are captured before any item moves, and they are pruned only if a list
        // actually changed.
        DualListSync sync = new DualListSync(this);
        SelectedListTracker tracker = new SelectedListTracker(this);
        sync.captureSelection();
        tracker.captureSelection();
        
        // Both filters are applied before either list is sorted; each call returns true only if it
        // moved an item.
        boolean availableChanged = applyAvailableFilter(availableFilter);
        boolean selectedChanged = applySelectedFilter(selectedFilter);
        if(availableChanged)
            sortAvailable();
        if(selectedChanged)
            sortSelected();
        if(availableChanged || selectedChanged)
        {
            sync.pruneSelection();
            tracker.pruneSelection();
            fireSelectionChanged();
        }
    }
    
    /**
     * Replacing the filter first returns every excluded item to the list, then moves the items the
     * new filter rejects into excludedAvailable. With items a, b, c and an old filter that
     * excluded c, switching to a filter that rejects a leaves b, c shown and a excluded. A null
     * filter keeps every item.
     */
    private boolean applyAvailableFilter(NameFilter filter)
    {
        boolean changed = false;
        if(availableFilter != filter)
        {
            // put back excluded available items
            if(availableFilter != null && !excludedAvailable.isEmpty())
            {
                availableItems.addAll(excludedAvailable);
                excludedAvailable.clear();
                changed = true;
            }

            availableFilter = filter;
            
            // filter new available items
            if(availableFilter != null)
                for(TreeItem next : availableItems.toArray(new TreeItem[availableItems.size()]))
                {
                    if(!availableFilter.accepts((String)next.getValue()))
                    {
                        availableItems.remove(next);
                        excludedAvailable.add(next);
                        changed = true;
                    }
                }
        }
        return changed;
    }
    
    /**
     * Same steps as applyAvailableFilter, applied to the selected side and excludedSelected.
     */
    private boolean applySelectedFilter(NameFilter filter)
    {
        boolean changed = false;
        if(selectedFilter != filter)
        {
            // put back excluded selected items
            if(selectedFilter != null && !excludedSelected.isEmpty())
            {
                selectedItems.addAll(excludedSelected);
                excludedSelected.clear();
                changed = true;
            }

            selectedFilter = filter;
            
            // filter new selected items
            if(selectedFilter != null)
                for(TreeItem next : selectedItems.toArray(new TreeItem[selectedItems.size()]))
                {
                    if(!selectedFilter.accepts((String)next.getValue()))
                    {
                        selectedItems.remove(next);
                        excludedSelected.add(next);
                        changed = true;
                    }
                }
        }
        return changed;
    }

    /**
        Sets all the available and selected names.  
        <p>
        Previous filters are applied to the new names.
        @param available the available name source.  If null, no names are available
        @param selected the selected name source.  If null no names selected. 
    */
    public void setItems(List<String> available, List<String> selected)
    {
        boolean availableChanged = false;
        boolean selectedChanged = false;
        
        // capture selection on entry so it can be restored on exit
        DualListSync sync = new DualListSync(this);
        SelectedListTracker tracker = new SelectedListTracker(this);
        sync.captureSelection();
        tracker.captureSelection();
        
        // Saved because clearing the filters below overwrites these fields.
        NameFilter oldAvailableFilter = availableFilter;
        NameFilter oldSelectedFilter = selectedFilter;
        
        // The finally block restores the original filters even if a refill throws, so the panel is
        // not left unfiltered.
        try
        {
            // remove the filters so they don't interfere with unconditional item refill
            availableChanged |= applyAvailableFilter(null);
            selectedChanged |= applySelectedFilter(null);
            
            // refill the lists regardless of filters
            availableChanged |= refillAvailable(available);
            selectedChanged |= refillSelected(selected);
        }
        finally
        {
            // reapply the original filters to the new data
            availableChanged |= applyAvailableFilter(oldAvailableFilter);
            selectedChanged |= applySelectedFilter(oldSelectedFilter);
        }
        
        if(availableChanged)
            sortAvailable();
        if(selectedChanged)
            sortSelected();
        if(availableChanged || selectedChanged)
        {
            sync.pruneSelection();
            tracker.pruneSelection();
            fireSelectionChanged();
        }
    }

    /**
        @return true if the available lists were changed.
    */
    private boolean refillAvailable(List<String> available)
    {
        boolean changed = false;
        if(available == null)
            changed = !availableItems.isEmpty();
        else if(availableItems.size() != available.size())
            changed = true;
        else
        {
            for(TreeItem next : availableItems)
            {
                if(!available.contains(next.getValue()))
                {
                    changed = true;
                    break;
                }
            }
        }
        if(changed)
        {
            availableItems.clear();
            // On a rebuild, each name becomes an item with the translated display name and the
            // icon from the icon provider. The raw name is kept as the item's value, which the
            // filters and getSelectedNames read.
            IconProvider provider = IconProvider.getInstance();
            if(available != null)
                for(String next : available)
                    availableItems.add(new TreeItem(
                        Translator.translate(provider.getDisplayName(next)),
                        provider.getIcon(next),
                        next));
        }
        return changed;
    }
    
    /**
        Refills the selected item list.
        @return true if the selected list was updated.
    */
    private boolean refillSelected(List<String> selected)
    {
        boolean changed = false;
        if(selected == null)
            changed = !selectedItems.isEmpty();
        else if(selectedItems.size() != selected.size())
            changed = true;
        else
        {
            for(TreeItem next : selectedItems)
            {
                if(!selected.contains(next.getValue()))
                {
                    changed = true;
                    break;
                }
            }
        }
        if(changed)
        {
            selectedItems.clear();
            IconProvider provider = IconProvider.getInstance();
            if(selected != null)
                for(String next : selected)
                    selectedItems.add(new TreeItem(
                        Translator.translate(provider.getDisplayName(next)),
                        provider.getIcon(next),
                        next));
        }
        return changed;
    }

    /**
     * Sorts only when there are two or more items, but always refreshes the model so additions and
     * removals show.
     */
    final void sortAvailable()
    {
        if(availableItems.size() > 1)
            Collections.sort(availableItems, sorter);
        availableModel.refresh();
    }

    final void sortSelected()
    {
        if(selectedItems.size() > 1)
            Collections.sort(selectedItems, sorter);
        selectedModel.refresh();
    }

    /**
     * Same as getSelectedNames: the raw names of the shown selected items, in list order; items
     * hidden by the selected filter are left out.
     */
    public ArrayList<String> getNames()
    {
        return getSelectedNames();
    }

    public ArrayList<String> getSelectedNames()
    {
        ArrayList<String> names = new ArrayList<String>();
        for(TreeItem next : selectedItems)
            names.add((String)next.getValue());
        return names;
    }
    
    /**
     * Also re-evaluates the lists and buttons so they follow the panel's enabled state.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        updateButtonStates();
    }
    
    /**
     * Listeners are notified first, then the buttons are refreshed from the current list
     * selections.
     */
    final void fireSelectionChanged()
    {
        firePropertyChange(SELECTION_CHANGED_PROPERTY, false, true);
        updateButtonStates();
    }
    
    final void updateButtonStates()
    {
        availableList.setEnabled(isEnabled());
        selectedList.setEnabled(isEnabled());
        buttons.getAddButton().setEnabled(availableList.getSelectedValue() != null && isEnabled());
        buttons.getRemoveButton().setEnabled(selectedList.getSelectedValue() != null && isEnabled());
        buttons.getAddAllButton().setEnabled(isEnabled());
        buttons.getRemoveAllButton().setEnabled(isEnabled());
    }
    
    /**
     * Selects rows 0 through size-1, so items must have the same length as the list's rows.
     */
    static void selectAll(JList list, List<?> items)
    {
        list.getSelectionModel().setSelectionInterval(0, items.size() - 1);
    }

    /**
     * Maps the list's selected rows, in ascending order, to entries of model; for rows 1 and 3 of
     * a, b, c, d it returns b, d. Returns an empty array, not null, when nothing is selected.
     */
    static TreeItem[] getSelectedItems(JList list, List<TreeItem> model)
    {
        TreeItem[] items = null;
        int[] indices = list.getSelectedIndices();
        if(indices != null && indices.length > 0)
        {
            Collection<TreeItem> selected = new ArrayList<TreeItem>(indices.length);
            for(int next : indices)
                selected.add(model.get(next));
            items = selected.toArray(new TreeItem[selected.size()]);
        }
        if(items == null)
            items = new TreeItem[0];
        return items;
    }

    /**
     * Reverse of getSelectedItems: looks up each target's position in model, giving -1 for a
     * target that is not present; null or empty input yields an empty array.
     */
    static int[] indicesOf(TreeItem[] targets, List<TreeItem> model)
    {
        int[] indices = null;
        if(targets != null && targets.length > 0)
        {
            int count = targets.length;
            indices = new int[count];
            for(int i = 0; i < count; i++)
                indices[i] = model.indexOf(targets[i]);
        }
        if(indices == null)
            indices = new int[0];
        return indices;
    }

    /**
        Scrolls the last selected cell to visible.
    */
    static void scrollToLastSelected(JList list)
    {
        int[] indices = list.getSelectedIndices();
        if(indices != null && indices.length > 0)
        {
            // The highest selected row is the last entry, since the indices come in ascending
            // order.
            int row = indices[indices.length - 1];
            list.scrollRectToVisible(list.getCellBounds(row, row));
        }
    }
}
