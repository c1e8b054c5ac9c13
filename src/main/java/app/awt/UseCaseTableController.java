/*
 * Drives the use case table's commands: creating a use case from a name, deleting and duplicating
 * elements, and moving selected use cases up or down. A move changes rank, priority order or
 * status, depending on the row model's column mode. When the current UndoManager2 exists, is
 * enabled and isRunning() is false, each changing command records one undo entry. The entry is
 * built from a CompoundEdit in mode 0, opening and closing CommandBoundary records around a
 * CommandBatch, and an ActorTableActionHandler added to that batch. Afterwards the row model is
 * refreshed, and follow-up work is queued on the event thread through the task classes, which read
 * rowModel and the table from this controller.
 */
package app.awt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.binding.ActorTableActionHandler;
import app.transfer.CopyOptions;
import app.codes.CodedValues;
import app.command.CommandBatch;
import app.command.CommandBoundary;
import app.command.CommandRunner;
import app.command.ElementRemovalAction;
import app.dialog.DialogWindow;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.format.panel.DeleteConfirmation;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.command.CreateCommand;
import app.labels.ElementLabeler;
import app.model.DeleteContext;
import app.model.DeleteSessions;
import app.model.ElementContainer;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.UseCase3;
import app.model.UseCaseContainer;
import app.lookup.ContainerLookup;
import app.modelops.CopyTask;
import app.model.ModelCopier;
import app.config2.AppConfig;
import app.project.Project2;
import app.util.Logger;
import app.dependents.ExplorerEvents;
import app.search.ElementActions;
import app.settings2.OptionsRegistry;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

/**
 * Actions on the rows of the use case table.
 */
public class UseCaseTableController extends ElementActions {
    /**
     * Row model shared with the queued tasks, which use it to refresh and find rows; its mode
     * decides what the move and create commands change.
     */
    final UseCaseTableModel rowModel;
    /**
     * Panel that reloads the table and reports which use cases are still selected after the delete
     * command deselects rows.
     */
    private final UseCasePanel presenter;

    /**
     *
     * @param aTable
     * @param aModel
     * @param aPanel
     * @param aProject
     * @param aFactory
     */
    public UseCaseTableController(
                               JTable aTable,
                               UseCaseTableModel aModel,
                               UseCasePanel aPanel,
                               Project2 aProject,
                               CommandRunner<?> aFactory) {
        super(aTable, aProject, aFactory);
        rowModel = aModel;
        presenter = aPanel;
    }

    /**
     * Rebuilds the table through the panel instead of refreshing the row model.
     */
    @Override
    protected void refreshView() {
        presenter.reloadTable();
    }

