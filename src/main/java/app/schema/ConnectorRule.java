package app.schema;

/**
 * A pair of model types that a connector type may connect, from and to; a null type matches any.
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

    public boolean matches(String from, String to) {
        return (fromType == null || fromType.equals(from)) && (toType == null || toType.equals(to));
    }
}
