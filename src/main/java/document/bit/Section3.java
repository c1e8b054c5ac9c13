/*
 * A Chapter2 variant that, unless hidden, builds a Section2 from its text and label. It
 * initializes each child into that section in iteration order and adds the section to the document
 * even when it is empty. Unlike Chapter2, it sets no encoding and does not call super.load, so
 * "chapterText" is never read.
 */
package document.bit;

import java.util.Iterator;

import app.html.table.Section2;
import app.xml.XmlElement;

public class Section3 extends Chapter2 {

	private boolean hidden = false;
	private String icon;
	private boolean dependOnAllChild = false;
	public void initialize(final app.html.table.ReportElement document){
		if(!isHidden()){
			final Section2 section = new Section2();
			section.setTitle(getText());
			section.setFileName(getLabel3());
			final Iterator iterator = childIterator();
			while(iterator.hasNext()){
				final ReportElement element = (ReportElement)iterator.next();
				element.initialize(section);
			}
			document.addChild(section);
		}
	}
	
	// parse the xml and load the value to chapter tag
	public void load(final XmlElement element) {
		if(element!=null){
			// getString falls back to "" for a missing name, and the text is then set to that.
			String value = element.getString("name", "");
			if(value!=null){
				super.setText(value);
			}
			value = element.getString("icon","");
			if(value!=null){
				setIcon(value);
			}
			// A missing attribute leaves the flag false.
			setDependOnAllChild(element.getBoolean("dependOnAllChild", false));
		}
	}

	public void setHidden(final boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setIcon(final String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setDependOnAllChild(final boolean dependOnAllChild) {
		this.dependOnAllChild = dependOnAllChild;
	}

	public boolean isDependOnAllChild() {
		return dependOnAllChild;
	}
}
