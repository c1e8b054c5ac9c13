package v.cfg;

/**
 * Where a node's text stands inside its shape: AUTO takes the place the element's descriptor
 * gives, ONE to EIGHT are the top left, top center, top right, middle right, bottom right, bottom center, bottom left and middle left, and CENTER is
 * the middle.
 */
public enum ArrowType {
    AUTO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    CENTER;

    /**
     * The placement a descriptor code names: a placement itself, its ordinal as a number, or its
     * name; CENTER for anything else.
     */
    public static ArrowType fromCode(Object code) {
        if (code instanceof ArrowType) {
            return (ArrowType) code;
        }
        if (code instanceof Number) {
            int index = ((Number) code).intValue();
            ArrowType[] values = values();
            return index > 0 && index < values.length ? values[index] : CENTER;
        }
        if (code != null) {
            for (ArrowType type : values()) {
                if (type != AUTO && type.name().equalsIgnoreCase(code.toString().trim())) {
                    return type;
                }
            }
        }
        return CENTER;
    }
}
