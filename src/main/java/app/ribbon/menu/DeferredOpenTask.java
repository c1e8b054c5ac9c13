/*
 * Runnable that dispatches a LogMessage built from its name on the Swing event thread; when
 * started on any other thread it first waits ten seconds and then reschedules itself there.
 */
package app.ribbon.menu;

import javax.swing.SwingUtilities;

import app.message.LogDispatcher;
import app.report.LogMessage;
import app.util.Logger;

class DeferredOpenTask implements Runnable {
	final String name;
	final MenuBuilder menuBuilder;

	DeferredOpenTask( final MenuBuilder menuBuilder, final String name ) {
		super();
		this.menuBuilder = menuBuilder;
		this.name = name;
	}



	public void run() {
		// off the EDT: wait, then run again on the EDT
		if( !SwingUtilities.isEventDispatchThread() ) {
			try {
				Thread.sleep( 10000 );
			} catch( Exception ex ) {
				Logger.log( ex );
			}
			SwingUtilities.invokeLater( this );
			return;
		}

		LogDispatcher.getInstance().dispatch( new LogMessage( this.name, null ) );
	}
}
