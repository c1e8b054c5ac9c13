/*
 * Modal dialog for editing a list of procedures: showDialog builds the chooser, preselects the
 * entry whose use case matches the given one, shows the window and then packs the model's current
 * list, the selection and the dialog result into a ProcedureChooserResult. The constructor passes
 * its three arguments as an Object array to BaseDialog; applyArguments reads them back in that
 * order and copies the procedures, and createContentPane builds the list model from
 * this.procedures, so it relies on applyArguments having run first. Toolbar buttons and the list's
 * context menu call the same add, rename, delete and move methods, which edit the
 * ProcedureListModel.
 */
package app.garnelix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.config.Bindings;
import app.dialog.Dialogs;
import app.icons.IconButton;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ActorNode;
import app.model.ActorReference;
import app.model.Activity;
import app.model.MetaModelElements;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Task;
import app.model.UseCase2;
import app.renderer.ListCellHelper;
import app.renderer.ProcedureCellRenderer;
import v.reorder.ListReorderPanel;

public class ProcedureChooser extends BaseDialog {
    /**
     * Copies made in applyArguments; they only seed the list model, after which the model's own
     * list is the one edited and returned.
     */
    private Procedure[] procedures;
    private ModelRepository2 context;
    private app.editor.Controller manager;
    /**
     * Set by createContentPane; showDialog reads its procedures list after the window closes, so
     * it carries the edited names and order.
     */
    ProcedureListModel model;
    /**
     * Read directly by the selection and mouse listeners, which need the selected index.
     */
    JList procedureList;
    JButton moveUpButton;
    JButton moveDownButton;
    private JButton newButton;
    JButton renameButton;
    JButton deleteButton;

    public static ProcedureChooserResult showDialog(Procedure[] procedures, ModelRepository2 context, Component parent, UseCase2 useCase, app.editor.Controller manager) {
        ProcedureChooser panel = new ProcedureChooser(procedures, context, manager);
        Procedure[] currentProcedures = panel.model.getProcedures();
        int currentProceduresLen = currentProcedures == null ? 0 : currentProcedures.length;

        // Matching is by identity; it still works on the copies because copy() keeps the same
        // UseCase2 reference. Under single selection a later match replaces an earlier one, so the
        // last match stays selected.
        for (int i = 0; i < currentProceduresLen; i++) {
            UseCase2 obj = currentProcedures[i].getUseCase();
            if (obj == useCase) {
                panel.procedureList.setSelectedValue(currentProcedures[i], true);
            }
        }

        // The code after show() reads the final list and selection, so it depends on show()
        // returning only once the modal window has closed.
        DialogWindow dialog = DialogWindow.create(parent, true, 4);
        dialog.setTitleText(LanguageManager.getInstance().translate("Procedures"));
        dialog.setContent(panel);
        dialog.setDialogSize(300, 300);
        dialog.show();

        // The result follows the list order after any adds, moves and deletes, and holds the
        // copies rather than the caller's originals.
        Collection models = panel.model.procedures;

        Procedure[] result = new Procedure[models.size()];
        models.toArray(result);
        Procedure selectedObj = null;
        // Null when nothing is chosen, for example right after a delete has cleared the selection.
        Object selected = panel.procedureList.getSelectedValue();

        if (selected != null && selected instanceof Procedure) {
            selectedObj = (Procedure) selected;
        }

        // A result is built however the window closed; the option carries dialog.getResult() so
        // the caller can tell, and because the list holds copies, ignoring it leaves the caller's
        // procedures unchanged.
        return new ProcedureChooserResult(result, selectedObj, dialog.getResult());
    }

    public ProcedureChooser(Procedure[] procedures, ModelRepository2 context, app.editor.Controller manager) {
        super(null, null, OK_CANCEL_BUTTONS, new Object[]{procedures, context, manager});
    }

    @Override
    protected void applyArguments(Object[] arguments) {
        super.applyArguments(arguments);
        Procedure[] sourceProcedures = (Procedure[]) arguments[0];
        // A null array gives an empty list.
        int l = sourceProcedures == null ? 0 : sourceProcedures.length;
        Procedure[] procedures = new Procedure[l];

        // work on copies so the caller's procedures stay untouched until the result is read
        for (int i = 0; i < l; i++) {
            // Each element must be non-null, or the copy() call throws.
            procedures[i] = sourceProcedures[i].copy();
        }

        this.procedures = procedures;
        this.context = (ModelRepository2) arguments[1];
        this.manager = (app.editor.Controller) arguments[2];
    }

    /**
     * No title bar of its own; showDialog sets the title text on the DialogWindow instead.
     */
    public Component getTitleBar() {
        return null;
    }

