/*
 * Exports the "type" property through TemplateUtil.getProperty on any element, with no cast,
 * unlike TypeGetter; other properties use the base lookup.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class TypedElementTypeGetter extends ElementMatcher {

    @Override
    protected String getPropertyValue(ModelTypeConfig node, ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        if ("type".equals(node.getComment())) {
            return TemplateUtil.getProperty(modelElement, "type");
        }
        return super.getPropertyValue(node, modelElement, markup, repository, converter);
    }
}
