/*
 * Turns an element's mixed content into a TextRuns and keeps the child order: text nodes are added
 * as text, and every other child node becomes a run that holds that node's text. A null child
 * iterator gives an empty TextRuns.
 */
package visio.reader;

import java.util.Iterator;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlText2;
import visio.model.ModelElement2;
import visio.model.TextRuns;

public class TextContentReader implements GeomHandler {

     public TextContentReader() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        TextRuns textruns = new TextRuns();
	Iterator ci = noll.childNodes();
	if(ci != null){
		while(ci.hasNext()){
			XmlNode child = (XmlNode) ci.next();
			if((Object)child instanceof XmlText2){
				String text = ((XmlText2)(Object)child).text();
				// empty text nodes are skipped
				if(text == null || "".equals(text)) continue;	
				textruns.addText(text);
			}else{
				
				// A non-text child keeps only what child.text() returns, since TextHolder stores
				// just one string.
				TextHolder h = new TextHolder();
				textruns.addRun(h);
				h.setText(child.text());
			}
		}
	}

		
        return textruns;
    }
}
