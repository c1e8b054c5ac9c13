/*
 * Dockable navigator pane that builds its tree panel lazily and can release it again. While no
 * panel exists, setters record project, filter, view position, update flag and activation, and
 * createTreePane replays them onto a new DiagramPanel. releaseTreePane saves the selector value,
 * disposes the panel and clears treePane, after which most selection and query calls do nothing or
 * return null or false. A rising DockableFrameActive flag is relayed as READY_FOR_SELECT_ACTION.
 */
package app.evneren;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.galriza.DiagramActionHandler;
import app.galriza.NavigatorView;
import app.galriza.SelectablePanel;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.link.Relation;
import app.model.ModelElement3;
import app.model.ProfileNode;
import app.project.Project2;
import app.diagram7.TreeState;

public class ModelTreePane extends JPanel implements NavigatorView, SelectablePanel {
	public static final String READY_FOR_SELECT_ACTION = "ACTION_READY_FOR_SELECT_ON_TREE";

	public static final ImageIcon ICON = IconLoader.loadIcon("icons/JALTATOR/toolbar/ModelTreePane.png");
	public static final String TITLE = LanguageManager.getInstance().translate("Model Explorer");
	public static final String DESCRIPTION = LanguageManager.getInstance().translate("Model Explorer View");

	/**
	 * Card and view-map key of the main project's tree; DiagramPanel never disposes the view under
	 * this key.
	 */
	public static final String DEFAULT_PROJECT_KEY = "DefaultProject";
	/**
	 * Key of the document list view shown when the selector's list marker is chosen.
	 */
	public static final String LIST_SHAPE_MODEL_KEY = "ListShapeModel";

	private final boolean allowLinks;
	private final boolean allowDrag;

	/**
	 * Null until createTreePane and again after releaseTreePane; the deferred runnables check it
	 * to skip work after release.
	 */
	DiagramPanel treePane = null;

	// pending configuration (used if treePane is null)
	private Project2 project;

	private boolean pendingShow;
	private TreeState pendingViewPosition;
	private DiagramActionHandler pendingFilter;
	private boolean updatesEnabled = true;
	/**
	 * Selector value saved by releaseTreePane and restored once by the next createTreePane.
	 */
	private Object pendingState = null;

	public ModelTreePane() {
		this(true, true);
	}

	public ModelTreePane(boolean showLinks, boolean allowDrag) {
		super(new BorderLayout());

		allowLinks = showLinks;
		this.allowDrag = allowDrag;

		addPropertyChangeListener("DockableFrameActive", new ActiveFrameListener(this));
	}

	public void setAllPanelsEnabled(boolean enable) {
		if (treePane != null) {
			treePane.setUpdatesEnabled(enable);
		}

		updatesEnabled = enable;
	}

	public boolean isAllPanelsValid() {
		// Without a panel, reports the last value passed to setAllPanelsEnabled.
		return treePane == null ? updatesEnabled : treePane.isUpdatesEnabled();
	}

	public ImageIcon getIcon() {
		return ICON;
	}

	public String getTitle() {
		return TITLE;
	}

	public String getDescription() {
		return DESCRIPTION;
	}

	public void refresh() {
		// do nothing
	}

	public void setSelectionFilter(DiagramActionHandler filter) {
		if (treePane != null) {
			treePane.setSelectionFilter(filter);
		}

		pendingFilter = filter;
	}

	public JComponent getTreeComponent() {
		return treePane == null ? null : treePane.getTree();
	}

	public void restoreViewPosition(TreeState state) {
		// Copies the panel's current or still pending position into state.
		if (treePane != null) {
			treePane.saveViewPosition(state);
		}
	}

	public void setViewPosition(TreeState figureView) {
		if (treePane != null) {
			treePane.setViewPosition(figureView);
		}

		// Kept so that a panel created later starts at this position.
		pendingViewPosition = figureView;
	}

	public void flushPending() {
		if (treePane != null) {
			treePane.flushPending();
		}
	}

	public boolean isTreeShowing() {
		if (treePane != null) {
			return treePane.isTreeShowing();
		}
		return false;
	}

	public ModelExplorerTree getTreeView() {
		return treePane == null ? null : treePane.getCurrentTree();
	}

	public void selectProjectInfo(Relation linkProject) {
		if (treePane != null) {
			treePane.selectProjectInfo(linkProject);
		}
	}

	public void selectElement( ModelElement3 modelElement ) {
		if (treePane != null) {
			treePane.selectElement(modelElement);
		}
	}

	public void selectElements(ModelElement3[] modelElements) {
		if (treePane != null) {
			treePane.selectElements(modelElements);
		}
	}

	public void selectElement( ModelElement3 modelElement, boolean edit ) {
		if (treePane != null) {
			treePane.selectElement(modelElement, edit);
		}
	}

	public void selectItem(ProfileNode item) {
		if (treePane != null) {
			treePane.selectItem(item);
		}
	}

	public void selectItems(Diagram2[] tds) {
		if (treePane != null) {
			treePane.selectItems(tds);
		}
	}

	public void setTreeEnabled(boolean enabled) {
		if (treePane != null) {
			treePane.setExpandable(enabled);
		}
	}

	public void setExpandable(boolean enable) {
		if (treePane != null) {
			treePane.setTreeEnabled(enable);
		}
	}

	public void markActivated() {
		if (treePane != null) {
			treePane.setLinkPanelEnabled();
		}

		// Remembered so that createTreePane also switches a later panel's selector into file mode.
		pendingShow = true;
	}

	public void setProject(Project2 newRepository) {
		if (treePane != null) {
			treePane.setProject(newRepository);
		}

		project = newRepository;
	}

	public void createTreePane() {
		// Calling again while a panel exists does nothing.
		if (treePane != null) {
			return;
		}

		DiagramPanel pane = new DiagramPanel(this, allowLinks, allowDrag);
		// Recorded settings are replayed onto the new panel, starting with the project, which also
		// registers the default view entry when a selector exists.
		pane.setProject(project);
		treePane = pane;

		if (updatesEnabled == false)
			treePane.setUpdatesEnabled(false);

		if (pendingShow) {
			treePane.setLinkPanelEnabled();
		}

		if (pendingViewPosition != null) {
			treePane.setViewPosition(pendingViewPosition);
		}

		if (pendingFilter != null) {
			treePane.setSelectionFilter(pendingFilter);
		}

		add(treePane, BorderLayout.CENTER);

		// Applied after the panel is added and effective only if the selector is visible; it is
		// then cleared, so it is restored at most once.
		if (pendingState != null) {
			treePane.setPendingState(pendingState);
			pendingState = null;
		}
	}

	public void releaseTreePane() {
		if (treePane == null) {
			return;
		}

		// Listeners are told before the state is saved and the panel disposed.
		this.firePropertyChange("lazyTreePaneHidden", false, true);
		// Null when the selector is absent or hidden.
		pendingState = treePane.getPendingState();
		treePane.disposeTree();
		removeAll();
		treePane = null;
	}
}
