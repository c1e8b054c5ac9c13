/*
 * Imports a procedure container. createCore creates the element and sets its name.
 * resolveReferences reads the idref of the class extension child and, if it names a
 * PackageElement, makes that element the container's target class. An unknown id or an element of
 * another kind leaves the target unset.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ProcedureContainer;
import app2.model.DatabaseImportSupport;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ProcedureContainerImporter extends ModelElementImporter implements DatabaseImportSupport, XmiTagNames
{
    public ProcedureContainerImporter()
    {
    }

	@Override
	protected void prepare(XmlElement xmi, DiagramContext ctx)
    {
    }

    @Override
	protected ModelElement3 createCore(XmlElement xmi, ModelElement3 ownerModel, ModelProperty multiplicity, DiagramContext ctx)
    {
        // The cast means the "ProcedureContainer" type has to create a ProcedureContainer.
        ProcedureContainer model = (ProcedureContainer) createForHandle(xmi, "ProcedureContainer", UseCaseXmiReader.readName(xmi), ctx, ownerModel,
				multiplicity, this);
        UseCaseXmiReader.importName(xmi, model, ctx);
        return model;
    }
	
	@Override
    protected void resolveReferences(DiagramContext ctx)
    {
        // This cast depends on createCore having built a ProcedureContainer for this importer.
        ProcedureContainer procContainer = (ProcedureContainer)getElement();
        XmlElement xmiExt = TypeReferenceHelper.getExtension(getHandle());
        if (xmiExt != null) {
            XmlElement child = xmiExt.getChild("class", 0);
            if (child != null) {
                String idref = child.getAttributeOr("idref", null);
                if (idref != null) {
                    ModelElement3 model = ctx.findModel(idref);
                    // The instanceof check also covers a null result from findModel.
                    if (model instanceof PackageElement)
                    {
                        procContainer.setTargetClass((PackageElement) model);
                    }
                }
            }
        }
    }
}
