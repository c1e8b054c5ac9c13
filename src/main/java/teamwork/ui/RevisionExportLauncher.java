/*
 * Records the dialog parent and repository, then hands a RevisionExportDialog to the task runner
 * to export the given revisions.
 */
package teamwork.ui;

import java.awt.Component;
import java.io.File;

/**
 * Launch export revision into zip.
 */
public class RevisionExportLauncher {
  app.sync2.TeamworkManager repository;
  Component dialogParent;

  public void start(Component parent, app.sync2.TeamworkManager repository,
                    ProjectItem remoteItem, app.model8.ChangeRecord[] remoteRevisions,
                    File output, boolean includeBranchesTags) {
    // Both fields must be set before the dialog is constructed, because its constructor already
    // lists branches through owner.repository.
    this.dialogParent = parent;
    this.repository = repository;

    app.ui.TaskRunner.run(parent,
                                     new RevisionExportDialog(this, remoteItem,
                                                              remoteRevisions, output,
                                                              includeBranchesTags));
  }
}
