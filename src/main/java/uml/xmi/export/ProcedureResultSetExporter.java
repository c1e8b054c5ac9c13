/*
 * Writes a procedure result set as a "procedureResultSet" element carrying its name. The return
 * attribute and the element class are stored in the XMI extension as idref children, each only
 * when present.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.ProcedureResultSet;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class ProcedureResultSetExporter extends ModelElementExporter {
	
	public ProcedureResultSetExporter()
	{
		
	}
	
	@Override
	protected void exportProperties(ModelElement3 element,XmlElement xmlElem, ExportContext context)
	{
		// The cast assumes only ProcedureResultSet elements reach this exporter.
		ProcedureResultSet resultSet = (ProcedureResultSet) element;
		
		//set the element attributes
		xmlElem.setAttribute("xmi:id", context.getElementId(resultSet));
		xmlElem.setAttribute("xmi:type", "procedureResultSet");
		//set the name attribute
		XmiPropertyIo.exportName(resultSet, xmlElem);
		//extension
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		//the procedure return attribute
		AssociationEnd3 attribute = resultSet.getReturnAttribute();
		if(attribute !=null)
			ext.addChild("returnAttribute").setAttribute("idref", context.getElementId(attribute));
		// The element class is written under the child name "class".
		PackageElement element2 = resultSet.getElementClass();
		if(element2 !=null)
			ext.addChild("class").setAttribute("idref", context.getElementId(element2));
		
				

	}

}
