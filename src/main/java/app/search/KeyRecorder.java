package app.search;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Records last key pressed in a component then leaves the key
 * to the listener. MUST be added as an event listener.
 */
class KeyRecorder implements KeyListener {
	final TypeAheadHandler owner;
	
	/**
	 * It must be registered as a key listener on the table to record anything.
	 */
	KeyRecorder(TypeAheadHandler owner) {
		this.owner = owner;
	}

	/**
	 * mute this event
	 */
	public void keyTyped(KeyEvent evt) {
	} 

	/**
	 * remember this press
	 */
	public void keyPressed(KeyEvent evt) {
		// Only presses are recorded; the typed and released events are ignored.
		owner.lastKeyEvent = evt;
	} 
	/**
	 * mute this event
	 */
	public void keyReleased(KeyEvent evt) {
	} 
}
