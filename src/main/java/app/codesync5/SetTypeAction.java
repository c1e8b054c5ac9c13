/*
 * Sets an element's type from a type reference. Unless the name matches a template parameter of
 * the owning element, it looks the type name up as a Class or DataType in the element's
 * repository, then stores either the element found or just the name. Association ends, typed
 * elements, parameters and model bodies are each handled the same way through their own setters.
 * The first matching instanceof branch wins, and an element of none of these kinds is left
 * unchanged. When the reference carries type arguments, they are written into the element's
 * template binding, which is created on demand.
 */
package app.codesync5;

import app.model.AssociationEnd3;
import app.model.ModelBody;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import v.model.Parameter2;
import app.model.TemplateBindInfo;
import app.model.TypedElement;
import app.signature.TypeReference;
import model.convert.ModelUtils;

public class SetTypeAction implements ModelAction {
    private final ModelElement3 element;
    private final TypeReference info;

    public SetTypeAction(ModelElement3 element, TypeReference info) {
        this.element = element;
        this.info = info;
    }

    public void execute() {
        ModelRepository2 repository = element.getModelRepository();
        // a type named like one of the owner's template parameters is not looked up in the model
        boolean isParameterized = false;
        // Only a PackageElement parent's template parameters are compared, by exact name. For
        // example, with a parameter T, the type name T skips the lookup and is stored as a name
        // only.
        if (element.getParent() != null && (Object) element.getParent() instanceof PackageElement) {
            ModelElement3[] elements = ((PackageElement) (Object) element.getParent()).getTemplateParameters().toMetaModelElementArray();
            if (elements != null) {
                for (int i = 0; i < elements.length; i++) {
                    if (info.getTypeName().equals(elements[i].getName())) {
                        isParameterized = true;
                        break;
                    }
                }
            }
        }
        ModelElement3 target = null;
        if (!isParameterized) {
            // Classes and data types are both candidates; a null result means the type is kept as
            // text only.
            target = ModelUtils.findElement(repository, new String[]{"Class", "DataType"}, info.getTypeName());
        }
        // AssociationEnd3 is tested first, so an element that also matches a later kind takes this
        // branch.
        if (element instanceof AssociationEnd3) {
            AssociationEnd3 end = (AssociationEnd3) element;
            if (target != null) {
                end.setType(target);
                // The reference is marked resolved only when an element was found; otherwise it
                // stays unresolved.
                info.setResolvedElement(target);
            }
            else {
                end.setTypeName(info.getTypeName());
            }
            // Type arguments are applied even when the base type was not found, and an existing
            // binding is reused rather than replaced.
            if (info.getTypeArgumentCount() > 0) {
                TemplateBindInfo tinfo = end.getTemplateBinding();
                if (tinfo == null) {
                    tinfo = (TemplateBindInfo) end.getModelRepository().createElement("TemplateTypeBindInfo");
                    end.setTemplateBinding(tinfo);
                }
                ModelUtils.applyTypeRef(info, tinfo, end.getModelRepository());
            }
        }
        else if (element instanceof TypedElement) {
            TypedElement typed = (TypedElement) element;
            if (target != null) {
                typed.setType(target);
                info.setResolvedElement(target);
            }
            else {
                typed.setTypeName(info.getTypeName());
            }
            if (info.getTypeArgumentCount() > 0) {
                TemplateBindInfo tinfo = typed.getTemplateBinding();
                if (tinfo == null) {
                    tinfo = (TemplateBindInfo) typed.getModelRepository().createElement("TemplateTypeBindInfo");
                    typed.setTemplateBinding(tinfo);
                }
                ModelUtils.applyTypeRef(info, tinfo, typed.getModelRepository());
            }
        }
        else if (element instanceof Parameter2) {
            Parameter2 parm = (Parameter2) element;
            if (target != null) {
                parm.setType(target);
                info.setResolvedElement(target);
            }
            else {
                parm.setTypeName(info.getTypeName());
            }
            if (info.getTypeArgumentCount() > 0) {
                TemplateBindInfo tinfo = parm.getTemplateBinding();
                if (tinfo == null) {
                    tinfo = (TemplateBindInfo) parm.getModelRepository().createElement("TemplateTypeBindInfo");
                    parm.setTemplateBinding(tinfo);
                }
                ModelUtils.applyTypeRef(info, tinfo, parm.getModelRepository());
            }
        }
        else if (element instanceof ModelBody) {
            ModelBody body = (ModelBody) element;
            if (target != null) {
                body.setType(target);
                info.setResolvedElement(target);
            }
            else {
                body.setTypeName(info.getTypeName());
            }
            if (info.getTypeArgumentCount() > 0) {
                TemplateBindInfo tinfo = body.getTemplateBinding();
                if (tinfo == null) {
                    tinfo = (TemplateBindInfo) body.getModelRepository().createElement("TemplateTypeBindInfo");
                    body.setTemplateBinding(tinfo);
                }
                ModelUtils.applyTypeRef(info, tinfo, body.getModelRepository());
            }
        }
    }
}
