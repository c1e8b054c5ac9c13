/*
 * A thread that calls startPreview on its dialog, so generation runs off the thread that built the
 * dialog.
 */
package app.instant.preview;

class PreviewStarter extends Thread {

	final PreviewDialog owner;

    PreviewStarter(PreviewDialog owner ) {

        this.owner = owner;
    }


	@Override
	public void run() {
		this.owner.startPreview();

	}

}
