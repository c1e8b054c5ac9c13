package app.locale;

import java.util.Locale;

/** The currencies in use in a country, from the platform's currency data. */
public class CurrencyLookup {
    private static final CurrencyLookup instance = new CurrencyLookup();

    public static CurrencyLookup getInstance() {
        return instance;
    }

    /** The currencies of the country of that two-letter code; none when it has no currency. */
    public Currency[] getCurrenciesFor(String countryCode) {
        try {
            java.util.Currency currency = java.util.Currency.getInstance(new Locale("", countryCode));
            return currency == null ? new Currency[0] : new Currency[] {new Currency(currency.getCurrencyCode())};
        } catch (IllegalArgumentException unknownCountry) {
            return new Currency[0];
        }
    }
}
