/*
 * Builds a Section2 using the document encoding, the chapter text as title and getLabel3 as file
 * name. ElementGroup's initialize then fills it with the children. The section is added to the
 * document only when getElement() is non-null and non-empty. The text comes from the "chapterText"
 * attribute or from the plain-text load overload.
 */
package document.bit;

import app.html.table.Section2;
import app.xml.XmlElement;

public class Chapter2 extends ElementGroup{
	private String text;
	public void initialize(final app.html.table.ReportElement document){
		final Section2 chapter = new Section2(); 
		chapter.setEncoding(ReportDocument.getEncoding());
		chapter.setTitle(getText());
		chapter.setFileName(getLabel3());
		super.initialize(chapter);
		// only chapters with content are added
		if(getElement()!=null && getElement().size()>0){
			document.addChild(chapter);
		}
	}
	
	/**
	 * Always empty, so every chapter section, including those built by Section3, gets an empty
	 * file name.
	 */
	public String getLabel3() {
		return "";
	}
	
	public void setText(final String txt){
		this.text = txt;
	}
	
	public String getText(){
		return this.text;
	}
	
	public void load(final XmlElement element) {
		super.load(element);
		String value;
		value = element.getAttribute("chapterText");
		if (value != null) {
			setText(value);
		}
	}

	/** Loads a chapter title given as plain text. */
	public void load(final String text) {
		setText(text);
	}
}
