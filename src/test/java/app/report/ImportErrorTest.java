package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.ModelElement3;

public class ImportErrorTest {

    @Test
    public void theMessageFollowsTheElementAndSetMessageReplacesTheWholeText() {
        ModelElement3 stereotype = element("Stereotype", "entity", "S1");
        ImportError error = new ImportError(stereotype, null, 2, " has no base type.", null);
        assertEquals("Stereotype \"entity\" has no base type.", error.toString());

        error.setMessage("Class \"A\" is automatically renamed to \"A2\".");
        error.setTitle("Import");
        error.setDetail("line 12");
        assertEquals("Import: Class \"A\" is automatically renamed to \"A2\".\nline 12", error.toString());
    }

    @Test
    public void anUnnamedElementIsNamedByItsIdAndNoSubjectGivesTheBareMessage() {
        ModelElement3 unnamed = element("Association", null, "A7");
        assertEquals("Association \"A7\"", ImportError.describe(unnamed));
        assertEquals("\"A7\"", ImportError.nameOf(unnamed));
        assertEquals("\"given\"", ImportError.formatName(unnamed, "given"));
        assertEquals("null", ImportError.describe(null));
        assertEquals("lost both ends", new ImportError(Boolean.TRUE, "lost both ends", null).toString());
    }

    @Test
    public void anImportErrorIsALogMessageWithItsLevelAndText() {
        LogMessage message = new ImportError(element("Class", "Order", "C1"), null, 4, " has no file.", null);
        message.setFatal(true);
        assertEquals(4, message.getLevel());
        assertEquals("Class \"Order\" has no file.", message.getText());
        assertTrue(message.isFatal());
        message.setSeverity(2);
        message.setMessage("replaced");
        assertEquals(2, message.getLevel());
        assertEquals("replaced", message.toString());
    }

    static ModelElement3 element(String type, String name, String id) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] {ModelElement3.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getModelType": return type;
                    case "getName": return name;
                    case "getId": return id;
                    default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
