/*
 * Hosts a class tree that is built lazily: a ClassTreePane exists only between showTree and
 * hideTree. Most setters forward to the pane when it exists and also keep their value in a field.
 * showTree creates the pane, replays the stored model, expanded flag, view state and listener into
 * it, adds it to the layout and then signals the context, file registry and sync manager. hideTree
 * disposes and drops the pane but keeps the stored fields, so a later showTree rebuilds the same
 * setup. Queries answer from the pane when it exists, otherwise from the stored flag or null.
 */
package app.browser3;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.altalix.IconLoader;
import app.reverse.IdMapper;
import app.project.Project2;
import app.model.ModelElement3;
import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorView;
import app.galriza.SelectablePanel;
import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.diagram7.TreeState;
import app.i18n.LanguageManager;

public class ClassRepositoryPanel extends JPanel implements NavigatorView, SelectablePanel {

    public static final ImageIcon ICON = IconLoader.loadIcon("icons/JALTATOR/toolbar/ClassBrowser.png");
    /**
     * Translated once when the class loads, so a later language change does not reach these static
     * strings.
     */
    public static final String TITLE = LanguageManager.getInstance().translate("Class Repository");
    public static final String TOOLTIP = LanguageManager.getInstance().translate("Class Repository");

    private boolean readOnly;
    private IdMapper context;
    private FsFileRegistry project;
    private SyncManager settings;
    /**
     * Null while the tree is hidden; every forwarding method checks it first.
     */
    private ClassTreePane treePane = null;
    private Project2 model;
    /**
     * Starts true, so showTree only pushes this flag to a new pane when it was turned off.
     */
    private boolean expanded = true;
    /**
     * Last state given to setViewState, replayed by showTree; hideTree does not clear it.
     */
    private TreeState selection;
    private DiagramActionHandler listener;


    /**
     * Defaults to read-only mode.
     */
    public ClassRepositoryPanel(IdMapper context, FsFileRegistry project, SyncManager settings) {
        this(true, context, project, settings);
    }

    /**
     * Only stores the collaborators; no tree pane is created until showTree.
     */
    public ClassRepositoryPanel(boolean readonly, IdMapper context, FsFileRegistry project, SyncManager settings) {
        super(new BorderLayout());
        this.readOnly = readonly;
        this.context = context;
        this.project = project;
        this.settings = settings;
    }


    @Override
    public ImageIcon getIcon() {
        return ICON;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public String getTooltip() {
        return TOOLTIP;
    }

    @Override
    public void reset() {

    }

    /**
     * The model is stored even when a pane exists, so a pane created after a hide still gets the
     * latest project.
     */
    @Override
    public void setModel(Project2 project) {
        if (this.treePane != null) {
            this.treePane.setModel(project);
        }
        this.model = project;
    }

    /**
     * Stores the flag for replay and pushes it to the pane; the pane applies true asynchronously
     * when called off the event thread.
     */
    @Override
    public void setAllPanelsEnabled(boolean expanded) {
        if (this.treePane != null) {
            this.treePane.setExpanded(expanded);
        }
        this.expanded = expanded;
    }

    /**
     * Without a pane this reports the stored flag, e.g. true before any showTree.
     */
    @Override
    public boolean isAllPanelsValid() {
        return this.treePane == null ? this.expanded : this.treePane.isExpanded();
    }

    /**
     * Fills the given state from the pane, either from its live tree and scroll position or from a
     * state it has not yet applied; without a pane the state is left untouched and nothing is
     * stored.
     */
    @Override
    public void setSelectionState(TreeState state) {
        if (this.treePane != null) {
            this.treePane.setViewState(state);
        }
    }

    /**
     * Applies the state to the pane and stores it so showTree can apply it to a new pane.
     */
    @Override
    public void setViewState(TreeState state) {
        if (this.treePane != null) {
            this.treePane.setSelectionState(state);
        }
        this.selection = state;
    }

    @Override
    public void setListener(DiagramActionHandler listener) {
        if (this.treePane != null) {
            this.treePane.setListener(listener);
        }
        this.listener = listener;
    }

    /**
     * Null while the tree is hidden, so callers must handle that.
     */
    @Override
    public JComponent getTreeComponent() {
        return this.treePane == null ? null : this.treePane.getTree();
    }

    @Override
    public void selectElement(ModelElement3 me) {
        if (this.treePane != null) {
            this.treePane.selectElement(me);
        }
    }

    @Override
    public void selectElements(ModelElement3[] mes) {
        if (this.treePane != null) {
            this.treePane.selectElements(mes);
        }
    }

    @Override
    public void revealElement(ModelElement3 me, boolean hide) {
        if (this.treePane != null) {
            this.treePane.revealElement(me, hide);
        }
    }

    @Override
    public ClassBrowser getTreeView() {
        return this.treePane == null ? null : this.treePane.getTreeView();
    }

    /**
     * Reapplies a state the pane has not yet applied; does nothing while hidden or when nothing is
     * pending.
     */
    @Override
    public void refresh() {
        if (this.treePane != null) {
            this.treePane.restoreState();
        }
    }

    /**
     * A second call while the pane exists does nothing. Stored values are replayed before the pane
     * is added, so it enters the layout already configured.
     */
    @Override
    public void showTree() {
        if (this.treePane == null) {
            ClassTreePane pane = new ClassTreePane(this.readOnly, this.context, this.project, this.settings);
            pane.setModel(this.model);
            this.treePane = pane;
            if (!this.expanded) {
                this.treePane.setExpanded(false);
            }
            if (this.selection != null) {
                this.treePane.setSelectionState(this.selection);
            }
            if (this.listener != null) {
                this.treePane.setListener(this.listener);
            }
            this.add(this.treePane, BorderLayout.CENTER);

            // These notifications happen only when a pane is created, after it is in the layout.
            this.context.initialize();
            this.project.notifyChanged();
            this.settings.notifyChanged();
        }
    }

    /**
     * The property change fires while the pane is still attached; the stored fields survive, so
     * the next showTree rebuilds the pane with them.
     */
    @Override
    public void hideTree() {
        if (this.treePane != null) {
            this.firePropertyChange("lazyTreePaneHidden", false, true);
            this.treePane.dispose();
            // Drops the disposed pane from the layout before the reference is cleared.
            this.removeAll();
            this.treePane = null;
        }
    }

}
