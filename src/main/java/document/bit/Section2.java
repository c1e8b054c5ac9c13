/*
 * Renders the group's children into a new SectionBlock titled with sectionText, then adds that
 * block to the given parent, which must not be null; the block is added even when no child renders
 * anything.
 */
package document.bit;

import app.html.table.SectionBlock;
import app.xml.XmlElement;

public class Section2 extends ElementGroup {
	
	private String sectionText;

	public Section2() {
		super();
	}
	public void initialize(app.html.table.ReportElement parent){
		SectionBlock section = new SectionBlock();
		section.setTitle(getSectionText());
		
		super.initialize(section);
		
		parent.addChild(section);
	}

	public void setSectionText(String sectionText) {
		this.sectionText = sectionText;
	}

	public String getSectionText() {
		return sectionText;
	}
	

	public void load(XmlElement e){
		super.load(e);
		String sectionText = e.getAttribute("sectionText");
		if(sectionText != null)
			this.setSectionText(sectionText);
	}
}
