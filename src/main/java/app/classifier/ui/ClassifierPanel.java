/*
 * Edits the list held in an element's "classifiers" property as a one-column table with Open
 * Specification, Add and Remove buttons. loadValues copies the stored elements into rows, Add and
 * Remove change only those rows, isModified compares them with the property, and applyChanges
 * writes them back in row order. Buttons, context menu, double-click and the Delete key lead to
 * the same three methods, each doing nothing unless its button is visible and enabled. Selection
 * changes re-run updateButtonStates, and setReadOnly or setLocked hide Add and Remove.
 */
package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.dependents.ComponentHost;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.EditorPage;
import app.dependents.ElementWindowManager;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.TableHeaderSizer;
import app.format.panel.ButtonBar;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.project.IconRegistry;
import app.menu.PopupMenu;
import app.model.ChildFilter;
import app.model.ModelAssociation;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.NameUtil;
import v.reorder.TableReorderPanel;
import app.util.UiScale;
import app.tree.TreeItem;
import app.layout.LayoutConstants;

public class ClassifierPanel extends ModelPage {
    /**
     * Fired by fireModelChanged with the changed element as new value, after a row's specification
     * is applied.
     */
    public static final String MODEL_CHANGED_PROPERTY = "modelChanged";
    /**
     * Name of the event Add and Remove fire with the full classifier array as new value; the old
     * value is null, so PropertyChangeSupport never drops it as unchanged.
     */
    public static final String SELECTION_CHANGED_PROPERTY = "selectionChanged";
    /**
     * Source for loadValues, baseline for isModified and target of applyChanges.
     */
    private final ChildFilter classifiersProperty;
    /**
     * Rows shown in the table, each a TreeItem wrapping one classifier; the panel edits these
     * rows, not the property, until applyChanges.
     */
    private final ClassifierRowModel rowModel;
    /**
     * Package-visible so PopupMouseAdapter and ClassifierEditSession can use it.
     */
    final JTable table;
    private final TableReorderPanel scrollPane;
    private final JButton openSpecButton;
    private final JButton addButton;
    private final JButton removeButton;
    private final JPanel buttonPanel;

    /**
     * Builds the table, listeners and buttons but adds nothing to the panel; initialize does the
     * layout. The "classifiers" property must be a ChildFilter or the cast fails.
     */
    public ClassifierPanel(EditorPage modelwindow, ModelRepository2 modelrepository, ModelElement3 modelelement, Context2 objectcontainer) {
        super(modelwindow, modelrepository, modelelement, objectcontainer);
        classifiersProperty = (ChildFilter)modelElement.getModelPropertyByName("classifiers");
        rowModel = new ClassifierRowModel(this);
        table = new JTable(rowModel);
        scrollPane = new TableReorderPanel(table);
        TableHeaderSizer tableheadersizer = new TableHeaderSizer();
        tableheadersizer.applyHeaderHeight(table);
        table.addKeyListener(new DeleteKeyListener(this));
        // One adapter serves both the table and its scroll pane, so right-clicks below the last
        // row still open the menu and a press there clears the table selection.
        PopupMouseAdapter popupmouseadapter = new PopupMouseAdapter(this);
        table.addMouseListener(popupmouseadapter);
        ListSelectionModel listselectionmodel = table.getSelectionModel();
        listselectionmodel.addListSelectionListener(new SelectionUpdater(this));
        table.setRowHeight(UiScale.getInstance().scale(22));
        ClassifierCellRenderer modelelementcellrenderer = new ClassifierCellRenderer(this);
        table.setDefaultRenderer(java.lang.Object.class, modelelementcellrenderer);
        scrollPane.addMouseListener(popupmouseadapter);
        LanguageManager languagemanager = LanguageManager.getInstance();
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        openSpecButton = new JButton(languagemanager.translate("Open Specification..."));
        openSpecButton.setMnemonic('p');
        openSpecButton.addActionListener(new OpenSpecListener(this));
        addButton = new JButton(languagemanager.translate("Add..."));
        addButton.setMnemonic('a');
        addButton.addActionListener(new AddClassifierListener(this));
        removeButton = new JButton(languagemanager.translate("Remove"));
        removeButton.setMnemonic('m');
        removeButton.addActionListener(new RemoveListener(this));
        buttonPanel.setBorder(Spacing.PANEL_BORDER);
        // Open Specification takes all spare width and anchors west, pushing Add and Remove to the
        // right; Remove sits BUTTON_GAP away from Add.
        buttonPanel.add(openSpecButton, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(addButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(removeButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, LayoutConstants.BUTTON_GAP, 0, 0), 0, 0));
        ButtonBar buttonbar = new ButtonBar();
        buttonbar.setComponents(new JComponent[] {
            openSpecButton, addButton, removeButton
        });
        buttonbar.setAlignment(ButtonBar.ALIGNMENT);
    }

