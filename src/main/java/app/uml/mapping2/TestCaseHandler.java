/*
 * Imports a test case in two phases. createCore creates and names the element and imports its
 * steps from the extension through the repository. resolveReferences later links the model named
 * by the extension's model idref. Steps are resolved as owned elements under the "steps" property
 * and added to that collection at most once each.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.TestCaseAware;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class TestCaseHandler extends AbstractElementMapper implements TestCaseAware, XmiTagNames {

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        ModelElement3 element = createForHandle(handle, "TestCase", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);

        XmiPropertyIo.importName(handle, element, context);

        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {

            XmlElement steps = ext.getChild("testCaseSteps", 0);
            if (steps != null) {

                XmiImporter repository = context.getRepository();
                ModelProperty prop = element.getModelPropertyByName("steps");
                // Steps are read only when the element has a steps property.
                if (prop != null) {

                    ModelElementCollection stepContainer = element.getModelPropertyAsCompositeMetaModelElementCollection("steps");

                    // Each jaltatorModel child is resolved by the repository with a null parent
                    // and the steps property. A builder with no element is skipped, and an element
                    // already in the collection is not added again.
                    Iterator iter = steps.getChildren("jaltatorModel");
                    while (iter.hasNext()) {
                        ElementBuilder builder = repository.resolveOwnedElement((XmlElement) iter.next(), null, prop, context);
                        if (builder != null) {
                            ModelElement3 step = builder.getElement();
                            if (step != null && !stepContainer.containsMetaModelElement(builder.getElement()))
                                stepContainer.addMetaModelElement(step);
                        }
                    }
                }
            }
        }

        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        ModelElement3 element = getElement();
        XmlElement extension = XmiUtil.getExtension(getHandle());
        if (extension != null) {

            XmlElement modelElement = extension.getChild("model", 0);
            if (modelElement != null) {

                String modelId = modelElement.getAttributeOrDefault("idref", null);
                // The lookup result is stored as it is, so an id that does not resolve can set the
                // model property to null.
                if (modelId != null)
                    element.setModelPropertyAsMetaModelElement("model", context.findModel(modelId));
            }
        }
    }
}
