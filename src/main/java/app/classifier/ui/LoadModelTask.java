/*
 * ElementChooser's counterpart of the picker's load-by-name flow: it fetches the element named by
 * value, opens an editor session for it and, on a result of 0, attaches it, makes it the selection
 * and queues RefreshSelectionTask. With no editor or any other result, the previous selection is
 * restored by selecting null and then the old element.
 */
package app.classifier.ui;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.command.ModelAccessor;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;

class LoadModelTask implements Runnable
{
    LoadModelTask(ElementChooser el, Object value)
    {
        owner = el;
        this.value = value;
    }

    public void run()
    {
        boolean loaded = false;
        ModelElement3 newModel = owner.repository.getElement((String)value, false);
        ElementWindowManager windowManager = ElementWindowManager.getInstance();

        DiagramView2 editor = owner. createEditorSession(newModel, windowManager);
        if (editor != null)
        {
            // While the chooser is updating, the session is committed with the chooser's editable
            // state before it is shown.
            if (owner.updating)
                owner.commitSession(editor, owner.isEditable());

            if (windowManager.getCurrentView() != null)
            {
                windowManager.setActionListener(new SetValueAction(owner, newModel));
            }

            int result = windowManager.showViewResult(editor, SwingUtilities.getRoot(owner));
            if (result == 0)
            {
                ModelElement3 acceptorElement = null;
                // An acceptor element is taken from the editor's source only while updating;
                // otherwise attachElement receives null.
                if (owner.updating)
                {
                    ModelAccessor source = editor.getSource();
                    if (source != null)
                        acceptorElement = owner.elementFrom(source);
                }

                owner.attachElement(newModel, acceptorElement);
                owner.selected = newModel;
                loaded = true;
            }
        }

        if (loaded)
            SwingUtilities.invokeLater(new RefreshSelectionTask(owner, newModel));
        else
        {
            ModelElement4 old = owner.selected;
            owner.comboBox.setSelectedItem(null);
            owner.comboBox.setSelectedItem(old);
        }
    }
    final Object value;

    final ElementChooser owner;
}
