package app.ui.menu;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class ElementDisplayMenuTest {

    private final List<String> calls = new ArrayList<String>();

    /** A diagram element whose diagram allows changes; it records the int properties set on it. */
    private DiagramElement element() {
        final Diagram2 diagram = (Diagram2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Diagram2.class}, (p, m, a) -> m.getName().equals("isAllowModifyForLocked") ? Boolean.TRUE : null);
        return (DiagramElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DiagramElement.class}, (p, m, a) -> {
                    if (m.getName().equals("getDiagram")) return diagram;
                    if (m.getName().equals("setIntProperty")) calls.add(a[0] + "=" + a[1]);
                    return null;
                });
    }

    @Test
    public void presentationOptionsAreBuiltWhenOpenedAndSetTheDisplayMode() throws Exception {
        MenuBase menu = new ElementDisplayMenu(new ApplicationContext(null, element(), null));
        menu.build();
        JMenu options = (JMenu) menu.findElement("PresentationOptions").getItem();
        assertEquals(0, options.getItemCount());

        options.setSelected(true);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < options.getItemCount(); i++) names.add(options.getItem(i).getName());
        assertEquals("[DisplayModeBasic, DisplayModeFull]", names.toString());

        menu.findElement("DisplayModeFull").getItem().doClick();
        assertEquals("[displayMode=2]", calls.toString());
    }
}
