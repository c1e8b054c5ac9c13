package app.text;

import app.context.ModelContext;

/**
 * The model context a text editor's cells write their links in; none until one is set.
 */
public class ContextHolder {

    private ModelContext context;

    public ModelContext getContext() {
        return context;
    }

    public void setContext(ModelContext context) {
        this.context = context;
    }
}
