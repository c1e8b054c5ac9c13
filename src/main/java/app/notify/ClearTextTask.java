/*
 * Clears the owner's text field; TagField queues it with invokeLater after a comma, semicolon or
 * Enter.
 */
package app.notify;

class ClearTextTask implements Runnable {

	final TagField owner;

	ClearTextTask(TagField owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		owner.textField.setText(null);
	}

}
