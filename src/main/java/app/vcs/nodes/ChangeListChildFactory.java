/*
 * Array factory that ChangeListNodeFull passes to WrapperFactory.wrapAll; createArray delegates to
 * createSymbolArray, which returns a new SymbolWrapper array of that length.
 */
package app.vcs.nodes;

class ChangeListChildFactory implements ArrayFactory<SymbolWrapper> {
	final ChangeListNodeFull owner;
	ChangeListChildFactory(ChangeListNodeFull owner) {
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
