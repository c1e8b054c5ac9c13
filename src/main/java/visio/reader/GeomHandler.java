/*
 * One method turns a geometry XML element into a model element; readGeometry skips null results.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.ModelElement2;

public interface GeomHandler  {

    public ModelElement2 createShape(XmlElement el);

}
