package app.vcs.nodes;

/**
 * Creates typed child arrays for shelf branch children.
 */
class ShelfBranchChildFactory implements ArrayFactory {
	final ShelfBranchNode owner;
	ShelfBranchChildFactory(ShelfBranchNode owner) {
		this.owner = owner;
	}
/**
 * @see ArrayFactory#createArray(int)
 */
public Object[] createArray(int arraySize) {
	// Delegates so the returned array really has the SymbolWrapper element type.
	return createSymbolArray(arraySize);
}
public SymbolWrapper[] createSymbolArray(int arraySize) {
	return new SymbolWrapper[arraySize];
}
}
