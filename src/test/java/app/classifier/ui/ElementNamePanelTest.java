package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;

public class ElementNamePanelTest {

    private static ModelElement3 element(final String nickname, final ModelProperty property) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getNickname") && args == null) return nickname;
                    if (method.getName().equals("getModelPropertyByName")) return property;
                    return null;
                });
    }

    /** The parent viewer of a specification page shows the owner's name, read-only, or the text that replaces it. */
    @Test
    public void theParentViewerShowsTheOwnersNameOrItsOverride() {
        final ModelElement3 owner = element("Customer", null);
        ModelProperty parent = new ModelProperty(new ModelPropertyOwner() {
            public ModelElement3 getOwnerAsMetaModelElement() {
                return owner;
            }
        }, "parent");
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName("parent");
        descriptor.setLabel("Parent");

        ElementNamePanel panel = new ElementNamePanel(descriptor, null, element("Order", parent));
        assertEquals("Customer", panel.textField.getText());
        assertEquals(0, panel.textField.getCaretPosition());
        assertFalse(panel.textField.isEditable());

        panel.setOverrideText("(none)");
        assertEquals("(none)", panel.textField.getText());
    }
}
