/*
 * Sends a sync-pattern keep-alive for the session id and server context captured at construction,
 * each time an action event arrives.
 */
package app.net.session;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.checkin.serial.ServerContext;

class PatchActionListener implements ActionListener {


	final String sessionId;
	final ServerContext request;
	final PatchLoader owner;

	PatchActionListener(PatchLoader owner, final String sessionId_,
		final ServerContext request_)
	{
		this.owner = owner;
		this.sessionId = sessionId_;
		this.request = request_;
	}

	public void actionPerformed(ActionEvent e)
  {
  	// A new action object is made for every event.
  	new SyncPatternAliveAction().sendSyncPatternAlive(sessionId, request);
  }
}
