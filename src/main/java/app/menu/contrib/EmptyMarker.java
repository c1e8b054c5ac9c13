/*
 * A class with no state or behaviour of its own.
 */
package app.menu.contrib;

class EmptyMarker {

	public EmptyMarker() {
		super();
	}

}
