/*
 * Holds a one-character arrow symbol, 'j' by default; caption and name are always null.
 */
package app.settings.style;

public class ArrowStyle {

	private char symbol = 'j';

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
