package app.schema;

/**
 * A pair of model types that a connector type may connect, from and to. A type "*" (or null)
 * matches any type, a type ending in "*" any type that starts with what comes before it.
 */
public class ConnectorRule {

    private final String fromType;
    private final String toType;

    public ConnectorRule(String fromType, String toType) {
        this.fromType = fromType;
        this.toType = toType;
    }

    public String getFromType() {
        return fromType;
    }

    public String getToType() {
        return toType;
    }

    /** Whether the rule reads the same both ways: its from and to types are alike. */
    public boolean isBidirectional() {
        return fits(fromType, toType) && fits(toType, fromType);
    }

    /** Whether the from end takes any type ("*" or none). */
    public boolean isFromAny() {
        return fromType == null || fromType.equals("*");
    }

    /** Whether the to end takes any type ("*" or none). */
    public boolean isToAny() {
        return toType == null || toType.equals("*");
    }

    public boolean matches(String from, String to) {
        return fits(fromType, from) && fits(toType, to);
    }

    private static boolean fits(String pattern, String type) {
        if (pattern == null || pattern.equals("*")) {
            return true;
        }
        if (type == null) {
            return false;
        }
        if (pattern.endsWith("*")) {
            return type.startsWith(pattern.substring(0, pattern.length() - 1));
        }
        return pattern.equals(type);
    }
}
