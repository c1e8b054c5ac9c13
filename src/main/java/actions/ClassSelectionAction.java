package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;

import app.core.VersionControlBase;
import app.core.IdeSession;
import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.arm.IdeUtils;
import app.arm.ObjectList;

/**
 * Adds the selected classes to version control and connects, initializing the state first if
 * needed.
 */
public class ClassSelectionAction extends BaseAction implements ActionHandler {
    public void actionPerformed(AnActionEvent event) {
        performAction(event);
    }

    public void performAction(AnActionEvent event) {
        Project currProj = (Project) event.getDataContext().getData("project");
        ProjectState.getInstance().setProject(currProj);
        // Reset when a project file exists, otherwise Clean, so the state is ready before paths
        // are added.
        if (!getState().isInitialized()) {
            // try resetting check state
            ResetAction resAction = new ResetAction();
            if (resAction.isEnabled(event))
                resAction.performAction(event);
            else
                new CleanAction().performAction(event);
        }

        // add the selected classes
        VersionControlBase vc = IdeSession.getInstance().getTeamwork();
        ObjectList paths = collectTargets(event);

        // Connects even when nothing was selected.
        if(paths.size() > 0) {
            vc.addPaths(paths.toArray());
        }

        vc.connect();
    }

    public boolean isEnabled(AnActionEvent event) {
        // Runs the full collection, including PSI lookups, on every enablement check.
        ObjectList paths = collectTargets(event);
        return paths.size() > 0;
    }

    // collects the selected classes and the top-level classes of selected java files
    private ObjectList collectTargets(AnActionEvent event) {
        Project currProj = (Project) event.getDataContext().getData("project");
        ObjectList paths = new ObjectList();

        // check if we have selected PSI classes...
        PsiElement[] psiElems = IdeUtils.getInstance().getSelectedPsiElements(event);
        int psiLimit = psiElems != null ? psiElems.length : 0;
        for(int i = 0; i < psiLimit; i++) {
            PsiElement elem = psiElems[i];

            if(elem instanceof PsiClass) {
                paths.addItem(elem);
            }
        }

        // get selected virtual files
        VirtualFile[] vFiles = IdeUtils.getInstance().getSelectedVirtualFiles(event);
        int vfLimit = vFiles != null ? vFiles.length : 0;
        for(int i = 0; i < vfLimit; i++) {
            // get the path
            if(vFiles[i].getPath().toLowerCase().endsWith(".java")) {

                // this is a java file... get the corresponding psi class
                PsiFile file = PsiManager.getInstance(currProj).
                        findFile(vFiles[i]);

                // is not a java file...continue
                if(!(file instanceof PsiJavaFile)) continue;

                // this is a java file:
                // extract all the classes from this file that are upperMost
                PsiClass[] classes = ((PsiJavaFile) file).getClasses();
                // getClasses returns top-level classes only, so nested classes are added only when
                // selected directly.
                int classLimit = classes != null ? classes.length : 0;
                for(int j = 0; j < classLimit; j++) {
                    // push the class
                    paths.addItem(classes[j]);
                }
            }
        }

        return paths;
    }
}
