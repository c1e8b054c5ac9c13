package app.model;

/**
 * Value holder for a choice input: the text, the current value, the available choices and a flag
 * for multiple selection.
 */
public class Options extends CompositeNode {
    private String text;
    private String value;
    private String[] choices;
    private boolean multi;
    private String hint;
    private String placeholder;
    private String typeName;

    public Options(Workspace2 registry) {
        super(registry);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getChoices() {
        return choices;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show through.
     */
    public void setChoices(String[] choices) {
        this.choices = choices;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /** The collection type key whose persistence adapter declares the option's type. */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
