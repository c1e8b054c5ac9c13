package app.locale;

/** A country by its ISO 3166 two-letter code. */
public class Country {
    private final String code;

    Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
