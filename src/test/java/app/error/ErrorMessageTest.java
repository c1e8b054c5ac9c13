package app.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.message.ConnectorErrors;
import app.message.GeneralErrors;

public class ErrorMessageTest {

    @Test
    public void catalogMessageIsFilledAndEndsWithItsCode() {
        ErrorMessage duplicate = GeneralErrors.getInstance().duplicate;
        assertEquals("Class \"Order\" cannot be duplicated. (Error Code: GL0002)",
                duplicate.translateContentWithCode("Class", "Order"));
        assertEquals("Split with Anchor", ConnectorErrors.getInstance().splitMultiple.translateTitle("Anchor"));
        assertEquals("Class \"Order\" cannot be duplicated. (Error Code: GL0002)",
                duplicate.formatContentWithCode("Class", "Order"));
    }
}
