/*
 * Writes a qualifier as a "qualifier" element carrying its id, its name and, when it has a parent,
 * the parent's id. exportContents is overridden to do nothing, so this exporter writes no child
 * elements of the qualifier.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class QualifierExporter extends ModelElementExporter {
	
	public QualifierExporter()
	{
		
	}

	@Override
	protected void exportProperties(ModelElement3 element,XmlElement ele, ExportContext context)
	{
		ele.setAttribute("xmi:type", "qualifier");
		ele.setAttribute("xmi:id", context.getElementId(element));
        XmiPropertyIo.exportName(element, ele);
        ModelParent parent = element.getParent();
		if (parent != null) {
	 		// The parent is written as an id reference, not as nesting.
	 		ele.setAttribute("parent", context.getElementId(parent));
	 	}
		
	}
	
	/**
	 * Overridden as empty so none of the qualifier's contents are exported by this exporter.
	 */
	@Override
	protected void exportContents(ModelElement3 element,XmlElement ele, ExportContext context)
	{
		//do nothing
	}
}
