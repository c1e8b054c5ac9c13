/*
 * Deferred task that round trips the files holding the given types. The service turns the items
 * into compilation-unit paths, each file once, and hands them to the round tripper with the
 * monitor. Every item must be an IType.
 */
package app.up;

import java.awt.Component;

import app.codesync4.RunMonitor;
import app.project.Project2;

class ActionWithAltItemsTask implements Runnable {
	final Component component;
	final Project2 context;
	final RunMonitor command;
	final Object[] items;
	final EclipseCodeService owner;

	ActionWithAltItemsTask(EclipseCodeService option, Component component,
			Project2 ctx, RunMonitor command, Object[] items) {
		owner = option;
		this.component = component;
		this.context = ctx;
		this.command = command;
		this.items = items;
	}

	public void run() {
		owner.getContext().roundTripPaths(component, context, command,
				owner.toLabels(items));
	}
}
