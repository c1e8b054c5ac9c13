/*
 * Imports a database view. prepare passes each child of the childrens tag to the importer's
 * resolveElement. createCore creates the DBView, builds those children as owned columns, copies
 * the type, sync and create-statement settings, and imports extension properties with a schema
 * lookup handler. resolveReferences links the discriminator column and class model and then
 * applies the extension properties with a fresh handler.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Column;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.taldetix.AbstractPropertyHandler;
import app.taldetix.SchemaLookupHandler;
import app.xmi.property.PropertyExporter;
import app.xmi.importer.XmiImporter;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

/**
 * Importer: DBView (View in DB).
 */
public class DbViewImporter extends AbstractElementMapper
        implements ModelImportable, XmiTagNames {
    /**
     * The childrens children are passed to resolveElement here and again to resolveOwnedElement in
     * createCore, so this step has to come first.
     */
    @Override
    protected void prepare(XmlElement e, DiagramContext context) {
        XmlElement childrens = e.getChild("childrens", 0);
        if (childrens != null) {
            Iterator<XmlElement> children = childrens.childIterator();
            if (children != null) {
                XmiImporter m = context.getRepository();
                while (children.hasNext()) {
                    m.resolveElement(children.next(), context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                       ModelProperty parentProperty, DiagramContext context) {
        // read information from this element
        // type, syncType, cyleMexState
        DBView dt = (DBView)createElement(element, "DBView",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, dt, context);

        // Columns of view.
        XmlElement columns = element.getChild("childrens", 0);
        if (columns != null) {
            Iterator<XmlElement> col = columns.childIterator();
            if (col != null) {
                XmiImporter m = context.getRepository();
                while (col.hasNext()) {
                    m.resolveOwnedElement(col.next(), dt, null, context);
                }
            }
        }

        // Unlike the table importer, these integers are read with getInt and no fallback to the
        // view's current value.
        dt.setType(element.getInt("type"));
        dt.setSyncType(element.getInt("syncType"));
        dt.setCyleMexState(element.getInt("cyleMexState"));
        // A missing createStatement attribute sets the statement to null.
        String createStatement = element.getAttribute("createStatement", (String)null);
        dt.setCreateStatement(createStatement);

        // Additional element behavior defined under extension elements.
        XmlElement ext = XmiUtil.getExtension(element);
        // A SchemaLookupHandler is passed so the extension's schema value is handled by that
        // handler.
        if (ext != null) {
            PropertyExporter.importProperties(element, ext,
                    dt, context, new AbstractPropertyHandler[] {new SchemaLookupHandler() });
        }
        return dt;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement e = getXmlElement();
        DBView dt = (DBView)getModelElement();
        // Both links are set only when the id resolves to the expected type: Column for the
        // discriminator, PackageElement for the class model.
        if (e.hasAttribute("discriminator")) {
            ModelElement3 classDiscriminator = context.findModel(e.readAttribute("discriminator"));
            if (classDiscriminator != null && classDiscriminator instanceof Column) {
                dt.setDiscriminator((Column)classDiscriminator);
            }
        }
        if (e.hasAttribute("classModel")) {
            ModelElement3 classModel = context.findModel(e.readAttribute("classModel"));
            if (classModel != null && classModel instanceof PackageElement) {
                dt.setClassModel((PackageElement)classModel);
            }
        }

        // Additional element behavior defined under extension elements.
        XmlElement ext = XmiUtil.getExtension(e);
        // A new handler instance is created for this phase rather than reusing the one from
        // createCore.
        if (ext != null) {
            PropertyExporter.applyProperties(e, ext,
                    dt, context, new AbstractPropertyHandler[] {new SchemaLookupHandler() });
        }
    }
}
