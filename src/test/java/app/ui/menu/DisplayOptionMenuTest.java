package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.dependents.AnnotatedEntry;
import app.dependents.Markable;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.DiagramElement;
import app.undo4.UndoPresentation;
import app.i18n.LanguageManager;
import com.vp.plugin.action.VPContextActionController;

/**
 * A display option submenu: opening it fills its items from the provider, and choosing one
 * registers, under the undo label "Display Option", the change that sets the chosen value on the
 * elements the provider takes.
 */
public class DisplayOptionMenuTest {

    static DiagramElement element() {
        return (DiagramElement) Proxy.newProxyInstance(DiagramElement.class.getClassLoader(),
                new Class<?>[] { DiagramElement.class }, (p, m, a) -> m.getName().equals("equals") ? p == a[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(p) : null);
    }

    static class Option implements DisplayOptionProvider {
        final DiagramElement target = element();
        VPContextActionController controller;
        int current = -1;
        UndoPresentation undo;
        Markable change;
        DiagramElement setOn;
        int setTo = -1;

        public JMenu createMenu(String key, String selection, String label) { return new JMenu(label); }
        public void populateMenu(JMenu menu, LanguageManager lm, int value, VPContextActionController c, String s, int diagramValue) {
            controller = c;
            current = value;
        }
        public String getPropertyName() { return "showOption"; }
        public boolean appliesTo(DiagramElement e) { return e == target; }
        public void setValue(DiagramElement e, int n) { setOn = e; setTo = n; }
        public void register(UndoPresentation u, Markable m, String p, Class<?> type) { undo = u; change = m; }
        public int getValue(DiagramElement e) { return 2; }
        public int getDefaultValue() { return 2; }
        public int getModelValue(AlvoTorDiagramUI d) { return 2; }
        public String getOptionKey() { return "key"; }
        public DiagramElement getElement() { return target; }
    }

    @Test
    public void choosingAnItemSetsTheValueOnTheElementsTheOptionTakes() throws Exception {
        Option option = new Option();
        JMenu parent = new JMenu("Display");
        new DisplayOptionMenuBuilder().addOptionMenu(option, parent, "sel");
        JMenu sub = (JMenu) parent.getMenuComponent(0);
        for (MenuListener l : sub.getMenuListeners()) {
            l.menuSelected(new MenuEvent(sub));
        }
        assertEquals(2, option.current);
        assertEquals(0, sub.getMenuListeners().length);

        option.controller.performAction(null, null, new ActionEvent(sub, 0, "3"));
        assertEquals("Display Option", ((AnnotatedEntry) option.undo).getLabel());
        assertFalse(option.change.matches(element()));
        assertTrue(option.change.matches(option.target));
        option.change.accept(option.target);
        assertSame(option.target, option.setOn);
        assertEquals(3, option.setTo);
    }
}
