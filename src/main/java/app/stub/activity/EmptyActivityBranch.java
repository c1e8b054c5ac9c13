/*
 * Element holder whose clear is overridden to do nothing at all.
 */
package app.stub.activity;

import v.binding.ElementHolder;

public class EmptyActivityBranch extends ElementHolder {

	@Override
	public void clear() {

	}
}
