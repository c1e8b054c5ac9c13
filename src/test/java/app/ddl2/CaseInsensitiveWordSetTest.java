package app.ddl2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CaseInsensitiveWordSetTest {

    /** Words given with capitals match probes of any casing. */
    @Test
    public void wordsWithCapitalsMatchAnyCasing() {
        CaseInsensitiveWordSet words = new CaseInsensitiveWordSet("SELECT, Order");
        assertTrue(words.containsIgnoreCase("select") && words.containsIgnoreCase("ORDER"));
    }
}
