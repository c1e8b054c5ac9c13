/*
 * Array factory that NullChangeListNode passes to WrapperFactory.wrapAll; createArray delegates to
 * createSymbolArray for a new SymbolWrapper array of that length.
 */
package app.vcs.nodes;

class NullChildFactory implements ArrayFactory<SymbolWrapper> {
	final NullChangeListNode owner;
	NullChildFactory(NullChangeListNode owner) {
		this.owner = owner;
	}
/**
 * @see ArrayFactory#createArray(int)
 */
public SymbolWrapper[] createArray(int arraySize) {
	return createSymbolArray(arraySize);
}
public SymbolWrapper[] createSymbolArray(int arraySize) {
	return new SymbolWrapper[arraySize];
}
}
