/*
 * Application-wide event hub and shared state. Its one instance, reached through getInstance,
 * wraps a PropertyChangeSupport and turns each fire call into a property change whose name is one
 * of the string constants below and whose new value carries the request, pane id or element.
 * Listeners register once and tell events apart by property name. It also keeps the current
 * workbench presenter, the explorer state handler, the editor model and a modified flag, and uses
 * the presenter to find the server-connected project and the docking listener.
 */
package app.dependents;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import app.config.ViewMode;
import app.data.model.ItemActions;
import app.util3.LicenseFlags;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app2.entries.DiagramEntry;

public class ExplorerEvents
{
	/**
	 * Starts as a NullWorkbench rather than null, so presenter calls work before a real workbench
	 * is set; setPresenter may still replace it with null.
	 */
	private WorkbenchView presenter = new NullWorkbench(this);

	public void setPresenter(WorkbenchView workbench)
	{
		presenter = workbench;
	}

	public WorkbenchView getPresenter()
	{
		return presenter;
	}

	/** The presenter, under the name the login dialog reaches the model explorer by. */
	public WorkbenchView getModelExplorer()
	{
		return getPresenter();
	}

	/**
	 * The teamwork connection the workbench works through: its current project while the teamwork
	 * server keeps it, else null.
	 */
	public app.project.Project2 getActiveConnection()
	{
		// A null presenter or a null current project yields null instead of failing.
		app.project.Project2 project = presenter == null ? null : presenter.getCurrentProject();
		// A project that is not server connected is reported as no connection, so callers need
		// only a null check.
		return project != null && project.isServerConnected() ? project : null;
	}

	/** The workbench that follows the main window's docking: the presenter, where it does. */
	public DefaultDockListener getDockingSupport()
	{
		// Null whenever the presenter does not implement DefaultDockListener, including when it is
		// null, since instanceof is false for null.
		return presenter instanceof DefaultDockListener ? (DefaultDockListener) presenter : null;
	}

	/**
	 * Event property names: each fire method below sends one of them, and listeners match the
	 * received name against these constants.
	 */
	public static final String APP_RESET = "0RsApp";
	public static final String PANE_SWITCH = "1SwPnById";
	public static final String MODEL_TREE_UPDATE = "2BnUdMlTrPs";
	public static final String MODEL_TREE_EDIT = "3EdUdMlTrPs";
	public static final String MODEL_PANE_SWITCH = "2SwMlPpPn";
	public static final String DIALOG_OPEN = "3SwOpDlg";
	public static final String PROJECT_CONFIG_OPEN = "4SwCfPjMgLpDg";
	public static final String TOOL_SELECT = "5PtSlStBsTp";
	public static final String CREATE_ELEMENT_DIALOG = "6CrMlElWDg";
	public static final String EXPORT_DIALOG = "7SwIpExDlg";
	public static final String DIAGRAM_BACKGROUND_CHANGED = "8DgBgLyAt";
	public static final String DIAGRAM_EDIT_CHANGED = "9DgEdLyAt";
	public static final String CLOSE_DIALOG_EVENT = "closeModifiableNonModalDialog";
	public static final String MODEL_EDITOR_FRAME = "aGtDmEdFrCp";
	public static final String PROPERTY_SHEET = "bIrOp2Sd";
	public static final String CREATE_REFERENCE_PANE = "cCrRfPn";
	public static final String SWITCH_PROJECT_OPTIONS_DIALOG = "dSwPjOpDlg";
	public static final String DIAGRAM_SWITCH_PANE = "eSwDgPpPn";
	public static final String FOCUS_SWITCHED = "fStLeFoSwEd";
	public static final String VIEW_CONFIG_DIALOG = "gSwCfVpDg";
	public static final String DOCK_PANE_BY_ID = "hDkPnById";
	public static final String HIDE_PANE_BY_ID = "IHiPnById";

	public static final String DOCUMENTATION_PANE = "documentationPane";
	public static final String MESSAGE_PANE = "messagePane";
	public static final String MODEL_PANE = "modelPane";
	public static final String DIAGRAM_PANE = "diagramPane";

	public static final String CLASS_REPOSITORY_PANE = "ClassRepository";
	public static final String LOGICAL_VIEW_PANE = "LogicalView";
	public static final String ORM_PANE = "ORM";
	public static final String PROPERTY_PANE = "Property";
	public static final String STENCIL_PANE = "StencilPane";

