package document.bit;

/**
 * Elements that have getText capabilities have to implement
 * this TextProvider interface.
 */
public interface TextProvider extends ReportElement {
	/**
	 * Returns the formatted text.
	 * 
	 * @return formated text
	 */
	public String getText();
	
}
