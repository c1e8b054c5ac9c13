/*
 * Builds a FirstIndexed whose index is the element's integer value, through the inherited
 * applyText; GeometryReader maps the NoFill tag here.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.FirstIndexed;
import visio.model.ModelElement2;

public class NoFillHandler extends GeomElementHandler {

     public NoFillHandler() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        FirstIndexed elem = new FirstIndexed();
	super.applyText(noll, elem);
        return elem;
    }
}
