/*
 * Builds a FourthIndexed whose index is the element's integer value, through the inherited
 * applyText; GeometryReader maps the NoSnap tag here.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.FourthIndexed;
import visio.model.ModelElement2;

public class NoSnapHandler extends GeomElementHandler {

     public NoSnapHandler() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        FourthIndexed elem = new FourthIndexed();
	super.applyText(noll, elem);
        return elem;
    }
}
