package app.ddl2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NameCheckerFactoryTest {

    @Test
    public void eachLanguageCodeGetsItsOwnKeywords() {
        NameChecker java = NameCheckerFactory.getChecker(1);
        assertTrue(java.isKeyword("class"));
        assertFalse("Java keywords are case-sensitive", java.isKeyword("Class"));
        assertFalse(java.isKeyword("virtual"));

        assertTrue(NameCheckerFactory.createChecker(2).isReserved("virtual"));
        assertTrue(NameCheckerFactory.forLevel(6).isUsed("typedef"));
        assertTrue("VB keywords are case-insensitive", NameCheckerFactory.getChecker(3).isKeyword("Dim"));
        assertTrue("Java, code 5, as the generation settings number it", NameCheckerFactory.getChecker(5).isKeyword("public"));
    }
}
