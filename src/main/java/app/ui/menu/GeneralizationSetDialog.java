/*
 * Lets the user edit the project's generalization sets in a modal dialog. Each set is a row, a
 * TreeItem holding a MenuState, kept in owner.generalizationSets and listed in the combo. The row
 * passed to showRow is edited through the name field, the power type button, two check boxes and
 * two lists that split the repository's Generalizations into members and non-members.
 * saveCurrentRow copies the on-screen flags and members back into that row. applyChanges writes
 * all rows to the model as one undoable batch, and reloadSets throws away every unapplied edit by
 * rebuilding the rows from the repository.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import app.undo3.ModelChangeBatch;
import app.model.Dependency;
import app.diagram.DiagramElement;
import app.dialog.BaseDialog2;
import app.undo.CompoundEdit;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.layout.LabelAligner;
import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.MetaModelElementContainer;
import app.model.ModelElementContainer;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.project.IconProvider;
import app.project.Project2;
import app.altalix.IconLoader;
import app.tree.BaseNodeLabeler;
import app.tree.NodeOrder;
import app.tree.TreeItem;
import app.undo4.UndoManager2;

class GeneralizationSetDialog extends BaseDialog2 {

    JComboBox setCombo;
    JButton addButton;
    JButton removeButton;
    JList selectedList;
    JList selectableList;
    JButton deleteSetButton;
    JCheckBox completeCheckBox;
    JCheckBox disjointCheckBox;
    JLabel powerTypeLabel;
    JLabel powerTypeValueLabel;
    JButton powerTypeButton;
    JLabel selectableLabel;
    JLabel selectedLabel;
    /**
     * selectableItems and selectedItems back the two list models. Each holds TreeItems whose
     * values are Generalizations, and showRow and moveSelected keep them sorted with NodeOrder.
     */
    ArrayList selectableItems;
    ArrayList selectedItems;
    Project2 project;
    /**
     * Every Generalization found in the repository when the dialog was built; showRow splits this
     * array between the two lists for each row.
     */
    Generalization generalizations[];
    /**
     * The set that reloadSets tries to reselect. Being private and assigned only in the
     * constructor, it stays the same for the dialog's lifetime, so Reset always goes back to it.
     */
    private GeneralizationSet initialSet;
    JLabel nameLabel;
    JTextField nameField;
    JButton addAllButton;
    /**
     * True while code rather than the user fills nameField, so NameFieldDocumentListener does not
     * treat that text as a rename.
     */
    boolean updatingName;
    /**
     * The row shown in the controls, a TreeItem of a MenuState, or null when none is shown;
     * saveCurrentRow writes back into it.
     */
    Object currentRow;
    final GeneralizationSetSupport owner;
    /**
     * Read only by readCompleteFlag, to choose the label of the completeness check box.
     */
    private final DiagramElement constraintElements[];

    /**
     * Puts Reset on the left and OK, Cancel and Apply on the right. All four buttons register with
     * one ButtonBar.
     */
    private Component buildBottomPanel(LanguageManager langMgr)
    {
        JPanel pnlBottom = new JPanel();
        pnlBottom.setLayout(new BorderLayout());
        ButtonBar buttonBar = new ButtonBar();
        pnlBottom.add("East", buildOkCancelPanel(langMgr, buttonBar));
        pnlBottom.add("West", buildResetPanel(langMgr, buttonBar));
        // The width is set only after both panels have added their buttons to the bar.
        buttonBar.setButtonWidth(75);
        return pnlBottom;
    }

    private Component buildResetPanel(LanguageManager langMgr, ButtonBar buttonBar)
    {
        JPanel pnlButtons = new JPanel();
        pnlButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
        JButton resetButton;
        pnlButtons.add(resetButton = new JButton(langMgr.translate("Reset")));
        resetButton.setMnemonic('r');
        resetButton.addActionListener(new ResetButtonListener(this));
        buttonBar.addButton(resetButton);
        return pnlButtons;
    }

    /**
     * Rebuilds the rows from the GeneralizationSet elements in the repository, dropping unapplied
     * new rows, renames, flag and member edits. It then selects the row of initialSet, or the
     * first row if that set is no longer found.
     */
    final void reloadSets()
    {
        GeneralizationSet oldSet = initialSet;
        // Sets queued for deletion are not deleted; the queue is discarded, so those sets come
        // back as rows.
        owner.pendingSets = null;
        owner.generalizationSets.clear();
        ModelRepository2 repository = project.getModelRepository();
        Iterator selectedIt;
        Iterator memberIt;
        TreeItem item;
        MetaModelElementContainer container;
        // A null iterator leaves the row list empty.
        if((selectedIt = repository.findElements("GeneralizationSet")) != null)
        {
            do
            {
                if(!selectedIt.hasNext())
                    break;
                GeneralizationSet outSet = (GeneralizationSet)((ModelElement4)selectedIt.next()).getMetaModelElement();
                MenuState state = new MenuState(owner);
                state.setComplete(outSet.isComplete());
                state.setDisjoint(outSet.isDisjoint());
                state.setDiagram(outSet.getPowerType());
                state.setGeneralizationSet(outSet);
                // A set with no container, or an empty one, still gets a row, but with no members.
                if((container = outSet.getContainer()) != null && (memberIt = container.iterator()) != null && memberIt.hasNext())
                {
                    ArrayList items = state.getItems();
                    do
                        items.add(memberIt.next());
                    while(memberIt.hasNext());
                }
                // The row's label is the set's name from NameUtil. The row's MenuState keeps the
                // model set, so applyChanges updates that set instead of creating a new one.
                owner.generalizationSets.add(new TreeItem(NameUtil.getName(outSet, false, false), null, state));
            } while(true);
        }
        ((GeneralizationSetComboModel)setCombo.getModel()).refresh();
        if(!owner.generalizationSets.isEmpty())
        {
            int ix = -1;
            if(oldSet != null)
            {
                int i = 0;
                selectedIt = owner.generalizationSets.iterator();
                do
                {
                    // The scan stops at the first row whose set is oldSet, so ix is that row's
                    // position. For example, oldSet in the third row gives ix 2.
                    if(ix != -1)
                        break;
                    if(!selectedIt.hasNext())
                        break;
                    item = (TreeItem)selectedIt.next();
                    if(((MenuState)item.getValue()).getGeneralizationSet() == oldSet)
                        ix = i;
                    i++;
                } while(true);
            }
            // Falls back to the first row when there is no initial set or it was not found. With
            // no rows at all, the combo selection is not set.
            if(ix == -1)
                ix = 0;
            setCombo.setSelectedIndex(ix);
        }
    }

    private Component buildOkCancelPanel(LanguageManager langMgr, ButtonBar buttonBar)
    {
        JPanel pnlButtons = new JPanel();
        pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton;
        pnlButtons.add(okButton = new JButton(langMgr.translate("OK")));
        okButton.setMnemonic('o');
        okButton.addActionListener(new OkButtonListener(this));
        // OK is the dialog's default button and Cancel its cancel button; Apply has neither role.
        setDefaultButton(okButton);
        JButton cancelButton;
        pnlButtons.add(cancelButton = new JButton(langMgr.translate("Cancel")));
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(new CancelButtonListener(this));
        setCancelButton(cancelButton);
        JButton applyButton;
        pnlButtons.add(applyButton = new JButton(langMgr.translate("Apply")));
        applyButton.setMnemonic('y');
        applyButton.addActionListener(new ApplyButtonListener(this));
        buttonBar.addButton(okButton);
        buttonBar.addButton(cancelButton);
        buttonBar.addButton(applyButton);
        return pnlButtons;
    }

    /**
     * Writes all rows to the model inside one CompoundEdit and records a single ModelChangeBatch
     * for undo. Order matters here: the on-screen row is saved, empty rows are pruned and pending
     * deletions run before any row is written.
     */
    final void applyChanges()
    {
        // The compound edit brackets every model change below, including deletions and new sets,
        // until finish at the end of the method.
        CompoundEdit edit = new CompoundEdit();
        edit.start(0);
        boolean somethingChanged = false;
        saveCurrentRow();
        // Iterates over an array copy so that rows can be removed from the live list inside the
        // loop.
        Object items[] = owner.generalizationSets.toArray();
        // sets without any member generalization are dropped
        for(int i = 0; i < items.length; i++)
        {
            Object item = items[i];
            if(((MenuState)((TreeItem)item).getValue()).getItems().isEmpty())
            {
                owner.generalizationSets.remove(item);
                somethingChanged = true;
            }
        }

        // The combo is refreshed only when a row was dropped.
        if(somethingChanged)
            ((GeneralizationSetComboModel)setCombo.getModel()).refresh();
        ModelChangeBatch batch = new ModelChangeBatch();
        ArrayList list;
        if((list = owner.pendingSets) != null)
        {
            // The queued sets are recorded as the batch's root elements before delete runs on
            // each. The queue is then cleared, so a second Apply does not delete them again.
            batch.setRootElements((GeneralizationSet[])list.toArray(new GeneralizationSet[list.size()]));
            for(int i = 0; i < list.size(); i++)
            {
                Object item = list.get(i);
                ((GeneralizationSet)item).delete(null);
            }

            owner.pendingSets = null;
        }
        ModelRepository2 repository = project.getModelRepository();
        Iterator setIt = owner.generalizationSets.iterator();
        do
        {
            if(!setIt.hasNext())
                break;
            TreeItem item = (TreeItem)setIt.next();
            MenuState state = (MenuState)item.getValue();
            GeneralizationSet genSet = state.getGeneralizationSet();
            // The value read by isChanged is written as the set's complete flag, the one read by
            // isLocked as its disjoint flag, and getDiagram supplies the power type.
            boolean complete = state.isChanged();
            String name = item.getName();
            boolean disjoint = state.isLocked();
            ModelElement3 powerType = state.getDiagram();
            // A row without a model set gets a new GeneralizationSet, stored back in the row so a
            // later Apply updates it, and the batch records it as a new element. For an existing
            // set, the old properties are recorded only when the complete flag, name, disjoint
            // flag or power type differs, so an untouched set adds nothing.
            if(genSet == null)
            {
                genSet = (GeneralizationSet)repository.createElement("GeneralizationSet", true);
                state.setGeneralizationSet(genSet);
                batch.addPendingElement(genSet);
            } else
            if(complete != genSet.isComplete() || !name.equals(genSet.getNickname()) || disjoint != genSet.isDisjoint() || powerType != genSet.getPowerType())
                batch.addPropertyRestore(genSet);
            // All four properties are then written, whether they changed or not.
            genSet.setComplete(complete);
            genSet.setNickname(name);
            genSet.setDisjoint(disjoint);
            genSet.setPowerType(powerType);
            ArrayList list2 = state.getItems();
            MetaModelElementContainer container = genSet.getContainer();
            Generalization toDelete[];
            // Members that are no longer in the row are unlinked one by one, and each unlink is
            // recorded in the batch before it happens.
            if(container != null && (toDelete = container.getMetaModelElements()) != null)
            {
                for(int i = 0; i < toDelete.length; i++)
                {
                    Generalization generalization = toDelete[i];
                    if(!list2.contains(generalization))
                    {
                        batch.addForwardLink(container, generalization);
                        container.removeMetaModelElement(generalization);
                        // When the last member goes, the container is detached from the set and
                        // recorded for reconnection. container is set to null so that a new
                        // container is made below if the row still has members.
                        if(container.isMetaModelElementEmpty())
                        {
                            genSet.setContainer(null);
                            batch.addReconnect(genSet, container);
                            container = null;
                        }
                    }
                }

            }
            // An empty member list leaves the set without any container.
            if(!list2.isEmpty())
            {
                // A set without a container, whether new or just emptied, gets a fresh one. The
                // reconnect with null is recorded before the container is attached.
                if(container == null)
                {
                    batch.addReconnect(genSet, null);
                    genSet.setContainer(container = new ModelElementContainer(genSet));
                }
                DelegatingUpdater sink = new DelegatingUpdater(owner, batch);
                Iterator memberIt = list2.iterator();
                do
                {
                    if(!memberIt.hasNext())
                        break;
                    Generalization generalization = (Generalization)memberIt.next();
                    // Only generalizations not already in the container are added, through
                    // owner.addGeneralization with a sink built on the same batch.
                    if(!container.containsMetaModelElement(generalization))
                        owner.addGeneralization(sink, generalization, container);
                } while(true);
            }
        } while(true);
        // The batch is remembered for undo only when it is not empty after prepare, so an Apply
        // that changed nothing records no undo step.
        batch.prepare();
        if(!batch.isEmpty())
        {
            UndoManager2 mgr = UndoManager2.getInstance();
            mgr.remember(batch);
        }
        edit.finish();
    }

    /**
     * Moves the items selected in fromList from fromModel to toModel, then re-sorts both models.
     * The moved items end up selected, scrolled into view and focused in toList. Nothing happens
     * when fromList has no selection.
     */
    final void moveSelected(JList fromList, JList toList, ArrayList fromModel, ArrayList toModel)
    {
        Object selection[] = fromList.getSelectedValues();
        int count = selection.length;
        if(count > 0)
        {
            for(int i = 0; i < count; i++)
            {
                Object item = selection[i];
                fromModel.remove(item);
                toModel.add(item);
            }

            NodeOrder comparator = new NodeOrder();
            if(fromModel.size() > 1)
                Collections.sort(fromModel, comparator);
            if(toModel.size() > 1)
                Collections.sort(toModel, comparator);
            ((ReorderableListModel)fromList.getModel()).refresh();
            ((ReorderableListModel)toList.getModel()).refresh();
            fromList.clearSelection();
            ListSelectionModel selectionModel = toList.getSelectionModel();
            selectionModel.clearSelection();
            // Sorting reorders the target model, so each moved item's index is looked up again
            // after the refresh.
            for(int i = 0; i < count; i++)
            {
                int ix = toModel.indexOf(selection[i]);
                selectionModel.addSelectionInterval(ix, ix);
            }

            // Scrolls to the last moved item. For example, moving B and D into A, C, E gives A, B,
            // C, D, E, selects indices 1 and 3, and scrolls to 3.
            int scrollIndex = toModel.indexOf(selection[count - 1]);
            Rectangle cellBounds = toList.getCellBounds(scrollIndex, scrollIndex);
            toList.scrollRectToVisible(cellBounds);
            toList.requestFocus();
        }
    }

    /**
     * Stacks the >, < and >> buttons in one column of equal width, and all three start disabled.
     * showRow later turns >> on when a row is shown and leaves > and < off.
     */
    private Component buildMoveButtons(LanguageManager langMgr)
    {
        JPanel pnlButtons = new JPanel();
        pnlButtons.setLayout(new GridBagLayout());
        addButton = new JButton(">");
        addButton.setToolTipText(langMgr.translate("Add Selected"));
        addButton.addActionListener(new AddSelectedListener(this));
        removeButton = new JButton("<");
        removeButton.setToolTipText(langMgr.translate("Remove Selected"));
        removeButton.addActionListener(new RemoveSelectedListener(this));
        addAllButton = new JButton(">>");
        addAllButton.setEnabled(false);
        addAllButton.setToolTipText(langMgr.translate("Add All"));
        addAllButton.addActionListener(new AddAllListener(this));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0D;
        constraints.insets = new Insets(2, 2, 2, 2);
        pnlButtons.add(addButton, constraints);
        constraints.gridy = 1;
        pnlButtons.add(removeButton, constraints);
        constraints.gridy = 2;
        pnlButtons.add(addAllButton, constraints);
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        return pnlButtons;
    }

    private Component buildListsPanel(LanguageManager langMgr, ListCellRenderer renderer)
    {
        JPanel listsPanel = new JPanel();
        listsPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        listsPanel.add(buildSelectablePanel(langMgr, renderer), constraints);
        // The move buttons get zero weight, so all extra space goes to the two lists, which split
        // it equally by their equal weights.
        constraints.weightx = 0.0D;
        constraints.weighty = 0.0D;
        listsPanel.add(buildMoveButtons(langMgr), constraints);
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        listsPanel.add(buildSelectedPanel(langMgr, renderer), constraints);
        return listsPanel;
    }

    private Component buildSelectedPanel(LanguageManager langMgr, ListCellRenderer renderer)
    {
        JPanel neSelectedPanel = new JPanel();
        // A zero preferred size keeps list contents from widening this panel, so GridBagLayout
        // sizes the two list panels by weight alone and they stay equally wide.
        neSelectedPanel.setPreferredSize(new Dimension(0, 0));
        neSelectedPanel.setLayout(new BorderLayout());
        neSelectedPanel.add("North", selectedLabel = new JLabel(langMgr.translate("Selected: ")));
        selectedLabel.setEnabled(false);
        selectedLabel.setDisplayedMnemonic('s');
        selectedLabel.setLabelFor(selectedList = new JList(new ReorderableListModel(selectedItems = new ArrayList(30))));
        neSelectedPanel.add("Center", new JScrollPane(selectedList));
        selectedList.setCellRenderer(renderer);
        selectedList.setEnabled(false);
        selectedList.getSelectionModel().addListSelectionListener(new SelectedListSelectionListener(this));
        return neSelectedPanel;
    }

    private Component buildSelectablePanel(LanguageManager langMgr, ListCellRenderer renderer)
    {
        JPanel neSelectablePanel = new JPanel();
        neSelectablePanel.setPreferredSize(new Dimension(0, 0));
        neSelectablePanel.setLayout(new BorderLayout());
        neSelectablePanel.add("North", selectableLabel = new JLabel(langMgr.translate("Selectable generalizations: ")));
        selectableLabel.setEnabled(false);
        selectableLabel.setDisplayedMnemonic('e');
        selectableLabel.setLabelFor(selectableList = new JList(new ReorderableListModel(selectableItems = new ArrayList(30))));
        selectableList.setEnabled(false);
        selectableList.getSelectionModel().addListSelectionListener(new SelectableListSelectionListener(this));
        neSelectablePanel.add("Center", new JScrollPane(selectableList));
        selectableList.setCellRenderer(renderer);
        return neSelectablePanel;
    }

    private Component buildHeaderPanel(LanguageManager langMgr, ListCellRenderer renderer)
    {
        JPanel pnlHeader;
        (pnlHeader = new JPanel()).setLayout(new BoxLayout(pnlHeader, BoxLayout.Y_AXIS));
        // One aligner collects the labels of the combo, name and power type rows. align runs only
        // after all three have been added.
        LabelAligner aligner = new LabelAligner();
        pnlHeader.add(buildSetComboPanel(aligner, langMgr, renderer));
        pnlHeader.add(buildNamePanel(aligner, langMgr));
        pnlHeader.add(buildPowerTypePanel(aligner, langMgr));
        pnlHeader.add(buildCheckBoxPanel(langMgr));
        aligner.align();
        return pnlHeader;
    }

    private Component buildNamePanel(LabelAligner aligner, LanguageManager langMgr)
    {
        JPanel pnlName = new JPanel();
        pnlName.setLayout(new BorderLayout());
        pnlName.setBorder(BorderFactory.createEmptyBorder(4, 0, 2, 0));
        pnlName.add("West", nameLabel = new JLabel(langMgr.translate("Name: ")));
        aligner.addLabel(nameLabel);
        pnlName.add("Center", nameField = new JTextField());
        nameLabel.setEnabled(false);
        nameField.setEnabled(false);
        // Typing renames the row live through the document listener, and leaving the field
        // restores the stored name through the focus listener.
        nameField.addFocusListener(new NameFieldFocusListener(this));
        nameField.getDocument().addDocumentListener(new NameFieldDocumentListener(this));
        nameLabel.setLabelFor(nameField);
        nameLabel.setDisplayedMnemonic('n');
        return pnlName;
    }

    private Component buildPowerTypePanel(LabelAligner aligner, LanguageManager langMgr)
    {
        JPanel pnlPowerType;
        (pnlPowerType = new JPanel()).setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 4));
        pnlPowerType.setLayout(new BorderLayout());
        pnlPowerType.add("West", powerTypeLabel = new JLabel(langMgr.translate("Power type: ")));
        pnlPowerType.add("Center", powerTypeValueLabel = new JLabel());
        powerTypeLabel.setEnabled(false);
        aligner.addLabel(powerTypeLabel);
        powerTypeValueLabel.setEnabled(false);
        powerTypeLabel.setDisplayedMnemonic('p');
        // Pressing the mnemonic p moves focus to the "..." button, which opens the power type
        // chooser.
        powerTypeLabel.setLabelFor(powerTypeButton = new JButton("..."));
        powerTypeValueLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3), BorderFactory.createEtchedBorder()));
        // Only the button's width is forced to 30; its preferred height is kept.
        Dimension d = powerTypeButton.getPreferredSize();
        d.width = 30;
        powerTypeButton.setPreferredSize(d);
        pnlPowerType.add("East", powerTypeButton);
        powerTypeButton.addActionListener(new PowerTypeButtonListener(this));
        powerTypeButton.setEnabled(false);
        // Shows the unspecified placeholder until a row with a power type is shown; it must come
        // after powerTypeValueLabel is created.
        updatePowerType((ModelElement3)null);
        return pnlPowerType;
    }

    /**
     * Shows elem's model-type icon and its name from NameUtil. A null elem shows a help icon with
     * the translated word Unspecified in angle brackets.
     */
    void updatePowerType(ModelElement3 elem)
    {
        if(elem == null)
        {
            powerTypeValueLabel.setIcon(IconLoader.load("icons/toolbar/Help.png"));
            StringBuffer buff = new StringBuffer("<");
            buff.append(LanguageManager.getInstance().translate("Unspecified"));
            buff.append('>');
            powerTypeValueLabel.setText(buff.toString());
        } else
        {
            powerTypeValueLabel.setIcon(IconProvider.getInstance().getIcon(elem.getModelType()));
            powerTypeValueLabel.setText(NameUtil.getName(elem, false, false));
        }
    }

    private Component buildCheckBoxPanel(LanguageManager langMgr)
    {
        boolean complete;
        JPanel pnlCheckBoxes = new JPanel();
        pnlCheckBoxes.setLayout(new FlowLayout(FlowLayout.LEFT));
        // The completeness box is labelled Complete with mnemonic m when readCompleteFlag is true,
        // and Covering with mnemonic v otherwise. Both boxes start unchecked and disabled.
        pnlCheckBoxes.add(completeCheckBox = new JCheckBox(langMgr.translate(completenessText(complete = readCompleteFlag()))));
        completeCheckBox.setMnemonic(completenessMnemonic(complete));
        completeCheckBox.setEnabled(false);
        pnlCheckBoxes.add(disjointCheckBox = new JCheckBox(langMgr.translate("Disjoint")));
        disjointCheckBox.setMnemonic('d');
        disjointCheckBox.setEnabled(false);
        return pnlCheckBoxes;
    }

    private String completenessText(boolean complete)
    {
        return complete ? "Complete" : "Covering";
    }

    private char completenessMnemonic(boolean complete)
    {
        return complete ? 'm' : 'v';
    }

    // true only if at least one constraint element is a Dependency and all checked ones are enabled
    private boolean readCompleteFlag()
    {
        boolean result = false;
        // Null or empty constraintElements give false.
        if(constraintElements != null && constraintElements.length > 0)
        {
            int len = constraintElements.length;
            boolean found = false;
            result = true;
            // The loop stops at the first disabled Dependency. For example, [enabled Dependency,
            // other, disabled Dependency] gives false.
            for(int i = 0; result && i < len; i++)
            {
                DiagramElement elem = constraintElements[i];
                if(elem instanceof Dependency)
                {
                    found = true;
                    result = ((Dependency)elem).isEnabled();
                }
            }

            // Elements of which none is a Dependency leave result true with found false, and this
            // turns it into false.
            if(!found && result)
                result = false;
        }
        return result;
    }

    private Component buildSetComboPanel(LabelAligner aligner, LanguageManager langMgr, ListCellRenderer renderer)
    {
        JPanel pnlSetCombo = new JPanel();
        JLabel label;
        pnlSetCombo.setLayout(new BorderLayout());
        pnlSetCombo.add("West", label = new JLabel(langMgr.translate("Generalization set: ")));
        aligner.addLabel(label);
        label.setDisplayedMnemonic('g');
        // The combo reads its rows from owner through GeneralizationSetComboModel. reloadSets,
        // applyChanges and addSetWith refresh that model after they change
        // owner.generalizationSets.
        label.setLabelFor(setCombo = new JComboBox(new GeneralizationSetComboModel(owner)));
        setCombo.setRenderer(renderer);
        setCombo.addItemListener(new GeneralizationSetItemListener(this));
        pnlSetCombo.add("Center", setCombo);
        pnlSetCombo.add("East", buildSetButtons(langMgr));
        return pnlSetCombo;
    }

    /**
     * Copies the check boxes and the selected list into the shown row, replacing its members with
     * the Generalizations behind the selected list's items. The name needs no copy because the
     * document listener writes it live, and the power type button stores the power type directly.
     * Nothing happens when no row is shown.
     */
    final void saveCurrentRow()
    {
        if(currentRow != null)
        {
            MenuState state;
            ArrayList items = (state = (MenuState)((TreeItem)currentRow).getValue()).getItems();
            state.setComplete(completeCheckBox.isSelected());
            state.setDisjoint(disjointCheckBox.isSelected());
            items.clear();
            TreeItem item;
            for(Iterator listIt = selectedItems.iterator(); listIt.hasNext(); items.add(item.getValue()))
                item = (TreeItem)listIt.next();

        }
    }

    /**
     * Shows the row (a TreeItem of a MenuState), or none: its name, power type and flags, its
     * members in the selected list and the dialog's other generalizations in the selectable list.
     * The controls are on while a row is shown.
     */
    void showRow(Object row)
    {
        currentRow = row;
        boolean shown = row != null;
        MenuState state = shown ? (MenuState)((TreeItem)row).getValue() : null;
        // updatingName is raised around setText so that the document listener does not rename the
        // row.
        updatingName = true;
        nameField.setText(shown ? ((TreeItem)row).getName() : "");
        updatingName = false;
        completeCheckBox.setSelected(shown && state.isChanged());
        disjointCheckBox.setSelected(shown && state.isLocked());
        updatePowerType(shown ? state.getDiagram() : null);
        selectedItems.clear();
        selectableItems.clear();
        // With no row shown, the loop never runs and both lists stay empty.
        for(int i = 0; shown && i < generalizations.length; i++)
        {
            Generalization generalization = generalizations[i];
            String name = NameUtil.getName(generalization, false, false);
            // an unnamed generalization is shown by its ends, the specific then the general element
            if(name.length() == 0)
                name = NameUtil.getName(generalization.getFromModelElement()) + " -> " + NameUtil.getName(generalization.getToModelElement());
            // Membership is decided by the row's item list, so each Generalization goes into
            // exactly one of the two lists.
            TreeItem item = new TreeItem(name, IconProvider.getInstance().getIcon(generalization.getModelType()), generalization);
            (state.getItems().contains(generalization) ? selectedItems : selectableItems).add(item);
        }
        Collections.sort(selectedItems, new NodeOrder());
        Collections.sort(selectableItems, new NodeOrder());
        ((ReorderableListModel)selectedList.getModel()).refresh();
        ((ReorderableListModel)selectableList.getModel()).refresh();
        Component[] controls = { nameLabel, nameField, powerTypeLabel, powerTypeValueLabel, powerTypeButton, completeCheckBox,
            disjointCheckBox, selectableLabel, selectableList, selectedLabel, selectedList, addAllButton, deleteSetButton };
        for(int i = 0; i < controls.length; i++)
            controls[i].setEnabled(shown);
        // > and < are switched off even when a row is shown, since they are not in the controls
        // array above.
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
    }

    /**
     * Adds a new row holding the given members, sorts the rows and selects the new one, and puts
     * focus in its name field. It then takes those members out of every other row.
     */
    void addSetWith(Generalization members[])
    {
        // With no rows, or none named Set, the name stays Set. With rows named Set and Set2, the
        // loop below tries Set2 and then Set3, which is free.
        String name = "Set";
        int setCount = owner.generalizationSets.size();
        if(setCount > 0)
        {
            ArrayList names = new ArrayList(setCount);
            for(Iterator setIt = owner.generalizationSets.iterator(); setIt.hasNext(); names.add(((TreeItem)setIt.next()).getName()));
            // find the first free name of the form Set2, Set3, ...
            if(names.contains(name))
            {
                int i = 2;
                String base = name;
                do
                    name = new StringBuffer(base).append(i++).toString();
                while(names.contains(name));
            }
        }
        MenuState state = new MenuState(owner);
        ArrayList items = state.getItems();
        int size = members.length;
        for(int i = 0; i < size; i++)
            items.add(members[i]);

        TreeItem item;
        owner.generalizationSets.add(item = new TreeItem(name, null, state));
        // The new row is selected by identity after sorting, so its position in the sorted list
        // does not matter.
        owner.sortGeneralizationSets();
        ((GeneralizationSetComboModel)setCombo.getModel()).refresh();
        setCombo.setSelectedItem(item);
        // The whole default name is selected, so typing replaces it.
        nameField.selectAll();
        nameField.requestFocus();
        // a generalization belongs to one set only, so take the members out of the other sets
        Iterator setIt = owner.generalizationSets.iterator();
        do
        {
            if(!setIt.hasNext())
                break;
            TreeItem setItem = (TreeItem)setIt.next();
            if(setItem == item)
                continue;
            items = ((MenuState)setItem.getValue()).getItems();
            // Only rows are changed here. The model keeps the old memberships until applyChanges
            // unlinks the members from the other sets, whose lists no longer contain them.
            for(int i = 0; i < size; i++)
            {
                Generalization generalization = members[i];
                if(items.contains(generalization))
                    items.remove(generalization);
            }

        } while(true);
    }

    private Component buildSetButtons(LanguageManager langMgr)
    {
        JPanel pnlSetButtons = new JPanel();
        pnlSetButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
        // The new and delete buttons share one Dimension, so both are 30 pixels wide with the new
        // button's preferred height.
        JButton newButton = new JButton(IconLoader.load("icons/toolbar/New.png"));
        Dimension d = newButton.getPreferredSize();
        d.width = 30;
        pnlSetButtons.add(newButton);
        newButton.setToolTipText("Create new generalization set");
        newButton.addActionListener(new NewSetButtonListener(this));
        pnlSetButtons.add(newButton);
        newButton.setPreferredSize(d);
        pnlSetButtons.add(deleteSetButton = new JButton(IconLoader.load("icons/toolbar/Delete.png")));
        deleteSetButton.setToolTipText(langMgr.translate("Delete"));
        deleteSetButton.addActionListener(new DeleteSetButtonListener(this));
        // Delete starts disabled; showRow turns it on when a row is shown.
        deleteSetButton.setEnabled(false);
        deleteSetButton.setPreferredSize(d);
        return pnlSetButtons;
    }

    /**
     * Builds the UI first, then loads every Generalization in the repository, then loads the rows.
     * When _generalizations is not null, a new row with those members is added and selected.
     */
    GeneralizationSetDialog(GeneralizationSetSupport _owner, Project2 _project, Generalization _generalizations[], GeneralizationSet _initial, DiagramElement _constraintElements[])
    {
        super();
        updatingName = false;
        currentRow = null;
        owner = _owner;
        project = _project;
        constraintElements = _constraintElements;
        LanguageManager langMgr = LanguageManager.getInstance();
        setTitle(langMgr.translate("Manage Generalization Sets"));
        setModal(true);
        setDialogSize(600, 500);
        setSpacing(4);
        setLayout(new BorderLayout());
        BaseNodeLabeler labeler = new BaseNodeLabeler();
        add("North", buildHeaderPanel(langMgr, labeler));
        add("Center", buildListsPanel(langMgr, labeler));
        add("South", buildBottomPanel(langMgr));
        ArrayList found = new ArrayList(100);
        ModelRepository2 repository;
        Iterator generalizationIt;
        // A null iterator leaves generalizations empty, so every row shows two empty lists.
        if((generalizationIt = (repository = _project.getModelRepository()).findElements("Generalization")) != null)
        {
            do
            {
                if(!generalizationIt.hasNext())
                    break;
                Object generalization = ((ModelElement4)generalizationIt.next()).getMetaModelElement();
                found.add(generalization);
            } while(true);
        }
        // The array is filled before reloadSets and addSetWith pick a row, because showRow
        // iterates over it.
        generalizations = (Generalization[])found.toArray(new Generalization[found.size()]);
        // initialSet must be assigned before reloadSets, which tries to reselect it.
        initialSet = _initial;
        reloadSets();
        if(_generalizations != null)
            addSetWith(_generalizations);
    }
}
