package app.document.ui;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.view.ViewCommandBase;

/**
 * Tracks a page's index and visibility flag next to its view command.
 */
public class PageView {

	private int index;
	private boolean visible;
	ViewCommandBase view;

	public PageView(int index, ViewCommandBase view) {
		this.index = index;
		this.view = view;

		// The view's panel starts hidden while the page starts flagged visible.
		this.view.getView().setVisible(false);
		this.visible = true;
	}

	public int getIndex() {
		return index;
	}

	public Component getComponent() {
		return view.getView();
	}

	public void moveTo(int x, int y) {
		view.moveTo(x, y);
	}

	/**
	 * Passing true sets the visible flag, but false leaves it; only hide clears it.
	 */
	public void setVisible(boolean b) {
		if (b) {
			visible = true;
		}
		view.setActive(b);
	}

	public void hide() {
		visible = false;
	}

	/**
	 * Queues the change on the Swing event thread; it shows or hides the view's panel, not the
	 * visible field.
	 */
	public void setVisibleLater(boolean b) {
		SwingUtilities.invokeLater(new PageVisibilityTask(this, b));
	}

	public boolean isVisible() {
		return visible;
	}
}
