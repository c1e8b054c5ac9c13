/*
 * Holds a one-character corner symbol, 'e' by default; caption and name always return null.
 */
package app.settings.style;

public class CornerStyle {
    
	private char symbol = 'e';

	public char getSymbol() {
		return symbol;
	}

	public void setSymbol(char _symbol) {
		this.symbol = _symbol;
	}

	public String getCaption() {
		return null;
	}

	public String getName() {
		return null;
	}
	
}
