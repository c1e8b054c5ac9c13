/*
 * Exports transitions. The labels Source, Target and Redefined transition map to the properties
 * from, to and replacedTransition. The "kind" property is read as a code from the element cast to
 * CompositeElement2 and named by TransitionKindMap. Other properties use the base lookup.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.excel.TransitionKindMap;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class TransitionMapping extends ElementMatcher {

    /**
     * Shared by every instance and filled once in the static block below.
     */
    private static final Map<String, String> nameMap = new HashMap<String, String>();

    static {
        nameMap.put("Source", "from");
        nameMap.put("Target", "to");
        nameMap.put("Redefined transition", "replacedTransition");
    }

    @Override
    protected Map<String, String> getPropertyMap() {
        return nameMap;
    }

    @Override
    protected String getPropertyValue(ModelTypeConfig node,
                                      ModelElement3 modelElement, String markup, ModelRepository2 repository, MarkupConverter converter) {
        if ("kind".equals(node.getComment())) {
            int type = ((CompositeElement2) modelElement).getKind();
            return TransitionKindMap.kindName(type);
        }
        return super.getPropertyValue(node, modelElement, markup, repository, converter);
    }
}
