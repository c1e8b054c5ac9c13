/*
 * Deferred task that runs a round trip of the whole project for the component, handing the monitor
 * to the round tripper. The round tripper is fetched from the service each time the task runs.
 */
package app.up;

import java.awt.Component;

import app.codesync4.RunMonitor;
import app.project.Project2;

class ActionWithCommandTask implements Runnable {
	final Component component;
	final Project2 context;
	final RunMonitor command;
	final EclipseCodeService owner;

	ActionWithCommandTask(EclipseCodeService option, Component component,
			Project2 ctx, RunMonitor command) {
		owner = option;
		this.component = component;
		this.context = ctx;
		this.command = command;
	}

	public void run() {
		owner.getContext().roundTrip(component, context, command);
	}
}
