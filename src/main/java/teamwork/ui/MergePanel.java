/*
 * Shows a binary file's local change and original content in a vertical split. When the model is
 * editable it also shows the conflicting content with action buttons. Reset and apply first go to
 * a handler that the diff node factory builds for the model, then remove the action buttons and
 * lay the panel out again.
 */
package teamwork.ui;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

import app.i18n.LanguageManager;
import app.vcs.nodes.ByteDataWrapper;
import app.project.Project2;

public class MergePanel extends JPanel implements ActionHandler
{
  private final ByteDataWrapper model;
  private FilePreviewPanel originalPanel;
  private FilePreviewPanel localPanel;
  private FilePreviewPanel conflictPanel;
  private JPanel conflictContainer;
  private JPanel conflictButtons;
  private Project2 resolution;
  private ActionHandler delegate;
  private final ScrollToVisibleTask host;


  public MergePanel(Project2 resolution, ByteDataWrapper model, ScrollToVisibleTask host)
  {
    this.resolution = resolution;
    this.model = model;
    this.host = host;
    delegate = DiffNodeFactory.getInstance().createNode(this.model);
    buildLayout();
  }


  protected void buildLayout()
  {
    LanguageManager translator = LanguageManager.getInstance();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    // The original view shows the model's signature, the local view its data, and the conflict
    // view its digest. Each view is labelled with a translated title.
    originalPanel = new FilePreviewPanel(model.getName(), model.getSignature(),
            translator.translate("Original"));
    localPanel = new FilePreviewPanel(model.getName(), model.getData(),
            translator.translate("Local change"));

    JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    // Dividers start at the middle and split extra space evenly between the two sides.
    pane.setDividerLocation(0.5);
    pane.setResizeWeight(0.5);
    pane.setTopComponent(localPanel);
    // Only an editable model gets the nested split with original above and conflict below.
    // Otherwise the original view alone fills the bottom half.
    if (model.isEditable())
    {
      conflictContainer = new JPanel(new BorderLayout());
      conflictPanel = new FilePreviewPanel(model.getName(), model.getDigest(),
              translator.translate("Conflict"));
      conflictButtons = SwingUtil.createActionPanel(resolution, this, host);
      conflictContainer.add(conflictPanel);
      conflictContainer.add(conflictButtons, BorderLayout.SOUTH);

      JSplitPane pane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
      pane1.setDividerLocation(0.5);
      pane1.setResizeWeight(0.5);
      pane1.setTopComponent(originalPanel);
      pane1.setBottomComponent(conflictContainer);
      pane.setBottomComponent(pane1);
    }
    else
    {
      pane.setBottomComponent(originalPanel);
    }
    add(pane);
  }


  public void apply(Project2 project)
  {
    delegate.apply(project);
    // The buttons are removed after the handler has applied the project, and the container and its
    // parent are then laid out again.
    conflictContainer.remove(conflictButtons);
    conflictContainer.doLayout();
    conflictContainer.getParent().validate();
  }


  public void reset()
  {
    delegate.reset();
    // The local view is rebuilt from the model's current data after the handler's reset. The old
    // border is copied over, because the new preview is built without a title. It then replaces
    // the old view in the same split pane.
    JSplitPane parent = (JSplitPane)localPanel.getParent();
    Border border = localPanel.getBorder();
    localPanel = new FilePreviewPanel(model.getName(), model.getData());
    localPanel.setBorder(border);
    parent.setTopComponent(localPanel);
    conflictContainer.remove(conflictButtons);
    doLayout();
  }


  public String getLabel(String label)
  {
    return null;
  }
}
