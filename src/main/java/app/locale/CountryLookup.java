package app.locale;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Finds a country among the ISO 3166 countries that the platform knows. */
public class CountryLookup {
    private static final CountryLookup instance = new CountryLookup();

    private final List<String> codes = Arrays.asList(Locale.getISOCountries());

    public static CountryLookup getInstance() {
        return instance;
    }

    /** The country of that two-letter code, or null when the code names none. */
    public Country findByCode(String code) {
        return code != null && codes.contains(code) ? new Country(code) : null;
    }
}
