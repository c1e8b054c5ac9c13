/*
 * Holds the project tree in a scroll pane and moves between a saved TreeState and the live view.
 * showItem records the state as a pending selection and defers the tree restore and the scroll.
 * Until ViewRestoreTask clears that pending state, saveViewState copies it instead of reading the
 * tree and viewport.
 */
package app.filetree2;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import app.diagram7.TreeState;

// The panel displaying the project tree...
public class ProjectPanel2 extends JPanel {
	private final FileTree2 tree;
	JScrollPane scrollPane;
	TreeState selection;
	
	// The constructor...
  public ProjectPanel2(FileTree2 tree) {
    super();
    this.tree = tree;
    // Create the file tree...
    scrollPane = new JScrollPane(this.tree);
    // Create the layout for the panel and add the file tree...
    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
  }
  
  public void showItem(TreeState state) {
  	this.selection = state;
  	tree.restoreStateLater(state);
    SwingUtilities.invokeLater(new ViewRestoreTask(this, state));
  }

  public void saveViewState(TreeState state) {
  	// While a restore is pending, the tree and viewport may not yet show the requested state, so
  	// the pending values are saved instead.
  	if (selection != null) {
  		state.setExpandedPaths(selection.getExpandedPaths());
  		state.setSelectedPaths(selection.getSelectedPaths());
  		state.setView(selection.getViewX(), selection.getViewY());
  	} else {
    	// Otherwise the tree's own state is saved and the viewport's current position is used.
    	tree.saveState(state);
  	  JViewport v = scrollPane.getViewport();
  	  state.setView(v.getViewPosition().x, v.getViewPosition().y);
  	}
  }
  
}
