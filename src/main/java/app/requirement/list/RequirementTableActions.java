/*
 * Requirement-list actions built on ElementActions: findElement adds a requirement,
 * elementsChanged deletes elements and editElements duplicates them. Each wraps its change in a
 * compound edit and a command group when the current undo manager exists, is enabled and is not
 * running. Additions and duplicates end by queuing event-thread tasks that reload the shared
 * RequirementTableModel with the new selection and focus the table; deletions reload it directly.
 * Row indexes read from the JTable are used as model row indexes.
 */
package app.requirement.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.binding.TableSelectionHandler;
import app.data.ElementColumn;
import app.command.CommandGroup;
import app.command.CommandGroupEvent;
import app.command.CommandRunner;
import app.command.TableRowsCallback;
import app.transfer.CopyOptions;
import app.diagram.Diagram2;
import app.dialog.DialogWindow;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.format.panel.DeleteConfirmation;
import app.i18n.LanguageManager;
import app.labels.ElementLabeler;
import app.model.Classifier2;
import app.model.DeleteSession;
import app.model.DeleteSessions;
import app.model.ModelElement3;
import app.modelops.CopyTask;
import app.model.ModelCopier;
import app.project.Project2;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.search.ElementActions;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

public class RequirementTableActions extends ElementActions {

    /**
     * Shared with the queued tasks, which reload it and find rows through it.
     */
    final RequirementTableModel model;

    /**
     * Refreshes the table and reports the selected objects that are consulted after deletes.
     */
    private final RequirementListPanel helper;

    public RequirementTableActions(JTable table, RequirementTableModel model, RequirementListPanel helper, Project2 project, CommandRunner<?> propertyEditorFactory) {
        super(table, project, propertyEditorFactory);
        this.model = model;
        this.helper = helper;
    }

    @Override
    protected void refreshView() {
        helper.refreshTable();
    }

