/*
 * Shows a requested view inside the manager's current view window instead of a new one.
 * prepareView moves the new pane into that view, createWindow returns its window, applyOptions
 * does nothing, and finish returns 0 without showing anything.
 */
package app.dependents;

import java.awt.Component;

import app.preferences.ApplicationSettings;
import app.dialog.DialogWindow;

class ExistingEditorStrategy implements OpenStrategy {

	/**
	 * Set from the current host's description when that host has no owner. resolveName then
	 * returns it in place of the requested page name.
	 */
	private String pendingTitle;
	final ElementWindowManager manager;

	ExistingEditorStrategy(ElementWindowManager manager) {
		this.manager = manager;
	}

	@Override
	public DialogWindow createWindow(Component parent, DiagramView2 view) {
		return manager.currentView.getWindow();
	}

	@Override
	public DiagramView2 prepareView(DiagramView2 view, OpenRequest request) {

		DiagramView2 result = null;
		ComponentHost host = view.getHost();
		ComponentHost current = manager.currentView.getHost();

		// For the same element, this only focuses the view and selects the requested page. It
		// returns null, so showView shows nothing.
		if (current.getElement() != host.getElement()) {
			if (manager.currentView.isOpen()) {
				result = manager.currentView;
				if (current.getOwner() == null) {
					pendingTitle = DiagramView2.describe(current);
				}
				// When replacing, the moved-in host is made inactive before it is attached.
				if (request.replaceExisting) {
					host.setActive(false);
				}
				view.detach();
				result.attach(host);
				view.bindTo(manager.currentView);
				view.refresh();
			}
		} else {
			manager.currentView.requestFocus();
			manager.selectComponent(current, request.pageName, true);
		}

		return result;
	}

	@Override
	public void applyOptions(ApplicationSettings settings, ComponentHost host,
	                         OpenRequest request, DiagramView2 view, DialogWindow dw) {
	}

	@Override
	public int finish(DialogWindow dw) {
		return 0;
	}

	@Override
	public String resolveName(String requested) {
		String title = pendingTitle;
		if (title == null) {
			title = requested;
		}
		return title;
	}
}
