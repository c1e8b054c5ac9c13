/*
 * Imports a Variable with its name, visibility and multiplicity during createCore, and resolves
 * its type in two steps: createCore keeps the type reference found on the handle, and
 * resolveReferences applies it to the type property.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class VariableImporter extends ModelElementImporter implements XmiTagNames {
    /**
     * Set by createCore and read by resolveReferences; null means no type reference was resolved,
     * and no type is applied.
     */
    private TypeReference typeBinding;

    /**
     * No children are resolved ahead of creation.
     */
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {}

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        ModelElement3 model = createForHandle(handle, "Variable", UseCaseXmiReader.readName(handle),
                context, owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);
        UseCaseXmiReader.importVisibility(handle, model);

        UseCaseXmiReader.importMultiplicityOf(handle, model, "multiplicity", context);

        typeBinding = TypeReferenceHelper.resolveType(handle, model, "type", context);

        return model;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 model = getElement();

        if (typeBinding != null) {
            TypeReferenceHelper.applyTypeRef(model, "type", typeBinding, context);
        }
    }
}
