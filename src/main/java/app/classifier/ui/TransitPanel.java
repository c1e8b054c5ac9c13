/*
 * Shows a model element's transits in a table, with buttons and a pop-up menu to add, remove and
 * reorder them. Edits are held in a TransitTableModel until apply hands them on, or until revert
 * or reset reloads the model. The small listener classes in this package each forward one Swing
 * event to a method here, so addTransitsOfType, moveUp, moveDown, removeSelected and showPopup
 * carry the behaviour. The getters create the table, the model and the buttons on first use, so
 * any method can reach them in any order. After each row change the selection is rebuilt, and the
 * resulting selection events let updateButtonStates recompute which actions are allowed.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import app.dependents.EditorPage;
import app.dependents.ForwardingNotifier;
import app.dependents.LayoutSource;
import app.dependents.ModelPage;
import app.dependents.PackageMenuItems;
import app.dependents.Context2;
import app.dependents.ResettablePage;
import app.format.panel.ButtonBar;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.table.ObjectTable;
import app.icons.IconButton;
import app.dialog.Dialogs;
import app.project.ElementLink;
import app.project.Project2;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.registry.DiagramRegistry;
import ui.diagram.AssociationElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ReferenceElement;
import app.util.UiScale;
import app.altalix.IconLoader;

/**
 * Page that lists the transits from and to a model element.
 */
public class TransitPanel extends ModelPage implements ResettablePage {

    /**
     * Package-visible so that TablePopupListener can compare event sources against it; getTable
     * creates it on first use.
     */
    ObjectTable table;
    /**
     * Holds the rows being edited; getModel creates it from the page's element.
     */
    private TransitTableModel model;

    private JButton moveUpButton;
    private JButton moveDownButton;
    private JButton addButton;
    private JButton removeButton;

    /** The diagram whose shape opened the page; null where no diagram opened it. */
    final Diagram2 editor;

    /**
     * The diagram is taken from the context's editor only when both exist; addTransitsOfType and
     * addNotify use its project when the element's repository yields none.
     */
    public TransitPanel(EditorPage page, ModelRepository2 repository, ModelElement3 element, Context2 context) {
        super(page, repository, element, context);
        editor = context == null || context.getEditor() == null ? null : context.getEditor().getDiagram();
    }

