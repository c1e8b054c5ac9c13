/*
 * Deferred retry of the panel's initial voice selection, queued after the first attempt fails.
 */
package app.classifier.ui;

class InitialVoiceSelectionRunnable implements Runnable {

	final VoiceSelectionPanel panel;

InitialVoiceSelectionRunnable(VoiceSelectionPanel panel) {
	super();
	this.panel = panel;
}

@Override
public void run() {
	panel.selectInitialVoice();
}

}
