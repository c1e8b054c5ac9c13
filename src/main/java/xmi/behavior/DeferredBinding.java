/*
 * Pairs a type reference read from XMI with its target element and property role, so
 * TemplateParameterReader can apply it later in resolveReferences.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import importer.core.TypeReference;
import importer.util.ImportUtils;

class DeferredBinding {
    private final TypeReference binding;
    private final ModelElement3 element;
    private final String role;

    public DeferredBinding(TypeReference binding, ModelElement3 element, String role) {
        this.binding = binding;
        this.element = element;
        this.role = role;
    }

    /**
     * A null reference makes bind do nothing.
     */
    public void bind(DiagramContext context) {
        if(binding != null) {
            ImportUtils.applyTypeInfo(element, role, binding, context);
        }
    }
}
