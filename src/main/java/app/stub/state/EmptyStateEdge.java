/*
 * View binding whose clear is overridden to do nothing at all.
 */
package app.stub.state;

import v.binding.ViewBinding;

public class EmptyStateEdge extends ViewBinding {

	@Override
	public void clear() {

	}
}
