/*
 * Extends the new branch dialog with a live structure preview. A tree beside the form shows the
 * edited project's children plus a placeholder for the project being named. The name field feeds a
 * DelayedUpdateListener, which renames the placeholder and refreshes the tree after a pause in
 * typing. The constructor relies on createContent having set previewPanel and previewText by the
 * time the superclass constructor returns.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentListener;

import app.model8.ActionBase;
import app.model8.ActionItem;
import app.i18n.LanguageManager;
import app.teamwork3.AppContext;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.sync2.TeamworkManager;
import app.util.UiScale;

public class ProjectStructureDialog extends NewBranchDialog
{
  /**
   * Width adds 260 to the preferred content width, and height adds the scaled preview panel
   * height, less 80 outside simple mode. For example, 400x300 content with a 100-pixel preview at
   * scale 1 gives 660x400, or 660x320 when not simple.
   */
  public ProjectStructureDialog(TeamworkManager aWorkspace, ProjectItem aProject, String aProjectLabel, String aProjectName, int aType) {
    super(aWorkspace, aProject, aProjectLabel, aProjectName, aType);
    Dimension preferredSize = getPreferredContentSize();
    int previewHeight = preferredSize.height + UiScale.getInstance().scale(previewPanel.getPreferredSize().height);
    if (!isSimpleMode()) previewHeight -= 80;
    setDialogSize(preferredSize.width + 260, previewHeight);
    // Attaches the delayed update listener to the name field, then opens the preview at the edited
    // project.
    getKindName();
    previewText.expandToRef(project);
  }

  private void getKindName() {
    DocumentListener listener;

    listener = new DelayedUpdateListener(this);
    nameField.getDocument().addDocumentListener(listener);
  }

  /**
   * Stamps the action with the revision chosen in the copy source panel.
   */
  @Override
  public ActionBase getTarget() {
    ActionItem action;

    action = (ActionItem)super.getTarget();
    action.setCount(structureView.getRevision());
    return action;
  }

  private CopySourcePanel structureView;

  @Override
  public Component createContent() {
    Component mainPanel = super.createContent();
    Dimension contentDim;
    JPanel topPanel;
    JPanel cp;

    structureView = new CopySourcePanel(new HistoryRowsLoader(workspace, project));
    topPanel = getCurrentName();
    contentDim = structureView.getPreferredSize();
    // The preview gets two thirds of the source panel's width and three times its height; 300x100
    // gives 200x300. The division runs first, so a width of 301 also gives 200.
    contentDim = new Dimension(contentDim.width / 3 * 2, contentDim.height*3);
    topPanel.setPreferredSize(contentDim);
    topPanel.setMinimumSize(contentDim);
    topPanel.setBorder(UiScale.getInstance().createBorder(0, 10, 0, 0));
    cp = new JPanel(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    cp.add(mainPanel, constraints);
    constraints.gridy = 1;
    cp.add(Box.createVerticalStrut(UiScale.getInstance().gap(10)), constraints);
    constraints.gridy = 2;
    cp.add(structureView, constraints);
    // With gridheight 3 the preview column spans rows 0 through 2, beside the form, the gap and
    // the source panel.
    constraints.gridheight = constraints.gridy+1;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    cp.add(topPanel, constraints);
    return cp;
  }

  app.vcs.sync.ProjectItem structureRoot;
  RepositoryTree previewText;
  private JPanel previewPanel;

  private JPanel getCurrentName() {
    RepositoryTree tree;
    JPanel panel;

    tree = new RepositoryTree(new ProjectChildrenProvider(this, workspace));
    tree.setEditable(false);
    UiScale.getInstance().applyTo(tree);
    previewText = tree;
    panel = new JPanel(new BorderLayout());
    panel.add(new JLabel(LanguageManager.getInstance().translate("Structure Preview:")), BorderLayout.NORTH);
    panel.add(new JScrollPane(tree), BorderLayout.CENTER);
    previewPanel = panel;
    return panel;
  }

  /**
   * Builds a fresh placeholder on each call. It resolves the edited project's revision, steps up
   * to the parent when that revision is an entry, and hangs a NewProjectNode holding the current
   * name field text under it.
   */
  app.vcs.sync.ProjectItem getCheckoutLabel() {
    app.vcs.sync.ProjectItem root;
    app.vcs.sync.ProjectItem projectRoot;
    Revision rootRef;
    NewProjectNode tmpEntry;

    projectRoot = (app.vcs.sync.ProjectItem)project;
    rootRef = ((AppContext) workspace.getHandler()).resolveRevision(projectRoot);
    if (rootRef instanceof RevisionEntry) {
      rootRef = ((RevisionEntry) rootRef).getParent();
    }
    tmpEntry = new NewProjectNode(this, "", nameField.getText(), mode, rootRef, false, null, null);
    root = new ProjectPlaceholderEntry(this, projectRoot.getConnection(), tmpEntry);
    return root;
  }
}
