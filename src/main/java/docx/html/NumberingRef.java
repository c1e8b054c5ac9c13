/*
 * Mutable holder that pairs a numbering id with a name and is tied to its converter. The id stays
 * 0 and the name null until the setters run.
 */
package docx.html;

class NumberingRef
{
	private int numberingId;
	private String numberingName;
	
	final DocxToHtmlConverter owner;

	NumberingRef(DocxToHtmlConverter owner)
	{
		super();
		this.owner = owner;
	}

	public int getNumberingId()
	{
		return this.numberingId;
	}

	public void setNumberingId(int numberingId)
	{
		this.numberingId = numberingId;
	}

	public String getNumberingName()
	{
		return this.numberingName;
	}

	public void setNumberingName(String numberingName)
	{
		this.numberingName = numberingName;
	}
}
