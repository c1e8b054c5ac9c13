package app.markup;

/**
 * The styles a pasted text is matched against: those of the model (a repository or its
 * defaults) that the text goes into.
 */
public class StyleSource {

    private final Object model;

    public StyleSource(Object model) {
        this.model = model;
    }

    public Object getModel() {
        return model;
    }
}
