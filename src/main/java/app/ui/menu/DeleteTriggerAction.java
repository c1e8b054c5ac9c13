/*
 * Deletes the selected triggers after checking write access and, if the general options ask for
 * it, a Yes/No confirmation. Deletion runs inside one compound edit, and each element's removal is
 * also recorded with the current undo manager when recording is active, so the batch can be undone
 * together.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.access.AccessControl;
import app.settings2.OptionsRegistry;
import app.undo4.UndoManager2;
import app.actions.ActionBase;
import app.model.ModelElement3;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.dependents.AnnotatedEntry;

class DeleteTriggerAction extends ActionBase {

    final TriggerActions owner;

    DeleteTriggerAction(TriggerActions owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext actionContext, ActionEvent e) {
        ModelElement3[] elements = owner.selection.getSelection().toArray();
        // The action returns without any message if the project is read-only or if any one
        // selected element is not writable, so nothing is deleted partially.
        if (!AccessControl.isProjectWritable(owner.project)) {
            return;
        }
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                if (!AccessControl.isElementWritable(elements[i])) {
                    return;
                }
            }
        }
        boolean ok = false;
        int nElements = elements.length;
        Component c = owner.getInvoker();
        Object root = null;
        if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
            String message = null;
            LanguageManager lm = LanguageManager.getInstance();
            if (root == null) {
                // With one element the prompt names it, e.g. nickname Timer1 gives Delete trigger
                // "Timer1"? after translating the prefix; with several it uses one generic
                // question.
                if (nElements == 1) {
                    StringBuffer sb = new StringBuffer(lm.translate("Delete trigger"));
                    sb.append(" \"");
                    sb.append(elements[0].getNickname());
                    sb.append("\"?");
                    message = sb.toString();
                } else {
                    message = lm.translate("Delete selected triggers?");
                }
            }
            // The dialog is parented to the top-level component containing the invoker.
            root = SwingUtilities.getRoot(c);
            int confirm = Dialogs.showConfirmDialog((Component) root, message, lm.translate("Confirm Delete"), JOptionPane.YES_NO_OPTION);
            ok = confirm == JOptionPane.YES_OPTION;
        } else {
            // With confirmation turned off in options, deletion proceeds at once.
            ok = true;
        }
        if (ok) {
            CompoundEdit undoable = new CompoundEdit();
            undoable.add(new AnnotatedEntry(owner.project, "Delete Trigger(s)", 0));
            undoable.begin(0);
            UndoManager2 undoManager = UndoManager2.getCurrent();
            // Undo notes are recorded only when a current undo manager exists, is enabled and is
            // not already running.
            boolean notifyUndo = undoManager != null && undoManager.isEnabled() && !undoManager.isRunning();
            for (int i = 0; i < nElements; i++) {
                ModelElement3 element = elements[i];
                if (notifyUndo) {
                    // The removal is remembered before delete is called, while the element still
                    // exists.
                    undoManager.remember(new ChangeEvent2(element, false));
                }
                element.delete(null);
            }
            undoable.end();
        }
    }

}
