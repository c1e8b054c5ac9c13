/*
 * Reads a property value for export. When the node's comment is "aggregation", the element is cast
 * to RealizingClassifier and ModelUtil turns its aggregation kind code into a name. Every other
 * property falls back to the base ElementMatcher lookup.
 */
package app.converter;

import app.excel.ModelUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RealizingClassifier;

public class AggregationGetter extends ElementMatcher {

    @Override
    protected String getPropertyValue(ModelTypeConfig node, ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        if ("aggregation".equals(node.getComment())) {
            return ModelUtil.aggregationKindName(((RealizingClassifier) modelElement).getAggregationKind());
        }
        return super.getPropertyValue(node, modelElement, markup, repository, converter);
    }
}
