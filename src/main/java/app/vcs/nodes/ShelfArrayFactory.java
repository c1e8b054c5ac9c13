/*
 * Array factory that ShelfNode passes to WrapperFactory.wrapAll; createArray delegates to
 * createSymbolArray for a new SymbolWrapper array of that length.
 */
package app.vcs.nodes;

class ShelfArrayFactory implements ArrayFactory<SymbolWrapper> {
	final ShelfNode owner;
	ShelfArrayFactory(ShelfNode owner) {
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