	/**
	 * Created eagerly when the class loads; together with the private constructor this makes it
	 * the only instance.
	 */
	private static ExplorerEvents INSTANCE_HOLDER = new ExplorerEvents();
	/**
	 * Every event's source is this hub. PropertyChangeSupport skips firing only when old and new
	 * values are equal and non-null, so the false/true calls and the null-old-value calls below
	 * always notify.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private ElementActionHandler explorerState;

	private ExplorerEvents()
	{
	}

	public void addChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removeChangeListener(PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(listener);
	}

	public PropertyChangeSupport getChangeSupport()
	{
		return changeSupport;
	}

	public void fireAppReset()
	{
		changeSupport.firePropertyChange(APP_RESET, false, true);
	}

	/**
	 * The view mode travels as the old value and the models as the new value, so listeners read
	 * both parts from a single event.
	 */
	public void fireModelPaneSwitch(ViewMode mode, ModelElement3[] models)
	{
		changeSupport.firePropertyChange(MODEL_PANE_SWITCH, mode, models);
	}

	public void fireDiagramPaneSwitch(ViewMode mode, Diagram2[] views)
	{
		changeSupport.firePropertyChange(DIAGRAM_SWITCH_PANE, mode, views);
	}

	public void fireFocusSwitched(int deltaX)
	{
		// Boxed so the offset can travel as the event's new value; with a null old value the event
		// fires even when the same offset repeats.
		Integer value = new Integer(deltaX);
		changeSupport.firePropertyChange(FOCUS_SWITCHED, null, value);
	}

	public static ExplorerEvents getInstance()
	{
		return INSTANCE_HOLDER;
	}

	public void firePaneSwitch(String paneId)
	{
		changeSupport.firePropertyChange(PANE_SWITCH, null, paneId);
	}

	public void fireHidePane(String paneId)
	{
		changeSupport.firePropertyChange(HIDE_PANE_BY_ID, null, paneId);
	}

	public void fireDockPane(String paneId)
	{
		changeSupport.firePropertyChange(DOCK_PANE_BY_ID, null, paneId);
	}

	/**
	 * Only stored here; within this class it is read back solely through getExplorerState.
	 */
	public void setExplorerState(ElementActionHandler state)
	{
		explorerState = state;
	}

	private ItemActions editorModel;

	public ItemActions getEditorModel()
	{
		return editorModel;
	}

	public void setEditorModel(ItemActions model)
	{
		editorModel = model;
	}

	public ElementActionHandler getExplorerState()
	{
		return explorerState;
	}

	public void fireModelTreeUpdate()
	{
		changeSupport.firePropertyChange(MODEL_TREE_UPDATE, false, true);
	}

	public void fireModelTreeEdit()
	{
		changeSupport.firePropertyChange(MODEL_TREE_EDIT, false, true);
	}

	public void fireDialogOpen(DialogRequest request)
	{
		changeSupport.firePropertyChange(DIALOG_OPEN, null, request);
	}

	public void fireProjectConfigOpen(ProjectConfigRequest request)
	{
		changeSupport.firePropertyChange(PROJECT_CONFIG_OPEN, null, request);
	}

	public void fireViewConfigDialog(ViewConfigRequest request)
	{
		changeSupport.firePropertyChange(VIEW_CONFIG_DIALOG, null, request);
	}

	public void fireCreateElement(CreateElementRequest request)
	{
		changeSupport.firePropertyChange(CREATE_ELEMENT_DIALOG, null, request);
	}

	public void fireToolSelect(DiagramEntry entry)
	{
		changeSupport.firePropertyChange(TOOL_SELECT, null, entry);
	}

	public void fireExportDialog(ExportDialogRequest request)
	{
		changeSupport.firePropertyChange(EXPORT_DIALOG, null, request);
	}

	public void fireDiagramBackgroundChanged()
	{
		changeSupport.firePropertyChange(DIAGRAM_BACKGROUND_CHANGED, false, true);
	}

	public void fireDiagramEditChanged()
	{
		changeSupport.firePropertyChange(DIAGRAM_EDIT_CHANGED, false, true);
	}

	public void fireModelEditorFrame(ModelEditorRequest request)
	{
		changeSupport.firePropertyChange(MODEL_EDITOR_FRAME, null, request);
	}

	public void firePropertySheet(PropertySheetRequest request)
	{
		changeSupport.firePropertyChange(PROPERTY_SHEET, null, request);
	}

	/**
	 * Tracks unsaved changes. A change is recorded only while the enterprise license flag is on,
	 * so without that flag isModified stays false.
	 */
	private boolean modified = false;

	public void setModified(boolean modified)
	{
		if (!LicenseFlags.isEnterpriseEnabled())
			return;

		// Acts only on a real change, so repeated calls with the same value do not notify the
		// presenter again.
		if (modified != this.modified) {
			this.modified = modified;
			// Calls onBeforeClose on the presenter directly, so the presenter must not be null
			// here; for example, setModified(true) after false flips the flag and notifies exactly
			// once.
			presenter.onBeforeClose();
		}
	}

	public boolean isModified()
	{
		return this.modified;
	}
}
