/*
 * View binding whose clear is overridden to do nothing at all.
 */
package app.stub.activity;

import v.binding.ViewBinding;

public class EmptyActivityEdge extends ViewBinding {

	@Override
	public void clear() {

	}
}
