/*
 * Closes every open editor of one diagram, then queues a CloseCallback on the Swing event thread
 * to reset the diagram's state. ResourceWatcher dispatches it after the diagram's file was
 * deleted.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECPlugin;

import javax.swing.SwingUtilities;

import org.eclipse.ui.IWorkbenchPage;

import app.diagram.editor.FileModelEditor;
import app.diagram.Diagram2;

class CloseFileEditorsTask implements Runnable {
    final Diagram2 element;
    final ResourceWatcher watcher;

    CloseFileEditorsTask(ResourceWatcher watcher, Diagram2 diagram) {
        this.watcher = watcher;
        this.element = diagram;
    }

    public void run() {
        FileModelEditor[] editors = VPSDEECPlugin.getDefault().getWorkspaceController()
                .getEditorsFor(element);
        IWorkbenchPage page = VPSDEECPlugin.getActiveWorkbenchWindow().getActivePage();
        for (int i = 0; i < editors.length; i++) {
            // false closes without saving, since the file behind the editor is gone.
            page.closeEditor(editors[i], false);
        }
        // Queued only after the close calls have returned.
        SwingUtilities.invokeLater(new CloseCallback(this));
    }
}
