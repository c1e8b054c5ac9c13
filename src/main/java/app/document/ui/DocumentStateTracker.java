/*
 * Caches nine values read from one panel's view and redraws the diagram only when one of them
 * changes. Listener callbacks drive it: onViewChanged calls refreshState, and onViewClosed posts a
 * ZoomChangedEvent for the owner's view. DocumentPanel calls reset before attaching the tracker,
 * so the cache starts at false and null for every panel activation.
 */
package app.document.ui;

import command.CommandService;
import app.core2.AppContext;
import app.events3.ZoomChangedEvent;
import app.view.DiagramView;
import app.view.ViewEventListener;

class DocumentStateTracker implements ViewEventListener {

	final DocumentPanel owner;

	// State cache
	private boolean cachedHasSelection;
	private boolean cachedEditable;
	private boolean cachedVisible;
	private boolean cachedActive;
	private boolean cachedConnected;
	private boolean cachedModified;
	private boolean cachedSnapEnabled;
	private String cachedName;
	private String cachedDescription;

	DocumentStateTracker(DocumentPanel owner) {
		this.owner = owner;
	}

	/**
	 * After reset, the next refreshState redraws unless the view is false on all seven flags and
	 * null for both strings.
	 */
	final void reset() {
		cachedHasSelection = false;
		cachedEditable = false;
		cachedVisible = false;
		cachedActive = false;
		cachedConnected = false;
		cachedModified = false;
		cachedSnapEnabled = false;
		cachedName = null;
		cachedDescription = null;
	}

	public void onViewAdded(DiagramView zoomableView) {
	}

	public void onViewRemoved(DiagramView zoomableView) {
	}

	public void onViewSelected(DiagramView zoomableView) {
	}

	public void onViewChanged(DiagramView zoomableView) {
		refreshState();
	}

	public void onViewClosed(DiagramView view) {
		// Uses an identity check, so closing any other view posts nothing.
		if (view == owner.document) {
			ZoomChangedEvent evt = new ZoomChangedEvent();
			// The owner's index is stored as the zoom level and the view's zoom level as the zoom
			// factor.
			evt.setZoomLevel(owner.index);
			evt.setZoomFactor(owner.document.getZoomLevel());
			CommandService.getInstance().getRouter().post(evt);
		}
	}

	final void refreshState() {
		DiagramView doc = owner.document;
		// Each getter is compared with its cached value; the first difference short-circuits the
		// rest.
		if (doc.hasSelection() != cachedHasSelection || doc.isEditable() != cachedEditable
				|| doc.isViewVisible() != cachedVisible || doc.isActive() != cachedActive
				|| doc.isConnected() != cachedConnected
				|| doc.isModified() != cachedModified
				|| doc.isSnapEnabled() != cachedSnapEnabled
				|| !equalsNullable(doc.getViewName(), cachedName)
				|| !equalsNullable(doc.getDescription(), cachedDescription)) {

			// Every getter is called again here, so the cache holds these second readings, not the
			// ones just compared.
			cachedHasSelection = doc.hasSelection();
			cachedEditable = doc.isEditable();
			cachedVisible = doc.isViewVisible();
			cachedActive = doc.isActive();
			cachedConnected = doc.isConnected();
			cachedModified = doc.isModified();
			cachedSnapEnabled = doc.isSnapEnabled();
			cachedName = doc.getViewName();
			cachedDescription = doc.getDescription();

			// Called once per detected change, however many of the nine values differ.
			AppContext.getInstance().showDiagram();
		}
	}

	/**
	 * Null-tolerant equality: (null, null) gives true, ("a", null) and (null, "a") give false, and
	 * ("a", "a") gives true.
	 */
	private boolean equalsNullable(String s1, String s2) {
		if (s1 == null) {
			return s2 == null;
		} else {
			return s1.equals(s2);
		}
	}
}
