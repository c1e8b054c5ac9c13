package app.diagram10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class PropertyTextFieldsTest {

    private static ModelElement3 element(ModelProperty property, Object value) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getModelPropertyByName": return property;
                    case "getModelPropertyAsBoolean": return value;
                    case "getModelPropertyAsInt": return value;
                    default: return null;
                }
            });
    }

    @Test
    public void booleanFieldHidesItsDefaultAndShowsOtherValues() {
        BooleanProperty flag = new BooleanProperty(null, "abstract", false);
        PropertyDisplay field = new PropertyDisplay();
        field.setFieldName("abstract");
        field.setValue(element(flag, Boolean.FALSE));
        assertNull(field.getText());

        flag.setBooleanValue(true);
        field.setValue(element(flag, Boolean.TRUE));
        assertEquals("true", field.getText());
    }

    @Test
    public void intFieldHidesAPropertyWithNoValue() {
        ModelProperty size = new ModelProperty("size");
        DefaultValueLabel field = new DefaultValueLabel();
        field.setFieldName("size");
        field.setValue(element(size, 0));
        assertNull(field.getText());

        size.setValue(7);
        field.setValue(element(size, 7));
        assertEquals("7", field.getText());
    }
}
