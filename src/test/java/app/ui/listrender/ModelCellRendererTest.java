package app.ui.listrender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.Test;

import app.model.ModelRegistry;
import app.model.UseCase3;
import app.project.Project2;

public class ModelCellRendererTest {

    /**
     * A use case cell shows its name, its meta text on the second line and a status icon, and
     * paints with the bottom separator line.
     */
    @Test
    public void aUseCaseCellShowsNameMetaTextAndStatusIcon() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        UseCase3 checkout = (UseCase3) project.getRepository().createElement("UseCase", "Checkout");
        UseCaseWrapper wrapper = new UseCaseWrapper(checkout);

        ModelCellRenderer renderer = new ModelCellRenderer();
        JList list = new JList(new Object[] { wrapper });
        Component cell = renderer.getListCellRendererComponent(list, wrapper, 0, true, false);

        assertTrue(cell instanceof JPanel);
        assertEquals("Checkout", ((JPanel) cell).getToolTipText());
        JLabel icon = (JLabel) ((Container) cell).getComponent(1);
        JLabel name = (JLabel) ((Container) cell).getComponent(2);
        JLabel meta = (JLabel) ((Container) cell).getComponent(4);
        assertEquals("Checkout", name.getText());
        assertEquals(wrapper.getMetaText(), meta.getText());
        assertTrue(icon.isVisible() && icon.getIcon() instanceof StatusIcon);
        assertNotNull(((JPanel) cell).getBorder());

        cell.setSize(200, 40);
        cell.doLayout();
        BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
        cell.paint(image.getGraphics());
        // the separator line runs along the bottom edge in light gray
        int y = 40 - ModelCellRenderer.scale(1);
        assertEquals(0xd0d0d0, image.getRGB(100, y) & 0xffffff);
    }
}
