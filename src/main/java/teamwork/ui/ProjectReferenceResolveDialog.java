package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.document.DocumentModel;
import app.host.ModelBinding;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.util.UiScale;

/**
 * A dialog for mapping reference projects that do not exist to teamwork projects.
 */

public class ProjectReferenceResolveDialog
    extends BaseDialog2
{
  /**
   * Headers for the two table columns, indexed by column number in
   * ReferenceTableModel.getColumnName.
   */
  static final String[] columnNames = new String[] {LanguageManager.getInstance().translate("Reference Project"),
                                                    LanguageManager.getInstance().translate("Teamwork Project")};
  private static final int APPROVE_OPTION = 0;
  private static final int CANCEL_OPTION = 1;
  /**
   * ProjectComboBox and ReferenceTableModel.setValueAt compare these sentinels by identity, so
   * only these exact instances are recognised.
   */
  static final Object UNSPECIFIED_VALUE;
  static final Object MANAGE_VALUE;

  static {
    UNSPECIFIED_VALUE = "<Unspecified>";
    MANAGE_VALUE = "<Manage Project...>";
  }

  /**
   * A list of reference project descriptions.
   */
  private List projects;

  /**
   * The current active project.
   */
  protected ProjectItem selectedProject;

  /**
   * The current workspace.
   */
  protected TeamworkManager workspace;

  /** The service used to check out projects. */
  private TeamworkActionService projectLocator;

  /**
   * A set of projects to exclude from the selection list.
   */
  protected HashSet excludedProjects;

  /**
   * Read once in initialize. While offline, only projects that are selected and have an existing
   * local file can be chosen or mapped automatically.
   */
  private boolean teamworkConnected;

  /**
   * Sets up the operation of the dialog.
   *
   * @param aProjectList a list of reference projects to resolve.
   * @param aSelectedProject the current project.
   * @param aWorspace the project workspace.
   * @param aProjectLocator a project locator.
   * @param aExcludedProject a list of projects to exclude from selection.
   */
  public void initialize(List aProjectList, ProjectItem aSelectedProject, TeamworkManager aWorspace,
                         TeamworkActionService aProjectLocator, HashSet aExcludedProject) {
    projects = aProjectList;
    selectedProject = aSelectedProject;
    workspace = aWorspace;
    projectLocator = aProjectLocator;
    excludedProjects = aExcludedProject;
    // The connection state has to be known before layoutComponents, because the header text, the
    // combo entries and the automatic mapping all depend on it.
    teamworkConnected = workspace.getSession().isConnected();
    SwingUtil.setupDialog(this, 800, 400, "Resolve Project References");
    layoutComponents();
  }

  /**
   * Collects all available projects.
   *
   * @return an array of available projects.
   */
  protected ProjectItem[] getAvailableProjects() {
    ProjectItem[] lProjects;
    ProjectItem[] result;

    result = null;
    lProjects = workspace.toProjectArray();
    if (lProjects != null && lProjects.length > 0) {
      List temp;
      int len;

      temp = new ArrayList();
      len = lProjects.length;
      for (int i = 0; i < len; i++) {
        ProjectItem candidate = lProjects[i];

        // The current project and the excluded ones are never offered as targets.
        if (candidate != selectedProject && !excludedProjects.contains(candidate)) {
          if (teamworkConnected || candidate.isSelected() && new File(candidate.getLocalPath()).exists()) {
            temp.add(candidate);
          }
        }
      }
      if (!temp.isEmpty()) {
        result = (ProjectItem[]) temp.toArray(new ProjectItem[temp.size()]);
      }
    }
    return result;
  }

  /**
   * Lays out the components of this dialog.
   */
  private void layoutComponents() {
    setLayout(new BorderLayout());
    add(createHeader(), BorderLayout.NORTH);
    add(createTable(), BorderLayout.CENTER);
    add(createButtons(), BorderLayout.SOUTH);
    // Try to map all references to existing projects
    mapExistingReferences();
  }

  /**
   * Maps the references to projects that exist in the workspace.
   */
  private void mapExistingReferences() {
    try {
      int j;
      int len2;
      ProjectItem[] lProjects;

      lProjects = workspace.toProjectArray();
      if (lProjects != null) {
        boolean mapped;
        for (ProjectMapping mapping: referenceTable.model.getRows()) {
          String currentFile = mapping.getInfo().getFilePath();
          // Removes the folder part and the last four characters of the path. For example,
          // "a/b/Model.vpp" gives "Model". A path shorter than four characters after the slash
          // throws and ends the mapping.
          String fileName = currentFile.substring(currentFile.lastIndexOf('/') + 1, currentFile.length() - 4);

          mapped = false;
          len2 = lProjects.length;
          // The first matching project wins. Later projects with the same name are never used.
          for (j = 0; !mapped && j < len2; j++) {
            ProjectItem candidate = lProjects[j];

            if (
                (teamworkConnected || candidate.isSelected() && new File(candidate.getLocalPath()).exists()) &&
                fileName.equals(candidate.getProjectName())) {
              mapping.setTargetProject(candidate);
              mapped = true;
            }
          }
        }
      }
    } catch (Throwable e) {
      Logger.logException(e);
    }
  }

  /**
   * Creates the header of the dialog, i.e. a text information.
   */
  private Component createHeader() {
    String text;
    JLabel result;

    if (teamworkConnected) {
      text = "The following reference projects are not existing. You may map them to an appropriate teamwork project, or leave it unspecified and select the project file upon closing this dialog box. Reference projects will be checked out accordingly (if not yet checked out).";
    } else {
      text = "The following reference projects are not existing. You may map them to an appropriate teamwork project, or leave it unspecified and select the project file upon closing this dialog box.";
    }
    // Newlines in the translated text become HTML line breaks, so the label wraps as formatted.
    result = new JLabel("<html><body>"+LanguageManager.getInstance().translate(text).replaceAll("\\n", "<br/>")+"</body></html>");
    result.setBorder(UiScale.getInstance().createBorder(10,10,10,10));
    return result;
  }

  /**
   * Creates the center panel of the dialog, i.e. the project mapping table.
   */
  private Component createTable() {
    int i;
    int len;
    List temp;
    ReferenceTableModel model;
    DocumentModel info;

    temp = new ArrayList();
    len = projects.size();
    for (i = 0; i < len; i++) {
      info = (DocumentModel) projects.get(i);
      temp.add(new ProjectMapping(this, info));
    }
    model = new ReferenceTableModel(this, temp);
    referenceTable = new ReferenceTable(this, model);
    refreshEditors();
    return new JScrollPane(referenceTable);
  }

  /** The reference map table. */
  protected ReferenceTable referenceTable;

  /**
   * Creates the OK/Cancel button panel.
   */
  private Component createButtons() {
    return SwingUtil.createOkCancelPanel(this, new OkActionListener2(this), new CancelActionListener2(this));
  }

  /**
   * Cancels this dialog.
   */
  final void cancel() {
    // The result here is 2, not CANCEL_OPTION (1).
    setResult(2);
    closeDialog();
  }

  /**
   * Closes the dialog and applies all mappings.
   */
  final void apply() {
    // The dialog stays open when validation fails, so the user can correct the mapping.
    if (validateMappings()) {
      setResult(APPROVE_OPTION);
      closeDialog();
    }
  }

  /**
   * Checks that the mappings are valid. For every mapped project, the local project file
   * must carry the project id of the reference.
   * @return true, if the mappings are valid.
   */
  private boolean validateMappings() {
    ArrayList<ModelBinding> bindings;
    ArrayList<ProjectItem> resolved;
    Map<DocumentModel, ProjectItem> map;

    bindings = new ArrayList<ModelBinding>();
    resolved = new ArrayList<ProjectItem>();
    map = collectMappings();
    if (map != null) {
      // Rows left unspecified map to null and are skipped. The map is a HashMap, so the rows are
      // visited in no fixed order.
      for (Map.Entry e: map.entrySet()) {
        DocumentModel k = (DocumentModel) e.getKey();
        ProjectItem l = (ProjectItem) e.getValue();

        if (l != null) {
          ModelBinding binding;
          String lLocalPath;

          // Ok, there is a project selected. Try to find it in the local file system, and verify its
          // content.
          lLocalPath = null;
          // A local copy is used when one exists. Otherwise the project is checked out, but only
          // while connected.
          if (l.isSelected() && new File(l.getLocalPath()).exists()) {
            lLocalPath = l.getLocalPath();
          } else {
            if (teamworkConnected) {
              if (projectLocator.checkout(SwingUtilities.getRoot(this), l)) {
                lLocalPath = l.getLocalPath();
              }
            }
          }
          // A project that is not available locally and could not be checked out gets no binding,
          // yet it is still added to the resolved projects.
          if (lLocalPath != null) {
            String lReadVppProjectId;

            lReadVppProjectId = ProjectFileUtils.readVersionTag(new File(lLocalPath));
            if (lReadVppProjectId != null && lReadVppProjectId.equals(k.getProjectId())) {
              binding = new ModelBinding();
              binding.setModel(k);
              binding.setLabel(lLocalPath);
              bindings.add(binding);
            } else {
              LanguageManager lManager;

              Logger.warn("lReadVppProjectId "+lReadVppProjectId+", lInfo.getProjectId() "+k.getProjectId());
              lManager = LanguageManager.getInstance();
              Dialogs.showMessage(
                  SwingUtilities.getRoot(this),
                  lManager.format("Project '{0}' is not the correct reference project of '{1}'", new String[]{ l.getProjectName(), k.getFilePath() }),
                  lManager.translate("Error"),
                  JOptionPane.ERROR_MESSAGE
              );
              return false;
            }
          }
          resolved.add(l);
        }
      }
      // The previous results are replaced only when at least one binding was built, so they can
      // stay null after a successful OK.
      if (!bindings.isEmpty()) {
        resolvedMappings = bindings;
        resolvedProjects = resolved;
      }
    }
    return true;
  }

  /**
   * Updates the permissible editors for table rows. The list of selectable projects is
   * corrected according to removed or added projects.
   */
  public void refreshEditors() {
    // The editor is rebuilt from scratch, so the project list reflects any change made in the
    // project manager.
    referenceTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new ProjectComboBox(this, getAvailableProjects())));
  }

  /**
   * Returns the line of text for referencing a project item.
   * @param aProject the project.
   */
  protected String getProjectLabel(ProjectItem aProject) {
    return aProject.getProjectName();
  }

  /**
   * Gets the connection state.
   * @return true, if a connection to teamwork server exists.
   */
  protected boolean isConnected() {
    return teamworkConnected;
  }

  /**
   * Collects the chosen mappings.
   *
   * @return a map, with reference documents as keys, and the selected projects as values.
   */
  protected Map<DocumentModel, ProjectItem> collectMappings() {
    Map<DocumentModel, ProjectItem> map;

    map = new HashMap<DocumentModel, ProjectItem>();
    List l = ((ReferenceTableModel) referenceTable.getModel()).getRows();
    int len = l.size();
    for (int i = 0; i < len; i++) {
      ProjectMapping t = (ProjectMapping) l.get(i);
      map.put(t.getInfo(), t.getTargetProject());
    }
    return map;
  }

  /**
   * Displays the project manager dialog.
   * When the project manager is closed, we need to refresh the mapping table, as the
   * projects may have been deleted.
   */
  final void manageProjects() {
    ProjectManagerDialog dialog;
    ProjectItem[] lProjects;
    List rows;
    ProjectTypeFilter filter;

    filter = new ProjectTypeFilter(workspace.getCurrentModel(), workspace.isLocked(), workspace);
    dialog = new ProjectManagerDialog(workspace, filter);
    // Mappings whose project has disappeared after management are reset to unspecified, and the
    // dialog is marked modified.
    if (APPROVE_OPTION == SwingUtil.showDialog(SwingUtilities.getRoot(this), dialog)) {
      modified = true;
      refreshEditors();
      lProjects = workspace.toProjectArray();
      rows = ((ReferenceTableModel) referenceTable.getModel()).getRows();
      int len = rows.size();
      for (int i = 0; i < len; i++) {
        ProjectMapping t = (ProjectMapping) rows.get(i);
        if (!containsProject(lProjects, t.getTargetProject())) {
          t.setTargetProject(null);
        }
      }
    }
  }

  /**
   * Checks that an array contains a certain project.
   * @param lProjects an array.
   * @param aTargetProject a project.
   * @return true if this project is in the array.
   */
  private boolean containsProject(ProjectItem[] lProjects, ProjectItem aTargetProject) {
    boolean result;


    result = false;
    // A null array or a null project always gives false.
    if (lProjects != null && aTargetProject != null) {
      int len = lProjects.length;
      for (int i = 0; !result && i < len; i++) {
        result = aTargetProject.equals(lProjects[i]);
      }
    }
    return result;
  }

  /** A flag that is used to find out if some mappings were modfied. */
  private boolean modified;

  /**
   * Gets the modified state of the mappings.
   * @return true if the mappings were modified.
   */
  public boolean isModified() {
    return modified;
  }

  /**
   * Sets the modified state.
   * @param aValue the new value.
   */
  protected void setModified(boolean aValue) {
    modified = aValue;
  }

  private ArrayList<ModelBinding> resolvedMappings;
  private ArrayList<ProjectItem> resolvedProjects;

  /**
   * Returns the modified mappings.
   * The resulting list contains instances of {@code app.host.ModelBinding}.
   * @return a list of {@link app.host.ModelBinding} instances.
   */
  public List<ModelBinding> getResolvedMappings() {
    return resolvedMappings;
  }

  /**
   * Returns a list of projects that were selected for resolving the references.
   * @return a list of {@link ProjectItem} instances.
   */
  public List<ProjectItem> getResolvedProjects() {
    return resolvedProjects;
  }

}
