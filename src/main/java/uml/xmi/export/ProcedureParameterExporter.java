/*
 * Writes a stored-procedure parameter as a "procedureParameter" element, with its type details and
 * links stored in the XMI extension. The type name is optional. The type, dataType and dbType
 * children are always written through setTypedAttribute, and the return attribute and wrapped
 * parameter appear as idref children only when set.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.model.ProcedureParameter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class ProcedureParameterExporter extends ModelElementExporter
{
	
	public ProcedureParameterExporter()
	{
		
	}
	
	@Override
	protected void exportProperties(ModelElement3 element,XmlElement xmlElem, ExportContext context)
	{
		// The cast assumes only ProcedureParameter elements reach this exporter.
		ProcedureParameter parameter = (ProcedureParameter) element;
		
		//set the element attributes
		xmlElem.setAttribute("xmi:id", context.getElementId(parameter));
		xmlElem.setAttribute("xmi:type", "procedureParameter");
		//set the name attribute
		XmiPropertyIo.exportName(parameter, xmlElem);
		//extension
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		//add the type name child
		if(parameter.getTypeName() !=null)
			ext.addChild("typeName").setAttribute("value", parameter.getTypeName());
		//procedure parameter type
		ext.addChild("type").setTypedAttribute("value", parameter.getType());
		//data type
		ext.addChild("dataType").setTypedAttribute("value", parameter.getDataType());
		//db type
		ext.addChild("dbType").setTypedAttribute("value", parameter.getDbType());
		//the return attribute
		AssociationEnd3 attribute = parameter.getReturnAttribute();
		if(attribute !=null)
			ext.addChild("returnAttribute").setAttribute("idref", context.getElementId(attribute));
		//parameter that this object wrappes
		Parameter2 param = parameter.getParameter();
		if(param !=null)
			ext.addChild("parameter").setAttribute("idref", context.getElementId(param));
	}

}
