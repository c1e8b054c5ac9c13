/*
 * The steps showView calls, in order: prepareView, createWindow, applyOptions, resolveName for the
 * page, then finish for the exit code.
 */
package app.dependents;

import java.awt.Component;

import app.preferences.ApplicationSettings;
import app.dialog.DialogWindow;

interface OpenStrategy {
	DialogWindow createWindow(Component parent, DiagramView2 view);

	DiagramView2 prepareView(DiagramView2 view, OpenRequest request);

	void applyOptions(ApplicationSettings settings, ComponentHost host,
	                  OpenRequest request, DiagramView2 view, DialogWindow dw);

	int finish(DialogWindow dw);

	String resolveName(String requested);
}
