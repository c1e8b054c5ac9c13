package app.schema;

/**
 * How the ids of one model type are generated: a prefix, a number of digits or a GUID, a suffix,
 * and the last number handed out.
 */
public class GeneratedIdSetting {

    private final String modelType;
    private String prefix;
    private String suffix;
    private int digits;
    private boolean guid;
    private int lastNumericValue;

    public GeneratedIdSetting(String modelType, String prefix, String suffix, int digits, boolean guid, int lastNumericValue) {
        this.modelType = modelType;
        this.prefix = prefix;
        this.suffix = suffix;
        this.digits = digits;
        this.guid = guid;
        this.lastNumericValue = lastNumericValue;
    }

    public String getModelType() {
        return modelType;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public boolean isGuid() {
        return guid;
    }

    public void setGuid(boolean guid) {
        this.guid = guid;
    }

    public int getLastNumericValue() {
        return lastNumericValue;
    }

    public void setLastNumericValue(int lastNumericValue) {
        this.lastNumericValue = lastNumericValue;
    }
}
