package app.solrotix;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.PropertyAccessor;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class StringArrayConverterTest {

    @Test
    public void blankSlotsKeepTheirIndexesWhenWrittenAndReadBack() {
        final Object[] read = new Object[1];
        PropertyAccessor pa = (PropertyAccessor) Proxy.newProxyInstance(PropertyAccessor.class.getClassLoader(),
                new Class<?>[] { PropertyAccessor.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getName": return "rowStereotypes";
                    case "getStringArrayValue": return new String[] { "a", null, "c" };
                    case "setValue": read[0] = args[0]; return null;
                    default: return null;
                    }
                });
        StringArrayConverter converter = new StringArrayConverter();
        XmlElement root = new XmlDocument2().createRootElement("Diagram");

        converter.writeTo(pa, root, null);
        converter.readFrom(pa, root.getChild(converter.elementName(pa)), null, null);

        assertArrayEquals(new String[] { "a", null, "c" }, (String[]) read[0]);
    }
}
