/*
 * Matches when the element's "prineVio" property is an AnnotationContainer holding a non-empty
 * annotation list. Unlike the fallback in CodeDetailRule on the same property, it ignores the
 * modifier flags.
 */
package model.validation;

import app.model.AnnotationContainer;
import app.model.AnnotationList;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Condition for Java detail
 */
public final class PrineVioRule extends BaseCondition {

    public boolean matches(ModelElement3 element, ModelRepository2 repository) {
        boolean result = false;
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detail instanceof AnnotationContainer) {
            if (hasLazyDetail((AnnotationContainer) detail)) {
                result = true;
            }
        }
        return result;
    }

    private static boolean hasLazyDetail(AnnotationContainer prineVio) {
        // The list is fetched with false as argument, and a null list counts as empty.
        AnnotationList array = prineVio.getAnnotations(false);
        return (array != null && ! array.isMetaModelElementEmpty());
    }
}
