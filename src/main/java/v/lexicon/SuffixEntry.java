package v.lexicon;

import app.qt.SortableItem;

/**
 * Pairs a suffix's text with its score for sorting and output.
 */
class SuffixEntry implements SortableItem 
{
	public String Text;
	public SuffixScore score;

	/**
	 * support sorting by text
	 */
	public int compareTo(SortableItem sortable) 
	{
		// Throws ClassCastException if compared with another kind of SortableItem.
		SuffixEntry se = (SuffixEntry)sortable;
		return Text.compareTo(se.Text);
	} // compareTo()

} // class SuffixEntry
