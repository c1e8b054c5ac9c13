package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.io.File;

import ark.refactor.BaseAction;
import ark.refactor.ProjectState;
import app.arm.DebugLogger;
import app.arm.FileUtil2;
import app.arm.IdeUtils;
import app.arm.ProjectExporter;

public class ExportVppAction extends BaseAction implements ActionHandler {
    public void performAction(AnActionEvent event) {
        actionPerformed(event);
    }

    public void actionPerformed(AnActionEvent event) {
        // 1st step is to confirm
        if(!ProjectExporter.confirmExport())
            return;

        // Stores the event's project as the current one before exporting, so later lookups through
        // ProjectState see it.
        Project currProj = (Project) event.getDataContext().getData("project");
        ProjectState.getInstance().setProject(currProj);
        IdeUtils ideUtils = IdeUtils.getInstance();

        // 2nd step: get the vpp file name
        File initFile = new File("");
        // The empty File gives the chooser no starting file; a null result means the user
        // cancelled.
        File outFile = FileUtil2.chooseFileToSave(initFile, ideUtils.getDefaultFrame());

        if(outFile == null)
            // no save
            return;

        // 3rd step: copy the project config file
        String configFile = ideUtils.getConfigPath();
        FileUtil2 futil = new FileUtil2();
        String target = outFile.getAbsolutePath();
        // The suffix check ignores case, so "X.VPP" is kept as it is.
        if(!target.toLowerCase().endsWith(".vpp"))
            target += ".vpp";
        File tfile = new File(target);

        File cfile = new File(configFile);
        // A failed copy is only logged; the user is not told.
        if(!futil.copyFile(cfile, tfile))
            // copy failed
            DebugLogger.log("CopyFailed make sure all paths are correct");
    }

    public boolean isEnabled(AnActionEvent event) {
        IdeUtils ideUtils = IdeUtils.getInstance();
        // Enabled only when the event's project already has a project file on disk.
        Project eventProj = (Project) event.getDataContext().getData("project");
        String path = ideUtils.getProjectFilePath(eventProj);

        if(path != null) {
            // at least one configuration file was created, thus
            // we may export files
            File f = new File(path);
            return f.exists();
        }

        return false;
    }
}
