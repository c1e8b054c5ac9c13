package app.lookup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

import app.dialog.Gui;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.project.Project2;

public class ProjectLookupPanelTest {

    /** A model element kept in memory: its type, nickname, children and element properties. */
    private static final class Element implements InvocationHandler {
        final String type;
        String nickname;
        boolean deleted;
        final List<ModelElement3> children = new ArrayList<>();
        final Map<String, Object> properties = new HashMap<>();
        final ModelElement3 proxy;

        Element(String type, String nickname) {
            this.type = type;
            this.nickname = nickname;
            this.proxy = (ModelElement3)Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] {ModelElement3.class}, this);
        }

        private List<ModelElement3> of(String childType) {
            List<ModelElement3> result = new ArrayList<>();
            for (ModelElement3 child : children) {
                if (handler(child).type.equals(childType)) {
                    result.add(child);
                }
            }
            return result;
        }

        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
            case "getNickname": return nickname;
            case "setNickname": case "setNameForCreate": nickname = (String)args[0]; return null;
            case "delete": deleted = true; return null;
            case "addChild": children.add((ModelElement3)args[0]); return null;
            case "removeChild": children.remove(args[0]); return null;
            case "childIterator": return of((String)args[0]).iterator();
            case "toChildrenArray": return of((String)args[0]).toArray(new ModelElement3[0]);
            case "getModelPropertyAsMetaModelElement": return properties.get(args[0]);
            case "setModelPropertyAsMetaModelElement": properties.put((String)args[0], args[1]); return null;
            case "reorderChildren":
                List<ModelElement3> order = new ArrayList<>();
                for (Iterator it = ((ModelElementCollection)args[0]).metaModelElementIterator(); it.hasNext();) {
                    order.add((ModelElement3)it.next());
                }
                children.removeAll(order);
                children.addAll(order);
                return null;
            case "equals": return p == args[0];
            case "hashCode": return System.identityHashCode(p);
            case "toString": return type + " " + nickname;
            default: throw new UnsupportedOperationException(method.getName());
            }
        }
    }

    private static Element handler(ModelElement3 element) {
        return (Element)Proxy.getInvocationHandler(element);
    }

    /**
     * Opening the look-ups lists the project's iterations; removing one, adding one, renaming it
     * and choosing it as default, then OK, writes that list back into the iteration container.
     */
    @Test
    public void editedIterationsAreSavedIntoTheProject() throws Exception {
        Element container = new Element("PMIterationContainer", null);
        Element first = new Element("PMIteration", "Inception");
        Element second = new Element("PMIteration", "Elaboration");
        container.children.addAll(Arrays.asList(first.proxy, second.proxy));
        List<Element> created = new ArrayList<>();
        ModelRepository2 repository = (ModelRepository2)Proxy.newProxyInstance(ModelRepository2.class.getClassLoader(),
            new Class<?>[] {ModelRepository2.class}, (p, method, args) -> {
                switch (method.getName()) {
                case "getElementsOfType":
                    return "PMIterationContainer".equals(args[0]) ? List.of(container.proxy).iterator() : null;
                case "findElementsOfType":
                    return null;
                case "createElement":
                    Element element = new Element((String)args[0], null);
                    created.add(element);
                    return element.proxy;
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
        Project2 project = new Project2() {
            @Override
            public ModelRepository2 getRepository() {
                return repository;
            }
        };

        ProjectLookupPanel[] panel = new ProjectLookupPanel[1];
        Gui.edt(() -> panel[0] = new ProjectLookupPanel(project));
        // The Iteration tab comes first: its table, its default combo and its list buttons.
        JTable table = Gui.find(panel[0], JTable.class);
        JComboBox combo = Gui.find(panel[0], JComboBox.class);
        assertEquals(2, table.getRowCount());
        assertEquals("Inception", table.getValueAt(0, 0));

        Gui.edt(() -> table.getSelectionModel().setSelectionInterval(0, 0));
        Gui.press(panel[0], "Remove");
        assertEquals(1, table.getRowCount());
        assertEquals(2, combo.getItemCount());

        Gui.press(panel[0], "Add");
        Gui.edt(() -> {
            table.getCellEditor().cancelCellEditing();
            assertEquals("Iteration", table.getValueAt(1, 0));
            table.setValueAt("Construction", 1, 0);
            combo.setSelectedIndex(2);
        });
        assertEquals("Construction", combo.getSelectedItem().toString());
        Gui.press(panel[0], "OK");

        assertTrue(first.deleted);
        assertEquals(1, created.size());
        Element construction = created.get(0);
        assertEquals("PMIteration", construction.type);
        assertEquals("Construction", construction.nickname);
        assertEquals(Arrays.asList(second.proxy, construction.proxy), container.children);
        assertSame(construction.proxy, container.properties.get("defaultValue"));
    }
}
