/*
 * Deferred task that asks the service's round tripper whether the component and project can round
 * trip; the boolean result is dropped.
 */
package app.up;

import java.awt.Component;

import app.project.Project2;

class ActionTask implements Runnable {
	final Component component;
	final Project2 context;
	final EclipseCodeService owner;

	ActionTask(EclipseCodeService option, Component component, Project2 ctx) {
		owner = option;
		this.component = component;
		this.context = ctx;
	}

	public void run() {
		owner.getContext().canRoundTrip(component, context);
	}

}
