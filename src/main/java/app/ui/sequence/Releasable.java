/*
 * Implemented by editor fields so their listeners can be detached in one call.
 */
package app.ui.sequence;

public interface Releasable {

	public void release();
}
