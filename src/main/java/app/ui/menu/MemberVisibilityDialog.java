/*
 * Modal dialog that splits the elements of one visibility kind into a member list and a hidden
 * list, and lets the user pick a display mode. The small handler classes in this package call back
 * into its package-private fields and methods. Construction builds the controls, then populate
 * loads the elements and applyMode rearranges the lists for the selected mode. moveSelected and
 * moveAll shift items between the lists, and FilterChangeListener rebuilds the member view from
 * allItems. OkAction finally reads hiddenItems and selectedMode to write the choice back.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.layout.LabelAligner;
import app.tree.NodeOrder;
import app.tree.TreeItem;
import app.dialog.BaseDialog2;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.visibility.CustomModelType;
import app.schema.EditableModel;
import app.schema.ModelType;
import app.filter.ElementFilter;
import app.filter.FilterField;
import app.filter.FilteredNode;
import app.filter.ItemRenderer;

class MemberVisibilityDialog extends BaseDialog2 {
    /**
     * The element being edited; it is cast to DiagramElement wherever its container, its diagram
     * or an access check is needed.
     */
    EditableModel model;
    private JComboBox modeCombo;
    FilterField filterField;
    private JButton addButton, removeButton;
    JList memberList, hiddenList;
    private JPanel filterPanel, listsPanel;
    /**
     * Backing lists of the two JLists. Each is created inside the matching build panel method and
     * handed to its ReorderableListModel, and refreshList is called after each batch of changes to
     * it.
     */
    ArrayList hiddenItems, memberItems;
    /**
     * Visibility settings for the property named in the constructor; they supply the mode
     * constants, element iteration, labels, icons and the stored excluded ids.
     */
    ModelType visibility;

    //	All member items regardless of the filter; memberItems holds the ones the filter lets through.
    ArrayList allItems = new ArrayList(100);

    MemberVisibilityDialog(EditableModel model, String title, String membersProperty) {
        this.model = model;
        visibility = this.model.getModelType(membersProperty);
        setButtons(4);
        setDialogSize(750, 600);
        LanguageManager lang = LanguageManager.getInstance();
        setDialogTitle(title);
        setModalDialog(true);
        setLayout(new BorderLayout());
        ItemRenderer renderer = new ItemRenderer();
        // The north panel creates modeCombo and filterField, and the center panel creates both
        // lists and their item lists; populate needs all of them, so these calls must come first.
        add("North", buildLeftPanel(lang, renderer));
        add("Center", buildListsPanel(lang, renderer));
        add("South", buildButtonBar(lang));
        populate();
        // The listener is attached only after populate has selected the initial mode, so that
        // selection does not trigger applyMode halfway through construction; applyMode then runs
        // once explicitly.
        modeCombo.addItemListener(new RefreshItemListener(this));
        applyMode();
    }

    /**
     * Reloads everything from the model; ResetAction also calls it to discard unsaved moves. The
     * stored mode is shown in the combo and then resolved, and the resolved mode picks the filter
     * that sends each element into allItems or hiddenItems.
     */
    final void populate() {
        int mode = visibility.getMode(this.model);
        selectMode(modeCombo, mode);
        // Resolution happens after the combo selection, so the combo still shows "Follow Diagram"
        // while the lists are built for the concrete mode behind it.
        mode = resolveMode(mode);
        memberItems.clear();
        allItems.clear();
        hiddenItems.clear();
        // The element's container supplies the elements of the type's kind; a null or empty
        // iterator leaves all three lists empty.
        Iterator iterator = this.visibility.iterateElements(((DiagramElement) this.model).getContainerElement(), this.visibility.getElementKind());
        if (iterator != null && iterator.hasNext()) {
            ItemFilter itemFilter;
            // Hide-all sends every element to hidden, customized hides only the stored excluded
            // ids, and any other mode (show-all or a custom one) accepts all; applyMode later
            // splits a custom mode.
            if (mode == this.visibility.hideAllMode()) {
                itemFilter = new RejectAllFilter(this);
            } else if (mode == this.visibility.customizedMode()) {
                itemFilter = new IdFilter(this);
            } else {
                itemFilter = new AcceptAllFilter(this);
            }
            do {
                ModelElement3 entry = (ModelElement3) iterator.next();
                // Each entry is wrapped in a FilteredNode that holds its label, its icon and the
                // element itself; OkAction later reads the element back to get its id.
                FilteredNode item = new FilteredNode(this.visibility.getLabel(entry), this.visibility.getIcon(entry), entry);
                ElementFilter f = this.filterField.getFilter();
                // Accepted items always enter allItems, but memberItems gets only those matching
                // the current text filter, the same rule FilterChangeListener applies.
                if (itemFilter.accepts(entry)) {
                    allItems.add(item);
                    String name = item.getText();
                    if (f.matches(name)) {
                        item.setMatch(f.getMatch(name));
                        memberItems.add(item);
                    }
                } else {
                    hiddenItems.add(item);
                }
            } while (iterator.hasNext());
        }
        // Both lists are sorted with NodeOrder and refreshed, and the selections are cleared,
        // because old indices no longer point at the same items.
        sortList(memberItems);
        sortList(hiddenItems);
        refreshList(memberList);
        refreshList(hiddenList);
        memberList.clearSelection();
        hiddenList.clearSelection();
    }

    void refreshList(JList list) {
        ((ReorderableListModel) list.getModel()).refresh();
    }

    /**
     * A list with zero or one item is already in order, so the sort is skipped.
     */
    void sortList(ArrayList list) {
        if (list.size() > 1) {
            Collections.sort(list, new NodeOrder());
        }
    }

    // Turns "follow diagram" into the mode the diagram actually uses.
    private int resolveMode(int mode) {
        // A custom type reports its own mode; otherwise the diagram decides: show-all when the
        // type is shown in it, hide-all otherwise. Any other mode passes through unchanged.
        if (mode == this.visibility.followDiagramMode()) {
            if (this.visibility instanceof CustomModelType) {
                mode = ((CustomModelType) this.visibility).getCustomMode(this.model);
            } else {
                mode = isEditable(((DiagramElement) this.model).getDiagram()) ? this.visibility.showAllMode() : this.visibility.hideAllMode();
            }
        }
        return mode;
    }

    /**
     * Selects the first combo item whose Integer value equals configMode; if none does, index
     * stays -1, and setSelectedIndex(-1) clears the combo selection.
     */
    private void selectMode(JComboBox combo, int configMode) {
        int index = -1;
        int n = combo.getItemCount();
        for (int i = 0; index == -1 && i < n; i++) {
            if (((Integer) ((TreeItem) combo.getItemAt(i)).getValue()).intValue() == configMode) {
                index = i;
            }
        }
        combo.setSelectedIndex(index);
    }

    /**
     * Bottom bar with Reset on the left and OK and Cancel on the right; all three buttons are
     * registered with one ButtonBar.
     */
    private Component buildButtonBar(LanguageManager lang) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        ButtonBar bar = new ButtonBar();
        panel.add("East", buildOkCancelPanel(lang, bar));
        panel.add("West", buildResetPanel(lang, bar));
        bar.setMinButtonWidth(75);
        return panel;
    }

    private Component buildResetPanel(LanguageManager lang, ButtonBar bar) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Reset calls populate, which reloads the mode and both lists from the stored settings.
        JButton button = new JButton(lang.translate("Reset"));
        panel.add(button);
        bar.addButton(button);
        button.setMnemonic('r');
        button.addActionListener(new ResetAction(this));
        return panel;
    }

    private Component buildOkCancelPanel(LanguageManager lang, ButtonBar bar) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton button = new JButton(lang.translate("OK"));
        panel.add(button);
        // OK becomes the dialog's default button and Cancel its cancel button, so the usual
        // confirm and dismiss keys reach these actions.
        setDefaultButton(button);
        button.setMnemonic('o');
        button.addActionListener(new OkAction(this));
        JButton cancelButton = new JButton(lang.translate("Cancel"));
        panel.add(cancelButton);
        setCancelButton(cancelButton);
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(new CancelAction(this));
        bar.addButton(cancelButton);
        bar.addButton(button);
        return panel;
    }

    /**
     * The members panel, the move buttons and the hidden panel share one GridBag row; the lists
     * have weight 1 and the buttons 0, so extra space is split equally between the two lists.
     */
    private Component buildListsPanel(LanguageManager lang, ListCellRenderer renderer) {
        listsPanel = new JPanel();
        listsPanel.setBorder(BorderFactory.createEmptyBorder(7, 0, 0, 0));
        listsPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        listsPanel.add(buildMembersPanel(lang, renderer), c);
        c.weightx = 0.0;
        c.weighty = 0.0;
        listsPanel.add(buildMoveButtons(lang), c);
        c.weightx = 1.0;
        c.weighty = 1.0;
        listsPanel.add(buildHiddenPanel(lang, renderer), c);
        // The row starts disabled; applyMode enables it only in customized mode.
        setTreeEnabled(listsPanel, false);
        return listsPanel;
    }

    private Component buildMoveButtons(LanguageManager lang) {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 2));
        panel.setLayout(new GridBagLayout());
        // ">" moves the selected members to hidden and "<" moves the selected hidden items back;
        // both start disabled until a selection listener enables them.
        addButton = new JButton(">");
        addButton.setEnabled(false);
        addButton.setToolTipText(lang.translate("Add Selected"));
        addButton.addActionListener(new AddSelectedAction(this));
        removeButton = new JButton("<");
        removeButton.setEnabled(false);
        removeButton.setToolTipText(lang.translate("Remove Selected"));
        removeButton.addActionListener(new RemoveSelectedAction(this));
        // ">>" moves every member to hidden and "<<" every hidden item to members, with no
        // selection needed.
        JButton addAllButton = new JButton(">>");
        addAllButton.setToolTipText(lang.translate("Add All"));
        addAllButton.addActionListener(new AddAllAction(this));
        JButton removeAllButton = new JButton("<<");
        removeAllButton.setToolTipText(lang.translate("Remove All"));
        removeAllButton.addActionListener(new RemoveAllAction(this));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.insets = new Insets(2, 2, 2, 2);
        panel.add(addButton, c);
        c.gridy = 1;
        panel.add(removeButton, c);
        c.gridy = 2;
        panel.add(addAllButton, c);
        c.gridy = 3;
        panel.add(removeAllButton, c);
        return panel;
    }

    /**
     * Selecting the whole list first lets the move reuse moveSelected; an empty list does nothing.
     */
    final void selectAllHidden() {
        int n = hiddenList.getModel().getSize();
        if (n > 0) {
            hiddenList.getSelectionModel().setSelectionInterval(0, n - 1);
            moveHiddenSelected();
        }
    }

    final void selectAllMembers() {
        int n = memberList.getModel().getSize();
        if (n > 0) {
            memberList.getSelectionModel().setSelectionInterval(0, n - 1);
            moveMemberSelected();
        }
    }

    /**
     * Hidden to members: AddItemHandler adds each item back to allItems, and the item is shown
     * only if it passes the text filter.
     */
    final void moveHiddenSelected() {
        moveSelected(new AddItemHandler(this), hiddenItems, memberItems, hiddenList, memberList);
    }

    /**
     * Members to hidden: RemoveItemHandler drops each item from allItems and accepts every item
     * into the hidden list.
     */
    final void moveMemberSelected() {
        moveSelected(new RemoveItemHandler(this), memberItems, hiddenItems, memberList, hiddenList);
    }

    // Moves the selected items across, then selects the moved ones in the target list and scrolls to the last.
    private void moveSelected(ItemMover action, ArrayList source, ArrayList target, JList sourceList, JList targetList) {
        // Each item leaves the source first. An item the mover rejects ends up in neither list;
        // for example, a hidden item moved while the filter excludes it stays only in allItems
        // until the filter changes.
        Object[] selected = sourceList.getSelectedValues();
        int m = selected.length;
        ArrayList movedItems = new ArrayList(m);
        for (int i = 0; i < m; i++) {
            Object item = selected[i];
            source.remove(item);
            action.apply(item);
            if (action.accepts(item)) {
                target.add(item);
                movedItems.add(item);
            }
        }
        // Only the target is sorted; removing items keeps the source in its existing order.
        sortList(target);
        refreshList(sourceList);
        refreshList(targetList);
        int n = movedItems.size();
        if (n > 0) {
            // After sorting, indexOf gives each moved item's new row, and min ends up holding the
            // largest of them; for example, rows {4, 1, 7} scroll to row 7.
            int min = -1;
            int[] indices = new int[n];
            Iterator iterator = movedItems.iterator();
            int j = 0;
            while (iterator.hasNext()) {
                int index = target.indexOf(iterator.next());
                indices[j++] = index;
                if (index > min) {
                    min = index;
                }
            }
            targetList.setSelectedIndices(indices);
            targetList.scrollRectToVisible(targetList.getCellBounds(min, min));
        }
        // The source selection is cleared and the target gets focus, so the moved items are the
        // only visible selection.
        sourceList.clearSelection();
        targetList.requestFocus();
    }

    /**
     * Hidden list panel. Its zero preferred size lets the GridBag weights, not the list contents,
     * set its width; hiddenItems is created here as the list's backing list.
     */
    private Component buildHiddenPanel(LanguageManager lang, ListCellRenderer renderer) {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(0, 0));
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(lang.translate("Hidden: "));
        label.setDisplayedMnemonic('i');
        panel.add("North", label);
        hiddenList = new JList(new ReorderableListModel(hiddenItems = new ArrayList(100)));
        label.setLabelFor(hiddenList);
        hiddenList.addMouseListener(new HiddenListMouseAdapter(this));
        hiddenList.setCellRenderer(renderer);
        hiddenList.getSelectionModel().addListSelectionListener(new HiddenSelectionListener(this));
        panel.add("Center", new JScrollPane(hiddenList));
        return panel;
    }

    /**
     * Built like the hidden panel; memberItems holds only the filtered view, while allItems keeps
     * the full set of members.
     */
    private Component buildMembersPanel(LanguageManager lang, ListCellRenderer renderer) {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(0, 0));
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(lang.translate("Members: "));
        label.setDisplayedMnemonic('m');
        panel.add("North", label);
        memberList = new JList(new ReorderableListModel(memberItems = new ArrayList(100)));
        label.setLabelFor(memberList);
        memberList.getSelectionModel().addListSelectionListener(new MemberSelectionListener(this));
        memberList.setCellRenderer(renderer);
        memberList.addMouseListener(new MemberListMouseAdapter(this));
        panel.add("Center", new JScrollPane(memberList));
        return panel;
    }

    /**
     * Stacks the mode row above the filter row on the west side; both labels are registered with
     * the LabelAligner before alignLabels runs.
     */
    private Component buildLeftPanel(LanguageManager lang, ListCellRenderer renderer) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        LabelAligner aligner = new LabelAligner();
        JPanel leftPanel = new JPanel();
        panel.add("West", leftPanel);
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        leftPanel.add(buildShowPanel(aligner, lang, renderer));
        leftPanel.add(buildFilterPanel(aligner, lang));
        aligner.alignLabels();
        return panel;
    }

    /**
     * Filter edits arrive as the "filter" property and are handled by FilterChangeListener; the
     * row starts disabled and applyMode enables it only in customized mode.
     */
    private Component buildFilterPanel(LabelAligner aligner, LanguageManager lang) {
        filterPanel = new JPanel();
        filterPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        filterPanel.setLayout(new BorderLayout());
        JLabel label = new JLabel(lang.translate("Filter: "));
        filterPanel.add("West", label);
        label.setDisplayedMnemonic('f');
        filterField = new FilterField();
        label.setLabelFor(filterField);
        filterField.addPropertyChangeListener("filter", new FilterChangeListener(this));
        filterPanel.add("Center", filterField);
        aligner.addLabel(label);
        setTreeEnabled(filterPanel, false);
        return filterPanel;
    }

    /**
     * Builds the mode combo; each item carries its mode as its value, which selectMode and
     * selectedMode compare and read.
     */
    private Component buildShowPanel(LabelAligner aligner, LanguageManager lang, ListCellRenderer renderer) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(lang.translate("Show: "));
        panel.add("West", label);
        label.setDisplayedMnemonic('s');
        aligner.addLabel(label);
        String allHidden = "Hide All";
        String allVisible = "Show All";
        // The follow entry's caption names the mode the diagram would resolve to, for example
        // "Follow Diagram (Show All)" when the type is shown in the diagram.
        boolean visible = isEditable(((DiagramElement) this.model).getDiagram());
        String followTitle;
        if (this.visibility instanceof CustomModelType) {
            CustomModelType cmt = (CustomModelType) this.visibility;
            followTitle = cmt.describeMode(cmt.getCustomMode(this.model), allVisible, allHidden);
        } else {
            followTitle = visible ? allVisible : allHidden;
        }
        FilteredNode follow = new FilteredNode(new StringBuffer(lang.translate("Follow Diagram")).append(" (").append(followTitle).append(')').toString(), null, this.visibility.followDiagramMode());
        modeCombo = new JComboBox(new FilteredNode[]{follow, new FilteredNode(lang.translate(allHidden), null, Integer.valueOf(this.visibility.hideAllMode())), new FilteredNode(lang.translate(allVisible), null, Integer.valueOf(this.visibility.showAllMode())), new FilteredNode(lang.translate("Customized"), null, Integer.valueOf(this.visibility.customizedMode()))});
        // A custom type may append its own mode items, which applyMode handles through splitItems.
        if (this.visibility instanceof CustomModelType) {
            ((CustomModelType) this.visibility).addModeItems(modeCombo);
        }
        // Types that cannot follow the diagram lose that entry, leaving hide-all, show-all,
        // customized and any custom items.
        if (!this.visibility.canFollowDiagram()) {
            modeCombo.removeItem(follow);
        }
        label.setLabelFor(modeCombo);
        modeCombo.setRenderer(renderer);
        panel.add("Center", modeCombo);
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        return panel;
    }

    private boolean isEditable(Diagram2 d) {
        return this.visibility.isShownIn(d);
    }

    /**
     * Runs on each combo change and once at construction. Editing controls are enabled only for
     * customized mode, and the lists are then rearranged to show the resolved mode.
     */
    final void applyMode() {
        int mode = selectedMode();
        boolean editable = mode == this.visibility.customizedMode();
        setTreeEnabled(listsPanel, editable);
        setTreeEnabled(filterPanel, editable);
        // The button states are refreshed after the panels are toggled, so ">" and "<" again track
        // the current selections.
        updateHiddenButton();
        updateMemberButton();
        mode = resolveMode(mode);
        // Show-all moves every hidden item into the members and allItems without checking the text
        // filter.
        if (mode == this.visibility.showAllMode()) {
            moveAll(new AddIfAbsentHandler(this), hiddenList, memberList, hiddenItems, memberItems);
        } else if (mode == this.visibility.hideAllMode()) {
            moveAll(new NoOpHandler(this), memberList, hiddenList, memberItems, hiddenItems);
        } else if (mode != this.visibility.customizedMode() && (this.visibility instanceof CustomModelType)) {
            Iterator iterator = hiddenItems.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                memberItems.add(item);
                if (!allItems.contains(item)) {
                    allItems.add(item);
                }
            }
            hiddenItems.clear();
            ((CustomModelType) this.visibility).splitItems(memberItems, hiddenItems, mode);
            sortList(memberItems);
            refreshList(hiddenList);
            refreshList(memberList);
            hiddenList.clearSelection();
            memberList.clearSelection();
        }
    }

    /**
     * Reads the Integer value of the selected combo item; the follow entry's value is boxed from
     * followDiagramMode().
     */
    final int selectedMode() {
        return ((Integer) ((TreeItem) modeCombo.getSelectedItem()).getValue()).intValue();
    }

    /**
     * Appends every source item to destList and passes it to the adder, then clears the source in
     * one step instead of removing items while iterating; finally the destination is sorted and
     * both selections are cleared.
     */
    private void moveAll(ItemAdder adder, JList source, JList dest, ArrayList sourceList, ArrayList destList) {
        Iterator iterator = sourceList.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            destList.add(item);
            adder.add(item);
        }
        sourceList.clear();
        sortList(destList);
        refreshList(source);
        refreshList(dest);
        source.clearSelection();
        dest.clearSelection();
    }

    /**
     * Enables the "<" button only while the hidden list has a selection.
     */
    final void updateHiddenButton() {
        removeButton.setEnabled(hiddenList.getSelectedValue() != null);
    }

    /**
     * Enables the ">" button only while the member list has a selection.
     */
    final void updateMemberButton() {
        addButton.setEnabled(memberList.getSelectedValue() != null);
    }

    /**
     * Applies the flag to the component and, recursively, to all its descendants, so a whole panel
     * toggles at once.
     */
    private void setTreeEnabled(Component c, boolean enable) {
        c.setEnabled(enable);
        if (c instanceof Container) {
            Container container = (Container) c;
            int n = container.getComponentCount();
            for (int i = 0; i < n; i++) {
                setTreeEnabled(container.getComponent(i), enable);
            }
        }
    }
}
