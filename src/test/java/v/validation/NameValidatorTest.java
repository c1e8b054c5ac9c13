package v.validation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NameValidatorTest {

    /** Windows device names are reserved whatever their case. */
    @Test
    public void deviceNameInUpperCaseIsReserved() {
        assertTrue(NameValidator.matchesReservedPattern("COM1"));
    }
}
