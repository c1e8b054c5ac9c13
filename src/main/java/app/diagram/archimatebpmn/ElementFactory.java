/*
 * Contract for registering named element kinds and for creating widgets from XML shape elements
 * read by a Visio document reader, under either a widget parent or shape data.
 */
package app.diagram.archimatebpmn;

import v.form.Names;
import v.form.Widget;
import app.source.ShapeData;
import app.diagram6.VisioDocumentReader;
import app.xml.XmlElement;

public interface ElementFactory {

    public void registerElement(Names element);

    public Widget createElement(VisioDocumentReader reader, XmlElement element, Widget parent);

    public Widget createElement(VisioDocumentReader reader, XmlElement element, ShapeData parent);

}
