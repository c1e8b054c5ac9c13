/*
 * Imports a port. createCore creates the Port element and copies its name, aggregation,
 * visibility, boolean flags, default value, multiplicity and an owned multiplicity detail. It only
 * records the type reference in typeLink. resolveReferences applies that type and links the
 * redefined port by id, which needs all elements to exist.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app2.model.PortImportSupport;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class PortImporter extends ModelElementImporter implements PortImportSupport, XmiTagNames, UmlModelTags
{
    private TypeReference typeLink;

    public PortImporter()
    {
        typeLink = null;
    }

	@Override
	protected void prepare(XmlElement xmi, DiagramContext ctx)
    {
    }

    @Override
	protected ModelElement3 createCore(XmlElement xmi, ModelElement3 ownerModel, ModelProperty property, DiagramContext ctx)
    {
        XmiImporter ic = ctx.getRepository();
        ModelElement3 port = createForHandle(xmi, "Port", UseCaseXmiReader.readName(xmi), ctx, ownerModel, property, this);
        UseCaseXmiReader.importName(xmi, port, ctx);
        UseCaseXmiReader.importAggregation(xmi, port);
        UseCaseXmiReader.importVisibility(xmi, port);
        // The type is only looked up here. It is written to the port in resolveReferences.
        typeLink = TypeReferenceHelper.resolveType(xmi, port, "type", ctx);

        port.setModelPropertyAsBoolean("service", xmi.getBoolean("service"));
        port.setModelPropertyAsBoolean("behavior", xmi.getBoolean("bahavior"));
        port.setModelPropertyAsString("defaultValue", xmi.getAttribute("defaultValue"));

        port.setModelPropertyAsBoolean("derived", xmi.getBoolean("derived"));
        port.setModelPropertyAsBoolean("derivedUnion", xmi.getBoolean("derivedUnion"));

        // Only the first child of multiplicityDetail is imported. It becomes an owned element with
        // no parent and is stored as a composite property of the port.
        XmlElement multiplicityNode = xmi.getChild("multiplicityDetail", 0);
        if (multiplicityNode != null) {
            XmlElement ext = multiplicityNode.getChild(0);
            if (ext != null) {
                port.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", ic.resolveOwnedElement(ext, null, port.getModelPropertyByName("multiplicityDetail"), ctx).getElement());
            }
        }

        port.setModelPropertyAsStringSelection("multiplicity", xmi.getAttribute("multiplicity"));

        port.setModelPropertyAsBoolean("readOnly", xmi.getBoolean("readOnly"));
        port.setModelPropertyAsBoolean("static", xmi.getBoolean("static"));
        port.setModelPropertyAsBoolean("leaf", xmi.getBoolean("leaf"));

        return port;
    }

	@Override
    protected void resolveReferences(DiagramContext ctx)
    {
        XmlElement xmi = getHandle();
        ModelElement3 port = getElement();
        // A null typeLink means no type was found, and the type property is left unset.
        if (typeLink != null) {
            TypeReferenceHelper.applyTypeRef(port, "type", typeLink, ctx);
        }
        // The id is read from the redefinedPort attribute; an
        // unknown id is ignored.
        if (xmi.getAttribute("redefinedPort") != null) {
            ModelElement3 redefinedPort = ctx.findModel(xmi.getAttribute("redefinedPort"));
            if (redefinedPort != null) {
                port.setModelPropertyAsMetaModelElement("redefinedPort", redefinedPort);
            }
        }
    }
}