    @Override
    protected void initialize(EditorPage modelwindow, ModelRepository2 modelrepository, ModelElement3 modelelement) {
        // After the base setup, places the table in the centre and the buttons below, then sets
        // the buttons for the current selection before updateEditState runs.
        super.initialize(modelwindow, modelrepository, modelelement);
        setLayout(new BorderLayout());
        add("Center", scrollPane);
        add("South", buttonPanel);
        updateButtonStates();
        updateEditState();
    }

    /**
     * Opens a specification view for the selected row. The button is enabled only with exactly one
     * selected row, so getSelectedRow is a valid index here. The ClassifierEditSession registered
     * on the view's host keeps this row's label in step with edits.
     */
    final void openSelectedSpec() {
        if(openSpecButton.isVisible() && openSpecButton.isEnabled()) {
            TreeItem treeitem = rowModel.getRow(table.getSelectedRow());
            ElementWindowManager elementwindowmanager = ElementWindowManager.getInstance();
            ModelElement3 modelelement = (ModelElement3)treeitem.getElement();
            DiagramView2 frame = elementwindowmanager.createView(repository, modelelement, context);
            ComponentHost frameadapter = frame.getHost();
            frameadapter.addPropertyChangeListener(new ClassifierEditSession(this, frameadapter, treeitem, modelelement));
            elementwindowmanager.showView(frame, SwingUtilities.getRoot(this), false);
        }
    }

    /**
     * After OK with a non-empty choice, appends each chosen element not already among the rows,
     * then fires selectionChanged even if every choice was already present.
     */
    final void addClassifiers() {
        if(addButton.isVisible() && addButton.isEnabled()) {
            // An association is offered only the "Association" type; any other element gets the
            // property's allowed types. The current classifiers go to the chooser too.
            ClassifierChooser modelelementchooser = new ClassifierChooser(repository.getProject(), getClassifiers(), modelElement instanceof ModelAssociation ? new String[]{"Association"} : classifiersProperty.getAllowModelTypes(), LanguageManager.getInstance().translate("Select Classifier"));
            DialogWindow dialogworker = DialogWindow.create(SwingUtilities.getRoot(this), true);
            dialogworker.showDialog(modelelementchooser);
            if(dialogworker.getResult() == DialogWindow.OK) {
                ModelElement3[] amodelelement = modelelementchooser.getSelectedElements();
                if(amodelelement != null && amodelelement.length > 0) {
                    List list = Arrays.asList(getClassifiers());
                    IconRegistry iconregistry = IconRegistry.getInstance();
                    for(int i = 0; i < amodelelement.length; i++)
                        if(!list.contains(amodelelement[i])) {
                            TreeItem treeitem = createRow(iconregistry, amodelelement[i]);
                            rowModel.addRow(treeitem);
                        }

                    firePropertyChange("selectionChanged", null, getClassifiers());
                }
            }
        }
    }