    /**
     * Returns the selected use cases in the table.
     *
     * @return the selected use cases in the table
     */
    public UseCase3[] getSelectedUseCases() {
        // Each selected row index is passed to the row model as is. Rows without a use case, or
        // whose use case is deleted, are skipped, so the result can be shorter than the selection
        // and is an empty array, not null, when nothing qualifies.
        Collection useCases = new ArrayList();
        int[] rows = table.getSelectedRows();

        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                int row = rows[i];

                UseCaseRow useCaseRow = rowModel.getRow(row);
                UseCase3 useCase = useCaseRow.getElement();

                if ((useCase != null)
                        && !useCase.isDeleted()) {
                    useCases.add(useCase);
                }
            }
        }
        return (UseCase3[]) useCases.toArray(new UseCase3[useCases.size()]);
    }

    /**
     *
     * @param aName
     * @return the element
     */
    @Override
    public ModelElement3 findElement(String aName) {
        // Creates a new element named aName rather than looking one up. When it is a use case and
        // a row is selected, it copies rank, priority position or status from that row by mode,
        // all as one "Add" undo entry. A running cell edit is stopped, not cancelled, so the
        // pending value is kept first.
        if (table.isEditing() && (table.getCellEditor() != null)) {
            table.getCellEditor().stopCellEditing();
        }

        Project2 project = this.project;

        UndoManager2 manager = UndoManager2.getCurrent();
        CompoundEdit batch = null;

        CommandBatch compound = null;

        // batch stays null when undo is not recording, and that null later marks that no closing
        // boundary is owed.
        if ((manager != null) && manager.isEnabled() && !manager.isRunning()) {
            batch = new CompoundEdit();
            batch.setMode(0);

            compound = propertyEditorFactory.newBatch();
            manager.remember(new CommandBoundary(propertyEditorFactory, true,
                    compound));
        }

        AppConfig options = AppConfig.getInstance();
        String lastID = options.getGeneral().getLastSelectedId();
        
        ModelElement3 parent;
        // A missing remembered id, and an id that no longer finds an element, both lead to
        // creation at the model's top level.
        if (lastID == null) {
            parent = null;
        } else {
            parent = project.getModel().findElement(lastID);
        }
        
        ModelElement3 child;
        
        if (parent != null) {
            child = parent.createChild(aName);
        } else {
            child = project.getModel().createElement(aName);
        }

        int selection;
        UseCaseRow prototype;

        // Only a use case takes values from the selected row; other element types skip this whole
        // block.
        if (child instanceof UseCase3) {
            // -1 means no row is selected, and then the new use case keeps its default values.
            selection = table.getSelectedRow();

            if (selection > -1) {
                prototype = rowModel.getRow(selection);

                if (prototype != null) {
                    UseCase3 useCase = (UseCase3) child;

                    // Editable mode copies the rank from the selected row's use case, or from the
                    // row itself when the row holds no element.
                    if (rowModel.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
                        if (prototype.getElement() != null) {
                            useCase.setRank(prototype.getElement()
                                                   .getRank());
                        } else {
                            useCase.setRank(prototype.getRank());
                        }
                    } else if (rowModel.getMode() == UseCaseColumn.RANK_COLUMN) {
                        if (prototype.getElement() != null) {
                            // The container is looked up with false and null-checked, so the new
                            // use case is placed only when an existing priority list already
                            // contains the selected use case.
                            ElementContainer container = ContainerLookup
                                                 .lookup(this.project.getModel(),
                                        false);

                            if (container != null) {
                                UseCaseContainer useCaseContainer = container
                                            .getUseCaseContainer(false);

                                if ((useCaseContainer != null)
                                        && (useCaseContainer
                                                   .indexOfMetaModelElement(
                                            prototype.getElement()) != -1)) {
                                    UseCase3[] array = new UseCase3[] { useCase };

                                    // priority order with the new use case right after the selected one
                                    ModelElementCollection reorder = new ModelElementList();

                                    // Example: a list A, B, C with B selected gives the order A,
                                    // B, new, C.
                                    for (
                                            ModelElement3 element : useCaseContainer
                                                .toMetaModelElementArray()) {
                                        reorder.addMetaModelElement(
                                            element);

                                        if (element ==
                                                prototype.getElement()) {
                                            reorder
                                                .addMetaModelElement(
                                                useCase);
                                        }
                                    }
                                    
                                    // Direction 0 skips both end-of-list passes in
                                    // reorderPriority: the new use case is attached, then the
                                    // whole order is applied.
                                    reorderPriority(0, array, reorder, null, array);
                                }
                            }
                        }
                    } else if (rowModel.getMode() == UseCaseColumn.NAME_COLUMN) {
                        // Name mode copies the status, reading it from the row when the row has no
                        // element; intValue() then needs the row's status to be non-null.
                        if (prototype.getElement() != null) {
                            useCase.setStatus(prototype.getElement()
                                                   .getStatus());
                        } else {
                            useCase.setStatus(prototype.getStatus()
                                                   .intValue());
                        }
                    }
                }
            }
        }

        // Closing mirrors the opening: the child is recorded as added and the handler goes into
        // the batch before the closing boundary. finish() then ends the compound edit.
        if ((manager != null) && (batch != null)) {
            LanguageManager lang = LanguageManager.getInstance();

            String command = lang.translate("Add");

            batch.setPresentation(new DefaultUndoPresentation(command + " " +
                    new ElementLabeler().labelOf(child)));

            manager.remember(new ChangeEvent2(child, true));

            compound.add(new ActorTableActionHandler(this.table, rowModel));

            manager.remember(new CommandBoundary(propertyEditorFactory, false,
                    compound));
            batch.finish();
        }

        // Selecting and editing the new row are queued, so they run after the current event has
        // been handled.
        SwingUtilities.invokeLater(new SelectRowTask(this, child));

        return child;
    }

    /**
     *
     * @param aChildren
     */
    @Override
    public final void elementsChanged(ModelElement3[] aChildren) {
        // Deletes aChildren after optional confirmation. A null or empty array only triggers a
        // refresh with selection disabled, and only when some listed use case is already deleted.
        // A confirmed deletion deselects the matching rows and opens the editor pane when no use
        // case remains selected. It then deletes each element through one DeleteContext, as a
        // single "Delete" undo entry when undo is recording. Exceptions are logged, not thrown.
        try {
            if (table.isEditing() && (table.getCellEditor() != null)) {
                table.getCellEditor().cancelCellEditing();
            }

            // Copies the argument into a new array of the same length, so the loops below don't
            // walk the caller's array.
            if (aChildren != null) {
                Collection list = new ArrayList();

                for (ModelElement3 child : aChildren) {
                    list.add(child);
                }

                aChildren = new ModelElement3[list.size()];
                list.toArray(aChildren);
            }

            int length = (aChildren == null) ? 0 : aChildren.length;

            // The first deleted use case found triggers one refresh and ends the scan; when none
            // is found, the method returns without refreshing.
            if (length == 0) {
                UseCase3[] elements = rowModel.getElements();

                if (elements != null) {
                    for (UseCase3 useCase : elements) {
                        ModelElement3 element = useCase;

                        if (element.isDeleted()) {
                            SelectionOptions selection = new SelectionOptions(this.table);
                            selection.setEnabled(false);
                            rowModel.refresh(selection);

                            return;
                        }
                    }
                }

                return;
            }

            // non-zero when the deletion is confirmed
            int option = 1;

            // Without the confirm-deletion option, the default of 1 stands and deletion goes ahead
            // with no dialog.
            if (OptionsRegistry.getInstance().getGeneralOptions()
                                   .isConfirmDeletion()) {
                DialogWindow dialog = DialogWindow.create(
                        SwingUtilities.getRoot(table), true,
                        4);

                if (length == 1) {
                    DeleteConfirmation pane = new DeleteConfirmation(aChildren[0], project);
                    dialog.setContent(pane);

                    dialog.show();

                    // A pane result of 0 confirms and becomes 1; any other result cancels.
                    // Example: a result of 2 gives option 0, and nothing below deletes.
                    option = (pane.getResult() == 0) ? 1 : 0;

                } else if (length > 1) {
                    // For several elements the pane is given null instead of a single element.
                    DeleteConfirmation pane = new DeleteConfirmation((ModelElement3) null, project);
                    dialog.setContent(pane);

                    dialog.show();

                    option = (pane.getResult() == 0) ? 1 : 0;
                }
            }

            try {
                int[] rows = table.getSelectedRows();

                // Deselecting runs before deleting. A null rows array skips this step but not the
                // deletion, which depends only on option.
                if ((rows != null) && (option != 0)) {
                    UseCaseTableModel model = rowModel;

                    // Rows are matched by element id and collected first; they are then deselected
                    // one interval at a time.
                    Collection ids = new HashSet();

                    for (int j = 0; j < aChildren.length; j++) {
                        ModelElement3 child = aChildren[j];
                        ids.add(child.getId());
                    }

                    Collection list = new ArrayList();

                    for (int j = 0; j < rows.length; j++) {
                        int row = rows[j];

                        UseCaseRow prototype = model.getRow(row);

                        if (((prototype != null) && (prototype.getElement() != null)) &&
                                ids.contains(prototype.getElement().getId())) {
                            list.add(Integer.valueOf(row));
                        }
                    }

                    for (Iterator i = list.iterator(); i.hasNext();) {
                        int row = ((Integer) i.next()).intValue();
                        table.getSelectionModel().removeSelectionInterval(row,
                            row);
                    }

                    // When no use case remains selected, the switch to the editor pane is queued
                    // through OpenEditorTask.
                    UseCase3[] useCases = presenter.getSelectedUseCases();

                    if ((useCases == null) || (useCases.length == 0)) {
                        SwingUtilities.invokeLater(new OpenEditorTask(this));
                    }
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }

            // Deleting runs only when confirmed; it is recorded for undo only when undo is
            // recording.
            if (option != 0) {
                // Same recording test as the other commands; its own CompoundEdit carries a
                // "Delete" label built from all the elements.
                UndoManager2 manager = UndoManager2.getCurrent();

                if ((manager != null) && manager.isEnabled() &&
                        !manager.isRunning()) {
                    LanguageManager lang = LanguageManager.getInstance();

                    String command = lang.translate("Delete");

                    CompoundEdit presentation = new CompoundEdit();
                    presentation.setPresentation(new DefaultUndoPresentation(command +
                            " " + new ElementLabeler().labelOf(aChildren)));

                    presentation.setMode(0);

                    CommandBatch batch = propertyEditorFactory.newBatch();
                    manager.remember(new CommandBoundary(propertyEditorFactory, true,
                            batch));

                    try {
                        for (int j = 0; j < aChildren.length; j++) {
                            ModelElement3 child = aChildren[j];
                            // Every element is recorded as removed before any deletion runs.
                            manager.remember(new ChangeEvent2(child, false));
                        }

                        // The removal action gets the use cases still selected, which after the
                        // deselection above leaves out the rows being deleted.
                        batch.add(new ElementRemovalAction(rowModel, presenter.getSelectedUseCases()));

                        DeleteContext context = DeleteSessions.getInstance()
                                                                    .create(SwingUtilities.getRoot(
                                    table));

                        for (int j = 0; j < aChildren.length; j++) {
                            ModelElement3 child = aChildren[j];
                            child.delete(context);
                        }
                    } finally {
                        // The closing boundary and finish() run even when a delete throws, so the
                        // opened batch is closed on every path.
                        manager.remember(new CommandBoundary(
                                propertyEditorFactory, false, batch));
                        presentation.finish();
                    }
                } else {
                    // Without undo recording, the elements are deleted directly through one
                    // DeleteContext.
                    DeleteContext context = DeleteSessions.getInstance()
                            .create(SwingUtilities.getRoot(table));

                    for (int j = 0; j < aChildren.length; j++) {
                        aChildren[j].delete(context);
                    }
                }

                // After deleting, the refresh uses disabled selection options, as the empty-input
                // path does.
                SelectionOptions options = new SelectionOptions(this.table);
                options.setEnabled(false);
                rowModel.refresh(options);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     *
     * @param aChildren
     * @param aUpdateVolatileView
     */
    @Override
    public final void editElements(
        ModelElement3[] aChildren,
        boolean aUpdateVolatileView) {
        // Duplicates aChildren through ModelCopier with a CopyTask: NoUndoTask when undo is not
        // recording, otherwise a DuplicateUndoTask carrying a "Duplicate" compound edit. Null or
        // empty input is handled as in elementsChanged. aUpdateVolatileView refreshes the active
        // diagram and also sets immediate, which decides whether prepare() and complete() are
        // called here around the copy.
        try {
            // A running edit is cancelled, not committed, before copying.
            if (table.isEditing() && (table.getCellEditor() != null)) {
                table.getCellEditor().cancelCellEditing();
            }

            boolean immediate = false;

            if (aChildren != null) {
                Collection list = new ArrayList();

                for (ModelElement3 child : aChildren) {
                    list.add(child);
                }

                aChildren = new ModelElement3[list.size()];
                aChildren = (ModelElement3[]) list.toArray(aChildren);
            }

            int length = (aChildren == null) ? 0 : aChildren.length;

            if (length == 0) {
                UseCase3[] elements = rowModel.getElements();

                if (elements != null) {
                    for (UseCase3 useCase : elements) {
                        ModelElement3 element = useCase;

                        if (element.isDeleted()) {
                            SelectionOptions selection = new SelectionOptions(this.table);
                            selection.setEnabled(false);
                            rowModel.refresh(selection);

                            return;
                        }
                    }
                }

                return;
            }

            // From here on, immediate is simply aUpdateVolatileView.
            immediate = aUpdateVolatileView;

            CopyTask task;

            UndoManager2 manager = UndoManager2.getCurrent();

            // NoUndoTask is chosen under the same conditions that skip undo recording in the other
            // commands.
            if ((manager == null) || !manager.isEnabled() ||
                    manager.isRunning()) {
                task = new NoUndoTask(this);
            } else {
                LanguageManager lang = LanguageManager.getInstance();

                String command = lang.translate("Duplicate");

                CompoundEdit presentation = new CompoundEdit();
                presentation.setPresentation(new DefaultUndoPresentation(command +
                        " " + new ElementLabeler().labelOf(aChildren)));

                task = new DuplicateUndoTask(this, presentation, manager);
            }

            // complete() reads elements, so the task's fields are filled before the copy starts.
            task.root = SwingUtilities.getRoot(table);
            task.elements = aChildren;
            task.refreshDiagram = aUpdateVolatileView;
            task.immediate = immediate;
            task.options = new CopyOptions();

            // The active diagram, if there is one, is refreshed before the copy runs.
            if (aUpdateVolatileView) {
                Diagram2 diagram = project.getModel()
                                                    .getDiagrams()
                                                    .getActiveDiagram();

                if (diagram != null) {
                    diagram.refreshView();
                }
            }

            // On the immediate path only ModelCopier.copy is called here. Otherwise prepare, copy,
            // complete opens the undo batch before the copy, then closes it and queues the refresh
            // afterwards.
            if (immediate) {
                ModelCopier.copy(task);
            } else {
                task.prepare();
                ModelCopier.copy(task);
                task.complete();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Moves the selection up by the mode's own value: rank in editable mode, place in the priority
     * list in rank mode, status in name mode. Any other mode does nothing.
     */
    public void moveUp() {
        if (rowModel.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
            shiftRank(-1);
        } else if (rowModel.getMode() == UseCaseColumn.RANK_COLUMN) {
            shiftUseCasePriority(-1);
        } else if (rowModel.getMode() == UseCaseColumn.NAME_COLUMN) {
            shiftStatus(-1);
        }
    }

    /** The down button's command: moveDown. */
    public void commit() {
        moveDown();
    }

    /** The Delete key's command: the use cases are deleted (elementsChanged). */
    public void sendSelection(UseCase3[] useCases) {
        elementsChanged(useCases);
    }

    /** Opens the use case in the workbench. */
    public void openUseCase(UseCase3 useCase) {
        // Null and deleted use cases are ignored.
        if (useCase != null && !useCase.isDeleted()) {
            ExplorerEvents.getInstance().getPresenter().openUseCase(useCase);
        }
    }

    /**
     * Mirror of moveUp, with direction 1.
     */
    public void moveDown() {
        if (rowModel.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
            shiftRank(1);
        } else if (rowModel.getMode() == UseCaseColumn.RANK_COLUMN) {
            shiftUseCasePriority(1);
        } else if (rowModel.getMode() == UseCaseColumn.NAME_COLUMN) {
            shiftStatus(1);
        }
    }

    /**
     * Shifts the ranks of the selected use cases by the offset.
     *
     * @param aDirection -1 for up, 1 for down
     */
    private void shiftRank(int aDirection) {
        // The first selected use case sets the start value; with nothing selected nothing changes. A
        // value missing from the order, or already at the end, is kept as it is.
        UseCase3[] useCases = getSelectedUseCases();
        if (useCases.length == 0) {
            return;
        }
        // Only the first selected use case's rank is looked up; setRank then gives every selected
        // use case that same new rank.
        int newRank = useCases[0].getRank();

        if (aDirection < 0) {
            // Going up starts at index 1, so index i - 1 always exists. Example: a rank found at
            // index 3 becomes the entry at index 2.
            for (int i = aDirection * -1; i < PriorityLevel.rankOrder.length;
                    i++) {
                if (newRank == PriorityLevel.rankOrder[i]) {
                    newRank = PriorityLevel.rankOrder[i + aDirection];

                    break;
                }
            }
        } else {
            // Going down stops one entry short of the end, so index i + 1 always exists; a rank
            // found at the last index is never matched.
            for (int i = 0; i < (PriorityLevel.rankOrder.length - aDirection);
                    i++) {
                if (newRank == PriorityLevel.rankOrder[i]) {
                    newRank = PriorityLevel.rankOrder[i + aDirection];

                    break;
                }
            }
        }

        setRank(useCases, newRank);
    }

    /**
     *
     * @param aUseCases
     * @param aRank
     */
    public void setRank(
        UseCase3[] aUseCases,
        int aRank) {
        // Gives every use case in aUseCases the rank aRank as one undo entry named after the
        // ucRank property, recording each ucRank property before the change. It then refreshes
        // with those use cases in the selection options. With undo recording on, aUseCases must be
        // non-empty, because the label is read from its first element.
        UndoManager2 undoManager = UndoManager2.getCurrent();
        CompoundEdit group = null;

        CommandBatch undoCompound = null;

        if ((undoManager != null) && undoManager.isEnabled() &&
                !undoManager.isRunning()) {
            group = new CompoundEdit();
            group.setMode(0);

            undoCompound = propertyEditorFactory.newBatch();
            undoManager.remember(new CommandBoundary(propertyEditorFactory, true,
                    undoCompound));

            String label = aUseCases[0].getModelPropertyByName("ucRank")
                .getReadableName();
            group.setPresentation(new CreateCommand(null, label, 0));

            for (int i = 0; i < aUseCases.length; i++) {
                undoManager.remember(aUseCases[i].getModelPropertyByName("ucRank"));
            }
        }

        for (int i = 0; i < aUseCases.length; i++) {
            UseCase3 useCase = aUseCases[i];
            useCase.setRank(aRank);
        }

        if ((undoManager != null) && (group != null)) {
            undoCompound.add(new ActorTableActionHandler(this.table, rowModel));

            undoManager.remember(new CommandBoundary(propertyEditorFactory, false,
                    undoCompound));
            group.finish();
        }

        SelectionOptions options = new SelectionOptions(this.table, aUseCases);
        rowModel.refresh(options);
    }

    /**
     * Shifts the priority of the selected use cases.
     *
     * @param aDirection -1 for up, 1 for down
     */
    private void shiftUseCasePriority(int aDirection) {
        // The new order comes from ContainerLookup.orderFor for the selection, the row elements
        // and the direction; nothing is detached or attached.
        UseCase3[] moves = getSelectedUseCases();
        reorderPriority(aDirection, moves, ContainerLookup.orderFor(moves,
                rowModel.getElements(), aDirection), null, null);
    }

    /**
     * Changes the priorities of the selected elements.
     *
     * @param aDirection
     * @param aMoves
     * @param aReordered
     * @param aDetach
     * @param aAttach
     */
    public void reorderPriority(
        int aDirection,
        UseCase3[] aMoves,
        ModelElementCollection aReordered,
        UseCase3[] aDetach,
        UseCase3[] aAttach) {
        // Unlike the false lookups elsewhere, both lookups here pass true, and their results are
        // used without a null check. The priority list property is recorded for undo before
        // anything changes. Then detaching, attaching, end-of-list removal for moves down,
        // reordering by aReordered and re-attaching for moves up run in that order. Finally the
        // table is refreshed with aMoves.
        ElementContainer monitor = ContainerLookup.lookup(project.getModel(),
                                                          true);
        UseCaseContainer useCasePriorityList = monitor.getUseCaseContainer(true);

        CompoundEdit group = null;
        UndoManager2 undoManager = UndoManager2.getCurrent();

        CommandBatch undoCompound = null;

        if ((undoManager != null) && undoManager.isEnabled() &&
                !undoManager.isRunning()) {
            group = new CompoundEdit();
            group.setMode(0);

            undoCompound = propertyEditorFactory.newBatch();
            undoManager.remember(new CommandBoundary(propertyEditorFactory, true,
                    undoCompound));

            LanguageManager lang = LanguageManager.getInstance();
            String label = lang.translate("Use Case Priority");

            group.setPresentation(new CreateCommand(null, label, 0));

            undoManager.remember(monitor.getModelPropertyByName("useCasePriorityList"));
        }

        if (aDetach != null) {
            for (int i = 0; i < aDetach.length; i++) {
                UseCase3 useCase = aDetach[i];
                useCasePriorityList.removeMetaModelElement(useCase);
            }
        }

        if (aAttach != null) {
            for (int i = 0; i < aAttach.length; i++) {
                UseCase3 useCase = aAttach[i];
                useCasePriorityList.addMetaModelElement(useCase);
            }
        }

        // Moving down, a use case whose index plus the direction reaches the count is removed from
        // the list. Walking from the last move backwards removes later entries before earlier
        // ones. Example: with 3 entries, index 2 plus 1 gives 3, and that entry is removed.
        if (aDirection > 0) {
            for (int i = aMoves.length - 1; i >= 0; i--) {
                UseCase3 useCase = aMoves[i];

                if ((useCasePriorityList
                               .indexOfMetaModelElement(useCase) + aDirection) >= useCasePriorityList
                            .metaModelElementCount()) {
                    useCasePriorityList.removeMetaModelElement(useCase);
                }
            }
        }

        useCasePriorityList.reorderMetaModelElements(aReordered);

        // Moving up, any moved use case that is missing from the list after reordering is attached
        // again.
        if (aDirection < 0) {
            for (int i = 0; i < aMoves.length; i++) {
                UseCase3 useCase = aMoves[i];

                if (!useCasePriorityList.containsMetaModelElement(useCase)) {
                    useCasePriorityList.attachMetaModelElement(useCase);
                }
            }
        }

        if ((undoManager != null) && (group != null)) {
            undoCompound.add(new ActorTableActionHandler(this.table, rowModel));

            undoManager.remember(new CommandBoundary(propertyEditorFactory, false,
                    undoCompound));
            group.finish();
        }

        SelectionOptions options = new SelectionOptions(this.table, aMoves);
        rowModel.refresh(options);
    }

    /**
     * Shifts the status of the selected use cases by the offset.
     *
     * @param aDirection -1 for up, 1 for down
     */
    private void shiftStatus(int aDirection) {
        // Steps through StatusValue.statusOrder in the same way shiftRank steps through rankOrder.
        // The first selected use case's status picks the neighbouring entry, and setStatus applies
        // the result to every selected use case.
        UseCase3[] useCases = getSelectedUseCases();
        if (useCases.length == 0) {
            return;
        }
        int newStatus = useCases[0].getStatus();

        if (aDirection < 0) {
            for (int i = aDirection * -1; i < StatusValue.statusOrder.length;
                    i++) {
                if (newStatus == StatusValue.statusOrder[i]) {
                    newStatus = StatusValue.statusOrder[i + aDirection];

                    break;
                }
            }
        } else {
            for (int i = 0; i < (StatusValue.statusOrder.length - aDirection);
                    i++) {
                if (newStatus == StatusValue.statusOrder[i]) {
                    newStatus = StatusValue.statusOrder[i + aDirection];

                    break;
                }
            }
        }

        setStatus(useCases, newStatus);
    }

    /**
     *
     * @param aUseCases
     * @param aStatus
     */
    public void setStatus(
        UseCase3[] aUseCases,
        int aStatus) {
        // Sets aStatus on every use case as one undo entry named after the status property. For
        // status 6 only, the container is looked up with false. When it is found, each use case is
        // also removed from the priority list, and that list's property is recorded for undo as
        // well. With undo on, aUseCases must be non-empty.
        ElementContainer monitor = null;

        if (aStatus == 6) {
            monitor = ContainerLookup.lookup(project.getModel(), false);
        }

        UndoManager2 undoManager = UndoManager2.getCurrent();
        CompoundEdit group = null;

        CommandBatch undoCompound = null;

        if ((undoManager != null) && undoManager.isEnabled() &&
                !undoManager.isRunning()) {
            group = new CompoundEdit();
            group.setMode(0);

            undoCompound = propertyEditorFactory.newBatch();
            undoManager.remember(new CommandBoundary(propertyEditorFactory, true,
                    undoCompound));

            String label = aUseCases[0].getModelPropertyByName("status")
                .getReadableName();
            group.setPresentation(new CreateCommand(null, label, 0));

            if (monitor != null) {
                undoManager.remember(monitor.getModelPropertyByName("useCasePriorityList"));
            }

            for (int i = 0; i < aUseCases.length; i++) {
                undoManager.remember(aUseCases[i].getModelPropertyByName("status"));
            }
        }

        for (int i = 0; i < aUseCases.length; i++) {
            UseCase3 useCase = aUseCases[i];
            useCase.setStatus(aStatus);

            // getUseCaseContainer(true) is called again for each use case, inside the loop.
            if (monitor != null) {
                UseCaseContainer useCasePriorityList = monitor
                                              .getUseCaseContainer(true);
                useCasePriorityList.removeMetaModelElement(useCase);
            }
        }

        if ((undoManager != null) && (group != null)) {
            undoCompound.add(new ActorTableActionHandler(this.table, rowModel));

            undoManager.remember(new CommandBoundary(propertyEditorFactory, false,
                    undoCompound));
            group.finish();
        }

        SelectionOptions options = new SelectionOptions(this.table, aUseCases);
        rowModel.refresh(options);
    }

    @Override
    public ModelElement3[] getSelectedElements() {
        // The selected elements are the selected use cases, with deleted ones and empty rows left
        // out.
        return getSelectedUseCases();
    }
}
