package app.print.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

import app.headerfooter.PageModel;
import app.headerfooter.PrintData;

public class MultiplePageOptionsPanelTest {

    /** Records the page drawn and where its top left corner lands on the sheet. */
    static class Recorder implements Printable {
        final List<double[]> drawn = new ArrayList<double[]>();

        public int print(Graphics g, PageFormat format, int page) {
            Graphics2D g2 = (Graphics2D) g;
            drawn.add(new double[] {page, g2.getTransform().getTranslateX(), g2.getTransform().getTranslateY()});
            return PAGE_EXISTS;
        }
    }

    @Test
    public void pagesFillTheSheetsCellsInTheChosenDirection() throws Exception {
        PageFormat format = new PageFormat();
        MultiplePageOptionsPanel panel = new MultiplePageOptionsPanel(format);
        Recorder document = new Recorder();
        panel.setPrintData(new PrintData[] {new PrintData(document, 5)}, new PageModel(format));
        panel.selectionChanged(null, 2, 2);
        Printable[] cells = panel.getPrintables();
        assertEquals(4, cells.length);
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();

        // Left to right: the second cell is the top right one.
        cells[1].print(g, format, 0);
        double[] second = document.drawn.get(0);
        assertEquals(1, (int) second[0]);
        assertEquals(format.getImageableX() + format.getImageableWidth() / 2, second[1], 0.001);
        assertEquals(format.getImageableY(), second[2], 0.001);

        new OrientationToggleListener(panel).actionPerformed(new ActionEvent(new JButton(), 0, ""));
        cells[1].print(g, format, 0);
        double[] below = document.drawn.get(1);
        assertEquals(1, (int) below[0]);
        assertEquals(format.getImageableX(), below[1], 0.001);
        assertEquals(format.getImageableY() + format.getImageableHeight() / 2, below[2], 0.001);

        // Five pages take two sheets of four; the second holds only page 4.
        cells[0].print(g, format, 1);
        assertEquals(4, (int) document.drawn.get(2)[0]);
        cells[1].print(g, format, 1);
        assertEquals(3, document.drawn.size());
        assertEquals(Printable.NO_SUCH_PAGE, cells[0].print(g, format, 2));
    }

    @Test
    public void aGridOutsideOneToFourKeepsTheCurrentCounts() {
        PageFormat format = new PageFormat();
        MultiplePageOptionsPanel panel = new MultiplePageOptionsPanel(format);
        panel.setPrintData(new PrintData[0], new PageModel(format));
        panel.selectionChanged(null, 3, 2);
        panel.selectionChanged(null, 5, 0);
        assertEquals(3, panel.pageModel.getRows());
        assertEquals(2, panel.pageModel.getColumns());
        assertEquals("2", panel.columnField.getText());
    }
}
