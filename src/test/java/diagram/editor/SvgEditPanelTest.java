package diagram.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import app.diagram.target.ItemInfo;
import app.editor.ShapeRenderer2;
import diagram.renderer.RendererRegistry;
import svg.paint.SvgImage;

public class SvgEditPanelTest {

    private static List<JTextField> fields(Container c, List<JTextField> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                found.add((JTextField) child);
            } else if (child instanceof Container) {
                fields((Container) child, found);
            }
        }
        return found;
    }

    /** The SVG shape editor shows the shape's stencil name and description and saves the edited ones back. */
    @Test
    public void editedNameAndDescriptionAreSaved() {
        SvgImage shape = new SvgImage();
        shape.setItemInfo(new ItemInfo("arrow", "Arrow", "an arrow", 's'));
        ShapeRenderer2 editor = RendererRegistry.getInstance().getRenderer('s');
        editor.setModel(shape);
        List<JTextField> fields = fields(editor, new ArrayList<JTextField>());
        assertEquals("arrow", fields.get(0).getText());
        assertEquals("an arrow", fields.get(1).getText());
        fields.get(0).setText("bent arrow");
        fields.get(1).setText("");
        editor.save();
        assertEquals("bent arrow", shape.getProject().getName());
        assertEquals("", shape.getProject().getDescription());
    }
}
