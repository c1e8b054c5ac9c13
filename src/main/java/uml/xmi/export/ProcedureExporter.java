/*
 * Writes a database procedure as an element of type "procedure". Schema, procedure name, creation
 * statement, procedure type and the references to its return class, result set, operation and
 * return parameters go into the XMI extension. Optional text values and references are skipped
 * when null, and references are written as idref attributes holding context element ids. The
 * procedure type is always written, through setTypedAttribute.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.DBProcedure;
import app.model.ModelElement3;
import app.model.Operation;
import app.model.PackageElement;
import app.model.ProcedureResultSet;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class ProcedureExporter extends ModelElementExporter {
	
	public ProcedureExporter()
	{
		
	}
	
	@Override
	protected void exportProperties(ModelElement3 element,XmlElement xmlElem, ExportContext context)
	{
		// The cast assumes this exporter is only used for DBProcedure elements.
		DBProcedure proc = (DBProcedure) element;
		
		//set the element attributes
		xmlElem.setAttribute("xmi:id", context.getElementId(proc));
		xmlElem.setAttribute("xmi:type", "procedure");
		//set the name attribute
		XmiPropertyIo.exportName(proc, xmlElem);
		//extension
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		//add the schema child
		if(proc.getSchema() !=null)
			ext.addChild("schema").setAttribute("value", proc.getSchema());
		//export the procedure name
		if(proc.getProcedureName() !=null)
			ext.addChild("procedureName").setAttribute("value", proc.getProcedureName());
		//creation statement
		if(proc.getCreateStatement() !=null)
			ext.addChild("createStatement").setAttribute("value", proc.getCreateStatement());
		//export the procedure type
		ext.addChild("type").setTypedAttribute("value", proc.getType());
		//the return class
		PackageElement retClass = proc.getReturnClass();
		if(retClass !=null)
			ext.addChild("returnClass").setAttribute("idref", context.getElementId(retClass));
		//the return result set
		ProcedureResultSet result = proc.getReturnResultSet();
		if(result !=null)
			ext.addChild("returnResultSet").setAttribute("idref", context.getElementId(result));
		//the operation
		Operation op = proc.getOperation();
		if(op !=null)
			ext.addChild("operation").setAttribute("idref", context.getElementId(op));
		//the return paramaters
		XmiPropertyIo.exportElementIds(proc.getReturnParameters(), ext, "returnParameters");
				
		
	}

}
