/*
 * Wraps a mutable address string that grows by a separator and a part. withSuffix and append
 * return an extended copy and leave this one as it was, while appendPart and add change this
 * instance.
 */
package app.checkin;

public class PathAddress {
    static final String SEPARATOR_COLON = ":";
    static final String SEPARATOR_DOLLAR = "$";
    private String value;

    public PathAddress(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public PathAddress withSuffix(String separator, String residual) {
        PathAddress result = new PathAddress(this.value);
        result.appendPart(separator, residual);
        return result;
    }

    /**
     * A null or blank value is replaced by the part alone, with no separator: null plus (':', "x")
     * gives "x", and "a" plus (':', "x") gives "a:x".
     */
    public void appendPart(String separator, String appended) {
        if (this.value == null || this.value.trim().equals(""))
            this.value = appended;
        else
            this.value = this.value + separator + appended;
    }

    public String getPath() {
        return getValue();
    }

    public void add(String separator, String appended) {
        appendPart(separator, appended);
    }

    public PathAddress append(String separator, String residual) {
        return withSuffix(separator, residual);
    }
}
