/*
 * Imports a database trigger by creating a DBTrigger element, setting its name and copying the
 * schema and create statement from the extension. Each value is read from the value attribute of a
 * child of the extension element. A missing extension, child or attribute leaves the corresponding
 * field untouched. Nothing is done before creation or during reference resolution.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.DBTrigger;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

/**
 * Importer: DBTrigger (Trigger in DB).
 */
public class DbTriggerImporter extends AbstractElementMapper
implements ModelImportable, XmiTagNames {
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing specific to do yet.
	}

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
            ModelProperty parentProperty, DiagramContext context) {
        DBTrigger dt = (DBTrigger)createElement(element, "DBTrigger",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, dt, context);
        // Additional element behavior defined under extension elements.
		XmlElement ext = XmiUtil.getExtension(element);
        // Without an extension element only the name is imported.
        if (ext != null) {
        	XmlElement e = ext.getChild("schema", 0);
        	if (e != null) {
        		String schema = e.getAttribute("value", (String)null);
        		// A null value skips the setter, so the trigger keeps its existing schema.
        		if (schema != null) {
        			dt.setSchema(schema);
        		}
        	}
        	// import statement
        	e = ext.getChild("createStatement", 0);
        	if (e != null) {
        		String stmt = e.getAttribute("value", (String)null);
        		if (stmt != null) {
        			dt.setCreateStatement(stmt);
        		}
        	}
        }
        return dt;
    }

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Nothing more to do yet.
	}
}