    /**
     * Builds the list, its renderer, the five icon buttons and the layout, with the toolbar above
     * the scrollable list.
     */
    @Override
    public Component createContentPane() {
        LanguageManager l = LanguageManager.getInstance();
        ProcedureListModel model1 = new ProcedureListModel(this.procedures);
        JList procedureList1 = new JList(model1);
        procedureList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListReorderPanel listReorderPanel = new ListReorderPanel(procedureList1);
        ListCellHelper listCellHelper = new ListCellHelper(listReorderPanel, procedureList1);
        ProcedureCellRenderer cellRenderer = new ProcedureCellRenderer(listCellHelper);
        procedureList1.setCellRenderer(cellRenderer);
        JScrollPane jScrollPane1 = new JScrollPane(procedureList1);
        JButton newButton1 = new IconButton(IconLoader.getIcon("icons/JALTATOR/diagram/usecasedescription/UCDAddFlowOfEvent.png"));
        JButton renameButton1 = new IconButton(IconLoader.getIcon("icons/JALTATOR/diagram/usecasedescription/UCDRename.png"));
        JButton deleteButton = new IconButton(IconLoader.getIcon("icons/toolbar/Delete.png"));
        JButton moveUpButton1 = new IconButton(IconLoader.getIcon("icons/toolbar/Up.png"));
        JButton moveDownButton1 = new IconButton(IconLoader.getIcon("icons/toolbar/Down.png"));
        newButton1.setToolTipText(l.translate("New Procedure"));
        renameButton1.setToolTipText(l.translate("Rename Procedure"));
        deleteButton.setToolTipText(l.translate("Delete Procedure"));
        moveUpButton1.setToolTipText(l.translate("Move Procedure Up"));
        moveDownButton1.setToolTipText(l.translate("Move Procedure Down"));
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toolbar.add(newButton1);
        toolbar.add(renameButton1);
        toolbar.add(deleteButton);
        toolbar.add(moveUpButton1);
        toolbar.add(moveDownButton1);
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(toolbar, "North");
        contentPanel.add(jScrollPane1, "Center");
        // Fields are set before any listener is attached, so ProcedureSelectionListener and
        // ProcedureMouseListener find the model, list and buttons when events arrive.
        this.model = model1;
        this.procedureList = procedureList1;
        this.newButton = newButton1;
        this.renameButton = renameButton1;
        this.deleteButton = deleteButton;
        this.moveUpButton = moveUpButton1;
        this.moveDownButton = moveDownButton1;
        // Only New is usable with no selection; ProcedureSelectionListener turns the others on
        // according to the selected index.
        renameButton1.setEnabled(false);
        deleteButton.setEnabled(false);
        moveUpButton1.setEnabled(false);
        moveDownButton1.setEnabled(false);
        procedureList1.getSelectionModel().addListSelectionListener(new ProcedureSelectionListener(this));
        newButton1.addActionListener(new NewProcedureListener(this));
        renameButton1.addActionListener(new RenameProcedureListener(this));
        deleteButton.addActionListener(new DeleteProcedureListener(this));
        moveUpButton1.addActionListener(new MoveUpProcedureListener(this));
        moveDownButton1.addActionListener(new MoveDownProcedureListener(this));
        ProcedureMouseListener procedureMouseListener = new ProcedureMouseListener(this);
        procedureList1.addMouseListener(procedureMouseListener);
        // The scroll pane gets the same listener; showPopupMenu maps the point with
        // locationToIndex and clears the selection when it gets -1.
        jScrollPane1.addMouseListener(procedureMouseListener);
        return contentPanel;
    }

    /**
     * Both handlers record a result code and close the dialog before delegating to BaseDialog:
     * onActivate records 0 and onDeactivate records 2.
     */
    @Override
    protected void onActivate() {
        this.setResult(0);
        this.closeDialog();
        super.onActivate();
    }

    @Override
    protected void onDeactivate() {
        this.setResult(2);
        this.closeDialog();
        super.onDeactivate();
    }

    /**
     * Suggests a unique name, then prompts until the user enters a non-empty name not already in
     * use or cancels. On success it appends the new procedure at the end and selects it.
     */
    final void addProcedure() {
        LanguageManager l = LanguageManager.getInstance();
        String defaultName = l.translate("Procedure");
        String selectStr = defaultName;
        // Current names for the uniqueness checks; comparison is exact and case-sensitive.
        Collection nameList = new HashSet();
        Procedure[] procedures1 = this.model.getProcedures();
        int len = procedures1 == null ? 0 : procedures1.length;

        int i;

        for (i = 0; i < len; ++i) {
            nameList.add(procedures1[i].getName());
        }

        // append a counter until the suggested name is unique
        if (nameList.contains(selectStr)) {
            // The counter starts at 2, reusing i from the loop above. Example: with Procedure and
            // Procedure2 present, it tries Procedure2 (taken), then Procedure3, which is offered.
            i = 2;

            while (nameList.contains(selectStr)) {
                selectStr = defaultName + i++;
            }
        }

        String prompt = l.translate("Please enter the name:");
        String inputStr = Dialogs.showInputDialog(this, prompt, selectStr);

        // Re-prompts with a specific message while the input is empty or already taken; a null
        // input means cancel and ends the loop without adding anything.
        while (inputStr != null && (inputStr.length() == 0 || nameList.contains(inputStr))) {
            if (inputStr.length() == 0) {
                prompt = l.translate("Empty name is not allowed, please enter the name:");
                inputStr = Dialogs.showInputDialog(this, prompt, inputStr);
            } else {
                prompt = l.translate("Name already exists, please enter another name:");
                inputStr = Dialogs.showInputDialog(this, prompt, inputStr);
            }
        }

        if (inputStr != null) {
            Procedure newProcedure = new Procedure(inputStr);
            this.model.addProcedure(newProcedure);
            // Selecting the new entry fires the selection listener, which updates the toolbar
            // buttons for it.
            this.procedureList.setSelectedValue(newProcedure, true);
        }

    }

