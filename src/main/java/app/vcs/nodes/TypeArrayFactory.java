/*
 * Creates SymbolWrapper arrays so that wrapAll returns members typed as symbols.
 */
package app.vcs.nodes;

class TypeArrayFactory implements ArrayFactory<SymbolWrapper> {
	/**
	 * Set from the TypeDeclWrapper whose members are being wrapped.
	 */
	final TypeDeclWrapper owner;
	
	TypeArrayFactory(TypeDeclWrapper owner) {
		this.owner = owner;
	}
	
	public SymbolWrapper[] newArray(int len) {
		return new SymbolWrapper[len];
	}
	
	public SymbolWrapper[] createArray(int len) {
		return newArray(len);
	}	
}
