package app.xmi.export;

import app.project.Project2;
import app.xml.XmlElement;
import app.melvobex.XmiExporter;

/**
 * Specialized export context for exporting data types (attributes).
 * Writes a UML:DataType element, with name and ID only.
 *
 */
public class DataTypeExporter extends ExportContext {


	/**
	 * Construct an exporter context for the given project, using the
	 * given exporter and id generator.
	 * @param exporter exporter instance
	 * @param prj project instance
	 * @param idGen identifier generator to be used
	 */
	public DataTypeExporter(XmiExporter exporter,
		Project2 prj, int idGen) {
		super(exporter, prj, idGen);
	}

	/**
	 * The arguments are written into swapped attributes: name goes to xmi.id and id goes to name.
	 */
	@Override
	protected void writeIdEntry(String name,String id,XmlElement parent) {
		// the first argument is written as xmi.id, the second as name
		XmlElement it = parent.addChild("UML:DataType");
		it.setAttribute("xmi.id",name);
		it.setAttribute("name",id);
		it.setAttribute("visibility","public");
	}

	@Override
	protected void writeKeyEntry( String key, String id, XmlElement n ) {
		XmlElement it = n.addChild("UML:DataValue");
		it.setAttribute("xmi.id",key);
		it.setAttribute("name",id);
	}
}
