/*
 * Adds a generalization from a class to the parent named by a type reference, or records the name
 * as unresolved when no such parent exists. The parent is looked up as a Class in the element's
 * repository. On success, a Generalization links parent and child, any type arguments go into a
 * template binding created on demand, onLinkCreated runs, and the reference is marked resolved.
 * Subclasses can override getLabel and onLinkCreated to change the recorded text or act on the new
 * link.
 */
package app.codesync5;

import app.model.Classifier;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.TemplateBindInfo;
import app.signature.TypeReference;
import app.mapping4.ClassMapping;
import model.convert.ModelUtils;

public class GeneralizationAction implements ModelAction {
    protected final PackageElement element;
    protected final TypeReference info;
    protected final ClassMapping context;

    public GeneralizationAction(PackageElement element, ClassMapping context, TypeReference info) {
        this.element = element;
        this.context = context;
        this.info = info;
    }

    public void execute() {
        ModelRepository2 repository = element.getModelRepository();
        ModelElement3 parent = ModelUtils.findElement(repository, new String[]{"Class"}, info.getTypeName());
        if (parent != null) {
            Generalization gen = (Generalization) repository.createElement("Generalization");
            gen.setParent((Classifier) parent);
            gen.setChild(element);
            // A binding is fetched or created only when the reference has type arguments; an
            // existing binding is reused.
            if (info.getTypeArgumentCount() > 0) {
                TemplateBindInfo tinfo = gen.getTemplateBinding();
                if (tinfo == null) {
                    tinfo = (TemplateBindInfo) gen.getModelRepository().createElement("TemplateTypeBindInfo");
                    gen.setTemplateBinding(tinfo);
                }
                ModelUtils.applyTypeRef(info, tinfo, gen.getModelRepository());
            }
            onLinkCreated(gen);
            info.setResolvedElement(parent);
        }
        else {
            // keep the unresolved name so it is not lost
            String existing = context.getUnresolvedGeneralizations(element);
            if (existing == null || existing.length() == 0) {
                existing = getLabel();
            }
            else {
                // Unresolved names build up per element as a comma-separated list; for example,
                // existing A plus label B gives "A, B".
                existing = existing + ", " + getLabel();
            }
            context.setUnresolvedGeneralizations(element, existing);
        }
    }

    protected String getLabel() {
        return info.getDisplayName();
    }

    /**
     * Called after the template binding is applied and before the reference is marked resolved; it
     * does nothing here.
     */
    protected void onLinkCreated(Generalization gen) {
    }
}
