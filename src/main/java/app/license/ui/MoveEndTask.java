package app.license.ui;

/**
 * Finish task that resets the source panel's subscription card once the label move transition is
 * over.
 */
class MoveEndTask implements Runnable {
	
	final LabelMoveAnimation owner;
	
	MoveEndTask(LabelMoveAnimation owner) {

		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		owner.source.getSubscriptionCard().reset();
	}
}
