/*
 * Runnable that reports a newly added Java element: it first tells the code-sync model that the
 * element's Java project changed, then adds the element to the UML controller's version control as
 * a one-item path array.
 */
package app.diagram.project;

import org.eclipse.jdt.core.IJavaElement;

import app.view.SdeApplication;
import app.codesync.AbstractCodeElement;

class AddElementTask implements Runnable {
    final IJavaElement element;
    final ProjectMenu  menu;

    AddElementTask(ProjectMenu menu, IJavaElement element) {
        this.menu    = menu;
        this.element = element;
    }

    public void run() {
        AbstractCodeElement model =
        SdeApplication.getInstance().getIdeController().getCodeSyncModel().getCodeElement();
        model.onChanged(element.getJavaProject());
        SdeApplication.getInstance().getUmlController().getVersionControl().addPaths(
                new Object[] { element });
    }
}
