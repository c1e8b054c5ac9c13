/*
 * Element holder whose clear is overridden to do nothing at all.
 */
package app.stub.state;

import v.binding.ElementHolder;

public class EmptyStateBranch extends ElementHolder {

	@Override
	public void clear() {

	}
}
