/*
 * Imports a database procedure. createCore creates the Procedure element and copies the schema,
 * procedure name, create statement and numeric type from its XMI extension. resolveReferences,
 * once all elements exist, links the return class, return result set, operation and
 * returnParameters collection by id. Every extension child is optional, and a missing child or
 * attribute leaves that property as it was.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.DBProcedure;
import app.model.ProcedureResultSet;
import app2.model.DatabaseImportSupport;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.PackageElement;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ProcedureImporter extends ModelElementImporter implements DatabaseImportSupport, XmiTagNames
{

    public ProcedureImporter()
    {
        // Nothing
    }

	@Override
	protected void prepare(XmlElement xmi, DiagramContext ctx)
	{
		// Nothing
	}

    @Override
	protected ModelElement3 createCore(XmlElement xmi, ModelElement3 ownerModel, ModelProperty multiplicity, DiagramContext ctx)
    {
		DBProcedure model = (DBProcedure) createForHandle(xmi, "Procedure", UseCaseXmiReader.readName(xmi), ctx,
				ownerModel, multiplicity, this);
        UseCaseXmiReader.importName(xmi, model, ctx);
        
        XmlElement xmiExt = TypeReferenceHelper.getExtension(xmi);
        if (xmiExt != null) {
            XmlElement child = xmiExt.getChild("schema",0);
            if (child != null) {
            	String str = child.getAttributeOr("value", null);
            	if (str != null) {
            		model.setSchema(str);
            	}
            }  	
            child = xmiExt.getChild("procedureName",0);
            if (child != null) {
            	String str = child.getAttributeOr("value", null);
            	if (str != null) {
            		model.setProcedureName(str);
            	}
            }
            child = xmiExt.getChild("createStatement",0);
            if (child != null) {
            	String str = child.getAttributeOr("value", null);
            	if (str != null)
					model.setCreateStatement(str);
            }
            child = xmiExt.getChild("type",0);
            if (child != null) {
            	// getIntOr falls back to the current type, so a missing value attribute keeps it
            	// unchanged.
            	model.setType(child.getIntOr("value", model.getType()));
            }
        }
        return model;
    }

	@Override
    protected void resolveReferences(DiagramContext ctx)
    {
        DBProcedure procedure = (DBProcedure)getElement();
        XmlElement xmiExt = TypeReferenceHelper.getExtension(getHandle());
        if (xmiExt != null) {
            // Each reference child is handled the same way. Its idref is looked up, and the link
            // is set only when the element found is of the expected kind: PackageElement,
            // ProcedureResultSet or OperationElement. Otherwise it stays unset.
            XmlElement child = xmiExt.getChild("returnClass", 0);
            if (child != null) {
                String idref = child.getAttributeOr("idref", null);
                if (idref != null) {
                    ModelElement3 model = ctx.findModel(idref);
                    if (model instanceof PackageElement)
                    {
                        procedure.setReturnClass((PackageElement) model);
                    }
                }
            }
            child = xmiExt.getChild("returnResultSet", 0);
            if (child != null) {
                String idref = child.getAttributeOr("idref", null);
                if (idref != null) {
                    ModelElement3 model = ctx.findModel(idref);
                    if (model instanceof ProcedureResultSet)
                    {
                        procedure.setReturnResultSet((ProcedureResultSet) model);
                    }
                }
            }
            child = xmiExt.getChild("operation", 0);
            if (child != null) {
                String idref = child.getAttributeOr("idref", null);
                if (idref != null) {
                    ModelElement3 model = ctx.findModel(idref);
                    if (model instanceof OperationElement)
                    {
                        procedure.setOperation((OperationElement) model);
                    }
                }
            }
            // The shared helper reads the returnParameters collection, using the same name for the
            // XMI tag and the property.
            UseCaseXmiReader.importElementCollection(procedure, "returnParameters", xmiExt, "returnParameters", ctx);
        }
    }
}
