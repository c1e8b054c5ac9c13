/*
 * Holds three text style flags, bold, italic and underline, each false until set. Each flag is
 * read and written on its own.
 */
package v.form;

public class Flags
{
	private boolean bold;
	private boolean italic;
	
	public boolean isBold() {
		return bold;
	}
	public void setBold(boolean bold) {
		this.bold = bold;
	}
	public boolean isItalic() {
		return italic;
	}
	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	private boolean underline = false;
	public void setUnderline(boolean underline) { this.underline = underline; }
	public boolean isUnderline() { return underline; }
}
