/*
 * Wraps a type element as the model element of a template binding and keeps the nickname choice
 * for callers that read it. It supplies no comment text, always returning null.
 */
package app.template;

import app.model.ModelElement3;
import app.model.PackageElement;

/**
 * Текстовая обертка свойств Type
 */
public class ElementWrapper extends TemplateBinding {
    private final PackageElement element;
    private final boolean useNickname;

    public ElementWrapper(PackageElement element, boolean useNickname) {
        super();
        this.element = element;
        this.useNickname = useNickname;
    }

    public boolean isUseNickname() {
        return this.useNickname;
    }

    @Override
    public ModelElement3 getModelElement() {
        return this.element;
    }

    @Override
    protected String getComment() {
        return null;
    }
}
