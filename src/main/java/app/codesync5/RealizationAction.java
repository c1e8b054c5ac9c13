/*
 * Adds a realization from a class to the type named by a type reference, or records the name as
 * unresolved when no Class with that name exists. It looks up the type name as a Class in the
 * element's repository. A Realization element then links parent and child, type arguments go into
 * a template binding created on demand, and the reference is marked resolved.
 */
package app.codesync5;

import app.model.Classifier;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.TemplateBindInfo;
import app.signature.TypeReference;
import app.mapping4.ClassMapping;
import model.convert.ModelUtils;

public class RealizationAction implements ModelAction {
    private final PackageElement element;
    private final TypeReference info;
    private final ClassMapping context;

    public RealizationAction(PackageElement element, ClassMapping context, TypeReference info) {
        this.element = element;
        this.context = context;
        this.info = info;
    }

    public void execute() {
        ModelRepository2 repository = element.getModelRepository();
        ModelElement3 parent = ModelUtils.findElement(repository, new String[]{"Class"}, info.getTypeName());
        if (parent != null) {
            InterfaceGeneralization gen = (InterfaceGeneralization) repository.createElement("Realization");
            gen.setParent((Classifier) parent);
            gen.setChild(element);
            // A binding is fetched or created only when the reference has type arguments; an
            // existing binding is reused rather than replaced.
            if (info.getTypeArgumentCount() > 0) {
                TemplateBindInfo tinfo = gen.getTemplateBinding();
                if (tinfo == null) {
                    tinfo = (TemplateBindInfo) gen.getModelRepository().createElement("TemplateTypeBindInfo");
                    gen.setTemplateBinding(tinfo);
                }
                ModelUtils.applyTypeRef(info, tinfo, gen.getModelRepository());
            }
            info.setResolvedElement(parent);
        }
        else {
            // keep the unresolved name so it is not lost
            String existing = context.getUnresolvedRealizations(element);
            // Display names that could not be resolved are appended to any already recorded for
            // this element, comma-separated; for example, A followed by B gives "A, B".
            if (existing == null || existing.length() == 0) {
                existing = info.getDisplayName();
            }
            else {
                existing = existing + ", " + info.getDisplayName();
            }
            context.setUnresolvedRealizations(element, existing);
        }
    }
}
