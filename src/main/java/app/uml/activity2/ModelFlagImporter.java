/*
 * Maps a few tagged values onto typed model properties, chosen by the owner's model type, then
 * delegates to the inherited handler, which is called for every tag.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xmi.uml.TaggedValueHandler;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class ModelFlagImporter extends TaggedValueHandler {
    @Override
    protected ModelElement3 createTaggedValue(String tagName, String tagValue, ModelElement3 element, XmlElement owner, DiagramContext modelElements) {
        if (element != null) {
            String type = element.getModelType();
            if ("Attribute".equals(type)) {
                if ("transient".equals(tagName)) {
                    UseCaseXmiReader.getPrineVio(element, "JavaAttributeCodeDetail", modelElements).setModelPropertyAsBoolean("javaTransient", Boolean.valueOf(tagValue));
                }
                else if ("volatile".equals(tagName)) {
                    UseCaseXmiReader.getPrineVio(element, "JavaAttributeCodeDetail", modelElements).setModelPropertyAsBoolean("javaVolatile", Boolean.valueOf(tagValue));
                }
            }
            else if ("Parameter".equals(type)) {
                if ("final".equals(tagName)) {
                    UseCaseXmiReader.getPrineVio(element, "JavaParameterCodeDetail", modelElements).setModelPropertyAsBoolean("javaFinal", Boolean.valueOf(tagValue));
                }
            }
            else if ("InteractionLifeLine".equals(type) && "isActive".equals(tagName)) {
                element.setModelPropertyAsBoolean("active", Boolean.valueOf(tagValue));
            }
        }
        return super.createTaggedValue(tagName, tagValue, element, owner, modelElements);
    }
}
