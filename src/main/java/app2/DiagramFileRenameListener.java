/*
 * Reacts only to renames of files whose old name ends in .vpd; every other file event callback
 * does nothing. If the new name keeps the extension and the sync plugin reports both a loaded
 * project and a synced session, the listener finds the open diagram for the file's path through
 * the plugin's file registry and renames that diagram to the new file name without the extension.
 * If the new name drops the extension, it shows a warning dialog instead. Exceptions thrown during
 * the diagram lookup or rename are logged and not rethrown.
 */
package app2;

import com.intellij.openapi.vfs.VirtualFileCopyEvent;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;

import java.io.File;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.view.DiagramView;
import app.diagram.file.DiagramFileManager;
import app.diagram.file.SyncPlugin;
import app.umlutil.IdeContext;

public class DiagramFileRenameListener implements VirtualFileListener {

    public void beforeContentsChange(VirtualFileEvent event) {
    }

    public void beforeFileDeletion(VirtualFileEvent event) {
    }

    public void beforeFileMovement(VirtualFileMoveEvent event) {

    }

    public void beforePropertyChange(VirtualFilePropertyEvent event) {

    }

    public void contentsChanged(VirtualFileEvent event) {
    }

    public void fileCreated(VirtualFileEvent event) {
    }

    public void fileDeleted(VirtualFileEvent event) {
    }


    public void fileMoved(VirtualFileMoveEvent event) {

    }

    public void fileCopied(VirtualFileCopyEvent event) {

    }

    public void propertyChanged(VirtualFilePropertyEvent event) {
        // A rename arrives as a property change called "name"; any other property change is
        // ignored.
        if ("name".equals(event.getPropertyName())) {
            // The suffix checks need both values as strings, and the instanceof tests also reject
            // a null old or new value.
            if (event.getOldValue() instanceof String && event.getNewValue() instanceof String) {
                String oldName = (String) event.getOldValue();
                String newName = (String) event.getNewValue();
                // Only a file that was .vpd before the rename matters, so renaming another file to
                // a .vpd name does nothing here.
                if (oldName.endsWith(".vpd")) {
                    if (newName.endsWith(".vpd")) {
                        try {
                            // Without a loaded project and a synced session the registry is not
                            // consulted, so the diagram keeps its old name.
                            if (SyncPlugin.getInstance().isProjectLoaded() && SyncPlugin.getInstance().isSessionSynced()) {
                                DiagramFileManager diagramFileManager = SyncPlugin.getInstance().getFileRegistry();
                                // Turns the renamed file's path into the key the registry uses for
                                // diagrams; when no diagram comes back for that key, the null
                                // check below skips the rename.
                                String fileKey = diagramFileManager.getFileIdResolver().getIdMap().getFileKey(new File(event.getFile().getPath()));
                                DiagramView document = diagramFileManager.getDiagramById(fileKey);
                                if (document != null) {
                                    // the diagram takes the new file name without its extension
                                    newName = (String) event.getNewValue();
                                    // For "Order.vpd" (9 characters) this takes substring(0, 9 -
                                    // 4) = "Order"; the endsWith check above guarantees at least
                                    // four characters, so the end index is never negative.
                                    String diagramName = newName.substring(0, newName.length() - ".vpd".length());
                                    // A diagram without a toolbox is left unchanged.
                                    if (document.getToolbox() != null) {
                                        document.getToolbox().setDiagramName(diagramName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Catching Exception here stops a failed lookup or rename from
                            // propagating out of the file event callback.
                            Logger.error(e);
                        }

                    } else {
                        // The file keeps its new name; the dialog only warns, and its message and
                        // title are passed through the language manager.
                        Dialogs.showMessageDialog(IdeContext.getInstance().getDialogOwner(),
                                LanguageManager.getInstance().getText("Renaming the diagram file without .vpd extension will cause the file type association lost."),
                                LanguageManager.getInstance().getText("Rename File"),
                                JOptionPane.WARNING_MESSAGE);
                    }
                }

            }
        }
    }
}
