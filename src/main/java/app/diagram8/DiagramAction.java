/*
 * Abstract base for diagram actions that forwards name, icon and optional enabled flag to
 * MnemonicAction, and makes each subclass report whether it is available.
 */
package app.diagram8;

import javax.swing.Icon;

public abstract class DiagramAction extends actions2.MnemonicAction {

	public DiagramAction(String name, Icon icon) {
		super(name, icon);
	}

	public DiagramAction(String name, Icon icon, boolean enabled) {
		super(name, icon, enabled);
	}

	public abstract boolean isAvailable();
}
