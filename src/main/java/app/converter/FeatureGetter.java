/*
 * Exports a slot's feature. For the "feature" property the element is cast to Slot, and the
 * feature's element path is built by ModelUtil with the current context; the result is null when
 * the slot has no feature. All other properties use the base lookup.
 */
package app.converter;

import app.excel.ModelUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.Slot;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;

public class FeatureGetter extends ElementMatcher {

    @Override
    protected String getPropertyValue(ModelTypeConfig node, ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        if ("feature".equals(node.getComment())) {
            ModelElement3 element = ((Slot) modelElement).getFeature();
            return element == null ? null : ModelUtil.elementPathOf((ModelElement4) element, getContext());
        }
        return super.getPropertyValue(node, modelElement, markup, repository, converter);
    }
}
