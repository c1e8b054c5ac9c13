package app.filebrowser;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import app.diagram7.TreeState;

/**
 * The Class TreePanel is a general purpose component used to render a {@link FileTree2} 
 * object in a user interface.
 */
public class TreePanel extends JPanel {

    private final FileTree2 tree;
    JScrollPane scrollPane;
    TreeState pendingState;

    /**
     * Creates a new tree panel.
     *
     * @param tree the tree shown in a scroll pane
     */
    public TreePanel(FileTree2 tree) {
        this.tree = tree;
        scrollPane = new JScrollPane(this.tree);

        setLayout(new BorderLayout());

        // display the content
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * The state stays pending until the queued view task runs, so saves made in between return the
     * requested state.
     */
    public void restoreState(TreeState state) {
        pendingState = state;
        tree.postTo(state);
        
        SwingUtilities.invokeLater(new RestoreViewTask(this, state));
    }

    /**
     * A pending state is copied as is, because the tree and viewport may not yet reflect it.
     */
    public void saveState(TreeState state) {
        // WARNING: method may be called before pending state has been processed
        if (pendingState != null) {
            state.setExpandedPaths(pendingState.getExpandedPaths());
            state.setSelectedPaths(pendingState.getSelectedPaths());
            state.setView(pendingState.getViewX(), pendingState.getViewY());
        } else {
            tree.exportSelectionState(state);
            
            JViewport viewport = scrollPane.getViewport();
            state.setView(viewport.getViewPosition().x, viewport.getViewPosition().y);
        }
    }
}
