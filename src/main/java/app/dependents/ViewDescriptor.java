/*
 * Builds and disposes a view's component under a parent, and reports its type plus default and
 * closable flags.
 */
package app.dependents;

import java.awt.Component;

import javax.swing.JComponent;

import app.diagram.Diagram2;

public interface ViewDescriptor {
	
	public void disposeView(JComponent parent);

	public Component createView(JComponent parent, Diagram2 model);

	public boolean isDefault();

	public boolean isClosable();
	
	public ViewType getViewType();
}
