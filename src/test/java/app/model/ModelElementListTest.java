package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ModelElementListTest {

    /** An element that answers only its id, name and model type. */
    private static ModelElement3 element(String id, String name, String modelType) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getId": return id;
                    case "getName": return name;
                    case "getModelType": return modelType;
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    private final ModelElement3 a = element("1", "A", "Class");
    private final ModelElement3 b = element("2", "B", "Package");
    private final ModelElement3 c = element("3", "C", "Class");

    private ModelElementList listOf(ModelElement3... elements) {
        ModelElementList list = new ModelElementList();
        for (ModelElement3 e : elements) {
            list.addMetaModelElement(e);
        }
        return list;
    }

    @Test
    public void findsElementsByModelTypeIdAndName() {
        ModelElementList list = listOf(a, b, c);

        assertEquals(2, list.metaModelElementCount("Class"));
        assertSame(c, list.getMetaModelElementAt("Class", 1));
        assertArrayEquals(new ModelElement3[] { b }, list.toMetaModelElementArray("Package"));
        assertSame(b, list.getMetaModelElementById("2"));
        assertSame(c, list.getMetaModelElementByName("Class", "C"));
        assertNull(list.getMetaModelElementByName("Package", "C"));
    }

    @Test
    public void reorderPutsTheGivenOrderFirstAndKeepsTheRest() {
        ModelElementList list = listOf(a, b, c);

        list.reorderMetaModelElements(listOf(c, element("9", "X", "Class"), a));

        assertArrayEquals(new ModelElement3[] { c, a, b }, list.toMetaModelElementArray());
    }

    @Test
    public void moveLeavesOutAnElementTheListLacks() {
        ModelElementList list = listOf(a, b);

        list.moveMetaModelElementToIndex(b, 0);
        list.moveMetaModelElementToIndex(c, 0);

        assertArrayEquals(new ModelElement3[] { b, a }, list.toMetaModelElementArray());
    }

    @Test
    public void propertyValueConvertsToNumberFlagAndValues() {
        ModelProperty size = new ModelProperty("size");
        size.setValue(" 12 ");
        assertEquals(12, size.getIntValue());
        size.setValue("twelve");
        assertEquals(0, size.getInt());

        ModelProperty flag = new ModelProperty("flag");
        flag.setValue("TRUE");
        assertEquals(true, flag.getBooleanValue());
        assertArrayEquals(new Object[] { "TRUE" }, flag.getValues());
        assertNull(flag.getItems());
        flag.setValue(new Object[0]);
        assertEquals(false, flag.hasValues());
        assertEquals(true, flag.isMultiValued());

        ModelProperty font = new ModelProperty("font");
        font.setChildren(new ModelProperty[] { size, flag });
        assertSame(flag, font.findChild("flag"));
        assertNull(font.findChild("color"));
    }
}