    @Override
    protected void initialize(EditorPage page, ModelRepository2 repository, ModelElement3 element) {
        // Builds the widgets after the base page is set up, and registers a drop target for
        // link-type drags that TransitDropListener handles.
        super.initialize(page, repository, element);
        installDropTarget();

        final LanguageManager language = LanguageManager.getInstance();
        final ObjectTable table = getTable();
        final JButton moveUpButton = getMoveUpButton();
        final JButton moveDownButton = getMoveDownButton();
        final JButton addButton = getAddButton();
        final JButton removeButton = getRemoveButton();

        // A double-click opens the clicked transit; the same popup listener instance is later
        // attached to the viewport as well.
        table.addMouseListener(new TransitDoubleClickListener(this));
        // pop-up menu
        final MouseListener popupListener = createPopupListener();
        table.addMouseListener(popupListener);

        // Equal preferred, minimum and maximum widths pin the first column to 100 scaled pixels,
        // so resizing the table never changes it.
        TableColumn column = table.getColumnModel().getColumn(0);
        column.setPreferredWidth(scale(100));
        column.setMinWidth(scale(100));
        column.setMaxWidth(scale(100));

        // One renderer, given this panel, draws every cell whose class falls back to the Object
        // renderer.
        table.setDefaultRenderer(Object.class, new TransitCellRenderer(this));

        // Keeps the button enablement in step with each selection change.
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));

        // The move buttons show only an icon, so the tooltip carries the translated label; each is
        // a 28 by 28 square after scaling.
        moveUpButton.setIcon(IconLoader.load("icons/toolbar/Up.png"));
        moveUpButton.setToolTipText(LanguageManager.getInstance().translate("Move up"));
        moveUpButton.setPreferredSize(scaledDimension(28, 28));
        moveUpButton.addActionListener(new MoveUpButtonListener(this));

        moveDownButton.setIcon(IconLoader.load("icons/toolbar/Down.png"));
        moveDownButton.setToolTipText(LanguageManager.getInstance().translate("Move down"));
        moveDownButton.setPreferredSize(scaledDimension(28, 28));
        moveDownButton.addActionListener(new MoveDownButtonListener(this));

        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(100, 100));

        // The viewport also gets the popup listener, so a press in the empty space below the rows
        // can open the menu; TablePopupListener clears the table selection for such presses.
        scroll.getViewport().addMouseListener(popupListener);

        JPanel moveButtonPanel = new JPanel();
        moveButtonPanel.setLayout(new GridBagLayout());

        // Up sits above Down in one column, separated by the shared layout gap below the Up
        // button.
        moveButtonPanel.add(moveUpButton, new GridBagConstraints(0, 0, 1, 1, 0d, 0d,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, LayoutSource.GAP, 0), 0, 0));
        moveButtonPanel.add(moveDownButton, new GridBagConstraints(0, 1, 1, 1, 0d, 0d,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Buttons contained within buttonPanel
        addButton.setText(language.translate("Add"));
        addButton.setMnemonic('a');
        // Add does not add anything directly; it opens a small From/To menu below itself.
        addButton.addActionListener(new ShowTransitMenuListener(this));

        removeButton.setText(language.translate("Remove"));
        removeButton.setMnemonic('e');
        removeButton.addActionListener(new RemoveButtonListener(this));

        // Add and Remove buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setBorder(LayoutSource.PANEL_BORDER);
        // A weightx of 1 with an EAST anchor makes Add absorb the spare width, which pushes both
        // buttons to the right edge.
        buttonPanel.add(addButton, new GridBagConstraints(0, 0, 1, 1, 1d, 0d, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(removeButton, new GridBagConstraints(1, 0, 1, 1, 0d, 0d,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, LayoutSource.GAP, 0, 0), 0, 0));

        // Page grid: the table fills cell (0,0), the move buttons take column 1 stretched
        // vertically, and the Add/Remove bar spans both columns in row 1.
        setLayout(new GridBagLayout());

        // scroll pane that contains table
        add(scroll, new GridBagConstraints(0, 0, 1, 1, 1d, 1d, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(moveButtonPanel, new GridBagConstraints(1, 0, 1, 1, 0d, 1d, GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        add(buttonPanel, new GridBagConstraints(0, 1, 2, 1, 1d, 0d, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

            ButtonBar buttonBar = new ButtonBar();

            buttonBar.addButton(addButton);
            buttonBar.addButton(removeButton);
            buttonBar.setAlignment(ButtonBar.ALIGN_END);

        // Sets the initial enablement; until the model is dirty, every button stays disabled.
        updateButtonStates();
    }

    /**
     * Converts design sizes to screen sizes through the shared UiScale instance.
     */
    private static Dimension scaledDimension(int width, int height) {
        return UiScale.getInstance().scale(width, height);
    }

    private static int scale(int value) {
        return UiScale.getInstance().scale(value);
    }

    private MouseListener createPopupListener() {
        return new TablePopupListener(this);
    }

    private void installDropTarget() {
        // The DropTarget constructor attaches the instance to this component, so it stays active
        // even though no reference is kept here.
        new DropTarget(this, DnDConstants.ACTION_LINK, new TransitDropListener(this));
    }

    /**
     * @precondition relationships != null;
     */
    @SuppressWarnings("unchecked")
    void addTransits(int type, DiagramElement[] relationships) {
        // Each relationship becomes a row of the given type. Rows are remembered by identity so
        // they can be found again after sortRows reorders them; for example, a row appended at
        // index 5 that sorts to index 2 is then selected at 2. An empty array adds nothing and
        // leaves the selection cleared.
        final ModelElement3 element = getElement();
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();

        List selectionIndices = new ArrayList();
        for (DiagramElement relationship : relationships) {
            TransitRow row = new TransitRow(element, type, ElementLink.from(relationship));
            model.addRow(row);
            selectionIndices.add(row);
        }
        model.sortRows();
        table.updateUI();
        table.clearSelection();
        for (Object anObj2 : selectionIndices) {
            TransitRow o = (TransitRow) anObj2;
            int index = model.indexOfRow(o);
            // Adding single-row intervals one by one builds a selection that may have gaps,
            // matching wherever the sorted rows landed.
            table.addRowSelectionInterval(index, index);
        }
        validate();
    }

    private void setTable(ObjectTable newTable) {
        table = newTable;
    }

    /**
     * Builds the table over getModel() on first use, so the model always exists once the table
     * does.
     */
    final ObjectTable getTable() {
        if (table == null) {
            final TransitTableModel model = getModel();
            setTable(new ObjectTable(model));
        }
        return table;
    }

    private void setModel(TransitTableModel model) {
        this.model = model;
    }

    /**
     * Created from the page's element on first access; the table and every handler then share this
     * one instance.
     */
    final TransitTableModel getModel() {
        if (model == null) {
            final ModelElement3 element = getElement();
            setModel(new TransitTableModel(element));
        }
        return model;
    }

    private void setMoveUpButton(JButton button) {
        moveUpButton = button;
    }

    /**
     * Each button getter creates its button on first use: the move buttons are IconButtons, while
     * Add and Remove are plain JButtons.
     */
    private JButton getMoveUpButton() {
        if (moveUpButton == null) {
            setMoveUpButton(new IconButton());
        }
        return moveUpButton;
    }

    private void setMoveDownButton(JButton button) {
        moveDownButton = button;
    }

    private JButton getMoveDownButton() {
        if (moveDownButton == null) {
            setMoveDownButton(new IconButton());
        }
        return moveDownButton;
    }

    private void setAddButton(JButton button) {
        addButton = button;
    }

    private JButton getAddButton() {
        if (addButton == null) {
            setAddButton(new JButton());
        }
        return addButton;
    }

    private void setRemoveButton(JButton button) {
        removeButton = button;
    }

    private JButton getRemoveButton() {
        if (removeButton == null) {
            setRemoveButton(new JButton());
        }
        return removeButton;
    }

    void showPopup(Component component, Point point) {
        // Builds a fresh menu for each trigger whose items mirror the currently enabled buttons,
        // so the states set by updateButtonStates also gate the menu; when every button is
        // disabled, no menu is shown.
        final LanguageManager language = LanguageManager.getInstance();
        final JButton moveUpButton = getMoveUpButton();
        final JButton moveDownButton = getMoveDownButton();
        final JButton addButton = getAddButton();
        final JButton removeButton = getRemoveButton();

        if (moveUpButton.isEnabled() || moveDownButton.isEnabled()
                || addButton.isEnabled() || removeButton.isEnabled()) {
            JPopupMenu popupMenu = new JPopupMenu();

            if (moveUpButton.isEnabled()) {
                JMenuItem item = new JMenuItem(language.translate("Move Up"));
                item.addActionListener(new RefreshListener(this));
                popupMenu.add(item);
            }

            if (moveDownButton.isEnabled()) {
                JMenuItem item = new JMenuItem(language.translate("Move Down"));
                item.addActionListener(new MoveDownMenuListener(this));
                popupMenu.add(item);
            }

            // An enabled Add button gives two items, one per transit direction: type 1 for From
            // and type 2 for To.
            if (addButton.isEnabled()) {
                JMenuItem item = new JMenuItem(language.translate("Add Transit From..."));
                item.addActionListener(new AddFromMenuListener(this));
                popupMenu.add(item);

                item = new JMenuItem(language.translate("Add Transit To..."));
                item.addActionListener(new AddToMenuListener(this));
                popupMenu.add(item);
            }

            if (removeButton.isEnabled()) {
                JMenuItem item = new JMenuItem(language.translate("Remove"));
                item.addActionListener(new RemoveMenuListener(this));
                popupMenu.add(item);
            }

            // The point is in the event component's coordinates, which is why that component, not
            // always the table, anchors the menu.
            popupMenu.show(component, (int) point.getX(), (int) point.getY());
        }
    }

    final void moveUp() {
        // Moves each selected row one place up, visiting indices in ascending order so that each
        // move only disturbs rows above those still to move. For the selection {2,3}, row 2 goes
        // to 1, then row 3 goes to 2, and rows 1 and 2 are reselected. The lowest selected index
        // must be above 0; updateButtonStates enables the button only then.
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();
        int[] selectedItems = table.getSelectedRows();
        Arrays.sort(selectedItems);
        for (final int selectedItem : selectedItems) {
            TransitRow row = model.getRow(selectedItem);
            model.removeRow(row);
            model.insertRow(selectedItem - 1, row);
        }
        // updateUI redraws the table after the structural change; the selection is then rebuilt
        // shifted by one, matching where each row landed.
        table.updateUI();
        table.clearSelection();
        for (final int selectedItem : selectedItems) {
            table.addRowSelectionInterval(selectedItem - 1, selectedItem - 1);
        }
    }

    final void moveDown() {
        // Mirrors moveUp but visits indices from highest to lowest, so each insertion below never
        // shifts a row that has not moved yet. For the selection {3,4} in six rows, row 4 goes to
        // 5, then row 3 goes to 4, and rows 4 and 5 are reselected. The highest selected index
        // must be below the last row, which updateButtonStates checks before enabling the button.
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();
        int[] selectedItems = table.getSelectedRows();
        Arrays.sort(selectedItems);
        for (int i = selectedItems.length - 1; i >= 0; i--) {
            TransitRow row = model.getRow(selectedItems[i]);
            model.removeRow(row);
            model.insertRow(selectedItems[i] + 1, row);
        }
        table.updateUI();
        table.clearSelection();
        for (final int item : selectedItems) {
            table.addRowSelectionInterval(item + 1, item + 1);
        }
    }

    //
    // Button handlers
    // ---------------

    final void showTransitMenu() {
        // Pops up a two-item menu just under the Add button, using the button height as y; the
        // items call addTransitsOfType with 1 for From or 2 for To.
        final LanguageManager language = LanguageManager.getInstance();
        final JButton button = getAddButton();
        JPopupMenu menu = new JPopupMenu();
        JMenuItem item = new JMenuItem(language.translate("Transit From..."));
        item.addActionListener(new TransitFromButtonListener(this));
        menu.add(item);
        item = new JMenuItem(language.translate("Transit To..."));
        item.addActionListener(new TransitToButtonListener(this));
        menu.add(item);
        menu.show(button, 0, button.getHeight());
    }

    void addTransitsOfType(final int typeId) {
        // Finds the project from the element's repository, or failing that from the opening
        // diagram; project may still be null and is passed on as it is.
        final ModelElement3 element = getElement();
        Project2 project = null;
        if (project == null) {
            ModelRepository2 repository = element.getModelRepository();
            if (repository != null) {
                project = repository.getProject();
            }
        }
        if (project == null && editor != null) {
            project = editor.getProject();
        }

        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();
        // Every transit currently in the model is copied into an array, which the chooser receives
        // along with the project and the element.
        Vector transits = new Vector();
        Iterator rows = model.rowIterator(true);
        while (rows.hasNext()) {
            transits.add(((TransitRow) rows.next()).getTransit());
        }
        ElementLink[] originals = new ElementLink[transits.size()];
        transits.toArray(originals);
        ElementLink[] selectedTransits = new PackageMenuItems().select(this, project, element, originals);
        // A null result from the chooser adds nothing; otherwise each chosen link becomes a row of
        // the requested type.
        if (selectedTransits != null) {
            TransitRow[] addedTransits = new TransitRow[selectedTransits.length];
            // Only the codes 1 (From) and 2 (To) are handled, which are the values the From/To
            // listeners pass and the codes transitLabel names.
            if (1 == typeId) {
                for (int i = 0; i < addedTransits.length; i++) {
                    addedTransits[i] = new TransitRow(element, 1, selectedTransits[i]);
                    model.addRow(addedTransits[i]);
                }
            } else if (2 == typeId) {
                for (int i = 0; i < addedTransits.length; i++) {
                    addedTransits[i] = new TransitRow(element, 2, selectedTransits[i]);
                    model.addRow(addedTransits[i]);
                }
            }
            if (addedTransits != null) {
                // As in addTransits, rows are located by identity after sorting, so exactly the
                // added rows end up selected.
                model.sortRows();
                table.updateUI();
                table.clearSelection();
                for (int i = 0; i < addedTransits.length; i++) {
                    int index = model.indexOfRow(addedTransits[i]);
                    table.addRowSelectionInterval(index, index);
                }
            }
        }
    }

    final void removeSelected() {
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();

        final LanguageManager language = LanguageManager.getInstance();

        // The user must confirm first; any answer other than OK_OPTION, which has the same value
        // as YES_OPTION, returns without changing anything.
        int answer = Dialogs.confirm(this,
                language.translate("Delete selected transit(s)?"),
                language.translate("Delete transit"), JOptionPane.YES_NO_OPTION);

        if (answer != JOptionPane.OK_OPTION) {
            return;
        }

        // Rows are fetched by index from highest to lowest, so each removal leaves the lower
        // indices still to be read valid; for example, removing {1,4} takes row 4 first and then
        // row 1.
        int[] selectedItems = table.getSelectedRows();
        Arrays.sort(selectedItems);
        for (int i = selectedItems.length - 1; i >= 0; i--) {
            TransitRow row = model.getRow(selectedItems[i]);
            model.removeRow(row);
        }
        table.updateUI();
    }

    //
    // State
    // -----

    final void updateButtonStates() {
        // Decides enablement in three tiers: a clean model disables everything, a dirty model with
        // no selection allows only Add, and a dirty model with a selection allows Add and Remove
        // plus any moves that keep rows within one type.
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();
        final JButton moveUpButton = getMoveUpButton();
        final JButton moveDownButton = getMoveDownButton();
        final JButton addButton = getAddButton();
        final JButton removeButton = getRemoveButton();

        if (model.isDirty()) {
            int lastSelection = table.getSelectedRow();
            int[] selectedIndices = table.getSelectedRows();
            Arrays.sort(selectedIndices);
            // getSelectedRow returns -1 when nothing is selected, which leads to the no-selection
            // branch.
            if (lastSelection >= 0) {
                boolean allSame = true;
                TransitRow first = model.getRow(lastSelection);

                // rows can only be moved when all selected rows share one transit type
                for (int selectedIndice : selectedIndices) {
                    TransitRow row = model.getRow(selectedIndice);
                    if (first.getType() != row.getType()) {
                        allSame = false;
                        break;
                    }
                }

                // With row types [1,1,2,2] and row 2 selected, the row above is type 1, so Up is
                // disabled, while row 3 below is type 2, so Down is enabled; rows therefore never
                // cross from one type's group into the other.
                if (allSame && (selectedIndices[0] > 0)) {
                    first = model.getRow(selectedIndices[0]);
                    TransitRow row = model.getRow(selectedIndices[0] - 1);
                    moveUpButton.setEnabled(row.getType() == first.getType());
                }
                else {
                    moveUpButton.setEnabled(false);
                }

                // Down applies the same test at the bottom edge of the selection against the next
                // row, and is off when the last selected row is the table's last row.
                if (allSame && (selectedIndices[selectedIndices.length - 1] < table.getRowCount() - 1)) {
                    first = model.getRow(selectedIndices[selectedIndices.length - 1]);
                    TransitRow row = model.getRow(selectedIndices[selectedIndices.length - 1] + 1);
                    moveDownButton.setEnabled(first.getType() == row.getType());
                }
                else {
                    moveDownButton.setEnabled(false);
                }

                addButton.setEnabled(true);
                removeButton.setEnabled(true);
            }
            else {
                moveUpButton.setEnabled(false);
                moveDownButton.setEnabled(false);
                addButton.setEnabled(true);
                removeButton.setEnabled(false);
            }
        }
        else {
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
    }

    //
    // Page lifecycle
    // --------------

    @Override
    public boolean isModified() {
        // Reports changes through differsFromModel rather than the dirty flag that gates the
        // buttons.
        return getModel().differsFromModel();
    }

    @Override
    public void apply(ForwardingNotifier applyHandler) {
        // Hands the staged rows, together with the notifier passed in, to the table model's
        // applyChanges.
        TransitTableModel model = getModel();
        model.applyChanges(applyHandler);
    }

    @Override
    protected void revert() {
        // Discards staged edits by reloading the model and then redraws; unlike reset, it neither
        // calls setDirty nor changes the buttons.
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();
        model.reload();
        table.updateUI();
    }

    @Override
    public void addNotify() {
        // Queues a refresh unless every check below keeps reload true. A refresh happens when
        // transits are disabled, when any of the element's views fails isIncluded, or when the
        // registry id equals the project id. With transits enabled and no project found, reload
        // stays true and nothing is queued.
        super.addNotify();
        boolean reload = false;
        if (PlatformFlags.transitsEnabled) {
            reload = true;
            ModelElement3 element = getElement();
            Project2 project = null;
            if (project == null) {
                ModelRepository2 repository = element.getModelRepository();
                if (repository != null) {
                    project = repository.getProject();
                }
            }
            if (project == null && editor != null) {
                project = editor.getProject();
            }
            if (project != null) {
                if (project.getDiagrams() != null) {
                    ModelView[] views = element.toModelViewArray();
                    if (views != null) {
                        // The loop stops at the first view that isIncluded rejects.
                        for (int i = 0; (reload) && (i < views.length); i++) {
                            reload = isIncluded(project, views[i]);
                        }
                    }
                }
                if (reload && ModelRegistry.getInstance().getId() == project.getId()) {
                    reload = false;
                }
            }
        }
        if (!reload) {
            // invokeLater runs refresh on the event thread after the current event, so addNotify
            // completes before the page reloads.
            SwingUtilities.invokeLater(new ReloadRunnable(this));
        }
    }

    private String findShapeTypeName(Project2 project, ModelView view) {
        // Looks up the view's diagram by id and scans its associations for the one whose id equals
        // the view id; the ReferenceElement test comes first when an association is both kinds.
        // Returns null when the diagram, the association iterator or a match is missing.
        Diagram2 diagram = project.getDiagrams().getDiagram(view.getDiagramId());
        if (diagram != null) {
            String id = view.getModelViewId();
            Iterator associations = diagram.getAssociations();
            if (associations != null) {
                while (associations.hasNext()) {
                    AssociationElement association = (AssociationElement) associations.next();
                    if (association instanceof ReferenceElement) {
                        ReferenceElement reference = (ReferenceElement) association;
                        if (id.equals(reference.getId())) {
                            return reference.getTypeName();
                        }
                    }
                    else if (association instanceof DiagramElement) {
                        DiagramElement diagramElement = (DiagramElement) association;
                        if (id.equals(diagramElement.getId())) {
                            return diagramElement.getTypeName();
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean isIncluded(Project2 project, ModelView view) {
        // A view counts as included unless its shape type is GenericShape, GraphicShape or a name
        // registered in DiagramRegistry. When no type name is found, a DiagramElement view is
        // decided by isSelfContained, and any other element is included.
        boolean result = true;
        String typeName = findShapeTypeName(project, view);
        if (typeName != null) {
            if ("GenericShape".equals(typeName)) {
                result = false;
            }
            else if ("GraphicShape".equals(typeName)) {
                result = false;
            }
            else {
                DiagramRegistry.getInstance();
                if (DiagramRegistry.getInstance().isRegistered(typeName)) {
                    result = false;
                }
            }
        }
        else {
            ModelElement2 modelElement = view.getElement();
            if (modelElement instanceof DiagramElement) {
                DiagramElement diagramElement = (DiagramElement) modelElement;
                result = diagramElement.isSelfContained();
            }
        }
        return result;
    }

    @Override
    public void reset() {
        // Returns the page to its loaded state: an open cell edit is cancelled, the dirty flag is
        // cleared, the model is reloaded and all four buttons are disabled directly.
        final ObjectTable table = getTable();
        final TransitTableModel model = getModel();
        final JButton moveUpButton = getMoveUpButton();
        final JButton moveDownButton = getMoveDownButton();
        final JButton addButton = getAddButton();
        final JButton removeButton = getRemoveButton();

        // Cancelling rather than stopping the editor discards an in-progress cell value, so it is
        // not written into the reloaded rows.
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        model.setDirty(false);
        model.reload();
        table.updateUI();
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
    }

    String transitLabel(int type) {
        // Maps the two transit type codes to translated labels: 1 gives Transit From, 2 gives
        // Transit To, and any other code gives null.
        if (1 == type) {
            return LanguageManager.getInstance().translate("Transit From");
        }
        else if (2 == type) {
            return LanguageManager.getInstance().translate("Transit To");
        }
        else {
            return null;
        }
    }

}
