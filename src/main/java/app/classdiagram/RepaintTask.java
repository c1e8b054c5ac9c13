/*
 * Runs on the Swing event thread after an editor document change and pushes the edited text into
 * the pane before the dependent views update.
 */
package app.classdiagram;

class RepaintTask implements Runnable {
	final DocumentChangeListener owner;
	
	RepaintTask(DocumentChangeListener documentChangeListener) {
		this.owner = documentChangeListener;
	}

	@Override
	public void run() {
		// The editor may be gone by the time this queued task runs, in which case nothing happens.
		if (owner.owner.editorComponent != null) {
            // The text is applied before the repaint, the parent growth and the refresh, so all
            // three see the new value.
            CompartmentPane.applyText(owner.owner, owner.owner.editorComponent.getText());
           owner.owner.layeredPane.repaint();
           owner.owner.activeEditor.growParent();
           owner.owner.textEditor.refresh();
       }
	}

}
