/*
 * Element holder whose clear is overridden to do nothing at all.
 */
package app.stub.trace;

import v.binding.ElementHolder;

public class EmptyTraceBranch extends ElementHolder {

	@Override
	public void clear() {

	}
}
