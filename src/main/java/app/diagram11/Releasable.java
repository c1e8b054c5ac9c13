/*
 * Implemented by UI bindings that must remove their model listeners when discarded.
 */
package app.diagram11;

interface Releasable {
	
	public void release();
}
