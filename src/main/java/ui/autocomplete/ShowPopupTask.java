/*
 * Queued after a typed character: stores the updated field text as typedText, filters with the
 * first match selected and shows the popup.
 */
package ui.autocomplete;

class ShowPopupTask implements Runnable {
	
	final KeyHandler owner;
	
	ShowPopupTask(KeyHandler owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.typedText = owner.owner.getText();
		owner.owner.filter(owner.owner.typedText, true);
		owner.owner.showPopup();
	}
}
