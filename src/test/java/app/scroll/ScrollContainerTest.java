package app.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JLabel;

import org.junit.Test;

public class ScrollContainerTest {

    static class Label extends JLabel implements ListItem {
    }

    /** Lays visible items left to right, 40 px each, as the follower strip does. */
    static class Strip extends ScrollContainer {
        final Label[] items = { new Label(), new Label(), new Label() };

        Strip() {
            setLayout(null);
            for (Label l : items) {
                add(l);
            }
        }

        protected ListItem[] getItems() {
            return items;
        }

        public void doLayout() {
            int x = 0;
            for (Label l : items) {
                if (l.isVisible()) {
                    l.setBounds(x, 0, 40, 20);
                    x += 40;
                }
            }
        }
    }

    @Test
    public void scrollingHidesLeadingItemsUntilTheLastFits() {
        Strip strip = new Strip();
        strip.setSize(new Dimension(90, 20));
        assertFalse(strip.canScrollLeft());
        assertTrue(strip.canScrollRight());
        strip.scrollRight();
        assertFalse(strip.items[0].isVisible());
        assertTrue(strip.items[1].isVisible());
        assertFalse(strip.canScrollRight());
        assertTrue(strip.canScrollLeft());
        strip.scrollLeft();
        assertTrue(strip.items[0].isVisible());
        assertEquals(0, strip.items[0].getX());
    }
}
