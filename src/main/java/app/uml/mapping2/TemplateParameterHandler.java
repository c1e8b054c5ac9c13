/*
 * Imports an XMI template parameter together with its declared types and their nested binding
 * information. Type references are collected during the import and applied only after all elements
 * exist. createCore builds the parameter and, when the parameter has no name of its own, takes a
 * name and a general type from its owned parametered element. It then walks the extension's types,
 * creating or reusing TypeInfo, TemplateTypeBindInfo and TemplateTypeBindDetails elements. Each
 * type reference found becomes a TypeBindingLink in the bindings field; resolveReferences applies
 * those links or, when there are none, turns the general type into a TypeInfo in the parameter's
 * type list.
 */
package app.uml.mapping2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import importer.core.TypeReference;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class TemplateParameterHandler extends AbstractElementMapper
                                      implements AbstractionInterface, XmiTagNames {

    /**
     * Pending TypeBindingLink objects from createCore. It stays null when none were found, which
     * makes resolveReferences use the general type instead.
     */
    private Collection bindings;
    /**
     * Type taken from the owned parametered element; it is used only when no bindings were
     * collected.
     */
    private TypeReference generalType;

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        ModelElement3 param = createForHandle(handle, "TemplateParameter", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);

        String name = XmiPropertyIo.importName(handle, param, context);

        XmlElement ownedParam = handle.getChild("ownedParameteredElement", 0);
        // The owned element is read only when importName found no name on the parameter itself.
        if (ownedParam != null && name == null) {

            XmiPropertyIo.importName(ownedParam, param, context);
            XmlElement genElement = ownedParam.getChild("generalization", 0);
            // A generalization child gives full type details. Otherwise xmi:type is cut to the
            // part after its last colon: "uml:Class" becomes "Class", a value with no colon or
            // with a colon only at index 0 is kept whole, and "uml:" becomes empty, which sets no
            // type.
            if (genElement != null)
                generalType = XmiUtil.readTypeDetails(genElement, param, "general", "general", context);
            else {
                String type = ownedParam.getAttributeOrDefault("xmi:type", null);
                if (type != null) {
                    if (type.lastIndexOf(":") > 0)
                        type = type.substring(type.lastIndexOf(":") + 1);
                    if (type.length() > 0)
                        generalType = new TypeReference(type, null, null, null);
                }
            }
        }

        XmiUtil.setDefaultValue(handle, param, "defaultValue", context);

        // Gathers links from every level, including nested arguments, so that all of them are
        // applied together in resolveReferences.
        Collection links = new ArrayList();

        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            XmlElement types = ext.getChild("types", 0);
            if (types != null) {

                Iterator iter = types.getChildren("type");
                ModelProperty typeProp = param.getModelPropertyByName("types");
                ModelElementCollection typeContainer = param.getModelPropertyAsCompositeMetaModelElementCollection("types");

                while (iter.hasNext()) {

                    XmlElement child = (XmlElement) iter.next();
                    // Types are matched by xmi:id, so a repeated import updates the same element
                    // instead of adding another; a type that is not found is created under the
                    // types property and appended.
                    ModelElement3 type = typeContainer.getMetaModelElementById(child.getAttributeOrDefault("xmi:id", null));
                    if (type == null) {
                        type = createForHandle(child, "TypeInfo", XmiPropertyIo.readAnchorName(child, context), context, null, typeProp, this);
                        typeContainer.addMetaModelElement(type);
                    }

                    XmiPropertyIo.importName(child, type, context);

                    TypeReference info = XmiUtil.readTypeInfo(child, type, context);
                    if (info != null)
                        links.add(new TypeBindingLink(info, type, "type"));

                    // Each type's binding info is created once and reused on later imports.
                    XmlElement binding = child.getChild("templateParameterBindInfo", 0);
                    if (binding != null) {

                        ModelElement3 bindingInfo = type.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
                        if (bindingInfo == null) {
                            bindingInfo = createForHandle(binding, "TemplateTypeBindInfo", XmiPropertyIo.readAnchorName(binding, context), context, null,
                                                          type.getModelPropertyByName("templateTypeBindInfo"), this);
                            type.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", bindingInfo);
                        }

                        processBindingDetails(bindingInfo, binding, context, links);
                    }
                }
            }
        }

        // An empty list leaves bindings null, which keeps the null test in resolveReferences
        // meaningful.
        if (links.size() > 0)
            bindings = links;

        return param;
    }

    /**
     * Fills a bind-info element from its handle. It sets the name, adds a link for the bound type
     * under role "bindedType", and makes one detail for each templateParameterBindDetail, reusing
     * a detail that has the same binding id. A detail's arguments are either a plain attribute
     * string or a nested "arguments" child. The child goes through a recursive call on a
     * TemplateTypeBindInfo stored as the argument value, so nesting is followed to any depth, with
     * links appended to the same shared list.
     */
    private void processBindingDetails(ModelElement3 templateTypeBindInfo, XmlElement handle, DiagramContext context, Collection links) {

        XmiPropertyIo.importName(handle, templateTypeBindInfo, context);

        TypeReference reference = XmiUtil.readTypeInfo(handle, templateTypeBindInfo, context);
        if (reference != null)
            links.add(new TypeBindingLink(reference, templateTypeBindInfo, "bindedType"));

        // From here on the handle parameter refers to the details child; the original handle is
        // not used again.
        handle = handle.getChild("details", 0);
        if (handle != null) {

            ModelProperty containerProp = templateTypeBindInfo.getModelPropertyByName("details");
            Iterator iter = handle.getChildren("templateParameterBindDetail");
            ModelElementCollection bindings = templateTypeBindInfo.getModelPropertyAsCompositeMetaModelElementCollection("details");
            while (iter.hasNext()) {

                XmlElement bindDetail = (XmlElement) iter.next();
                ModelElement3 detail = bindings.getMetaModelElementById(context.getBindingId(bindDetail));
                if (detail == null) {
                    detail = createForHandle(bindDetail, "TemplateTypeBindDetails", XmiPropertyIo.readAnchorName(bindDetail, context), context, null,
                                             containerProp, this);
                    bindings.addMetaModelElement(detail);
                }

                XmiPropertyIo.importName(bindDetail, detail, context);

                // The current wildcard value is passed as the default, so a missing attribute
                // leaves it unchanged.
                int type = detail.getModelPropertyAsInt("wildcard");
                detail.setModelPropertyAsInt("wildcard", bindDetail.getAttributeInt("wildcard", type));

                // An arguments attribute takes precedence; the arguments child is read only when
                // the attribute is missing.
                String binding = bindDetail.getAttributeOrDefault("arguments", null);
                if (binding != null)
                    ((ModelProperty2) (Object) detail.getModelPropertyByName("arguments")).setValue(binding);
                else {

                    XmlElement arguments = bindDetail.getChild("arguments", 0);
                    if (arguments != null) {

                        ModelProperty2 bindingProp = (ModelProperty2) (Object) detail.getModelPropertyByName("arguments");
                        ModelElement3 bindingvExpression = bindingProp.getMetaModelElementValue();
                        // An existing argument expression is reused; a new one is created and
                        // marked dirty only when the property is empty.
                        if (bindingvExpression == null) {
                            bindingvExpression = context.getProject().getFactory().createModelElement("TemplateTypeBindInfo");
                            context.markDirty(bindingvExpression);
                            bindingProp.setValue(bindingvExpression);
                        }

                        processBindingDetails(bindingvExpression, arguments, context, links);
                    }
                }
            }
        }
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        if (bindings == null) {

            if (generalType != null) {

                ModelElement3 element = getElement();
                if (element instanceof TemplateParam) {

                    // The general type's id is resolved through the context. Only a model element
                    // or a string is used: an element sets the TypeInfo's type element, and a
                    // string sets its type name. The new TypeInfo is appended to the parameter's
                    // type list.
                    Object data = context.resolveData(generalType.typeId);
                    if (data != null) {
                        if (data instanceof ModelElement3 || data instanceof String) {

                            TemplateParam param = (TemplateParam) element;
                            TypeInfo info = (TypeInfo) context.getProject().getFactory().createModelElement("TypeInfo");
                            context.markDirty(info);

                            if (data instanceof ModelElement3)
                                info.setTypeElement((ModelElement3) data);
                            else if (data instanceof String)
                                info.setTypeName((String) data);

                            ModelElementCollection list = param.getTypeList();
                            list.addMetaModelElement(info);
                        }
                    }
                }
            }
        } else {

            // Links are applied in the order they were collected, so each type's own link comes
            // before the links from its binding information.
            TypeBindingLink[] list = new TypeBindingLink[bindings.size()];
            bindings.toArray(list);
            for (TypeBindingLink link : list)
                link.apply(context);
        }
    }

    @Override
    protected boolean isNotExtension(XmlElement handle) {
        // ownedParameteredElement is excluded from extension handling in addition to whatever the
        // base excludes; createCore reads that child itself.
        return super.isNotExtension(handle) && !handle.getName().equals("ownedParameteredElement");
    }
}
