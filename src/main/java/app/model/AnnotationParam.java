package app.model;

/**
 * A parameter of an annotation: its name and its value as the annotation's source text.
 */
public class AnnotationParam {
    private final String name;
    private final String value;

    public AnnotationParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
