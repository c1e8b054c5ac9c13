package app.ui.menu;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.dependents.AnnotatedEntry;
import app.dependents.ElementHandler;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class DisplayOptionUndoTest {

    /** A shape with a display option, as the display option menus' figures have. */
    public interface Figure extends DiagramElement {
        int getShowOption();

        void setShowOption(int value);
    }

    private Figure figure(final Map<String, Object> state) {
        final Diagram2 diagram = (Diagram2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Diagram2.class}, (p, m, a) -> m.getName().equals("isAllowModifyForLocked") ? Boolean.TRUE : null);
        return (Figure) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Figure.class}, (p, m, a) -> {
            if (m.getName().equals("getDiagram")) return diagram;
            if (m.getName().equals("getShowOption")) return state.get("showOption");
            if (m.getName().equals("setShowOption")) state.put("showOption", a[0]);
            if (m.getName().equals("toString")) return "figure";
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    @Test
    public void aDisplayOptionChosenInAMenuIsOneUndoStep() throws Exception {
        Map<String, Object> state = new HashMap<String, Object>();
        state.put("showOption", 1);
        final Figure figure = figure(state);
        MenuBase menu = new ElementDisplayMenu(new ApplicationContext(null, figure, null));
        menu.build();

        UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {UndoHost.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        UndoManager2 undo = UndoManager2.getCurrent();
        int steps = undo.undoCount();
        menu.register(new AnnotatedEntry(figure, 6, "Display Option", 1), new ElementHandler(3) {
            public void apply(DiagramElement element) {
                ((Figure) element).setShowOption(value);
            }
        }, "showOption", int.class);
        assertEquals(3, state.get("showOption"));
        assertEquals(steps + 1, undo.undoCount());

        undo.undo();
        assertEquals(1, state.get("showOption"));
    }
}
