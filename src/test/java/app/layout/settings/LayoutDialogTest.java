package app.layout.settings;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.Diagram2;
import app.settings.style.EdgeStyle;

/**
 * Choosing a diagram's layout: the dialog opens on the tab of the layout the diagram's edge style
 * holds and writes the chosen one back; an activity diagram, which lacks the orthogonal tab, opens
 * on its first tab.
 */
public class LayoutDialogTest {

    private static Diagram2 diagram(String type) {
        return (Diagram2) Proxy.newProxyInstance(Diagram2.class.getClassLoader(),
                new Class<?>[] { Diagram2.class },
                (proxy, method, args) -> "getDiagramType".equals(method.getName()) ? type : null);
    }

    private static EdgeStyle style(char lineType) {
        EdgeStyle style = new EdgeStyle();
        style.setLineType(lineType);
        return style;
    }

    @Test
    public void opensOnTheStoredLayoutAndWritesTheChosenOneBack() {
        LayoutDialog dialog = new LayoutDialog(diagram("ClassDiagram"));
        dialog.setLayoutData(style('o'));
        assertEquals('o', dialog.getSelectedLayoutCode());

        EdgeStyle hierarchical = style('d');
        dialog.setLayoutData(hierarchical);
        assertEquals('d', dialog.getSelectedLayoutCode());
        assertEquals(hierarchical, dialog.getLayoutData());

        LayoutDialog activity = new LayoutDialog(diagram("ActivityDiagram"));
        EdgeStyle orthogonal = style('b');
        activity.setLayoutData(orthogonal);
        assertEquals('d', activity.getSelectedLayoutCode());
        assertEquals('d', activity.getLayoutData().getLineType());
        assertEquals('d', orthogonal.getLastLineType());
    }
}
