package app.ui.usecase;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.shape.KeyUtil;

/**
 * Forwards key events accepted by {@link KeyUtil} to the panel.
 */
class KeyDispatchAdapter extends KeyAdapter {

	final UseCaseListPanel panel;

	KeyDispatchAdapter(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Only accelerator keys are forwarded, so other keys stay with the list.
		if (KeyUtil.isAccelerator(e))
			panel.dispatchEvent(e);
	}

}
