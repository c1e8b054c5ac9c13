/*
 * Base JPanel implementation of WordItem that stores selection, highlight, modified flag, index,
 * parent list and font size. Text, translation, refresh, activate and scrolling are empty defaults
 * here, with getName and getTranslation returning null, and subclasses such as LetterHeaderPanel
 * override them.
 */
package app.translator;

import javax.swing.JPanel;

public class WordItemPanel extends JPanel implements WordItem
	{
	private boolean selected = false;
	private boolean flagged = false;
	private boolean highlighted = false;
	/**
	 * Display position set by TranslationStore.filterWords; -1 after clearSelection.
	 */
	private int index = 0;
	private WordListScrollPane parentList;
	private int fontSize = FONT_SIZE_MEDIUM;

	/**
	 * Both arguments are ignored here; LetterHeaderPanel keeps its text in its own label.
	 */
	public WordItemPanel(String name, String translatedName)
		{
		}

	public void refresh()
		{
		}

	public boolean isTranslated()
		{
		return false;
		}

	public String getName()
		{
		return null;
		}

	public String getTranslation()
		{
		return null;
		}

	public void setName(String name)
		{
		}

	public void setTranslation(String name)
		{
		}

	/**
	 * refresh is called after each change; it is empty here and can be overridden to redraw.
	 */
	public void setSelected(boolean select)
		{
		selected = select;
		refresh();
		}

	public boolean isSelected()
		{
		return selected;
		}

	public void setHighlighted(boolean select)
		{
		// Turning highlight on also selects the item, while turning it off leaves the selection as
		// it was.
		if (select)
			setSelected(select);
		highlighted = select;
		refresh();
		}

	public boolean isHighlighted()
		{
		return highlighted;
		}

	public void setModified(boolean modified)
		{
		flagged = modified;
		}

	public boolean isModified()
		{
		return flagged;
		}

	public void activate()
		{
		}

	public void setIndex(int x)
		{
		index = x;
		}

	public int getIndex()
		{
		return index;
		}

	public void setParentList(WordListScrollPane parentList)
		{
		this.parentList = parentList;
		}

	public WordListScrollPane getParentList()
		{
		return parentList;
		}

	public void ensureVisible()
		{
		}

	public void setFontSize(int fontSize)
		{
		this.fontSize = fontSize;
		}

	public int getFontSize()
		{
		return this.fontSize;
		}
	}
