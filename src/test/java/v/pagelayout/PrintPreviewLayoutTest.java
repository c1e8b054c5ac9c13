package v.pagelayout;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Test;

import app.print.layout.DiagramPrintView;
import app.print.layout.PageSlot;
import app.print.layout.PrintPage;
import app.util.UiScale;

public class PrintPreviewLayoutTest {

    /** One page of content: a black square in the top left corner. */
    private static final Printable ONE_PAGE = (g, format, index) -> {
        if (index > 0) {
            return Printable.NO_SUCH_PAGE;
        }
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, 200, 200);
        return Printable.PAGE_EXISTS;
    };

    @Test
    public void previewPlacesTheSlotsOfASheetAndShowsTheirPages() {
        PageFormat format = new PageFormat();
        DiagramPrintView view = new DiagramPrintView(new GridPageLayout());
        view.setScale(0.5f);
        view.setPages(new PrintPage[] { new PrintPage(ONE_PAGE, format, 2, 1, 1, 0) });
        view.doLayout();

        float s = 0.5f * UiScale.getInstance().getScaleFactor();
        int w = (int) (format.getPaper().getWidth() * s);
        int h = (int) (format.getPaper().getHeight() * s);
        int m = GridPageLayout.MARGIN;
        PageSlot[] slots = view.getPages()[0].getSlots();
        assertEquals(new Rectangle(m, m, w, h), slots[0].getBounds());
        // Layout mode 1 with two columns puts the second slot beside the first, in the same row.
        assertEquals(new Rectangle(2 * m + w, m, w, h), slots[1].getBounds());
        assertEquals(2 * m + h, view.getHeight());

        // The first slot shows the printable's page, the second (past its end) stays blank paper.
        assertEquals(Color.BLACK.getRGB(), pixel(slots[0], 5, 5));
        assertEquals(Color.WHITE.getRGB(), pixel(slots[1], 5, 5));

        // The flow layout fills the width of the view's parent before it starts a new row.
        javax.swing.JPanel parent = new javax.swing.JPanel(null);
        parent.setSize(2 * w + 3 * m, 100);
        parent.add(view);
        view.setPageLayout(new FlowPageLayout());
        view.doLayout();
        assertEquals(new Rectangle(2 * m + w, m, w, h), slots[1].getBounds());
        assertEquals(2 * m + h, view.getHeight());
    }

    @Test
    public void flowStartsANewRowBelowTheTallestSlotOfTheRowBefore() {
        PageFormat portrait = new PageFormat();
        PageFormat landscape = new PageFormat();
        landscape.setOrientation(PageFormat.LANDSCAPE);
        DiagramPrintView view = new DiagramPrintView(new FlowPageLayout());
        view.setScale(0.5f);
        view.setPages(new PrintPage[] { new PrintPage(ONE_PAGE, portrait, 1, 1, 1, 0),
                                        new PrintPage(ONE_PAGE, landscape, 1, 1, 1, 0) });
        view.doLayout();

        float s = 0.5f * UiScale.getInstance().getScaleFactor();
        int w = (int) (portrait.getPaper().getWidth() * s);
        int h = (int) (portrait.getPaper().getHeight() * s);
        int m = GridPageLayout.MARGIN;
        // The landscape page does not fit beside the portrait one and wraps below it.
        assertEquals(new Rectangle(m, 2 * m + h, h, w), view.getPages()[1].getSlots()[0].getBounds());
    }

    private static int pixel(PageSlot slot, int x, int y) {
        BufferedImage image = new BufferedImage(slot.getWidth(), slot.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        slot.paint(g);
        g.dispose();
        return image.getRGB(x, y);
    }
}
