/*
 * Array factory that ShelvedChangeListNode passes to WrapperFactory.wrapAll; createArray delegates
 * to createSymbolArray, which returns a new SymbolWrapper array of that length.
 */
package app.vcs.nodes;

class ShelvedArrayFactory implements ArrayFactory<SymbolWrapper> {
	final ShelvedChangeListNode owner;
	ShelvedArrayFactory(ShelvedChangeListNode owner) {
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
