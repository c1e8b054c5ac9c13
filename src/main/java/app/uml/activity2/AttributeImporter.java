/*
 * Adds UML2 details to the inherited attribute import. After the inherited creation it records
 * ordering, multiplicity, Java modifiers and static scope on the new attribute. It also adds the
 * UML2 type tag to the list of tags searched for the attribute's type.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.model.AnnotationContainer;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.uml.AttributeHandler2;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class AttributeImporter extends AttributeHandler2 {
    @Override
    public ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext scope) {
        ModelElement3 element = super.createCore(node, parent, property, scope);
        // Nothing is added when the inherited creation yields no element.
        if (element != null) {
            // Only the exact value "ordered" sets the flag. Any other or missing ordering leaves
            // the multiplicity detail untouched.
            if ("ordered".equals(node.getAttribute("ordering", (String) null))) {
                UseCaseXmiReader.getOrCreateDetail(element, "multiplicityDetail", "Multiplicity", scope).setModelPropertyAsBoolean("ordered", true);
            }

            UseCaseXmiReader.importMultiplicityOf(node, element, "UML:StructuralFeature.multiplicity", scope);
            // isFinal, isTransient and isVolatile each request the detail under the same key
            // "prineVio", with type JavaAttributeCodeDetail.
            if (node.getBooleanAttribute("isFinal", false)) {
                ((AnnotationContainer) UseCaseXmiReader.getOrCreateDetail(element, "prineVio", "JavaAttributeCodeDetail", scope)).setFinal(true);
            }
            if (node.getBooleanAttribute("isTransient", false)) {
                ((AnnotationContainer) UseCaseXmiReader.getOrCreateDetail(element, "prineVio", "JavaAttributeCodeDetail", scope)).setTransient(true);
            }
            if (node.getBooleanAttribute("isVolatile", false)) {
                ((AnnotationContainer) UseCaseXmiReader.getOrCreateDetail(element, "prineVio", "JavaAttributeCodeDetail", scope)).setVolatile(true);
            }
            // A static attribute gets scope "classifier"; a non-static attribute keeps whatever
            // scope it already had.
            if (node.getBooleanAttribute("isStatic", false)) {
                element.setModelPropertyAsStringSelection("scope", "classifier");
            }
        }
        return element;
    }

    @Override
    protected String[] getTypeTagNames() {
        // The UML2 tag is appended after the inherited tags, so {"A"} becomes {"A",
        // "UML2:TypedElement.type"}. A null or empty inherited list yields the UML2 tag alone.
        String[] properties = super.getTypeTagNames();
        if ((properties == null) || (properties.length == 0)) {
            properties = new String[]{"UML2:TypedElement.type"};
        } else {
            String[] temp = new String[properties.length + 1];
            System.arraycopy(properties, 0, temp, 0, properties.length);
            temp[properties.length] = "UML2:TypedElement.type";
            properties = temp;
        }
        return properties;
    }
}
