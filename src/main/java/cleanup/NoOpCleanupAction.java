/*
 * A diagram element whose render call does no work and changes no state.
 */
package cleanup;

import elements.DiagramElement;

public class NoOpCleanupAction extends DiagramElement {
	@Override
	public void render() {
	}
}
