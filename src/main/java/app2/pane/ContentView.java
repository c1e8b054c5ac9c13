package app2.pane;

import javax.swing.JPanel;

import app2.document.SelectionModel;

/**
 * A view the workbench shows in its content area, such as a user story's pane: detach lets go of
 * what it shows when it is taken off, and its list model is what the workbench's selection actions
 * read.
 */
public abstract class ContentView extends JPanel {

	public abstract void detach();

	public abstract SelectionModel<?> getListModel();
}
