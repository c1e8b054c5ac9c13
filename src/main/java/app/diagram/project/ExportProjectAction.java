/*
 * Exports the current project by copying its project file to a location the user picks. It does
 * nothing when there is no current project. A modified model first leads to a save prompt, then an
 * SWT save dialog restricted to .vpp or all files asks for the target. An existing target needs a
 * second confirmation before FileUtils.copyFile runs, and a copy failure is shown in an error
 * dialog.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

import app.config2.ProductEnvironment;
import app.workspace3.FileUtils;

/**
 * Export the project to a new file.
 */
class ExportProjectAction implements Runnable {

    final ProjectMenu menu;

    ExportProjectAction(ProjectMenu menu) {
        this.menu = menu;
    }

    public void run() {

        IProject project = VPSDEECPlugin.getDefault()
                .getProjectModel().getCurrentProject();

        if (project == null) {
            return;
        }

        MessageBoxes display = VPSDEECPlugin.getDefault().getMessageBoxes();


        //save the modified project before export.
        if (VPSDEECPlugin
                .getDefault().getProjectModel()
                .getModel().isModified()) {
            // The save runs only when showQuestion returns MessageBoxes.REPLACED; any other result
            // skips saving and the export continues with the file as it is on disk.
            if (display.showQuestion(
                    "Project is modified",
                    Messages.getProjectModifiedMessage(project.getName()),
                    MessageBoxes.YES | MessageBoxes.CANCEL, 0)
                    == MessageBoxes.REPLACED
                    ) {
                ProjectMenu.getInstance().save();
            }
        }

        //ask for the file to export to
        FileDialog fileDialog =
                new FileDialog(VPSDEECPlugin.getWorkbenchWindow()
                .getShell(),
                SWT.SAVE);
        fileDialog.setFilterNames(new String[]{
                ProductEnvironment.getProductShortName()
                + " Project (*.vpp)",
                "All Files (*.*)"
        });
        fileDialog.setFilterExtensions(new String[]{
                "*.vpp",
                "*.*"
        });

        String fileName = fileDialog.open();
        // SWT's FileDialog.open returns null when the user cancels, which ends the export.
        if (fileName == null) {
            return;
        }
        // The check ignores case, so "model.VPP" is kept as it is, while "model" becomes
        // "model.vpp" and "model.txt" becomes "model.txt.vpp".
        if (!fileName.toLowerCase().endsWith(".vpp")) {
            fileName += ".vpp";
        }

        File dest = new File(fileName);
        boolean confirmed = true;
        if (dest.exists()) {
            int result =
                    display
                            .showWarning(
                                    "File exists",
                                    Messages.getFileOverwriteMessage(dest
                                            .getAbsolutePath()),
                                    MessageBoxes.YES | MessageBoxes.NO, 0);

            // Any result other than CONFIRMED, including closing the box, keeps the existing file
            // and skips the copy.
            if (result != MessageBoxes.CONFIRMED) {
                confirmed = false;
            }
        }
        if (confirmed) {
            // The project file is looked up for the current project with false as the second
            // argument and copied byte for byte to dest.
            File file = VPSDEECPlugin
                    .getDefault().getProjectModel().getProjectFile(
                    project, false);
            try {
                FileUtils.copyFile(file, dest);
            } catch (IOException e) {
                MessageDialog.openError(
                        VPSDEECPlugin.getWorkbenchWindow()
                                .getShell(),
                        "Cannot export", e.getMessage());
            }
        }
    }
}
