package app.ui.listrender;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.shape.KeyUtil;

// Re-dispatches key events that KeyUtil accepts to the browser.
class KeyDispatchAdapter extends KeyAdapter {
	final UseCaseBrowser owner;
	KeyDispatchAdapter(UseCaseBrowser owner) { this.owner = owner; }
	@Override
	public void keyPressed(KeyEvent ke) {
		// Only events KeyUtil accepts are forwarded; the rest stay with the source component.
		if( KeyUtil.isDispatchable(ke) )
			owner.dispatchEvent(ke);
	}
}
