/*
 * Imports a database procedure parameter. createCore creates the ProcedureParameter element and
 * copies its type name and its integer type, data type and database type from the XMI extension.
 * resolveReferences then links the return attribute and the parameter by id. Each extension child
 * is optional, and a missing one leaves its property unchanged.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AssociationEnd3;
import app2.model.DatabaseImportSupport;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.model.ProcedureParameter;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ProcedureParameterImporter extends ModelElementImporter implements DatabaseImportSupport, XmiTagNames
{

    public ProcedureParameterImporter()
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
		ProcedureParameter model = (ProcedureParameter) createForHandle(xmi, "ProcedureParameter",
				UseCaseXmiReader.readName(xmi), ctx, ownerModel, multiplicity, this);
        UseCaseXmiReader.importName(xmi, model, ctx);
        
        XmlElement xmiExt = TypeReferenceHelper.getExtension(xmi);
        if (xmiExt != null) {
            XmlElement child = xmiExt.getChild("typeName",0);
            if (child != null) {
            	String str = child.getAttributeOr("value", null);
            	if (str != null)
					model.setTypeName(str);
            }
            // The three integer fields fall back to their current values through getIntOr, so a
            // child without a value attribute changes nothing.
            child = xmiExt.getChild("type",0);
            if (child != null) {
            	model.setType(child.getIntOr("value", model.getType()));
            }
            child = xmiExt.getChild("dataType",0);
            if (child != null) {
            	model.setDataType(child.getIntOr("value", model.getDataType()));
            }
            child = xmiExt.getChild("dbType",0);
            if (child != null) {
            	model.setDbType(child.getIntOr("value", model.getDbType()));
            }
        }
        return model;
    }

	@Override
    protected void resolveReferences(DiagramContext ctx)
    {
    	ProcedureParameter procedureParameter = (ProcedureParameter)getElement();
        XmlElement xmiExt = TypeReferenceHelper.getExtension(getHandle());
        if (xmiExt != null) {
            // Each idref is linked only when findModel returns the expected kind: AssociationEnd3
            // for the return attribute and Parameter2 for the parameter. An unknown id or any
            // other kind leaves the link unset.
            XmlElement child = xmiExt.getChild("returnAttribute", 0);
            if (child != null) {
                String idref = child.getAttributeOr("idref", null);
                if (idref != null) {
                    ModelElement3 model = ctx.findModel(idref);
                    if (model instanceof AssociationEnd3)
                    {
                    	procedureParameter.setReturnAttribute((AssociationEnd3) model);
                    }
                }
            }
            child = xmiExt.getChild("parameter", 0);
            if (child != null) {
                String idref = child.getAttributeOr("idref", null);
                if (idref != null) {
                    ModelElement3 model = ctx.findModel(idref);
                    if (model instanceof Parameter2)
                    {
                    	procedureParameter.setParameter((Parameter2) model);
                    }
                }
            }
        }
    }
}
