/*
 * Deferred task that expands package fragments, or the package fragments under other Java parents,
 * into the paths of their compilation units. Those paths are then round tripped with the monitor.
 */
package app.up;

import java.awt.Component;

import app.codesync4.RunMonitor;
import app.project.Project2;

class ActionWithItemsTask implements Runnable {
	final Component component;
	final Project2 context;
	final RunMonitor command;
	final Object[] items;
	final EclipseCodeService owner;

	ActionWithItemsTask(EclipseCodeService option, Component component,
			Project2 ctx, RunMonitor command, Object[] items) {
		owner = option;
		this.component = component;
		this.context = ctx;
		this.command = command;
		this.items = items;
	}

	public void run() {
		owner.getContext().roundTripPaths(component, context, command,
				owner.toKeys(items));
	}

}
