/*
 * Deferred task that collects the classes inside the given model bundles and passes them, with the
 * component and project, to the round tripper's element check. The boolean result is not used
 * here.
 */
package app.up;

import java.awt.Component;

import app.model.ModelElement3;
import app.project.Project2;
import model.convert.ModelUtils;

class ActionWithBundlesTask implements Runnable {
	final Component component;
	final Project2 context;
	final ModelElement3[] bundles;
	final EclipseCodeService owner;

	ActionWithBundlesTask(EclipseCodeService option, Component component,
			Project2 ctx, ModelElement3[] bundles) {
		owner = option;
		this.component = component;
		this.context = ctx;
		this.bundles = bundles;
	}

	public void run() {
		owner.getContext().canRoundTripElements(component, context,
				ModelUtils.collectClassesIn(bundles));
	}
}
