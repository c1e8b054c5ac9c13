/*
 * Creates a named ProcedureResultSet element. Afterwards it links the element to a return
 * attribute and an owner class named in its XMI extension. The links are made in
 * resolveReferences, which works from the element and XML handle kept from the creation step and
 * looks targets up with context.findModel. Each reference is optional and is applied only when its
 * target has the expected type.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.ProcedureResultSet;
import app.model.ReturnAttributeAware;
import app.xml.XmlElement;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class ProcedureResultSetBuilder  extends ModelElementImporter implements ReturnAttributeAware, ExtensionTags {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ProcedureResultSet procedureResultSet = (ProcedureResultSet)this.createForHandle(
                xml,
                "ProcedureResultSet",
                XmiPropertyReader.peekName(xml), context, owner, ownerProperty,
                this);
        XmiPropertyReader.readName(xml, procedureResultSet, context);

        return procedureResultSet;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // ReturnAttribute のimport
        ProcedureResultSet procedureResultSet = (ProcedureResultSet)this.getElement();
        // The extension is taken from the XML handle kept by the base importer, so this depends on
        // createCore having already run for the same builder.
        XmlElement xml = ImportUtils.getExtension(this.getHandle());
        if (xml != null) {
            XmlElement returnAttribute = xml.getChild("returnAttribute", 0);
            if (returnAttribute != null) {
                // The idref is the key passed to findModel; a target that is not found, or is not
                // an AssociationEnd3, leaves the return attribute unset.
                String returnAttributePath = returnAttribute.getAttributeOrDefault("idref", (String)null);
                if (returnAttributePath != null) {
                    ModelElement3 refElement = context.findModel(returnAttributePath);
                    if (refElement instanceof AssociationEnd3) {
                        procedureResultSet.setReturnAttribute((AssociationEnd3)refElement);
                    }
                }
            }

            XmlElement qualifiedClass = xml.getChild("class", 0);
            if (qualifiedClass != null) {
                String ownerClassPath = qualifiedClass.getAttributeOrDefault("idref", (String)null);
                if (ownerClassPath != null) {
                    ModelElement3 refClass = context.findModel(ownerClassPath);
                    // Only a PackageElement is accepted as the owner class; anything else is
                    // ignored without error.
                    if (refClass instanceof PackageElement) {
                        procedureResultSet.setOwnerClass((PackageElement)refClass);
                    }
                }
            }
        }
    }

}
