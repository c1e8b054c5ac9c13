/*
 * Builds a ThirdIndexed whose index is the element's integer value, through the inherited
 * applyText; GeometryReader maps the NoShow tag here.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.ModelElement2;
import visio.model.ThirdIndexed;

public class NoShowHandler extends GeomElementHandler {

     public NoShowHandler() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        ThirdIndexed elem = new ThirdIndexed();
	super.applyText(noll, elem);
        return elem;
    }
}