    /**
     * Removes the selected rows only after a Yes in the confirmation dialog; any other answer
     * leaves the rows untouched.
     */
    final void removeSelected() {
        if(removeButton.isVisible() && removeButton.isEnabled()) {
            LanguageManager languagemanager = LanguageManager.getInstance();
            String s = languagemanager.translate("Confirm Removal");
            String s1 = languagemanager.translate("Remove selected classifiers?");
            if(Dialogs.showConfirm(SwingUtilities.getRoot(this), s1, s, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                int ai[] = table.getSelectedRows();
                // Removing from the highest index down keeps the remaining indices valid: with
                // rows 1 and 3 selected, removing row 1 first would shift old row 3 to 2 and
                // remove the wrong row.
                Arrays.sort(ai);
                for(int i = ai.length - 1; i >= 0; i--)
                    rowModel.removeRow(ai[i]);

                firePropertyChange("selectionChanged", null, getClassifiers());
            }
        }
    }

    void showPopupMenu(MouseEvent mouseevent) {
        // Events may come from the scroll pane, so the point is mapped into table coordinates
        // before finding the row.
        Point point = SwingUtilities.convertPoint(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY(), table);
        int i = table.rowAtPoint(point);
        ListSelectionModel listselectionmodel = table.getSelectionModel();
        // Right-clicking an unselected row makes it the only selection, so the menu acts on it; a
        // click inside the current selection keeps the whole selection.
        if(!listselectionmodel.isSelectedIndex(i)) {
            listselectionmodel.clearSelection();
            listselectionmodel.addSelectionInterval(i, i);
        }
        LanguageManager languagemanager = LanguageManager.getInstance();
        PopupMenu contextmenu = new PopupMenu();
        // Items appear only for enabled buttons; the separator after Open Specification may end up
        // last.
        if(openSpecButton.isEnabled()) {
            JMenuItem menuitem = new JMenuItem(languagemanager.translate("Open Specification..."));
            menuitem.addActionListener(new OpenSpecActionListener(this));
            contextmenu.add(menuitem);
            contextmenu.addSeparator();
        }
        if(addButton.isEnabled()) {
            JMenuItem menuitem1 = new JMenuItem(languagemanager.translate("Add..."));
            menuitem1.addActionListener(new AddActionListener(this));
            contextmenu.add(menuitem1);
        }
        if(removeButton.isEnabled()) {
            JMenuItem menuitem2 = new JMenuItem(languagemanager.translate("Remove"));
            menuitem2.addActionListener(new RemoveActionListener(this));
            contextmenu.add(menuitem2);
        }
        // a separator must not end the menu
        if(contextmenu.getComponentCount() > 0) {
            // For example, with Add and Remove disabled only Open Specification and its separator
            // are added, so the separator is dropped; a menu left empty is not shown.
            Component component = contextmenu.getComponent(contextmenu.getComponentCount() - 1);
            if(component instanceof JSeparator)
                contextmenu.remove(component);
        }
        if(contextmenu.getComponentCount() > 0)
            contextmenu.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
    }

    /**
     * Open Specification needs exactly one selected row and Remove at least one; any hidden button
     * is disabled. Example: three selected rows enable Remove and disable Open Specification.
     */
    final void updateButtonStates() {
        int i = table.getSelectedRowCount();
        openSpecButton.setEnabled(openSpecButton.isVisible() && i == 1);
        addButton.setEnabled(addButton.isVisible());
        removeButton.setEnabled(removeButton.isVisible() && i > 0);
    }

    /**
     * Builds a new array of the rows' elements in table order; with no rows it is empty, not null.
     */
    public ModelElement3[] getClassifiers() {
        ModelElement3[] amodelelement = new ModelElement3[rowModel.getRowCount()];
        for(int i = 0; i < amodelelement.length; i++) {
            TreeItem treeitem = rowModel.getRow(i);
            amodelelement[i] = (ModelElement3)treeitem.getElement();
        }

        return amodelelement;
    }

    @Override
    public void setReadOnly() {
        super.setReadOnly();
        hideEditButtons();
    }

    @Override
    public void setLocked() {
        super.setLocked();
        hideEditButtons();
    }

    private void hideEditButtons() {
        addButton.setVisible(false);
        removeButton.setVisible(false);
    }

    @Override
    public boolean isModified() {
        ModelElement3[] amodelelement = classifiersProperty.getValue().toMetaModelElementArray();
        ModelElement3[] amodelelement1 = getClassifiers();
        if(amodelelement1.length != amodelelement.length)
            return true;
        for(int i = 0; i < amodelelement.length; i++)
            if(amodelelement1[i] != amodelelement[i])
                return true;

        return false;
    }

    @Override
    public void applyChanges(ForwardingNotifier commandhandler) {
        commandhandler.forward(classifiersProperty);
        ModelElementCollection modelelementcollection = classifiersProperty.getValue();
        ModelElementCollection modelelementlist = new ModelElementList();
        ModelElement3[] amodelelement = getClassifiers();
        List list = Arrays.asList(amodelelement);
        ModelElement3[] amodelelement1 = modelelementcollection.toMetaModelElementArray();
        for(int i = 0; i < amodelelement1.length; i++)
            if(!list.contains(amodelelement1[i]))
                modelelementcollection.removeMetaModelElement(amodelelement1[i]);

        for(int j = 0; j < amodelelement.length; j++) {
            if(!modelelementcollection.containsMetaModelElement(amodelelement[j]))
                modelelementcollection.addMetaModelElement(amodelelement[j]);
            modelelementlist.addMetaModelElement(amodelelement[j]);
        }

        modelelementcollection.reorderMetaModelElements(modelelementlist);
    }

    @Override
    protected void loadValues() {
        super.loadValues();
        table.clearSelection();
        rowModel.clearRows();
        ModelElement3[] amodelelement = classifiersProperty.getValue().toMetaModelElementArray();
        IconRegistry iconregistry = IconRegistry.getInstance();
        ModelElement3[] amodelelement1 = amodelelement;
        for(int i = 0; i < amodelelement1.length; i++) {
            ModelElement3 modelelement = amodelelement1[i];
            TreeItem treeitem = createRow(iconregistry, modelelement);
            rowModel.addRow(treeitem);
        }

    }

    /** Tells the listeners that an element of the list changed, as its specification applied. */
    void fireModelChanged(ModelElement3 element) {
        firePropertyChange(MODEL_CHANGED_PROPERTY, null, element);
    }

    /**
     * The icon comes from IconRegistry by the element's model type.
     */
    private TreeItem createRow(IconRegistry iconregistry, ModelElement3 modelelement) {
        return new TreeItem(labelFor(NameUtil.nameOf(modelelement, false, false), modelelement), iconregistry.getIcon(modelelement.getModelType()), modelelement);
    }

    /**
     * Adds the parent's qualified name in parentheses when there is a parent: "Order" with parent
     * name "Shop" gives "Order (Shop)"; without a parent the name is returned unchanged.
     */
    String labelFor(String s, ModelElement3 modelelement) {
        ModelParent modelentity = modelelement.getParent();
        if(modelentity != null)
            s = (new StringBuffer()).append(s).append(" (").append(NameUtil.qualifiedName(modelentity)).append(')').toString();
        return s;
    }

    @Override
    public final boolean validateValues() {
        return super.validateValues();
    }
}
