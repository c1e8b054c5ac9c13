package ui.model;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * Makes the panes of the application window, and gives the menu bar, tool bar and desktop the
 * window holds them with.
 */
public interface PaneSource {

	Pane createEvneRenPane();

	Pane createModelTreePane();

	Pane createClassRepositoryPane();

	Pane createLogicalViewPane();

	Pane createPropertyPane();

	Pane createPreviewPane();

	Pane createDocumentationPane();

	Pane createElementViewerPane();

	Pane createMessagePane();

	Pane createStencil();

	JMenuBar getMenuBar();

	JComponent getToolbarComponent();

	JComponent getDesktop();
}
