package app.model;

/** A property that holds a list of texts; the XMI export writes it as "strings". */
public class StringsProperty extends ModelProperty {

    public StringsProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The texts; none when unset. */
    public String[] getStrings() {
        Object value = super.getValue();
        return value instanceof String[] ? (String[]) value : new String[0];
    }

    public void setStrings(String[] values) {
        setValue(values);
    }
}
