package app.branch;

/**
 * An entry of the revision count box: the text it shows and the number of revisions it stands for.
 */
class CountOption
{
	private final String label;
	private final int value;

	CountOption(String label, int value)
	{
		this.label = label;
		this.value = value;
	}

	public String toString()
	{
		return label;
	}

	public int getValue()
	{
		return this.value;
	}
}
