/*
 * Base popup content that gathers Node2 items in insertion order and names itself after the key of
 * the button that owns it.
 */
package app.ribbon.menu;

import java.util.ArrayList;
import java.util.Collection;

import app.pluginconfig.Node2;

public abstract class AbstractPopupContent implements PopupContent {
	private final PopupCommandButton owner;

	public AbstractPopupContent( final PopupCommandButton owner ) {
		this.owner = owner;
	}


	private Collection<Node2> items = new ArrayList<Node2>();


	public void addItem( final Node2 item ) {
		this.items.add( item );
	}

	public Node2[] getItems() {
		return this.items.toArray( new Node2[ this.items.size() ] );
	}

	/**
	 * Read from the owner at each call, so it is null until the owner's setKey has run.
	 */
	public String getName() {
		return this.owner.getKey();
	}

	public String getOwnerName() {
		return getName();
	}
}
