package app.diagram.project;

import org.eclipse.jdt.core.IJavaElement;

import app.view.SdeApplication;
import app.codesync.AbstractCodeElement;

/**
 * Runnable that reports a removed Java element: it first tells the code-sync model that the
 * element's Java project changed, then removes the element from version control as a one-item path
 * array.
 */
class RemoveElementTask implements Runnable {
    final IJavaElement element;
    final ProjectMenu  menu;

    RemoveElementTask(ProjectMenu menu, IJavaElement element) {
        this.menu    = menu;
        this.element = element;
    }

    public void run() {
        AbstractCodeElement model =
        SdeApplication.getInstance().getIdeController().getCodeSyncModel().getCodeElement();
        model.onChanged(element.getJavaProject());
        SdeApplication.getInstance().getUmlController().getVersionControl().removePaths(
                new Object[] { element });
    }
}
