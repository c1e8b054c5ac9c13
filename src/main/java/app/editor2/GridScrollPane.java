package app.editor2;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * This class allows us to substitute native viewport with GridViewport.
 */
class GridScrollPane extends JScrollPane {
	/**
	 * The viewport is created inside the superclass constructor, before panel is set, so
	 * GridViewport must not read panel while being built.
	 */
	public GridScrollPane(ConfirmationPanel panel, Component view) {
		super(view);
		this.panel = panel;
	}
	final ConfirmationPanel panel;
	
	@Override
	protected JViewport createViewport() {
		return new GridViewport(this);
	}
}
