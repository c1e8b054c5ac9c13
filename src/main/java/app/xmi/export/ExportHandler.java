/*
 * Callbacks for exporting one model element: an ElementExporter can be attached as its listener,
 * and elements are added and names resolved against an ExportContext. The built node is available
 * through getNode, while isNodeCreated reports whether it exists.
 */
package app.xmi.export;

import app.convert2.ElementHandle;
import app.model.ModelElement3;
import app.xml.XmlElement;

public interface ExportHandler {
	public void setListener(ElementExporter handler);

	public void prepare(ExportContext context);

	public void addElement(ModelElement3 element, ElementHandle handle,
			ExportContext context);

	public void resolveName(ModelElement3 element, ExportContext context);

	public boolean getEnabled();

	public ModelElement3 getElement();

	public boolean isNodeCreated();

	public XmlElement getNode();

	public void exportNode(ExportContext context);

	public void finishExport(ExportContext context);
}
