/*
 * Wraps the class browser tree in a scroll pane under a navigator toolbar and manages the tree's
 * saved view state. A TreeState given to setSelectionState is kept in pendingState and applied at
 * once only when settings allow it or the pane is showing; otherwise restoreState applies it
 * later. Applying sets the tree's expansion and selection immediately and queues a
 * ViewPositionRestorer that sets the scroll position and clears pendingState. setViewState fills a
 * caller's state and prefers the pending state over the live tree while one is waiting. setModel
 * also installs drag support when platform flags allow it.
 */
package app.browser3;

import com.jidesoft.utils.SystemInfo;

import java.awt.BorderLayout;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.reverse.IdMapper;
import app.project.Project2;
import app.model.ModelElement3;
import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorToolBar;
import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.config.AppSettings;
import app.config2.PlatformFlags;
import app.diagram7.TreeState;
import app.evneren.ModelElementNode;
import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.transfer.ElementIdTransferable;

class ClassTreePane extends JPanel {

    /**
     * Package-visible because ApplyFlagTask and ShortcutAction use it directly.
     */
    ClassBrowser tree = new ClassBrowser();
    /**
     * Read by ViewPositionRestorer to set the scroll position.
     */
    JScrollPane scrollPane = new JScrollPane();
    private NavigatorToolBar toolbar;
    private DiagramActionHandler listener;
    /**
     * State that is set but not yet fully applied; ViewPositionRestorer sets it back to null.
     */
    TreeState pendingState;


    /**
     * Wires the tree to its collaborators before any model is set.
     */
    public ClassTreePane(boolean flag, IdMapper context, FsFileRegistry project, SyncManager settings) {
        this.initLayout(flag);
        this.tree.setSourceModel(context);
        this.tree.setProfile(project);
        this.tree.setOptions(settings);
        // The shortcut for registry command 827 is bound only when this setting is active and the
        // command has a defined key; it opens the tree context menu while focus is anywhere inside
        // the pane.
        if (AppSettings.getInstance().isVpActive()) {
            Node2 command = CommandRegistry.getInstance().getCommand(827);
            if(command != null && command.getRank() != KeyEvent.VK_UNDEFINED) {
                registerKeyboardAction(new ShortcutAction(this), KeyStroke.getKeyStroke(command.getRank(), command.getScore()), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }
        }
    }

    public JComponent getTree() {
        return this.tree;
    }

    private void initLayout(boolean flag) {
        this.setLayout(new BorderLayout());

        this.scrollPane.getViewport().add(this.tree);

        this.toolbar = new NavigatorToolBar(this.tree);

        this.add(this.scrollPane, BorderLayout.CENTER);
        this.add(this.toolbar, BorderLayout.NORTH);
    }

    /**
     * Each call creates a new ClassTreeDragSource, whose constructor installs its transfer handler
     * on the tree, so the new object is not kept here.
     */
    public void setModel(Project2 p) {
        this.tree.setProject(p);

        if (PlatformFlags.enabledEL2) {
            // Drag support is skipped only when isSdeVpActive is true on Linux.
            if (!AppSettings.getInstance().isSdeVpActive() || !SystemInfo.isLinux()) {
                new ClassTreeDragSource(this.tree, p);
            }
        }
    }

    public void rebuild() {
        this.tree.detachMouseHandler();
    }

    /**
     * Enabling off the event thread is deferred through ApplyFlagTask and this method returns
     * before it runs; disabling is applied at once on the calling thread.
     */
    public void setExpanded(boolean enabled) {
        if (enabled) {
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(new ApplyFlagTask(this, enabled));
                return;
            }
            this.tree.setAllPanelsEnabled(enabled);
        }
        else {
            this.tree.setAllPanelsEnabled(enabled);
        }
    }

    public boolean isExpanded() {
        return this.tree.isAllPanelsValid();
    }

    public void selectElement(ModelElement3 me) {
        this.tree.selectItem(me);
    }

    public void selectElements(ModelElement3[] mes) {
        this.tree.selectItems(mes);
    }

    public void revealElement(ModelElement3 me, boolean hide) {
        this.tree.selectAndReveal(me, hide);
    }

    public void setListener(DiagramActionHandler listener) {
        this.listener = listener;
        this.tree.setActionHandler(listener);
    }

    public ClassBrowser getTreeView() {
        return this.tree;
    }

    /**
     * Starts a copy drag of element ids only when every selected node is a ModelElementNode; a
     * null selection or any other node starts no drag.
     */
    private void startNodeDrag(DragGestureEvent e) {
        TreePath[] selectionPaths = this.tree.getSelectionPaths();
        if (selectionPaths != null) {
            boolean allElements = true;
            ArrayList<String> elementIds = new ArrayList<>(selectionPaths.length);
            int i = 0;

            while (i < selectionPaths.length) {
                if (!(selectionPaths[i].getLastPathComponent() instanceof ModelElementNode)) {
                    allElements = false;
                    break;
                }
                else {
                    elementIds.add(((ModelElementNode)selectionPaths[i].getLastPathComponent()).getModelElement().getId());
                    ++i;
                }
            }

            if (allElements) {
                String[] ids = new String[elementIds.size()];
                elementIds.toArray(ids);
                ElementIdTransferable transferable = new ElementIdTransferable(ids);
                e.startDrag(DragSource.DefaultCopyDrop, transferable);
            }
        }
    }

    public void setSelectionState(TreeState state) {
        this.pendingState = state;
        // Applied now when settings report enabled or the pane is visible; otherwise it stays
        // pending for restoreState.
        if (AppSettings.getInstance().isEnabled() || this.isShowing()) {
            this.applyState(state);
        }
    }

    /**
     * Expansion and selection are applied immediately, but the scroll position is set later so
     * layout can first reflect the new expansion.
     */
    private void applyState(TreeState state) {
        this.tree.applyTreeState(state);
        SwingUtilities.invokeLater(new ViewPositionRestorer(this, state));
    }

    /**
     * Fills the caller's state: e.g. with nothing pending and the viewport at (0, 120), the state
     * gets the tree's paths and view 0, 120; with a pending state its paths and view are copied
     * instead, so a state that was never applied is not lost.
     */
    public void setViewState(TreeState state) {
        TreeState pending = this.pendingState;
        if (pending == null) {
            this.tree.storeTreeState(state);
            JViewport viewport = this.scrollPane.getViewport();
            state.setView(viewport.getViewPosition().x, viewport.getViewPosition().y);
        } else {
            state.setExpandedPaths(pending.getExpandedPaths());
            state.setSelectedPaths(pending.getSelectedPaths());
            state.setView(pending.getViewX(), pending.getViewY());
        }
    }

    /**
     * Does something only while a state is still pending.
     */
    public void restoreState() {
        if (this.pendingState != null) {
            this.applyState(this.pendingState);
        }
    }

    /**
     * Called by ClassRepositoryPanel.hideTree before it removes this pane.
     */
    public void dispose() {
        this.tree.cleanup();
        this.toolbar.registerTarget();
    }

}
