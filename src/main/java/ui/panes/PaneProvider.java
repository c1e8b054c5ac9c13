/*
 * Factory for the dockable panes: each create method builds a new pane and passes this provider to
 * it, so calling one twice yields two separate panes with separate Swing components. getDesktop
 * likewise returns a new JDesktopPane on every call. The panes it builds are package-private, so
 * code outside the package reaches them only through the Pane interface.
 */
package ui.panes;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JMenuBar;

import ui.model.Pane;
import ui.model.PaneSource;

public class PaneProvider implements PaneSource{
  public Pane createEvneRenPane(){
    return new EvneRenPane(this);
  }
  public Pane createModelTreePane(){
    return new ModelTreePane(this);
  }
  public Pane createClassRepositoryPane(){
    return new ClassRepositoryPane(this);
  }
  public Pane createLogicalViewPane(){
    return new LogicalViewPane(this);
  }
  public Pane createPropertyPane(){
    return new PropertyPane2(this);
  }
  public Pane createPreviewPane(){
    return new PreviewPane(this);
  }
  public Pane createDocumentationPane(){
    return new DocumentationPane(this);
  }
  public Pane createElementViewerPane(){
    return new ElementViewerPane(this);
  }
  public Pane createMessagePane(){
    return new MessagePane(this);
  }
  public Pane createTeamworkFilesPane(){
    return new TeamworkFilesPane(this);
  }
  public Pane createStencil(){
    return new StencilPane(this);
  }
  public JMenuBar getMenuBar() {
    return null;
  }
  public JComponent getToolbarComponent() {
    return null;
  }
  public JComponent getDesktop() {
    return new JDesktopPane();
  }
}
