package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.ui.menu.ApplicationContext;

public class DiagramMenuBuilderTest {

    private final List<String> calls = new ArrayList<String>();

    /** A diagram element whose diagram allows changes as given; it records what it is asked to run. */
    private DiagramElement element(final boolean modifiable, final boolean withModel) {
        final Diagram2 diagram = (Diagram2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Diagram2.class}, (p, m, a) -> {
                    if (m.getName().equals("isAllowModifyForLocked")) return modifiable;
                    if (m.getName().equals("runOperation")) calls.add("diagram " + a[0]);
                    return null;
                });
        final ModelElement3 model = (ModelElement3) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ModelElement3.class}, (p, m, a) -> null);
        return (DiagramElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DiagramElement.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getDiagram": return diagram;
                        case "getModelElement": return withModel ? model : null;
                        case "execute": calls.add("element " + a[0]); return null;
                        default: return null;
                    }
                });
    }

    private JMenuItem item(DiagramMenuBuilder menu, String name) {
        for (int i = 0; i < menu.getComponentCount(); i++) {
            if (menu.getComponent(i) instanceof JMenuItem && name.equals(menu.getComponent(i).getName()))
                return (JMenuItem) menu.getComponent(i);
        }
        return null;
    }

    @Test
    public void deleteViewOnlySendsItsCommandOnlyWhenTheDiagramMayChange() {
        DiagramMenuBuilder menu = new DiagramMenuBuilder(new ApplicationContext(null, element(true, true), null));
        menu.build();
        item(menu, "DeleteViewOnly").doClick();
        assertEquals("[element 9DlVwOl]", calls.toString());

        calls.clear();
        DiagramMenuBuilder locked = new DiagramMenuBuilder(new ApplicationContext(null, element(false, true), null));
        locked.build();
        item(locked, "DeleteViewOnly").doClick();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aViewWithoutModelElementOffersOnlyTheSelection() {
        DiagramMenuBuilder menu = new DiagramMenuBuilder(new ApplicationContext(null, element(true, false), null));
        menu.build();
        assertNull(item(menu, "DeleteViewOnly"));
        assertEquals(1, menu.getComponentCount());
    }
}
