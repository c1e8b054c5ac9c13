/*
 * Contract shared by header rows and editable rows in the word list, covering their text,
 * selection, highlight, modified flag, display index, owning list and font size. TranslationStore
 * and WordListScrollPane handle every entry through it and use instanceof to tell headers from
 * rows.
 */
package app.translator;

public interface WordItem
	{
	public final static int FONT_SIZE_LARGE = 18;
	public final static int FONT_SIZE_MEDIUM = 14;
	public final static int FONT_SIZE_SMALL = 10;

	public void refresh();

	public boolean isTranslated();

	public String getName();

	public String getTranslation();

	public void setName(String name);

	public void setTranslation(String name);

	public void setSelected(boolean select);

	public boolean isSelected();

	public void setHighlighted(boolean select);

	public boolean isHighlighted();

	public void setModified(boolean modified);

	public boolean isModified();

	public void activate();

	public void setIndex(int rowNum);

	public int getIndex();

	public void setParentList(WordListScrollPane wordList);
	

	public WordListScrollPane getParentList();

	public void ensureVisible();

	public void setFontSize(int fontSize);

	public int getFontSize();
	}
