package app.items;

/**
 * Where an entry stands in its node's text: the word, its offset (x) and its length (y).
 */
public class EntryInfo {

	private final String text;
	private final int x;
	private final int y;

	public EntryInfo(String text, int x, int y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	public String getText() {
		return text;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/** The word the entry binds to. */
	public String getBinding() {
		return text;
	}

	public int getPosition() {
		return x;
	}

	public int getLength() {
		return y;
	}
}
