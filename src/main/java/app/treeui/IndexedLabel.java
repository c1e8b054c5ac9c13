package app.treeui;

/**
 * Pairs display text with an index; the list shows the text, callers read the index.
 */
class IndexedLabel
{
	private final String text;
	private final int index;
	final ExportExcelDialog owner;

	public IndexedLabel(ExportExcelDialog owner, int index, String labelText)
	{
		super();
		this.owner=owner;
		this.index=index;
		this.text=labelText;
	}

	public String toString()
	{

		// Returns the text for display
		return this.text;
	}

	public int getIndex()
	{

		// Returns the stored integer index
		return this.index;
	}
}
