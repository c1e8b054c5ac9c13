/*
 * Wraps one ZoomableView together with its index number. The constructor clears the view and, when
 * the view has a toolbox diagram, registers a rename forwarder and a grid listener on that
 * diagram. setModified(true) turns the view on: it resets the state tracker, attaches the tracker
 * as view listener and makes the view active. setModified(false) closes the view. isPanning tears
 * the panel down by removing the listeners and refreshing the view's scroll state.
 */
package app.document.ui;

import java.beans.PropertyChangeListener;

import app.core2.AppContext;
import app.view.DiagramView;
import app.view.SdeApplication;
import app.view.ZoomableView;
import command.NativeHandler;
import app.diagram.Diagram2;
import app.util.Logger;

public class DocumentPanel {

	final int index;
	final ZoomableView document;

	private DocumentEventForwarder documentListener;

	private PropertyChangeListener propertyListener;

	private DocumentStateTracker stateTracker;
	
	private boolean autoRefresh;

	public DocumentPanel(int index, ZoomableView document) {
		this.index = index;
		this.document = document;

		// The view is cleared before any listener is attached, so the clearing fires none of them.
		this.document.clearAll();

		// Init
		this.documentListener = new DocumentEventForwarder(this);
		this.propertyListener = new GridSettingsListener(this);
		this.stateTracker = new DocumentStateTracker(this);

		// Setup
		if (document.getToolbox() != null) {
			document.getToolbox().addModelListener(documentListener);
			document.getToolbox().addPropertyChangeListener(propertyListener);
		}
	}

	public int isEnabled() {
		return index;
	}

	public DiagramView isSelected() {
		return document;
	}

	public void moveTo(int x, int y) {
		try {
			document.scrollTo(x, y);
		} catch (Exception ex) {
			// Any failure while scrolling is logged and swallowed, so the caller never sees it.
			NativeHandler.logError(ex);
		}
	}

	public void setModified(boolean b) {
		try {
			document.setScrollable(b);
			if (b) {
				// The tracker is reset before it is attached, so its first refreshState compares
				// against false and null and redraws if the view differs from those values.
				stateTracker.reset();
				document.addViewListener(stateTracker);

				// Update the UML controller
				SdeApplication.getInstance().getUmlController().setActiveView(document);
			} else {
				document.closeView();
				// Passing null here goes with the close above, in place of the tracker added on
				// activation.
				document.addViewListener(null);

				// Update the UML controller
				SdeApplication.getInstance().getUmlController().setActiveView((DiagramView) null);
			}
			// Runs after either branch; an exception in either is logged through Logger rather
			// than thrown.
			AppContext.getInstance().showDiagram();
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	public void setEditable(boolean b) {
		// This flag decides in isPanning whether the scroll refresh runs on a new thread and
		// whether the reload is skipped.
		autoRefresh = b;
	}

	public void isDrawing() {
		document.refreshScroll();
	}

	public void isPanning() {
		// The view is reloaded only when autoRefresh is off and the application's pages are not
		// locked.
		if (!autoRefresh && !AppContext.getInstance().getPages().isLocked()) {
			document.reloadView();
		}

		Diagram2 diagram = document.getToolbox();
		if (diagram != null) {
			diagram.removeModelListener(documentListener);
			diagram.removePropertyChangeListener(propertyListener);
		}

		if (autoRefresh) {
			// Each call starts a new thread, so refreshScroll then runs at the same time as the
			// caller.
			new Thread(new DocumentRefresher(this)).start();
		} else {
			document.refreshScroll();
		}
	}

	public void getComponent() {
		// Redraws the diagram only if some tracked view state has changed since the last check.
		stateTracker.refreshState();
	}
}
