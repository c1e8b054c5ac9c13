/*
 * Exports a parameter's type. For the "type" property the element is cast to Parameter2 and
 * TemplateUtil.getTypeProperty supplies the text; everything else uses the base ElementMatcher
 * lookup.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.model.Parameter2;

public class TypeGetter extends ElementMatcher {

    @Override
    protected String getPropertyValue(ModelTypeConfig node, ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        if ("type".equals(node.getComment())) {
            return TemplateUtil.getTypeProperty((Parameter2) modelElement);
        }
        return super.getPropertyValue(node, modelElement, markup, repository, converter);
    }
}
