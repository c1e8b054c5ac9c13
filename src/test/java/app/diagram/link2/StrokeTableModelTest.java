package app.diagram.link2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import v.activity.TitledContainer;

public class StrokeTableModelTest {

    /** Only active items get a row; an item added twice shows once, and a removed one loses its row. */
    @Test
    public void rowsFollowTheActiveItems() {
        StrokeTableModel model = new StrokeTableModel(null);
        TitledContainer shown = new TitledContainer("Bold", null, false);
        TitledContainer hidden = new TitledContainer("Old", null, true);

        model.addItem(shown);
        model.addItem(shown);
        model.addItem(hidden);
        assertEquals(1, model.getRowCount());
        assertSame(shown, model.getValueAt(0, 0));

        model.removeItem(shown);
        assertEquals(0, model.getRowCount());
    }
}
