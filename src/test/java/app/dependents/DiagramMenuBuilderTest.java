package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramSelection;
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
                    if (m.getName().equals("getSelectedElements")) return new DiagramElement[0];
                    return null;
                });
        final ModelElement3 model = (ModelElement3) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ModelElement3.class}, (p, m, a) -> m.getReturnType() == boolean.class ? (Object) false
                        : m.getReturnType() == int.class ? (Object) 0 : null);
        return (DiagramElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DiagramElement.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getDiagram": return diagram;
                        case "getModelElement": return withModel ? model : null;
                        case "execute": calls.add("element " + a[0]); return null;
                        default: return m.getReturnType() == boolean.class ? (Object) false : null;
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
    public void aViewWithoutModelElementOffersOnlySelectionLayerAndProperties() {
        DiagramMenuBuilder menu = new DiagramMenuBuilder(new ApplicationContext(null, element(true, false), null));
        menu.build();
        assertNull(item(menu, "DeleteViewOnly"));
        assertEquals(3, menu.getComponentCount());
    }

    /** A visible, selectable element of the diagram, placed at (x, y) with the given size. */
    private DiagramElement placed(final String name, final int x, final int y, final int w, final int h,
            final Diagram2[] diagram) {
        return (DiagramElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DiagramElement.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getDiagram": return diagram[0];
                        case "getX": return x;
                        case "getY": return y;
                        case "getWidth": return w;
                        case "getHeight": return h;
                        case "isVisible": case "isSelectable": return true;
                        case "toString": return name;
                        case "equals": return p == a[0];
                        default: return null;
                    }
                });
    }

    @Test
    public void selectAboveSelectsTheElementsWhollyAboveThePopupPointAfterThePopupElement() {
        final Diagram2[] diagram = new Diagram2[1];
        final List<DiagramElement> selected = new ArrayList<DiagramElement>();
        DiagramElement popup = placed("popup", 0, 100, 10, 10, diagram);
        final List<DiagramElement> all = Arrays.asList(placed("above", 0, 0, 10, 10, diagram),
                placed("across", 0, 5, 10, 20, diagram), popup, placed("below", 0, 30, 10, 10, diagram));
        final DiagramSelection selection = elements -> selected.addAll(Arrays.asList(elements));
        diagram[0] = (Diagram2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Diagram2.class}, (p, m, a) -> {
                    if (m.getName().equals("elementIterator")) return all.iterator();
                    if (m.getName().equals("getSelectionModel")) return selection;
                    return null;
                });
        DiagramMenuBuilder menu = new DiagramMenuBuilder(new ApplicationContext(null, popup, null)) {
            @Override
            public Point getPopupLocation() {
                return new Point(50, 20);
            }
        };
        menu.build();
        JMenu select = (JMenu) menu.getComponent(0);
        for (int i = 0; i < select.getItemCount(); i++) {
            if (select.getItem(i) != null && "SelectAbove".equals(select.getItem(i).getName()))
                select.getItem(i).doClick();
        }
        assertEquals("[popup, above]", selected.toString());
        assertEquals(selected, menu.getTargets());
    }

    /**
     * Set as Master View makes the view the menu was opened on its model element's master view, as
     * one undo step; a view that is the master view already is not offered the item.
     */
    @Test
    public void setAsMasterViewMakesTheViewTheMasterViewUndoably() {
        app.model.ModelRegistry.getInstance().initialize();
        app.undo4.UndoManager2.setSyncHandler((app.undo4.UndoHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {app.undo4.UndoHost.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
        app.undo4.UndoManager2 history = app.undo4.UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
        app.project.Project2 project = new app.project.Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
        ModelElement3 order = project.getRepository().createElement("Class", "Order");
        DiagramElement first = diagram.createShape("Class");
        first.setModelElement(order);
        DiagramElement second = diagram.createShape("Class");
        second.setModelElement(order);
        order.setMasterModelViewId(first.getId());

        DiagramMenuBuilder menu = new DiagramMenuBuilder(new ApplicationContext(null, second, null));
        menu.build();
        item(menu, "SetAsMasterView").doClick();
        assertEquals(second.getId(), order.getMasterModelViewId());

        DiagramMenuBuilder master = new DiagramMenuBuilder(new ApplicationContext(null, second, null));
        master.build();
        assertNull(item(master, "SetAsMasterView"));

        history.undo();
        assertEquals(first.getId(), order.getMasterModelViewId());
    }
}
