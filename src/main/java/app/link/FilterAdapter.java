/*
 * Adapts a PathContext to the ElementFilter interface by passing accepts through unchanged, so a
 * context such as ExclusionFilter can be used where an ElementFilter is expected.
 */
package app.link;

import app.dependents.ElementFilter;
import app.dependents.PathContext;
import app.diagram.DiagramElement;

final class FilterAdapter implements ElementFilter {

    final PathContext filter;

    FilterAdapter(PathContext filter0) {

        super();

        filter = filter0;

    }

    public boolean accepts(DiagramElement element) {

        return filter.accepts(element);

    }

}
