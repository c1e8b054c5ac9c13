/*
 * Holds a one-character marker symbol, 'o' by default; caption and name always return null.
 */
package app.settings.style;

public class MarkerStyle {

	private char symbol = 'o';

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
