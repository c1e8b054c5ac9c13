/*
 * Callback that TextValueConverter.deferResolution registers on the diagram context; when the
 * context calls handle, the stored path is resolved to ids segment by segment and set as the
 * reference's URL.
 */
package app.solrotix;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.model.ExternalReference;

final class DeferredRelationshipBinding implements ContextCallback {
    final String target;
    final ExternalReference element;

    DeferredRelationshipBinding(String target, ExternalReference element) {
        this.target = target;
        this.element = element;
    }

    public void handle(DiagramContext context) {
        String value = TextValueConverter.resolveModelPath(true, target, context);
        element.setUrl(value);
    }
}
