/*
 * Exports a project and, optionally, its branches and tags into a zip archive as a cancellable
 * background task. The constructor builds a RevisionNode tree and sizes the progress bar from it.
 * runExport then walks the tree depth-first. For each node it writes a revision.xml and then the
 * base, changed and merged files of each revision, under a folder path built from branch
 * categories. It finishes with a UeXceler file. Repository access and the dialog parent come from
 * the launcher. RevisionZipWriter may split the output into several volumes and deletes them all
 * when the export fails or is cancelled.
 */
package teamwork.ui;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import teamwork.export.ExportedFile;
import app.project.ProjectState;
import app.util.Logger;
import app.model8.ChangeRecord;
import app.model8.FileRevisionInfo;
import app.model8.FileSelection2;
import app.model8.ValueItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

class RevisionExportDialog extends app.task.BackgroundTask {
  /**
   * These are progress weights, not counts; countSteps adds them up to get the total.
   */
  private static final int STEP_REVISION_INFO = 1;
  private static final int STEP_FILE = 3;
  private static final int STEP_BRANCH = 1;
  private static final int STEP_MERGE = 1;
  private static final int STEP_CLEANUP = 5;
  private static final int STEP_REVISION = 5;

  private RevisionNode rootNode;
  private File outputFile;
  /**
   * cancel() sets this flag while the export loop polls it between revisions.
   */
  private volatile boolean cancelled = false;
  /**
   * Set on any export error. It stops the remaining branches, skips the final steps and makes the
   * writer delete all volumes.
   */
  private boolean failed = false;

  final RevisionExportLauncher owner;

  public RevisionExportDialog(RevisionExportLauncher owner, ProjectItem targetProject,
                              app.model8.ChangeRecord[] allRevisions, File output,
                              boolean includeBranchesTags) {
    this.owner = owner;
    this.rootNode = new RevisionNode(targetProject, allRevisions);
    this.outputFile = output;
    if (includeBranchesTags) {
      // Branches are added before counting steps so that their nodes count toward the progress
      // total.
      this.addBranches(rootNode);
    }
    setTotalSteps(countSteps(rootNode));
    setTitle(app.i18n.LanguageManager.getInstance().translate("Export Revisions"));
    setCancellable(true);
    setIndeterminate(false);
  }

  private void addBranches(RevisionNode node) {
    ProjectItem pi = node.getRevision();

    // Nodes whose item reports revision value 1 get no child branches. Other nodes recurse into
    // every related ProjectItem.
    if (pi.getRevision() != 1) {
      NamedItem[] subBranches =
        owner.repository.listSortedRelated(pi);
      if (subBranches != null)
        for (NamedItem item : subBranches) {
          // Related items that are not ProjectItem instances are skipped.
          if (item instanceof ProjectItem) {
            ProjectItem branch = (ProjectItem) item;

            ValueItem revs = owner.repository.listRevisions(branch, null);
            // The revision list's value is cast to a ChangeRecord array, and each branch is
            // expanded in turn.
            RevisionNode branchNode = new RevisionNode(branch, (app.model8.ChangeRecord[]) revs.getValue());
            node.addChild(branchNode);
            this.addBranches(branchNode);
          }
        }
    }
  }

  /**
   * Computes 1 + 10 × revisions + 5 for each node, summed over the whole tree. For example, a node
   * with 3 revisions gives 1 + 15 + 15 + 5 = 36. This allows one base, changed and merged file per
   * revision, while exportRevision advances 5 steps for each file it finds.
   */
  private int countSteps(RevisionNode node) {
    int count = 0;

    // revision info
    ++count;

    app.model8.ChangeRecord[] revisions = node.getRevisions();
    count += revisions.length * STEP_REVISION;
    // base, changed and merged files of a revision
    count += revisions.length * (STEP_FILE + STEP_MERGE * 2);
    count += STEP_CLEANUP;

    for (RevisionNode child : node.getChildren()) {
      count += this.countSteps(child);
    }
    return count;
  }

  private void advance(int steps) {
    setProgress(getProgress() + steps);
  }

