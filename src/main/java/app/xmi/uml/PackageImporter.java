/*
 * Imports a UML package. prepare registers every owned element and template parameter with the
 * repository. createCore then creates the Package element, copies its name and its isAbstract,
 * isRoot and isLeaf flags, imports template parameters, and finally imports each owned element
 * with the package as parent. The package reads no id references, so resolveReferences is empty.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.export.ModelElementExporter;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

public class PackageImporter extends ModelElementImporter implements ModelElementExporter
{

	@Override
    protected void prepare(XmlElement xmi, DiagramContext ctx)
    {
        XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(xmi);
        if (ownedElements != null) {
            XmiImporter container = ctx.getRepository();
            Iterator it = ownedElements.getChildren();
            while (it.hasNext()) {
                container.resolveElement((XmlElement)it.next(), ctx);
            }
        }
        XmlElement templateParms = (xmi.getChild("UML:ModelElement.templateParameter", 0));
        if (templateParms != null) {
            XmiImporter container = ctx.getRepository();
            Iterator it = templateParms.getChildren();
            while (it.hasNext()) {
                container.resolveElement((XmlElement)it.next(), ctx);
            }
        }
    }
	
    @Override
	public ModelElement3 createCore(XmlElement xmi, ModelElement3 parentElement, ModelProperty collection, DiagramContext ctx)
    {

        // The package is created before its nested elements so that they can be attached to it as
        // their parent. The null property leaves the collection unspecified.
        ModelElement3 modelelement = createPackage(xmi, parentElement, collection, ctx);
        XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(xmi);
        if (ownedElements != null) {
            XmiImporter container = ctx.getRepository();
            Iterator it = ownedElements.getChildren();
            while (it.hasNext()) {
                container.resolveOwnedElement((XmlElement)it.next(), modelelement, (ModelProperty) null, ctx);
            }
        }
        return modelelement;
    }

    private ModelElement3 createPackage(XmlElement xmi, ModelElement3 parentElement, ModelProperty collection, DiagramContext ctx)
    {

        ModelElement3 modelelement = createForHandle(xmi, "Package", UseCaseXmiReader.readName(xmi), ctx, parentElement, collection, this);

        UseCaseXmiReader.importName(xmi, modelelement, ctx);
        UseCaseXmiReader.syncBooleanFlag(xmi, modelelement, "isAbstract", "abstract");
        UseCaseXmiReader.syncBooleanFlag(xmi, modelelement, "isRoot", "root");
        UseCaseXmiReader.syncBooleanFlag(xmi, modelelement, "isLeaf", "leaf");

        // Template parameters are resolved with a null parent but the templateParameters property.
        // Owned elements are the reverse: they get the package as parent and no property.
        XmlElement templateParms = xmi.getChild("UML:ModelElement.templateParameter", 0);
        if (templateParms != null) {
            XmiImporter importer = ctx.getRepository();
            Iterator templateParmIter = templateParms.getChildren();
            ModelProperty multiplicity = modelelement.getModelPropertyByName("templateParameters");
            
            while (templateParmIter.hasNext()) {
                importer.resolveOwnedElement((XmlElement)templateParmIter.next(), null, multiplicity, ctx);
            }            
        }
            
        return modelelement;
    }

	@Override
	public void resolveReferences(DiagramContext ctx)
    {
    }
}
