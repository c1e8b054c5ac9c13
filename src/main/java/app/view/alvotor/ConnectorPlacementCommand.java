/*
 * Runnable queued as a post-processor for a connector; running it calls apply on the stored
 * AnchorPlacement, and owner is only held.
 */
package app.view.alvotor;

import app.layout.AnchorPlacement;

class ConnectorPlacementCommand implements Runnable
{
	final AlvoTorDiagramImporter owner;
	final AnchorPlacement connection;

	ConnectorPlacementCommand(AlvoTorDiagramImporter owner,AnchorPlacement connection)
	{
		this.owner = owner;
		this.connection = connection;
	}
	
	@Override
	public void run() {
		this.connection.apply();
	}
}