  @Override
  public void runExport() {
    // finish runs unless the export failed; an IOException is logged, reported and aborts.
    begin();
    try {
      // A FileNotFoundException here is an IOException, so the outer handler reports it.
      RevisionZipWriter o = new RevisionZipWriter(outputFile);

      try {
        exportBranch(o, rootNode, null);
        // Returning here skips the UeXceler file and finish(), but the finally block still closes
        // the writer and deletes the volumes.
        if (failed) {
          return;
        }

        // Export UeXceler file
        String uexceler = rootNode.getRevision().getLoadedDescription();
        ProjectState ps = teamwork.uexceler.UeXcelerExporter.loadState(owner.repository, uexceler);
        ExportedFile tmp = teamwork.uexceler.UeXcelerExporter.export(owner.repository, ps, uexceler);
        // On this path failed stays false, so the volumes written so far are kept unless the user
        // cancelled.
        if (tmp == null || tmp.getFile() == null || !tmp.getFile().exists()) {
          app.dialog.Dialogs.showMessage(owner.dialogParent,
                                        app.i18n.LanguageManager.getInstance()
                                                                         .translate("Export UeXceler failed"),
                                        app.i18n.LanguageManager.getInstance()
                                                                         .translate("Export Revisions"),
                                        JOptionPane.ERROR_MESSAGE);
          abort();
          return;
        }
        // The UeXceler file is stored at the archive root, named after the root project with
        // ".vux" appended.
        writeEntry(o, tmp.getFile(), rootNode.getRevision().getName() + ".vux", "");
      } catch (IOException ex) {
        // Marking the failure before rethrowing makes the finally block delete the volumes before
        // the outer handler reports the error.
        failed = true;
        throw ex;
      } finally {
        // Closing writes the last info.prop; if the user cancelled or the export failed, every
        // volume written so far is deleted afterwards.
        o.close();
        if (cancelled || failed) {
          o.deleteAll();
        }
      }
    } catch (IOException ex) {
      Logger.logException(ex);
      app.dialog.Dialogs.showMessage(owner.dialogParent, app.i18n.LanguageManager.getInstance()
                                                                          .translate("Export failed"),
                                    app.i18n.LanguageManager.getInstance()
                                                                     .translate("Export Revisions"),
                                    JOptionPane.ERROR_MESSAGE);
      abort();
      return;
    }
    finish();
  }

  /**
   * Writes the node's revision.xml, then its revisions, then recurses into its children in order.
   * It stops as soon as failed is set.
   */
  private void exportBranch(RevisionZipWriter o, RevisionNode node,
                            String prefix) throws IOException {

    // Export revision detail
    exportDetail(o, node, prefix);

    // Export revisions
    exportRevision(o, outputFile, node.getRevision(), node.getRevisions(), prefix);
    if (failed) {
      return;
    }

    // Export nested branches
    for (RevisionNode child : node.getChildren()) {
      String name = child.getRevision().getCategory();
      // The root has a null prefix and its entries sit at the archive root. A child with category
      // "b1" gets the prefix "b1", and its child "t" gets "b1/t".
      String path = prefix == null ? name : prefix + "/" + name;
      appendLog("Export branch/tag: " + path + "\n");
      exportBranch(o, child, path);
      if (failed) {
        return;
      }
    }
  }

  @Override
  public void cancel() {
    // This only raises the flag. exportRevision checks it before and after each revision is
    // fetched.
    cancelled = true;
  }

  private void exportRevision(RevisionZipWriter o, File output, ProjectItem remote,
                              app.model8.ChangeRecord[] remoteRevisions,
                              String prefix) throws IOException {
    // The temporary file is created next to the output file, and the finally block deletes it on
    // every exit path.
    File temp = app.db.FileUtils.createTempFile("twexport", output.getParentFile(), true);
    String filePrefix = prefix == null ? "" : prefix + "/";
    try {
      // Holds the digest of the last merged file written for this node. A merged file whose digest
      // equals it is skipped, so unchanged merged files aren't repeated across consecutive
      // revisions.
      String lastDigest = null;
      for (app.model8.ChangeRecord record : remoteRevisions) {
        if (cancelled) {
          abort();
          return;
        }
        setStatus(app.i18n.LanguageManager.getInstance()
                                             .formatOne("Exporting revision {0}...",
                                                        String.valueOf(record.getRevision())));
        // Each revision is fetched on its own, as a one-element revision array.
        FileSelection2 fileSelection =
          owner.repository.getHandler().exportRevisions(temp, remote,
                                                      new int[] { record.getRevision() });
        // Progress advances before the result is checked, so failed revisions still move the bar.
        advance(STEP_REVISION);
        if (fileSelection == null) {
          app.dialog.Dialogs.showMessage(owner.dialogParent, app.i18n.LanguageManager.getInstance()
                                                                              .translate("Export failed"),
                                        app.i18n.LanguageManager.getInstance()
                                                                         .translate("Export Revisions"),
                                        JOptionPane.ERROR_MESSAGE);
          failed = true;
          abort();
          return;
        }

        String requestError = fileSelection.getError();
        // A non-blank error text from the repository is shown as is and ends the export as a
        // failure.
        if (requestError != null && !requestError.trim().equals("")) {
          // show error message to user
          app.dialog.Dialogs.showMessage(owner.dialogParent, requestError,
                                        app.i18n.LanguageManager.getInstance()
                                                                         .translate("Export Revisions"),
                                        JOptionPane.ERROR_MESSAGE);
          failed = true;
          abort();
          return;
        }

        if (cancelled) {
          abort();
          return;
        }

        File[] backups = fileSelection.getBackups();
        File[] replaces = fileSelection.getSources();
        File[] targets = fileSelection.getTargets();

        // The three arrays are treated as parallel and indexed by the length of the backups array.
        // A base file is always written, while changed and merged files are written only when they
        // exist.
        for (int i = 0; i < backups.length; i++) {
          File backup = backups[i];
          File replace = replaces[i];
          File target = targets[i];
          // export base version
          exportFile(o, backup, filePrefix);
          advance(STEP_FILE);
          // Export changed version
          if (replace != null && replace.exists()) {
            exportFile(o, replace, filePrefix);
          }
          advance(STEP_MERGE);
          // export merged version
          // don't export merged version twice
          if (target != null && target.exists()) {
            String newDigest = app.util.Checksums.digest(target);
            // Only the most recently written merged file is compared. An A, B, A sequence of
            // digests writes all three files.
            if (lastDigest == null || !lastDigest.equals(newDigest)) {
              lastDigest = newDigest;
              exportFile(o, target, filePrefix);
            }
          }
          advance(STEP_MERGE);
        }
      }
    } finally {
      // clean up any temp file
      setStatus(app.i18n.LanguageManager.getInstance()
                                            .translate("Cleaning up..."));
      // Cleanup progress is added once per call, even after an early return. This matches the
      // single STEP_CLEANUP counted for each node.
      app.db.FileUtils.delete(temp);
      advance(STEP_CLEANUP);
      setStatus(app.i18n.LanguageManager.getInstance()
                                            .translate("Export revision completed."));
    }
  }

