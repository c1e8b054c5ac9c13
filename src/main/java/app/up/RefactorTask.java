/*
 * Runs the owning service's rename processor on the given classes. Any exception is logged, so it
 * does not escape to the syncExec caller.
 */
package app.up;

import java.awt.Component;

import app.model18.ClassDeclaration;
import app.util.Logger;

class RefactorTask implements Runnable {
	final ClassDeclaration[] bundles;
	final Component component;
	final EclipseCodeService owner;

	RefactorTask(EclipseCodeService option, ClassDeclaration[] bundles, Component component) {
		owner = option;
		this.bundles = bundles;
		this.component = component;
	}

	public void run() {
		try {
			owner.processor.applyRenames(bundles, component);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
}
