package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class NameUtilTest {

    /** An element answering its name, model type, parent, children and string properties. */
    private static ModelParent element(String name, String modelType, ModelParent parent,
            Map<String, String> properties) {
        List<Object> children = new ArrayList<>();
        ModelParent e = (ModelParent) Proxy.newProxyInstance(ModelParent.class.getClassLoader(),
            new Class<?>[] { ModelParent.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getName": return name;
                    case "getModelType": return modelType;
                    case "getParent": return parent;
                    case "childIterator": return args == null ? children.iterator()
                        : children.stream().filter(c -> ((ModelElement3) c).getModelType().equals(args[0])).iterator();
                    case "addChild": children.add(args[0]); return null;
                    case "getModelPropertyAsMetaModelElement": return null;
                    case "getModelPropertyAsString": return properties.get(args[0]);
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });
        if (parent != null) {
            parent.addChild(e);
        }
        return e;
    }

    private static ModelParent element(String name, String modelType, ModelParent parent) {
        return element(name, modelType, parent, new HashMap<>());
    }

    @Test
    public void qualifiedNameIsBuiltFromTheParentsWithoutTheRoot() {
        ModelParent root = element("Project", "Model", null);
        ModelParent pkg = element("shop", "Package", root);
        ModelParent order = element("Order", "Class", pkg);

        assertEquals("shop.Order", NameUtil.getQualifiedName(order));
        assertEquals("shop::Order", NameUtil.getQualifiedName(order, "::"));
        assertEquals("shop", NameUtil.getQualifiedName(order.getParent()));
        assertEquals("", NameUtil.getQualifiedName(root));
        assertEquals("Order", NameUtil.getName(order, false, false));
        assertEquals("shop.Order (Class)", NameUtil.describe(order, true, true));
    }

    @Test
    public void uniqueNameNumbersPastTheNamesOfTheSiblings() {
        ModelParent cls = element("Order", "Class", element("Project", "Model", null));
        element("id", "Attribute", cls);
        element("id2", "Attribute", cls);
        ModelParent added = element("id", "Attribute", cls);

        assertEquals("id3", NameUtil.uniqueName(added, "id"));
        assertEquals("total", NameUtil.uniqueName(added, "total"));
    }

    @Test
    public void typeNamesAndSignaturesReadTheTypeProperties() {
        ModelParent op = element("find", "Operation", element("Project", "Model", null));
        Map<String, String> typed = new HashMap<>();
        typed.put("type", "int");
        typed.put("typeModifier", "[]");
        element("ids", "Parameter", op, typed);
        element("flag", "Parameter", op);

        assertEquals("int[]", NameUtil.getTypeName((ModelElement3) op.childIterator("Parameter").next(), "type", "typeModifier", true));
        assertNull(NameUtil.getTypeName(op, "returnType", "typeModifier", true));
        assertEquals("find(int[],)", NameUtil.getSignature(op, true));
    }

    @Test
    public void textsCompareWithNullAsEmptyOnlyWhenAsked() {
        assertTrue(NameUtil.isSameName(null, ""));
        assertFalse(NameUtil.sameText(null, "", false));
        assertFalse(NameUtil.isSameName("Order", "order"));
    }

    @Test
    public void identifiersReplaceCharactersThatMayNotStandInThem() {
        assertEquals("order_line", NameUtil.toIdentifier(null, "order line"));
        assertEquals("_2nd", NameUtil.toIdentifier(null, "2nd"));
    }
}
