package app.locale;

/** A currency by its ISO 4217 code. */
public class Currency {
    private final String code;

    Currency(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
