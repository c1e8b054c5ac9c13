/*
 * Opens a modal chooser for the power type of the shown row. It is limited to the listed model
 * types and preselects the current power type; on OK the choice is stored in the row and shown in
 * the dialog.
 */
package app.ui.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.dialog.ModelElementSelectDialog;
import app.tree.TreeItem;

class PowerTypeButtonListener
    implements ActionListener
{

    final GeneralizationSetDialog owner;

    public void actionPerformed(ActionEvent actionevent)
    {
        Component root = SwingUtilities.getRoot(owner);
        DialogWindow dlg = DialogWindow.create(root, true);
        MenuState state = (MenuState)((TreeItem)owner.currentRow).getValue();
        ModelElementSelectDialog selectDlg = new ModelElementSelectDialog(LanguageManager.getInstance().translate("Select Model Element"), false, owner.project.getModelRepository(), new String[] {
            "Actor", "DeploymentSpecification", "Artifact", "DataType", "Association", "Class", "AssociationClass", "UseCase", "Collaboration2", "StateMachine", 
            "Interaction", "Activity", "Node", "Component"
        }, null, true, true, true);
        ModelElement3 elem = state.getDiagram();
        // A row without a power type preselects nothing.
        selectDlg.setSelected(elem == null ? new ModelElement3[0] : (new ModelElement3[] {
            elem
        }));
        dlg.setContent(selectDlg);
        // Any other result than OK leaves the row unchanged.
        if(dlg.getResult() == DialogWindow.OK)
        {
            ModelElement3 selection[] = selectDlg.getSelection();
            // Exactly one chosen element becomes the power type. Any other count clears it to
            // null; for example, choosing nothing shows Unspecified.
            elem = selection.length == 1 ? selection[0] : null;
            state.setDiagram(elem);
            owner.updatePowerType(elem);
        }
    }

    PowerTypeButtonListener(GeneralizationSetDialog winobject)
    {
        owner = winobject;
    }
}
