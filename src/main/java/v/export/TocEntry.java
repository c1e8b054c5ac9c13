package v.export;

/**
 * Stores a single TOC Entry ( a TOC is a list of these )
 * 
 *
 */
public class TocEntry {


	/**
	 * Text and bookmark may be null; nothing here checks them.
	 */
	private String text, bookmark;
	private int level;
	
	/**
	 * @param text
	 * @param bookmark
	 */
	public TocEntry(String text, String bookmark) {
		// Level defaults to 0, which the TOC builder renders without indent.
		this(text,bookmark,0);
	}
	
	
	/**
	 * @param text
	 * @param bookmark
	 * @param level
	 */
	public TocEntry(String text, String bookmark, int level) {
		this.text = text;
		this.bookmark = bookmark;
		// Level controls indent in the TOC; values are not range checked.
		this.level=level;
	}


	/**
	 * @return Returns the text.
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text The text to set.
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * @return Returns the bookmark.
	 */
	public String getBookmark() {
		return bookmark;
	}
	/**
	 * @param bookmark The bookmark to set.
	 */
	public void setBookmark(String bookmark) {
		this.bookmark = bookmark;
	}


	/**
	 * @return Returns the level.
	 */
	public int getLevel() {
		return level;
	}


	/**
	 * @param level The level to set.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

}
