package app.model;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ErrorMessageTest {

    private static ModelElement3 named(String name) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] { ModelElement3.class },
                (proxy, method, args) -> method.getName().equals("getName") ? name : null);
    }

    @Test
    public void theTextJoinsItsPartsWithElementsByName() {
        ErrorMessage message = new ErrorMessage();
        message.addText("Cannot generate");
        message.addText(named("Customer"));
        message.addText((String) null);
        assertEquals("Cannot generate Customer", message.getMessage());
    }

    @Test
    public void settingTheTextReplacesEarlierParts() {
        ErrorMessage message = new ErrorMessage();
        message.addText("old");
        message.addText(named("Order"));
        message.setText("Primary key column id cannot belong to multiple foreign keys.");
        assertEquals("Primary key column id cannot belong to multiple foreign keys.", message.getMessage());
    }
}
