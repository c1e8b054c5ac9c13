/*
 * Imports a class attribute, copies its flags and Java code details, and in finish moves it under
 * its owning class. afterResolve fills in the element and a Java code detail container, creating
 * the container when none exists. finish looks up the class named by the Class Name link. An
 * attribute that still has no parent after that is reported and deleted.
 */
package galnetia.bpmn;

import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.diagram.base.AbstractElement;
import v.saimporter.SaImporter;
import app.xml.XmlElement;

public class AttributeImporter extends AbstractElementImporter {
    public AttributeImporter() {
        super("Attribute");
    }

    @Override
    protected void afterResolve(SaImporter importer, AbstractElement parent) {
        super.afterResolve(importer, parent);
        XmlElement node = getXmlNode();
        AssociationEnd3 ase = (AssociationEnd3) getModel();
        // Each flag keeps the element's current value when its property is absent.
        ase.setDerived(getBooleanProperty(node, "Derived", ase.isDerived()));
        ase.setInstance(getBooleanProperty(node, "Instance", ase.isInstance()));
        ase.setJavaAttributeAccess(getBooleanProperty(node, "Java Attribute Access", ase.isJavaAttributeAccess()));

        AnnotationContainer acc = ase.getCodeDetail();
        // An existing code detail is reused; a new JavaAttributeCodeDetail is created only when
        // there is none.
        if (acc == null) {
            acc = (AnnotationContainer) importer.getProject().getModelFactory().create("JavaAttributeCodeDetail");
            ase.setCodeDetail(acc);
        }
        acc.setFinal(getBooleanProperty(node, "Java Attribute Final", acc.isFinal()));
        acc.setTransient(getBooleanProperty(node, "Java Attribute Transient", acc.isTransient()));
        acc.setVolatile(getBooleanProperty(node, "Java Attribute Volatile", acc.isVolatile()));
    }

    @Override
    public void finish(SaImporter importer) {
        super.finish(importer);
        XmlElement node = getXmlNode();
        ModelElement3 model = getModel();
        XmlElement classTag = findProperty(node, "Class Name", true);
        if (classTag != null) {
            XmlElement linkTag = classTag.getChild("SALink", 0);
            if (linkTag != null) {
                String id = linkTag.getAttribute("SALinkIdentity", null);
                if (id != null) {
                    ModelElement3 classElement = importer.findModel(id);
                    // Only a package element takes the attribute as a child; any other model found
                    // under the id is ignored.
                    if (classElement instanceof PackageElement) {
                        classElement.addChild(model);
                    }
                }
            }
        }
        // This also runs when the class link is absent: with no Class Name property, the attribute
        // is reported and deleted unless it already had a parent.
        if (model.getParent() == null) {
            // The message names the attribute by its fully qualified name, falling back to its
            // plain name.
            String guid = node.getAttribute("SAObjFQName", model.getName());
            importer.reportModelIssue(model, "Cannot find the owner class of attribute: " + guid, node);
            model.delete(null);
        }
    }
}
