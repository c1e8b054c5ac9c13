/*
 * Writes a trace relationship between requirement elements as an "RQTrace" element. It uses the
 * same layout as the refine export, with from and to ends as idref children in the XMI extension,
 * each only when present. The element must be a Relationship2.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.RequirementLinkHandler;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class TraceExporter extends ModelElementExporter implements RequirementLinkHandler {
	
	
	public TraceExporter()
	{
		
	}
	
	@Override
	protected void exportProperties(ModelElement3 element,XmlElement xmlElem, ExportContext context)
	{
		xmlElem.setAttribute("xmi:id", context.getElementId(element));
		xmlElem.setAttribute("xmi:type", "RQTrace");
		XmiPropertyIo.exportName(element, xmlElem);
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		// Each end is optional; a null end simply leaves its child out.
		Classifier from = ((Relationship2)element).getFromModelElement();
		if (from != null) {
			extension.addChild("from").setAttribute("idref", context.getElementId(from));
		}
		Classifier to = ((Relationship2)element).getToModelElement();
		if (to != null) {
			extension.addChild("to").setAttribute("idref", context.getElementId(to));
		}
	}

}
