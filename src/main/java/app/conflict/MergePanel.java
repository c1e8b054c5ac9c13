/*
 * Side-by-side diagram preview for a conflict or update. The left pane shows the base copy in
 * local-only mode and the local model otherwise. The right pane shows a preview project that a
 * ProjectCopier writes from the base copy and the local file. The constructor copies the input
 * files to temporary files and builds the split pane. showPreview then works out the diagram and
 * element for each side, loading models lazily through ensureModels and loadModels. Each side
 * falls back to a message label when its view cannot be shown. cleanupPreview and reloadData
 * dispose the models and delete the temporary files.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import app.archive.ProjectArchive;
import app.branch.PreviewLabel;
import app.branch.SelectionPreviewPanel;
import app.checkin.ModelElement2;
import app.model7.ModelContext;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import teamwork.update.ProjectFiles;
import app.model.merge.ProjectsMerger;
import app.relation.ReferenceSet;
import app.link.RelationSet;
import app.task.TaskRunner;
import app.tree5.FileUtils;

public class MergePanel extends SelectionPreviewPanel {
  /**
   * Shown instead of the left diagram when it cannot be displayed; its text is either null or the
   * deleted marker.
   */
  private PreviewLabel leftMessage = new PreviewLabel(this);
  private PreviewLabel rightMessage = new PreviewLabel(this);
  private final ModelContext repository;
  /**
   * Starts as the caller's file and is replaced by a private temporary copy when copying succeeds;
   * loadModels later saves the merged archive over this copy.
   */
  private File primaryCopy;
  /**
   * Temporary file holding the current preview project; cleanupPreview moves it into
   * previousPreview.
   */
  private File previewFile;
  /**
   * Loaded from primaryCopy; it is the left-side model in local-only mode.
   */
  private Project2 baseModel;
  private Project2 previewModel;
  /**
   * Loaded from localFile only when not in local-only mode, where it serves as the left-side
   * model.
   */
  private Project2 localModel;
  /**
   * A temporary copy of the caller's local file unless local-only mode is on or the copy failed;
   * otherwise the caller's file itself.
   */
  private final File localFile;
  private LabeledPanel leftPane;
  private LabeledPanel rightPane;
  /**
   * Created through refreshView and null until a left diagram is first shown.
   */
  private DiagramScrollPanel leftView;
  private DiagramScrollPanel rightView;
  /**
   * Package-private so CenterMainDividerTask can reach it.
   */
  JSplitPane splitPane;
  /**
   * True only after primaryCopy was replaced by a temporary copy, so reloadData deletes that copy
   * and never the caller's file.
   */
  private boolean tempCreated;
  /**
   * Preview file kept by the last cleanupPreview. When set, its linked-project data is merged into
   * the next preview. It is deleted when replaced and in reloadData.
   */
  private File previousPreview;
  private final boolean localOnly;
  /**
   * When non-null, written into every loaded model's project info and passed to syncViews for both
   * sides.
   */
  private final String label;

  public MergePanel(File primaryCopy, ModelContext lc, File localFile,
      boolean localOnly, String label) {
    super();

    // Assigned first so the field still names the caller's file if creating the temporary copy
    // fails.
    this.primaryCopy = primaryCopy;
    this.localOnly = localOnly;
    this.label = label;

    try {
      this.primaryCopy = File.createTempFile("vp_cdpp", "");
      this.primaryCopy.deleteOnExit();
      // The unqualified name is the parameter, so this copies the caller's file into the temporary
      // file.
      FileUtils.copyFile(primaryCopy, this.primaryCopy);
      tempCreated = true;
    } catch (IOException ex) {
      Logger.error(ex);
    }

    repository = lc;
    // In local-only mode the given local file is used directly. Otherwise the panel works on a
    // temporary copy, and on failure it keeps the original.
    if (!localOnly) {
      try {
        File patchLocal = File.createTempFile("vp_cdpp_l", "");
        patchLocal.deleteOnExit();
        FileUtils.copyFile(localFile, patchLocal);
        localFile = patchLocal;
      } catch (IOException ex) {
        Logger.error(ex);
      }
    }
    this.localFile = localFile;

    setupPanes(localOnly);
    initialize();
  }

  private void initialize() {
  }

  /**
   * Disposes the preview model and keeps its file as previousPreview, then calls updateSelection
   * with the current item and visibility. Because previewModel is now null, the next preview with
   * a root item loads the models again.
   */
  public void onClose() {
    cleanupPreview();
    updateSelection(selectedItem, isShowing());
  }

  private void setupPanes(boolean localOnly) {
    final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    // Queued on the event thread because a proportional divider location has no effect until the
    // pane has a size.
    SwingUtilities.invokeLater(new CenterDividerTask(this, splitPane));

    final String before;
    final String after;
    LanguageManager lm = LanguageManager.getInstance();
    // Local-only mode compares server against local changes; otherwise it compares the state
    // before and after the update.
    if (localOnly) {
      before = lm.translate("Server");
      after = lm.translate("Local Modified");
    } else {
      before = lm.translate("Before Update");
      after = lm.translate("After Update");
    }
    leftPane = new LabeledPanel(before);
    rightPane = new LabeledPanel(after);

    splitPane.setLeftComponent(leftPane);
    splitPane.setRightComponent(rightPane);

    // leftView and rightView are still null during construction, so both panes start empty until
    // showPreview fills them.
    leftPane.setContent(leftView);
    rightPane.setContent(rightView);

    setLayout(new BorderLayout());
    add(splitPane, BorderLayout.CENTER);

    this.splitPane = splitPane;
  }

  public void showPrimaryPane() {
    removeAll();
    // Adding a pane here takes it out of the split pane, because a Swing component has only one
    // parent. The primary side is the right pane in local-only mode and the left pane otherwise.
    add(localOnly ? rightPane : leftPane, BorderLayout.CENTER);
    revalidate();
    repaint();
  }

  public void showSplitPane() {
    removeAll();

    // Both panes are added again because showPrimaryPane may have moved one of them out of the
    // split pane.
    splitPane.setLeftComponent(leftPane);
    splitPane.setRightComponent(rightPane);

    add(splitPane, BorderLayout.CENTER);
    revalidate();
    repaint();
  }

  /**
   * leftId is used as the diagram id and rightId as the element id for both sides. With a null
   * rootItem nothing is resolved, both views count as unavailable, and both panes show their
   * message labels with no text.
   */
  protected void showPreview(ModelElement2 rootItem, String leftId,
      String rightId, String label) {
    if (rootItem != null) {
      // Models are loaded only when there is an item to preview.
      ensureModels();
    }

    // The left side is the base copy in local-only mode and the local model otherwise.
    Project2 leftModel = baseModel;
    if (!localOnly) {
      leftModel = localModel;
    }

    String newLeftElementId = null, newLeftDiagramId = null;
    String newRightElementId = null, newRightDiagramId = null;
    boolean newDataIsPersisted = false;
    if (rootItem != null) {
      // An item that needs persisting skips the right-side lookup entirely and later shows the
      // conflict message.
      newDataIsPersisted = rootItem.needsPersist();

      String baseDiagramId = leftId;
      String baseElementId = rightId;
      // The master-element lookup runs only for kind 'a' when no element id was given. The left
      // model is searched with false, and the preview model with true unless the item needs
      // persisting.
      if (baseElementId == null && 'a' == rootItem.getKind()) {
        DiagramElement left = findMasterElement(rootItem, leftModel, false);
        if (left != null) {
          newLeftDiagramId = left.getDiagram().getId();
          newLeftElementId = left.getId();
        }
        if (!newDataIsPersisted) {
          DiagramElement right = findMasterElement(rootItem, previewModel, true);
          if (right != null) {
            newRightDiagramId = right.getDiagram().getId();
            newRightElementId = right.getId();
          }
        }
      }
      // Each id still unset falls back to the caller's value. Example: leftId "d1", rightId null
      // and no master element found gives both sides diagram "d1" and no element.
      if (newLeftDiagramId == null) {
        newLeftDiagramId = baseDiagramId;
      }
      if (newRightDiagramId == null) {
        newRightDiagramId = baseDiagramId;
      }
      if (newLeftElementId == null) {
        newLeftElementId = baseElementId;
      }
      if (newRightElementId == null) {
        newRightElementId = baseElementId;
      }
    }

    boolean leftViewAvailable = false;
    boolean rightViewAvailable = false;
    JComponent leftComponent = null;
    JComponent rightComponent = null;

    // There are three cases. An element with no diagram gets its diagram from findElementId. An
    // element with a diagram must exist in that diagram. A diagram alone must exist in the model.
    if (newLeftElementId != null && newLeftDiagramId == null) {
      newLeftDiagramId = findElementId(leftModel, newLeftElementId);
      leftViewAvailable = newLeftDiagramId != null;
    } else {
      if (newLeftElementId != null) {
        leftViewAvailable = containsPath(leftModel, newLeftDiagramId,
            newLeftElementId);
      } else {
        leftViewAvailable = createView(leftModel, newLeftDiagramId);
      }
    }

    boolean leftChanged = false;
    if (leftViewAvailable) {
      // leftChanged is true only when this call created the view, not when an existing view was
      // refreshed.
      boolean wasNull = (leftView == null);
      leftView = refreshView(leftView, leftModel, newLeftDiagramId);
      leftChanged = wasNull & (leftView != null);
      leftComponent = leftView;
    } else {
      String leftMessageText = null;
      // The deleted marker is used only when the root item itself, matched by name, is the element
      // that cannot be shown; otherwise the message is cleared.
      if (rootItem != null && rootItem.getName().equals(newLeftElementId)) {
        leftMessageText = deletedMarker(rootItem);
      }
      leftMessage.setText(leftMessageText);
    }

    boolean rightChanged = false;
    // Skipped for items needing persist, which leaves rightViewAvailable false.
    if (!newDataIsPersisted) {
      if (newRightElementId != null && newRightDiagramId == null) {
        newRightDiagramId = findElementId(previewModel, newRightElementId);
        rightViewAvailable = newRightDiagramId != null;
      } else {
        if (newRightElementId != null) {
          rightViewAvailable = containsPath(previewModel, newRightDiagramId,
              newRightElementId);
        } else {
          rightViewAvailable = createView(previewModel, newRightDiagramId);
        }
      }
    }
    if (rightViewAvailable) {
      boolean wasNull = rightView == null;
      rightView = refreshView(rightView, previewModel, newRightDiagramId);
      rightChanged = wasNull & (rightView != null);
      rightComponent = rightView;
    } else {
      String rightMessageText = null;
      // Conflict text takes priority over the deleted marker.
      if (newDataIsPersisted) {
        rightMessageText = LanguageManager.getInstance().translate(
            "Conflict occurred. Please resolve it in order to activate the preview.");
      } else if (rootItem != null && rootItem.getName().equals(newRightElementId)) {
        rightMessageText = deletedMarker(rootItem);
      }
      rightMessage.setText(rightMessageText);
    }

    // When only the right view is newly created, the existing left view is aligned to it through
    // syncElement.
    if (rightChanged && !leftChanged && leftView != null && rightView != null) {
      leftView.syncElement(rightView);
    }

    if (leftComponent == null) {
      leftComponent = leftMessage;
    }
    if (rightComponent == null) {
      rightComponent = rightMessage;
    }

    if (leftView != null) {
      leftView.setLinkedPanel(null);
    }
    if (rightView != null) {
      rightView.setLinkedPanel(null);
    }

    leftPane.setContent(leftComponent);
    rightPane.setContent(rightComponent);

    repaint();

    // Pane titles are dotted element paths, and the right one is dropped when it equals the left.
    // Example: both "A.B.C" leaves only the left title. A pane whose view was never created keeps
    // its previous title.
    String newanswer = newLeftElementId;
    String newpair = newRightElementId;
    String nodePathLeft = null;
    if (leftView != null) {
      nodePathLeft = buildNodePath(leftView.getElement(), newanswer);
    }
    String nodePathRight = null;
    if (rightView != null) {
      nodePathRight = buildNodePath(rightView.getElement(), newpair);
    }
    if (nodePathLeft != null && nodePathRight != null
        && nodePathLeft.equals(nodePathRight)) {
      nodePathRight = null;
    }
    if (leftView != null) {
      leftPane.setText(nodePathLeft);
    }
    if (rightView != null) {
      rightPane.setText(nodePathRight);
    }
    // The views may be null here; the element ids passed are the resolved ones, not the caller's.
    super.syncViews(leftView, rightView, newanswer, newpair, label, label);

    // The divider is recentred on the event thread after the pane contents change.
    SwingUtilities.invokeLater(new CenterMainDividerTask(this));
  }

  /**
   * Returns "<Deleted>" for an item in group 'D', and null for any other group or a null item.
   */
  private String deletedMarker(ModelElement2 me) {
    String leftMessageText;
    if (me != null && me.getGroup() == 'D') {
      leftMessageText = "<Deleted>";
    } else {
      leftMessageText = null;
    }
    return leftMessageText;
  }

  /**
   * True only when the project, its diagram with the given id, and an element with the given id in
   * that diagram all exist; any null argument gives false.
   */
  private boolean containsPath(Project2 project, String diagramId,
      String itemId) {
    if ((project == null) || (diagramId == null) || (itemId == null)) {
      return false;
    }
    Diagram2 diagram = project.getDiagramStore().getDiagram(diagramId);
    if ((diagram == null) || (diagram.findElement(itemId) == null)) {
      return false;
    }
    return true;
  }

  /**
   * Only checks that the project holds a diagram with the given id; a null project or id gives
   * false.
   */
  private boolean createView(Project2 project, String diagramId) {
    if ((project == null) || (diagramId == null)) {
      return false;
    }
    Diagram2 diagram = project.getDiagramStore().getDiagram(diagramId);
    return diagram != null;
  }

  /** Builds a dotted path of nicknames from the model root down to the element. */
  private String buildNodePath(Diagram2 diagram, String elementId) {
    if ((diagram == null) || (elementId == null)) {
      return null;
    }
    DiagramElement element = diagram.findElement(elementId);
    if (element == null) {
      return null;
    }
    ModelElement3 elementObj = element.getModelElement();
    if (elementObj == null) {
      return null;
    }
    StringBuffer path = new StringBuffer();
    boolean appendDot = false;
    // Walks up the parents, prepending each nickname and putting a dot before all but the first; a
    // relationship stops the walk after its own name. Example: C in B in A gives "A.B.C", while a
    // relationship R gives "R".
    do {
      if (appendDot) {
        path.insert(0, '.');
      } else {
        appendDot = true;
      }

      String nickname = elementObj.getNickname();
      // A missing or empty nickname becomes "<unnamed TYPE>", where TYPE is the model type.
      if (nickname == null || "".equals(nickname)) {
        nickname = "<unnamed " + elementObj.getModelType() + ">";
      }
      path.insert(0, nickname);
      if (elementObj instanceof ModelRelationship) {
        elementObj = null;
        continue;
      }
      elementObj = elementObj.getParent();
    } while (elementObj != null);
    return path.toString();
  }

  /**
   * Uses a progress task when the base or preview model is missing. Otherwise it calls loadModels
   * directly with no task, which then can only load the local model.
   */
  private void ensureModels() {
    if (baseModel == null || previewModel == null) {
      TaskRunner.runWithProgress(SwingUtilities.getRoot(this), new LoadPreviewTask(this));
    } else {
      loadModels((LoadPreviewTask) null);
    }
  }

  /**
   * Loads each missing model in order: base, preview, then local. Each stage runs only while its
   * field is null, so repeated calls skip finished stages. Exceptions in the archive merge and in
   * the preview stage are logged, not thrown.
   */
  void loadModels(LoadPreviewTask task) {
    if (baseModel == null) {
      final ProjectArchive archive = new ProjectArchive();
      final ProjectArchive leftArchive = new ProjectArchive();
      File localPatchItem = null;
      try {
        // merge linked-project data of the local file into the base copy
        localPatchItem = FileUtils.siblingTempFile(primaryCopy);
        // The base copy is duplicated to a sibling temp file, which is opened as the left archive,
        // while the local file is opened as the other. The left archive is then saved back over
        // primaryCopy.
        FileUtils.copyFile(primaryCopy, localPatchItem);
        final File localFile = localPatchItem;

        leftArchive.openFile(localFile, false);
        archive.openFile(this.localFile, false);
        ProjectsMerger.hasLinkedProjectChanges(leftArchive, archive);

        leftArchive.save(primaryCopy);

        // The project loads the rewritten copy, relinks and initializes, and is disposed in
        // finally whether or not loading succeeds.
        final Project2 project = new Project2();
        try {
          ProjectFiles.load(project, primaryCopy);

          updateReferences(project);

          project.initialize((DocumentOpenHandler) null, false);
        } catch (Exception ex) {
          Logger.error(ex);
        } finally {
          project.dispose();
        }
      } catch (Exception ex) {
        Logger.error(ex);
      } finally {
        // Archives and the sibling temp file are released even when the merge fails.
        archive.dispose();
        leftArchive.dispose();

        if (localPatchItem != null) {
          localPatchItem.delete();
        }
      }

      // Runs even when the merge above failed, loading whatever primaryCopy then holds.
      baseModel = new Project2();
      ProjectFiles.load(baseModel, primaryCopy);
      applyLabel(baseModel);

      updateReferences(baseModel);

      baseModel.initialize((DocumentOpenHandler) null, false);
    }

    if (previewModel == null) {
      try {
        // saveProject writes the preview into this file from the base copy, the repository project
        // and the local file. It reports progress through task, which is null when called
        // directly.
        final File importItem = File.createTempFile("twcdpp", "");
        ProjectCopier importer = new ProjectCopier();
        importer.saveProject(primaryCopy, importItem, repository.getProject(),
            localFile, task);
        if ((importItem != null) && importItem.exists()) {
          importItem.deleteOnExit();
          previewFile = importItem;

          // With a previous preview, its linked-project data is merged into the new file, which is
          // then loaded through loadFile. Without one, the file is loaded through ProjectFiles,
          // both before and after initialize. Both paths relink before initialize and apply the
          // label last.
          if (previousPreview != null) {
            ProjectsMerger.mergeLinkedProjects(previousPreview, previewFile);
            previewModel = new Project2();
            previewModel.loadFile(previewFile, false);

            updateReferences(previewModel);
            previewModel.initialize((DocumentOpenHandler) null, false);
            applyLabel(previewModel);
          } else {
            previewModel = new Project2();
            ProjectFiles.load(previewModel, previewFile);

            updateReferences(previewModel);
            previewModel.initialize((DocumentOpenHandler) null, false);

            ProjectFiles.load(previewModel, previewFile);
            applyLabel(previewModel);
          }
        }
      } catch (IOException ex) {
        Logger.error(ex);
      }
    }

    // The local model is needed only outside local-only mode, where it is the left side. It is
    // loaded without relinking or initialize.
    if (!localOnly && localModel == null) {
      localModel = new Project2();
      ProjectFiles.load(localModel, localFile);
      applyLabel(localModel);
    }
  }

  /**
   * Leaves the project's label untouched when no label was given.
   */
  private void applyLabel(final Project2 project) {
    if (label != null) {
      project.getProjectInfo().setLabel(label);
    }
  }

  /**
   * Relinks the relation and reference sets against localFile; a set the project does not return
   * is skipped. Each loader calls this before initialize.
   */
  private void updateReferences(final Project2 project) {
    RelationSet relSet = project.getRelationSet(false);
    if (relSet != null) {
      relSet.relink(localFile, project.getLinkContext());
    }
    ReferenceSet refSet = project.getReferenceSet(false);
    if (refSet != null) {
      refSet.relink(localFile, project.getLinkContext());
    }
  }

  /**
   * Drops the preview model but keeps its file as previousPreview and deletes the older one, so at
   * most one old preview file remains for loadModels to merge from. rightView is fitted and
   * cleared, so refreshView receives null on the next preview.
   */
  private void cleanupPreview() {
    if (previewModel != null) {
      previewModel.dispose();
      previewModel = null;
    }

    if (previewFile != null) {
      if (previousPreview != null) {
        previousPreview.delete();
      }
      previousPreview = previewFile;
      previewFile = null;
    }

    if (rightView != null) {
      rightView.fitDiagram();
      rightView = null;
    }
  }

  /**
   * Disposes the base, preview and local models, fits both views, and deletes the preview and
   * previous-preview files. primaryCopy is deleted only when it is the panel's own temporary copy.
   */
  public void reloadData() {
    if (baseModel != null) {
      baseModel.dispose();
    }
    if (previewModel != null) {
      previewModel.dispose();
    }
    if (leftView != null) {
      leftView.fitDiagram();
    }
    if (rightView != null) {
      rightView.fitDiagram();
    }
    if (previewFile != null) {
      previewFile.delete();
    }
    if (tempCreated) {
      primaryCopy.delete();
    }
    if (previousPreview != null) {
      previousPreview.delete();
    }
    if (localModel != null) {
      localModel.dispose();
      localModel = null;
    }
  }

  protected boolean isPreviewEnabled() {
    return true;
  }

  /**
   * Null before the first preview load and after cleanupPreview.
   */
  public File getPreviewFile() {
    return previewFile;
  }
}
