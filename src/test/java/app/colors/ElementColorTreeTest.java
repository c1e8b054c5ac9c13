package app.colors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

import app.view.DiagramNode;
import app.elements.StyledElement;
import app.model.ColorModelOwner;
import app.model.ModelElement3;

public class ElementColorTreeTest {

    /** A model element answering its id, nickname and type, with these children. */
    private static ModelElement3 model(String id, String nickname, String type, ModelElement3... children) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(), new Class<?>[] { ModelElement3.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getId": return id;
                        case "getNickname": case "getName": return nickname;
                        case "getModelType": return type;
                        case "childIterator": return Arrays.asList((Object[]) children).iterator();
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
    }

    /** A class shape showing the model, keeping styles for its members. */
    private static ColorTarget shape(ModelElement3 model, String... names) {
        Object element = Proxy.newProxyInstance(DiagramNode.class.getClassLoader(),
                new Class<?>[] { DiagramNode.class, StyledElement.class, ColorModelOwner.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getModelElement": return model;
                        case "getModelType": return "Class";
                        case "getNickname": return model.getNickname();
                        case "getId": return "shape-" + model.getId();
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
        return new ColorTarget((ColorModelOwner) element, names);
    }

    private static String[] nicknames(DetailBuilder[] nodes) {
        String[] result = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) result[i] = nodes[i].getElement().getNickname();
        return result;
    }

    @Test
    public void nicknameFilterHidesMembersFromTheTreeButKeepsThem() {
        ModelElement3 order = model("c1", "Order", "Class",
                model("a1", "total", "Attribute"), model("a2", "items", "Attribute"), model("o1", "totalize", "Operation"));
        ElementColorTree tree = new ElementColorTree();
        tree.setEntries(new ColorTarget[] { shape(order, ColorTarget.EMPTY_NAMES) });
        assertEquals(4, tree.getRowCount());

        tree.setNicknameFilter("total");
        assertArrayEquals(new String[] { "total", "totalize" }, nicknames(tree.getMemberNodes()));
        assertEquals(3, tree.getRowCount());
        assertEquals(3, tree.getAllMemberNodes().length);

        tree.hideType("Operation");
        assertArrayEquals(new String[] { "total" }, nicknames(tree.getMemberNodes()));

        tree.setNicknameFilter(null);
        tree.showAllTypes();
        assertEquals(3, tree.getMemberNodes().length);
    }

    @Test
    public void entriesGiveBackTheSelectedMembersByIdAndAllMembersWhenNamesAreNull() {
        ModelElement3 order = model("c1", "Order", "Class", model("a1", "total", "Attribute"), model("a2", "items", "Attribute"));
        ModelElement3 line = model("c2", "Line", "Class", model("a3", "qty", "Attribute"));
        ElementColorTree tree = new ElementColorTree();
        tree.setEntries(new ColorTarget[] { shape(line, ColorTarget.EMPTY_NAMES), shape(order, "a2") });

        ColorTarget[] entries = tree.getEntries();
        // Sorted by nickname: Line before Order.
        assertArrayEquals(new String[0], entries[0].getNames());
        assertArrayEquals(new String[] { "a2" }, entries[1].getNames());

        tree.restoreSelection(new ColorTarget[] { shape(line, ColorTarget.DEFAULT_NAMES) });
        entries = tree.getEntries();
        assertArrayEquals(new String[] { "a3" }, entries[0].getNames());
        assertEquals(0, entries[1].getNames().length);
    }
}