  private void exportFile(RevisionZipWriter o, File file,
                          String prefix) throws IOException {
    // The entry takes the file's own name under the prefix, so two files with the same name in one
    // folder produce two entries with the same path.
    writeEntry(o, file, file.getName(), prefix);
  }

  private void writeEntry(RevisionZipWriter o, File file, String name,
                          String prefix) throws IOException {
    // The entry is closed even when copying fails, keeping the writer ready for the next entry or
    // for close().
    o.putEntry(prefix + name);
    try {
      app.db.FileUtils.copyFileTo(file, o);
    } finally {
      o.closeEntry();
    }
  }

  /**
   * Writes a revision.xml entry under the prefix. It holds one Project element with the item's
   * name, category, revision value and contents, a Branch element for each child, and a Revision
   * element for each change record.
   */
  private void exportDetail(RevisionZipWriter o, RevisionNode node,
                            String prefix) throws IOException {
    setStatus(app.i18n.LanguageManager.getInstance()
                                          .translate("Exporting revision detail..."));
    ProjectItem item = node.getRevision();
    ChangeRecord[] revisions = node.getRevisions();

    XmlDocument2 document =
      new XmlDocument2();
    XmlElement projectElm = document.getRoot().addChild("Project");

    projectElm.setAttribute("name", item.getName());
    projectElm.setAttribute("branchName", item.getCategory());
    projectElm.setIntAttribute("branchType", item.getRevision());
    projectElm.setAttribute("description", item.readContents());
    for (RevisionNode child : node.getChildren()) {
      projectElm.addChild("Branch").setAttribute("path",
                                                        child.getRevision().getCategory());
    }

    for (app.model8.ChangeRecord record : revisions) {
      XmlElement e1 = projectElm.addChild("Revision");
      e1.setIntAttribute("revision", record.getRevision());
      e1.setAttribute("user", record.getPath());
      e1.setAttribute("datetime", record.getModified().getTime());
      e1.setAttribute("comment", record.getChecksum());
    }

    // Items with revision value 1 record only the copy source revision. Items with value 0 also
    // get a MergeInfo element whose branch and trunk attributes appear only when the matching
    // merged-revisions value is non-null.
    if (item.getRevision() == 1) {
      projectElm.setIntAttribute("copyFromRevision",
                                 owner.repository.getHandler().getCopyInfo(item).getCopyFromRevision());
    } else if (item.getRevision() == 0) {
      FileRevisionInfo rive =
        owner.repository.getHandler().getMergeInfo(item);
      projectElm.setIntAttribute("copyFromRevision", rive.getCopyFromRevision());
      XmlElement mergeElm = projectElm.addChild("MergeInfo");
      if (rive.getBranchMergedRevisions() != null) {
        mergeElm.setAttribute("branchMergedRevisions", rive.getBranchMergedRevisions());
        mergeElm.setIntAttribute("branchLastMergedRevision", rive.getBranchLastMergedRevision());
      }
      if (rive.getTrunkMergedRevisions() != null) {
        mergeElm.setAttribute("trunkMergedRevisions", rive.getTrunkMergedRevisions());
        mergeElm.setIntAttribute("trunkLastMergedRevision", rive.getTrunkLastMergedRevision());
      }
    }
    String filePrefix = prefix == null ? "" : prefix + "/";
    // The XML goes inside the zip entry and is written through this writer, so the volume size
    // check runs once, before the entry starts.
    o.putEntry(filePrefix + "revision.xml");

    document.write(o, true);
    document.dispose();

    o.closeEntry();
    advance(STEP_REVISION_INFO);
  }
}
