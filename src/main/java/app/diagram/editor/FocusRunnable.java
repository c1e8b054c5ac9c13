/*
 * Gives keyboard focus to the content of the editor's AWT frame. The frame's focus traversal
 * policy picks the default component, and the frame itself receives focus when the policy returns
 * null.
 */
package app.diagram.editor;

import java.awt.Component;

class FocusRunnable implements Runnable {

	final FileModelEditor owner;

	FocusRunnable(FileModelEditor editor) {
		this.owner = editor;
	}

	public void run() {
		Component preferred = owner.awtFrame.getFocusTraversalPolicy().getDefaultComponent(owner.awtFrame);
		if (preferred != null) {
			preferred.requestFocus();
		}
		else {
			owner.awtFrame.requestFocus();
		}
    }
}