    /**
     * Prompts with the current name and applies the input only if it is non-empty and not among
     * the names collected before the prompt.
     */
    final void renameProcedure() {
        int idx = this.procedureList.getSelectedIndex();
        if (idx > -1) {
            Procedure p = this.model.getProcedureAt(idx);
            LanguageManager l = LanguageManager.getInstance();
            // The set includes the selected procedure's own current name, so entering that name
            // unchanged is treated as already existing.
            Collection nameList = new HashSet();
            Procedure[] procedures1 = this.model.getProcedures();
            int len = procedures1 == null ? 0 : procedures1.length;

            for (int i = 0; i < len; ++i) {
                nameList.add(procedures1[i].getName());
            }

            String prompt = l.translate("Please enter the name:");
            String inputStr = Dialogs.showInputDialog(this, prompt, p.getName());

            while (inputStr != null && (inputStr.length() == 0 || nameList.contains(inputStr))) {
                if (inputStr.length() == 0) {
                    prompt = l.translate("Empty name is not allowed, please enter the name:");
                    inputStr = Dialogs.showInputDialog(this, prompt, inputStr);
                } else {
                    prompt = l.translate("Name already exists, please enter another name:");
                    inputStr = Dialogs.showInputDialog(this, prompt, inputStr);
                }
            }

            if (inputStr != null) {
                // The object is renamed in place and the model fires no change event, so repaint()
                // is what redraws the row.
                p.setName(inputStr);
                this.procedureList.repaint();
            }
        }

    }

    /**
     * Asks for confirmation, showing the name; on yes it removes that object from the model and
     * clears the selection, which disables the selection-dependent buttons.
     */
    final void deleteProcedure() {
        int idx = this.procedureList.getSelectedIndex();
        if (idx > -1) {
            Procedure procedure = this.model.getProcedureAt(idx);
            LanguageManager l = LanguageManager.getInstance();
            String confirm = l.formatOne("Are you sure you want to delete \"{0}\"?", procedure.getName());
            if (Dialogs.showConfirmDialog(this, confirm, l.translate("Delete"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // removeProcedure finds the entry with indexOf, and Procedure does not override
                // equals, so it removes this exact instance.
                this.model.removeProcedure(procedure);
                this.procedureList.clearSelection();
            }
        }

    }

    /**
     * Moves check editability; with no selection the index is -1, moveUp does nothing and
     * the selection is set to -2.
     */
    final void moveProcedureUp() {
        // Runs only when the bindings allow editing, and the selection follows the moved entry:
        // for example, index 3 swaps with 2 and index 2 becomes selected.
        if (this.isEditable()) {
            int index = this.procedureList.getSelectedIndex();
            this.model.moveUp(index);
            this.procedureList.setSelectedIndex(index - 1);
        }
    }

    final void moveProcedureDown() {
        // Mirror of moveProcedureUp: in a four-row list, index 1 swaps with 2 and 2 becomes
        // selected; on the last row the model leaves the order unchanged.
        if (this.isEditable()) {
            int index = this.procedureList.getSelectedIndex();
            this.model.moveDown(index);
            this.procedureList.setSelectedIndex(index + 1);
        }
    }

    /**
     * Returns the MetaModelElements of a Task, Activity, ActorNode or ActorReference, checked in
     * that order, and null for any other element, including null.
     */
    public static MetaModelElements resolveUseCase(ModelElement3 modelElement) {
        if (modelElement instanceof Task) {
            return ((Task) modelElement).getMetaModelElements();
        } else if (modelElement instanceof Activity) {
            return ((Activity) modelElement).getMetaModelElements();
        } else if (modelElement instanceof ActorNode) {
            return ((ActorNode) modelElement).getMetaModelElements();
        } else {
            return modelElement instanceof ActorReference ? ((ActorReference) modelElement).getMetaModelElements() : null;
        }
    }

    /**
     * Editable when the controller has no bindings or its bindings report editable; manager must
     * be non-null.
     */
    protected boolean isEditable() {
        Bindings binding = this.manager.getBindings();
        return binding == null || binding.isEditable();
    }
}
