/*
 * Runnable queued as a post-processor for a diagram node; running it calls apply on the stored
 * AnchorPlacement, and owner is only held.
 */
package app.view.alvotor;

import app.layout.AnchorPlacement;

class ObjectPlacementCommand implements Runnable
{
	final AlvoTorDiagramImporter owner;
	final AnchorPlacement connection;

	ObjectPlacementCommand(AlvoTorDiagramImporter owner,AnchorPlacement connection)
	{
		this.owner = owner;
		this.connection = connection;
	}
	
	@Override
	public void run() {
		this.connection.apply();
	}
}
