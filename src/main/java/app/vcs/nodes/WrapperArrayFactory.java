/*
 * Builds plain ValueHolder arrays for the untyped wrapAll.
 */
package app.vcs.nodes;

final class WrapperArrayFactory implements ArrayFactory<ValueHolder> {
	public ValueHolder[] newArray(int len) {
		return new ValueHolder[len];
	}
	
	public ValueHolder[] createArray(int len) {
		return newArray(len);
	}	
}
