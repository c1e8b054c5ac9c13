/*
 * View binding whose clear is overridden to do nothing at all.
 */
package app.stub.trace;

import v.binding.ViewBinding;

public class EmptyTraceEdge extends ViewBinding {

	@Override
	public void clear() {

	}
}
