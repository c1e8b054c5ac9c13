/*
 * Menu action that finds a java source root path for the current project and passes it to the
 * controller's generateCode. performAction takes the session's current file, resolves its owning
 * project with the NetBeans ProjectManager, asks ProjectUtils for that project's "java" source
 * groups, and keeps a root folder path.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.openide.filesystems.FileObject;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class GenerateCodeAction extends MnemonicAction {

    public GenerateCodeAction() {
        super(LanguageManager.getInstance().translate("Generate Code..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/GenerateStateCode.png"), true); // NOI18N
        this.setMnemonicKey('G');

    }

    @Override
    protected boolean canRun() {
        if (!PlatformFlags.codeGenerationEnabled) {
            return false;
        }
        return ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent e) {
        String str = null;
        try {
            FileObject fo = ProjectSession.getInstance().getCurrentFile();
            // The fallback from ProjectNodes runs only when the session has no current file. If
            // both give null, generateCode receives null.
            if (fo == null) {
                fo = ProjectNodes.getInstance().updateCurrentFile();
            }
            if (fo != null) {
                Project owner = ProjectManager.getDefault().findProject(fo);
                Sources srcs = ProjectUtils.getSources(owner);
                SourceGroup[] sgs = srcs.getSourceGroups("java");
                // A null group array counts as zero groups, leaving str null.
                int maxIndice = sgs == null ? 0 : sgs.length;

                // the last java source root wins
                for (int i = 0; i < maxIndice; i++) {
                    FileObject root_fo = sgs[i].getRootFolder();
                    if (root_fo != null) {
                        str = root_fo.getPath();
                    }
                }
            }
        } catch (Exception ex) {
            // A failure during the lookup is logged, not rethrown. Generation still runs with
            // whatever path was found before the failure, or with null.
            Logger.logException(ex);
        }
        ActiveContext.getInstance().getProject().getController().generateCode(str);


    }
}