    /**
     * Keeps only elements that are non-null and not deleted; with no selection the result is an
     * empty array rather than null.
     */
    public Classifier2[] getSelectedRequirements() {
        Collection collection = new ArrayList();
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows != null) {
            for (int r : selectedRows) {
                Classifier2 classifier = model.getRow(r).getElement();
                if (classifier != null && !classifier.isDeleted()) {
                    collection.add(classifier);
                }
            }
        }
        return (Classifier2[]) collection.toArray(new Classifier2[collection.size()]);
    }

    @Override
    public ModelElement3 findElement(String identifier) {
        // Any cell edit in progress is committed before the model changes.
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
        Project2 project = this.project;
        UndoManager2 undoManager = UndoManager2.getCurrent();
        CompoundEdit compoundEdit = null;
        CommandGroup commandGroup = null;
        // Undo is recorded only when a manager exists, is enabled and is not running; otherwise
        // the element is created with no undo entry.
        if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
            compoundEdit = new CompoundEdit();
            compoundEdit.setMode(0);
            commandGroup = this.propertyEditorFactory.newGroup();
            undoManager.remember(new CommandGroupEvent((CommandRunner) this.propertyEditorFactory, true, commandGroup));
        }
        ModelElement3 element = project.getModelFactory().createElement(identifier);
        // The label comes from the created element, so it is set only after creation. The
        // ChangeEvent2 with true, the selection handler and the closing group event then fill the
        // group opened above, and close ends the compound edit.
        if (undoManager != null && compoundEdit != null) {
            compoundEdit.setPresentation(new DefaultUndoPresentation(LanguageManager.getInstance().translate("Add") + " " + new ElementLabeler().label(element)));
            undoManager.remember(new ChangeEvent2(element, true));
            commandGroup.add(new TableSelectionHandler(this.table, this.model));
            undoManager.remember(new CommandGroupEvent((CommandRunner) this.propertyEditorFactory, false, commandGroup));
            compoundEdit.close();
        }
        // Select the new row and start editing its name once the table has been updated
        SwingUtilities.invokeLater(new RequirementSelectTask(this, element));
        return element;
    }

    /**
     * Deletes the given elements after an optional confirmation, recording undo when possible,
     * then reloads the table with editing off.
     */
    @Override
    public final void elementsChanged(ModelElement3[] elements) {
        boolean agreed;
        try {
            // An open edit is cancelled, discarding its value, before any of its rows can go away.
            if (table.isEditing() && table.getCellEditor() != null) {
                table.getCellEditor().cancelCellEditing();
            }
            // Copies the caller's array in the same order into a new array, so the array used
            // below is not the caller's.
            if (elements != null) {
                Collection collection = new ArrayList();
                ModelElement3[] copy = elements;
                int i = 0;
                for (int i2 = copy.length; i < i2; i++) {
                    collection.add(copy[i]);
                }
                elements = new ModelElement3[collection.size()];
                collection.toArray(elements);
            }
            int length = elements == null ? 0 : elements.length;
            if (length == 0) {
                // Nothing to delete: only refresh if a listed requirement is already deleted
                Classifier2[] requirements = this.model.getRequirements();
                if (requirements != null) {
                    Classifier2[] copy2 = requirements;
                    int i3 = 0;
                    // Reloads at most once: the first deleted requirement found triggers the
                    // reload and the method returns.
                    for (int i4 = copy2.length; i3 < i4; i3++) {
                        if (((ModelElement3) copy2[i3]).isDeleted()) {
                            SelectionState selectionState = new SelectionState(this.table);
                            selectionState.setEditable(false);
                            this.model.reload(selectionState);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // A confirmation result of 0 counts as agreement; when the options turn confirmation
            // off, the delete is agreed at once.
            if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
                DialogWindow dialogWindow = DialogWindow.create(SwingUtilities.getRoot(this.table), true, 4);
                // One element gets a confirmation that names it; several get one with no element.
                // In the else branch length is at least 2, so that dialog always shows.
                if (length == 1) {
                    DeleteConfirmation deleteConfirmation = new DeleteConfirmation(elements[0], this.project);
                    dialogWindow.setContent(deleteConfirmation);
                    dialogWindow.show();
                    agreed = deleteConfirmation.getResult() == 0;
                } else {
                    agreed = length > 1;
                    if (agreed) {
                        DeleteConfirmation deleteConfirmation2 = new DeleteConfirmation(null, this.project);
                        dialogWindow.setContent(deleteConfirmation2);
                        dialogWindow.show();
                        agreed = deleteConfirmation2.getResult() == 0;
                    }
                }
            } else {
                agreed = true;
            }
            // Once the user agreed, rows of the doomed elements are deselected, matching them by
            // id. If nothing stays selected, the editor pane is opened later.
            try {
                int[] selectedRows = table.getSelectedRows();
                if (selectedRows != null && agreed) {
                    RequirementTableModel tableModel = model;
                    // Ids go into a set so each selected row is checked by id. For example,
                    // deleting A and B with rows 0, 2 and 5 selected, where only row 2 holds A,
                    // deselects only row 2.
                    Collection collection = new HashSet();
                    ModelElement3[] copy = elements;
                    int j = 0;
                    for (int k = copy.length; j < k; ++j) {
                        collection.add(copy[j].getId());
                    }
                    Collection arrayList2 = new ArrayList();
                    for (int selectedRow : selectedRows) {
                        NamedItem item = tableModel.getRow(selectedRow);
                        if (item != null && collection.contains(item.getElement().getId())) {
                            arrayList2.add(selectedRow);
                        }
                    }
                    for (Object obj : arrayList2) {
                        int row = ((Integer) obj).intValue();
                        table.getSelectionModel().removeSelectionInterval(row, row);
                    }
                    // The panel's selection is read after the deselection; if it is empty, the
                    // editor pane is opened on a later event.
                    Classifier2[] selectedObjects = helper.getSelectedObjects();
                    if (selectedObjects == null || selectedObjects.length == 0) {
                        SwingUtilities.invokeLater(new OpenEditorTask(this));
                    }
                }
            } catch (Exception exception) {
                Logger.error(exception);
            }
            // Undo path: the compound edit is labelled "Delete" plus the elements' label. Inside
            // the group, a ChangeEvent2 with false is remembered for every element before any
            // deletion, followed by a TableRowsCallback holding the panel's current selection.
            if (agreed) {
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                    CompoundEdit compoundEdit = new CompoundEdit();
                    compoundEdit.setPresentation(new DefaultUndoPresentation(LanguageManager.getInstance().translate("Delete") + " " + new ElementLabeler().label(elements)));
                    compoundEdit.setMode(0);
                    CommandGroup commandGroup = this.propertyEditorFactory.newGroup();
                    undoManager.remember(new CommandGroupEvent((CommandRunner) this.propertyEditorFactory, true, commandGroup));
                    try {
                        ModelElement3[] copy3 = elements;
                        int i5 = 0;
                        int i6 = copy3.length;
                        while (i5 < i6) {
                            undoManager.remember(new ChangeEvent2(copy3[i5], false));
                            i5++;
                        }
                        commandGroup.add(new TableRowsCallback(model, helper.getSelectedObjects()));
                        // One delete session, opened on the table's root window, is shared by
                        // every element's delete.
                        DeleteSession openSession = DeleteSessions.getInstance().open(SwingUtilities.getRoot(table));
                        ModelElement3[] copy2 = elements;
                        int length2 = 0;
                        for (int i8 = copy2.length; length2 < i8; ++length2) {
                            copy2[length2].delete(openSession);
                        }
                    } finally {
                        // Run in finally, so the group's closing event and close happen even when
                        // a delete throws; the exception then reaches the outer catch and the
                        // reload below is skipped.
                        undoManager.remember(new CommandGroupEvent((CommandRunner) this.propertyEditorFactory, false, commandGroup));
                        compoundEdit.close();
                    }
                } else {
                    // Without undo, the elements are deleted directly in one shared session.
                    DeleteSession openSession = DeleteSessions.getInstance().open(SwingUtilities.getRoot(table));
                    for (ModelElement3 element : elements) {
                        element.delete(openSession);
                    }
                }
                // Runs only after agreement: keeps the current selection but turns editing off.
                SelectionState selectionState2 = new SelectionState(this.table);
                selectionState2.setEditable(false);
                this.model.reload(selectionState2);
            }
        } catch (Exception exception2) {
            // Failures anywhere in the delete are logged, not passed to the caller.
            Logger.error(exception2);
        }
    }

    /**
     * Duplicates the given elements; flag sets both the diagram refresh and whether to copy
     * immediately.
     */
    @Override
    public final void editElements(ModelElement3[] elements, boolean flag) {
        try {
            CopyTask duplicateAction;
            // immediate is a copy of flag, so refreshDiagram and immediate always hold the same
            // value.
            boolean immediate = flag;
            if (table.isEditing() && table.getCellEditor() != null) {
                table.getCellEditor().cancelCellEditing();
            }
            if (elements != null) {
                Collection collection = new ArrayList();
                ModelElement3[] copy = elements;
                int i = 0;
                for (int i2 = copy.length; i < i2; ++i) {
                    collection.add(copy[i]);
                }
                elements = (ModelElement3[]) collection.toArray(new ModelElement3[collection.size()]);
            }
            int length = elements == null ? 0 : elements.length;
            // With nothing to duplicate, behaves as elementsChanged does: one reload if a listed
            // requirement is deleted, otherwise nothing.
            if (length == 0) {
                Classifier2[] requirements = this.model.getRequirements();
                if (requirements != null) {
                    Classifier2[] copy2 = requirements;
                    int i3 = 0;
                    for (int i4 = copy2.length; i3 < i4; ++i3) {
                        if (((ModelElement3) copy2[i3]).isDeleted()) {
                            SelectionState selectionState = new SelectionState(this.table);
                            selectionState.setEditable(false);
                            this.model.reload(selectionState);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            UndoManager2 undoManager = UndoManager2.getCurrent();
            // With undo available, RequirementDuplicateAction records the copy in a compound edit
            // labelled "Duplicate"; otherwise RequirementNewAction only reselects afterwards.
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                CompoundEdit compoundEdit = new CompoundEdit();
                compoundEdit.setPresentation(new DefaultUndoPresentation(LanguageManager.getInstance().translate("Duplicate") + " " + new ElementLabeler().label(elements)));
                duplicateAction = new RequirementDuplicateAction(this, compoundEdit, undoManager);
            } else {
                duplicateAction = new RequirementNewAction(this);
            }
            duplicateAction.root = SwingUtilities.getRoot(this.table);
            duplicateAction.elements = elements;
            duplicateAction.refreshDiagram = flag;
            duplicateAction.immediate = immediate;
            duplicateAction.options = new CopyOptions();
            // When flag is set, the root package's active diagram, if any, is prepared before
            // copying.
            if (flag) {
                Diagram2 activeDiagram = this.project.getModelFactory().getRootPackage().getActiveDiagram();
                if (activeDiagram != null) {
                    activeDiagram.prepareForCopy();
                }
            }
            // When immediate, begin and finish are not called here. Otherwise they run in order
            // around ModelCopier.run, so the group is opened before the copy and closed, with the
            // reselect task queued, after it.
            if (immediate) {
                ModelCopier.run(duplicateAction);
            } else {
                duplicateAction.begin();
                ModelCopier.run(duplicateAction);
                duplicateAction.finish();
            }
        } catch (Exception exception) {
            // Copy failures are logged, not passed to the caller.
            Logger.error(exception);
        }
    }

    /** Opens the requirement's specification. */
    public void open(Classifier2 requirement) {
        openSpecification(requirement);
    }

    /** Edits the requirements in the bulk editor. */
    public void edit(Classifier2[] requirements) {
        openBulkEditor(requirements);
    }

    public void release() {
        dispose();
    }

    /**
     * Returns the same filtered selection as getSelectedRequirements, without deleted or missing
     * elements.
     */
    @Override
    public ModelElement3[] getSelectedElements() {
        return getSelectedRequirements();
    }
}
