/*
 * Opens a request in a fresh window. createWindow makes a new modal window tied to the view, and
 * applyOptions sizes it from the request's bounds or from stored settings. finish shows the window
 * modally and returns its result.
 */
package app.dependents;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import app.preferences.ApplicationSettings;
import app.diagram7.ElementState;
import app.dialog.DialogWindow;
import app.util.Logger;
import app.util.UiScale;

class StandaloneOpenStrategy implements OpenStrategy {

	final ElementWindowManager manager;

	StandaloneOpenStrategy(ElementWindowManager manager) {
		this.manager = manager;
	}

	@Override
	public DialogWindow createWindow(Component parent, DiagramView2 view) {
		DialogWindow dw = DialogWindow.create(parent, true, 4);
		view.attachWindow(dw);
		return dw;
	}

	@Override
	public DiagramView2 prepareView(DiagramView2 view, OpenRequest request) {
		return view;
	}

	@Override
	public void applyOptions(ApplicationSettings settings, ComponentHost host,
	                         OpenRequest request, DiagramView2 view, DialogWindow dw) {

		Rectangle bounds = request.bounds;
		// True when the caller gave bounds; those are used exactly as given, with no growth or
		// scaling.
		boolean updateFlag = bounds != null;
		boolean locked = false;

		if (bounds == null) {
			// Stored bounds are looked up by the host's dialog key and come with their locked
			// flag.
			ElementState snapshot = settings.findModelSpecDialogBounds(host.getDialogKey());
			if (snapshot != null) {
				bounds = snapshot.getBounds();
				locked = snapshot.isLocked();
			}
		}

		// stored bounds are grown to the view's size and kept centred on the same spot
		if (!updateFlag && bounds != null) {
			Dimension size = view.getViewSize();
			int width = bounds.width;
			int height = bounds.height;

			// While Logger is enabled, stored bounds are not grown.
			if (!Logger.isEnabled()) {
				if (size.width > bounds.width) {
					width = size.width;
				}
				if (size.height > bounds.height) {
					height = size.height;
				}
			}

			// For example, stored bounds of 400x300 at (100,100) with a view of 500x300 give
			// dWidth 100, so x becomes 50 and the width 500.
			int dWidth = width - bounds.width;
			int dh = height - bounds.height;

			if (dWidth != 0 || dh != 0) {
				Point p = bounds.getLocation();
				bounds.setBounds(p.x - (dWidth / 2), p.y - (dh / 2), width, height);
			}

			// Converted to logical units, snapped, then converted back to physical units.
			bounds = UiScale.getInstance().snap(UiScale.getInstance().toLogical(bounds));
			bounds = UiScale.getInstance().toPhysical(bounds);
		}

		if (bounds != null) {
			dw.setWindowBounds(bounds);
			view.setViewBounds(bounds);
			view.applyBounds(bounds, locked);
			dw.setSizeMode(1);
			view.setOpenMode(1);
		}

		if (view.getParentView() != null) {
			Dimension d = view.getViewSize();
			// A view with a parent view has its desired width widened by 220 beyond its view size.
			d.width += 220;
			view.setDesiredSize(d);
		}

		dw.setView(view);
	}

	@Override
	public int finish(DialogWindow dw) {
		return dw.showModal();
	}

	@Override
	public String resolveName(String requested) {
		return requested;
	}
}
