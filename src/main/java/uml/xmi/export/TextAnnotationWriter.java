/*
 * Writes a text annotation: its id, fixed xmi:type and name, then the shared identity data from
 * ActivityWriter, then the annotation text in two forms as text and htmlText extension children. A
 * set of property names grows as each part is written. That set is finally passed to the generic
 * property exporter together with the extension element.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.comment.CommentHelper;
import app.model.Declarable;
import app.model.DocumentationProperty;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TextAnnotationWriter extends ModelElementExporter
    implements Declarable
{

    public TextAnnotationWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        IdentifiedData identifieddata = (IdentifiedData)modelelement3;
        Collection collection = new HashSet();
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(identifieddata));
        xmlelement.setAttribute("xmi:type", "BPTextAnnotation");
        XmiPropertyIo.exportName(identifieddata, xmlelement);
        collection.add("name");
        ActivityWriter.writeIdentity(identifieddata, xmlelement, exportcontext, this, collection);
        // The text property must be a DocumentationProperty, otherwise the cast throws. Both value
        // reads below use it.
        DocumentationProperty documentationproperty = (DocumentationProperty)identifieddata.getModelPropertyByName("text");
        String s = CommentHelper.getPropertyValue(identifieddata, documentationproperty);
        if(s != null)
            XmiPropertyWriter.getOrCreateExtension(xmlelement).addChild("text").setAttribute("value", s);
        // The second read passes false, and its result becomes htmlText. Either child is skipped
        // when its value is null.
        s = CommentHelper.getPropertyValue(identifieddata, documentationproperty, false);
        if(s != null)
            XmiPropertyWriter.getOrCreateExtension(xmlelement).addChild("htmlText").setAttribute("value", s);
        collection.add("text");
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(xmlelement), identifieddata, exportcontext, collection);
    }
}
