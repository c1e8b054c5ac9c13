/*
 * A Refreshable2 callback whose only effect is to clear the panel's selection.
 */
package app.editor2;

class RefreshCallback implements Refreshable2 {
	public RefreshCallback(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;

	@Override
	public void refresh() {
		panel.clearSelection();
	}
	
}
