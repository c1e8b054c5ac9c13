/*
 * Imports a template parameter. createCore creates the TemplateParameter, keeps the id of its
 * default DataValue and the xmi.id of the element two levels above the handle, and builds TypeInfo
 * and nested bind-info children from the XMI extension. Type references found along the way are
 * not applied at once but collected as DeferredBinding objects. resolveReferences adds the
 * parameter to that container's templateParameters, sets the default value and applies the
 * bindings in the order collected. If the container id is missing or cannot be resolved, it
 * records an ImportError and deletes the parameter.
 */
package xmi.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.report.ImportError;
import app.xml.XmlElement;
import app.xml.XmlNode;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class TemplateParameterReader extends ModelElementImporter implements AbstractionInterface, ExtensionTags {
    /**
     * xmi.id of the handle's grandparent, whose templateParameters collection receives this
     * parameter.
     */
    private String containerId;
    /**
     * xmi.idref of the default DataValue, turned into a string value in resolveReferences.
     */
    private String defaultElementId;
    /**
     * Deferred type bindings; stays null when createCore collected none.
     */
    private Collection bindings;

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 templateParameter = createForHandle(handle, "TemplateParameter", XmiPropertyReader.peekName(handle), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(handle, templateParameter, context);
        
        XmlElement defaultValueElement = handle.child("Foundation.Core.TemplateParameter.defaultElement", 0);
        if(defaultValueElement != null) {
            XmlElement valueElement = defaultValueElement.child("Behavioral_Elements.Common_Behavior.DataValue", 0);
            if(valueElement != null) {
                defaultElementId = valueElement.attribute("xmi.idref", null);
                // Value will be set in resolveReferences phase.
            }
        }
        // The grandparent node is cast to XmlElement, and its xmi.id is taken as the container id.
        XmlNode parent = handle.getParent();
        if(parent != null) {
            XmlNode parent2 = parent.getParent();
            if(parent2 != null) {
                containerId = ((XmlElement)parent2).attribute("xmi.id", null);
            }
        }
        
        // Read the parameter's types
        Collection bindings = new ArrayList();
        // The local bindings list shadows the field and is copied to it only if something was
        // added, so the field stays null otherwise.
        XmlElement extension = ImportUtils.getExtension(handle);
        if(extension != null) {
            XmlElement typesElement = extension.child("types", 0);
            if(typesElement != null) {
                Iterator typeElements = typesElement.childrenNamed("type");
                ModelProperty typesProperty = templateParameter.getModelPropertyByName("types");
                ModelElementCollection types = templateParameter.getModelPropertyAsCompositeMetaModelElementCollection("types");
                while(typeElements.hasNext()) {
                    XmlElement typeElement = (XmlElement)typeElements.next();
                    // A TypeInfo already in types with the same xmi.id is reused; otherwise one is
                    // created with a null owner and added to types.
                    ModelElement3 type = types.getMetaModelElementById(typeElement.attribute("xmi.id", null));
                    if(type == null) {
                        type = createForHandle(typeElement, "TypeInfo", XmiPropertyReader.peekName(typeElement), context, null, typesProperty, this);
                        types.addMetaModelElement(type);
                    }
                    XmiPropertyReader.readName(typeElement, type, context);
                    // The reference from readTypeInfo is deferred with role type and applied to
                    // this TypeInfo in resolveReferences.
                    TypeReference type2 = ImportUtils.readTypeInfo(typeElement, type, "type", context);
                    if(type2 != null) {
                        bindings.add(new DeferredBinding(type2, type, "type"));
                    }
                    // A templateParameterBindInfo child fills the TypeInfo's templateTypeBindInfo
                    // composite, reusing the one already there.
                    XmlElement bindInfo = typeElement.child("templateParameterBindInfo", 0);
                    if(bindInfo != null) {
                        ModelElement3 bindInfoType = type.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
                        if(bindInfoType == null) {
                            bindInfoType = createForHandle(bindInfo, "TemplateTypeBindInfo", XmiPropertyReader.peekName(bindInfo), context, null, type.getModelPropertyByName("templateTypeBindInfo"), this);
                            type.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", bindInfoType);
                        }

                        bindTypeDetails(bindInfoType, bindInfo, context, bindings);
                    }
                }
            }
        }
        if(bindings.size() > 0) {
            this.bindings = bindings;
        }
        return templateParameter;
    }

    /**
     * Fills a TemplateTypeBindInfo from XML and recurses through nested arguments. Its own type
     * reference is deferred with role bindedType. Each templateParameterBindDetail becomes a
     * TemplateTypeBindDetails, reused by binding id, which gets a wildcard (kept when the
     * attribute is absent) and arguments. An arguments attribute is stored as a string; otherwise
     * an arguments child becomes a nested TemplateTypeBindInfo filled by a recursive call. All
     * levels share one bindings list, so a nested binding is added after its parent's.
     */
    private void bindTypeDetails(ModelElement3 bindInfo, XmlElement bindInfoElement, DiagramContext context, Collection bindings) {
        XmiPropertyReader.readName(bindInfoElement, bindInfo, context);
        TypeReference reference = ImportUtils.readTypeInfo(bindInfoElement, bindInfo, "type", context);
        if(reference != null) {
            bindings.add(new DeferredBinding(reference, bindInfo, "bindedType"));
        }

        XmlElement details = bindInfoElement.child("details", 0);
        if(details != null) {
            ModelProperty detailsProperty = bindInfo.getModelPropertyByName("details");
            Iterator typeElements = details.childrenNamed("templateParameterBindDetail");
            ModelElementCollection detailsCol = bindInfo.getModelPropertyAsCompositeMetaModelElementCollection("details");
            while(typeElements.hasNext()) {
                XmlElement typeElement = (XmlElement)typeElements.next();
                ModelElement3 type = detailsCol.getMetaModelElementById(context.getBindingId(typeElement));
                if(type == null) {
                    type = createForHandle(typeElement, "TemplateTypeBindDetails", XmiPropertyReader.peekName(typeElement), context, null, detailsProperty, this);
                    detailsCol.addMetaModelElement(type);
                }
                XmiPropertyReader.readName(typeElement, type, context);
                type.setModelPropertyAsInt("wildcard", typeElement.intAttribute("wildcard", type.getModelPropertyAsInt("wildcard")));
                String arguments = typeElement.attribute("arguments", null);
                if(arguments != null) {
                    ModelProperty argumentsProperty = type.getModelPropertyByName("arguments");
                    ((ModelProperty2)(Object)argumentsProperty).setValue(arguments);
                } else {
                    XmlElement argsElements =
                            typeElement.child("arguments", 0);
                    if(argsElements != null) {
                        ModelProperty2 argumentsProperty = (ModelProperty2)(Object)type.getModelPropertyByName("arguments");
                        ModelElement3 args = argumentsProperty.getMetaModelElementValue();
                        // A nested bind info is created through the project's model factory and
                        // marked dirty only when the property holds none.
                        if(args == null) {
                            args = context.getProject().getModelFactory().createElement("TemplateTypeBindInfo");
                            context.markDirty(args);
                            argumentsProperty.setValue(args);
                        }
                        bindTypeDetails(args, argsElements, context, bindings);
                    }
                }
            }
        }
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 templateParameter = getElement();
        if(containerId != null) {
            ModelElement3 container = context.findModel(containerId);
            if(container != null) {
                ModelElementCollection col = container.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
                col.addMetaModelElement(templateParameter);
                if(defaultElementId != null) {
                    // context.getValue turns the DataValue id into the string stored as
                    // defaultValue.
                    templateParameter.setModelPropertyAsString("defaultValue", context.getValue(defaultElementId));
                }
                // Bindings are applied only after the parameter is added to its container, and
                // only on this path; on the error paths they are not applied.
                if(bindings != null) {
                    DeferredBinding[] list = new DeferredBinding[bindings.size()];
                    bindings.toArray(list);
                    for(int i = 0; i < list.length; i++) {
                        list[i].bind(context);
                    }
                }
            } else {
                context.addError(new ImportError(templateParameter, context.getProject().getModelFactory(), 2, "'s owner not found. Failed to create the model. Owner id: " + containerId, getHandle()));
                templateParameter.delete(null);
            }
        } else {
            context.addError(new ImportError(templateParameter, context.getProject().getModelFactory(), 2, "'s owner id not found. Failed to create the model.", getHandle()));
            templateParameter.delete(null);
        }
    }
}
