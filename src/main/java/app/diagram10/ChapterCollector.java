/*
 * Builds a table-of-contents element that takes its context from DocumentGenerator and produces
 * elements only while the table of contents is enabled. Loading from XML reads each child of every
 * ChapterElement node, keeps only Paragraph2 results, fills them from the same node, locks them
 * and attaches them.
 */
package app.diagram10;

import java.util.Iterator;

import app.xml.XmlElement;
import document.bit.ElementList;
import document.bit.Paragraph2;
import document.bit.ReportElement;

public class ChapterCollector extends UniqueNameProvider {

	public ChapterCollector() {
		super();
		setContext(DocumentGenerator.getContext());
	}

	public ElementList createElement(String arg0, Object arg1) {
		// The hidden flag and the null result follow the same setting, so a disabled table of
		// contents is neither shown nor built.
		setHidden(!DocumentGenerator.isEnableToc());
		if(DocumentGenerator.isEnableToc()) return super.createElement(arg0, arg1);
		else return null;
	}

	public void load(XmlElement elem) {
		super.load(elem);
		Iterator it = elem.getElementsNamed("ChapterElement");
		while(it.hasNext()){
			XmlElement mrk = (XmlElement)it.next();
			Iterator eit = mrk.childIterator();
			while(eit.hasNext()){
				XmlElement child = (XmlElement)eit.next();
				// A failure on one child is swallowed, and loading goes on with the next child.
				try{
					ReportElement element = DocumentGenerator.getReader().readElement(child, null);	
					if (element != null) {
						if(element instanceof Paragraph2){
							DocumentGenerator.getReader().readElementInto(element, child, null);
							element.setLocked(true);
							attach(element);
						}
					}
				}
				catch(Exception ex){
				}
			}
		}
	}
}
