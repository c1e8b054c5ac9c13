/*
 * Runs one edit step on a diagram view, chosen by a letter; DiagramManager's four pan methods post
 * it to the Swing event thread.
 */
package app.diagram9;

import app.view.DiagramView;

class ViewActionTask implements Runnable {
	
	public static final char ACTION_A = 'a';
	public static final char ACTION_B = 'b';
	public static final char ACTION_W = 'w';
	public static final char ACTION_H = 'h';
	
	private DiagramView view;
	private char action;
	
	public ViewActionTask(DiagramView _view, char _action) {
		view = _view;
		action = _action;
	}

	public void run() {
		// Any other letter does nothing.
		switch (action) {
		case ACTION_A:
			view.beginEdit();
			break;
		case ACTION_B:
			view.endEdit();
			break;
		case ACTION_W:
			view.commitEdit();
			break;
		case ACTION_H:
			view.rollbackEdit();
			break;
		}
	}
}
