/*
 * Imports UML attributes on top of AttributeHandler, adding read-only flags, stereotype type
 * modifiers and language-specific code details. create lets the superclass build the element, then
 * copies isReadOnly into the element and into its Java and .NET detail elements. buildType keeps
 * the inherited type but applies stereotype modifiers to the model. addCodeDetails sets boolean
 * modifier flags for each language through a PropertyManagerDispatcher.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.mapping2.AttributeHandler;
import app.uml.mapping2.ElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import diagram.properties2.ElementBooleanPropertySetter;
import diagram.properties2.PropertyHandler;
import diagram.properties2.PropertyManagerDispatcher;
import diagram.stereotypes.StereotypeUtil;
import importer.core.TypeReference;

class AttributeMapper extends AttributeHandler {

    public AttributeMapper(final ElementMapper em) {
        super(em);
    }

    @Override
    public ModelElement3 create(XmlElement element, ModelElement3 modelParent, ModelProperty mp,
            DiagramContext context, ElementBuilder eb) {
        ModelElement3 tmp = super.create(element, modelParent, mp, context, eb);

        // A missing isReadOnly attribute reads as false, so readOnly is always written, and false
        // overwrites any earlier true value.
        boolean readOnly = element.getBooleanAttribute("isReadOnly", false);

        tmp.setModelPropertyAsBoolean("readOnly", readOnly);

        // get the PrineVio
        ModelElement3 prineVio = tmp.getModelPropertyAsCompositeMetaModelElement("prineVio");
        // The detail elements are only updated when the superclass has already attached them; none
        // are created here, so an attribute without prineVio keeps only the plain readOnly flag.
        if (prineVio != null) {
            prineVio.setModelPropertyAsBoolean("javaFinal", readOnly);
        }
        // get the DotNetDetail
        ModelElement3 dotNetDetail = tmp.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotNetDetail != null) {
            dotNetDetail.setModelPropertyAsBoolean("readonly", readOnly);
        }
        return tmp;
    }

    @Override
    protected TypeReference buildType(XmlElement attributeNode, ModelElement3 model, DiagramContext context) {
        TypeReference tr = super.buildType(attributeNode, model, context);
        // Runs after the inherited type is built; the returned TypeReference is the superclass's,
        // unchanged by this call.
        StereotypeUtil.applyTypeModifier(attributeNode, model);
        return tr;
    }

    protected void addCodeDetails(XmlElement node, ModelElement3 model, DiagramContext context) {
        // A new dispatcher is built on every call, so registrations never carry over between
        // attributes. Java sets javaTransient and javaVolatile under prineVio, C# sets new,
        // volatile and unsafe under dotnetCodeDetail, and C++ sets volatile under
        // dotnetCodeDetail.
        PropertyManagerDispatcher pm = new PropertyManagerDispatcher();
        pm.registerHandlers("Java",
                new PropertyHandler[] { new ElementBooleanPropertySetter("JavaAttributeCodeDetail", "prineVio",
                        "javaTransient", "TRANSIENT_MODIFIER", "transient"),
                        new ElementBooleanPropertySetter("JavaAttributeCodeDetail", "prineVio", "javaVolatile",
                                "VOLATILE_MODIFIER", "volatile") });
        pm.registerHandlers("C#", new PropertyHandler[] {
                new ElementBooleanPropertySetter("DotNetAttributeCodeDetail", "dotnetCodeDetail",
                        "new", "NEW_MODIFIER", "new"),
                new ElementBooleanPropertySetter("DotNetAttributeCodeDetail", "dotnetCodeDetail",
                        "volatile", "VOLATILE", "volatile"),
                new ElementBooleanPropertySetter("DotNetAttributeCodeDetail", "dotnetCodeDetail",
                        "unsafe", "UNSAFE", "unsafe") });
        pm.registerHandlers("C++",
                new PropertyHandler[] { new ElementBooleanPropertySetter("DotNetAttributeCodeDetail",
                        "dotnetCodeDetail", "volatile", "VOLATILE", "volatile") });
        pm.applyProperties(node, model, context);

    }

}
