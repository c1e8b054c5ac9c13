package app.license.ui;

/**
 * Finish task that resets the source panel's perpetual card once the label slide transition is
 * over.
 */
class SlideEndTask implements Runnable {
	
	final LabelSlideAnimation owner;
	
	SlideEndTask(LabelSlideAnimation owner) {

		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		owner.source.getPerpetualCard().reset();
	}
}
