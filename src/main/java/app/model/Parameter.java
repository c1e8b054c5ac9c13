package app.model;

/** A parameter of an operation ("Parameter"). */
public interface Parameter extends ParameterElement {

    /** The parameter's type: an element of the model or the type's text; null where it has none. */
    default Object getType() {
        return getTypeValue();
    }

    /** The text written after the parameter's type, its modifier (such as "[]"), or null. */
    default String getParameterSuffix() {
        String modifier = getModifier();
        return modifier == null || modifier.length() == 0 ? null : modifier;
    }
}
