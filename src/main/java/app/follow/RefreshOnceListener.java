/*
 * Acts on the first change event only: it unregisters itself from the event bus, then queues a
 * RefreshTask on the Swing event thread.
 */
package app.follow;

import javax.swing.SwingUtilities;

import app.events.BusListener;
import app.events.EventBus;
import app.events.EventKind;

class RefreshOnceListener extends BusListener {
	final FollowPanel owner;
	/**
	 * The array is held by reference, so a later write to its single slot is seen by the queued
	 * task.
	 */
	final boolean[] done;

	RefreshOnceListener( final FollowPanel e, final boolean[] bs ) {
		this.owner = e;
		this.done = bs;
	}

	@Override
	public void onChange() {
		EventBus.get().removeListener( EventKind.CHANGED, this );
		SwingUtilities.invokeLater( new RefreshTask( this ) );
	}
}
