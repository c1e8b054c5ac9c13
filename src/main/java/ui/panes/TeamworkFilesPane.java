package ui.panes;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import app.altalix.IconLoader;
import app.explorer.ExplorerHost;
import ui.model.Pane;

/** The Teamwork Files pane: the explorer host that shows the files panel of the project held. */
class TeamworkFilesPane implements Pane {
  final ExplorerHost host = new ExplorerHost();
  final PaneProvider factory;
  TeamworkFilesPane(PaneProvider factory) {
    this.factory = factory;
  }
  /**
   * The header is the host's filter field.
   */
  public JComponent getHeader() {
    return host.getFilterField();
  }
  public ImageIcon getIcon() {
    return IconLoader.load("icons/JALTATOR/toolbar/TeamworkFile.png");
  }
  public String getTitle() {
    return "Teamwork Files";
  }
  public JComponent getComponent() {
    return host;
  }
  public String getName() {
    return "Teamwork Files";
  }
  public String getId() {
    return TEAMWORK_FILES;
  }
  /**
   * Dock letter 'F'; the other panes each use a different letter.
   */
  public char getDockSide() {
    return SIDE_F;
  }
}
