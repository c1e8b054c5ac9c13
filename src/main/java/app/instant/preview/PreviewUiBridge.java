/*
 * A progress monitor that writes log text into a pane through PaneLogger and forwards status,
 * progress, cancellation checks and cancel to the owning PreviewGenerator. Each status is both set
 * on the task and logged; cancel cancels the task first and then stops this monitor.
 */
package app.instant.preview;

import java.awt.Component;

import javax.swing.JTextPane;

import app.codegen4.PaneLogger;

class PreviewUiBridge extends PaneLogger {


	final PreviewGenerator owner;

    protected PreviewUiBridge(PreviewGenerator owner, PreviewGenerator task,
			JTextPane logComponent) {
		super(task, logComponent);
        this.owner = owner;
	}

	@Override
	public boolean isCancelled() {
		return this.owner.isCancelled();
	}

	@Override
	public void setStatus(String val) {
		this.owner.setStatus(val);
		logInfo( val );
	}

	@Override
	public void setProgress(int val) {
		this.owner.setProgress(val);
	}

	@Override
	public Component getComponent() {
		return this.owner.getParentComponent();
	}

	@Override
	public void cancel() {
		this.owner.cancel();
		stop();
	}

	
}
