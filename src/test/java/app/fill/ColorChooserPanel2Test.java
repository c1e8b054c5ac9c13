package app.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

/**
 * A channel typed into a spinner of the colour chooser reaches the gradient bar and, once the
 * burst of changes settles, the chooser's listeners.
 */
public class ColorChooserPanel2Test {

    @Test
    public void aSpinnerChangeUpdatesTheBarAndTellsTheListeners() throws Exception {
        final List<Color> told = new ArrayList<Color>();
        final ColorChooserPanel2[] panel = new ColorChooserPanel2[1];
        final int[] toldAtOnce = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel[0] = new ColorChooserPanel2();
                panel[0].setColor(new Color(10, 20, 30, 255));
                panel[0].addListener(new ColorListener() {
                    public void colorSelected(ColorEvent e) {
                    }

                    public void colorChanged(ColorEvent e) {
                        told.add(e.getColor());
                    }
                });
                panel[0].getSpinners()[0].setValue(Integer.valueOf(200));
                // Read on the event thread, before the 100 ms timer can fire there.
                toldAtOnce[0] = told.size();
            }
        });
        assertEquals(0, toldAtOnce[0]);
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(1, told.size());
        Color c = told.get(0);
        assertNotNull(c);
        assertEquals(new Color(200, 20, 30, 255), c);
        assertEquals(200, panel[0].getColor().getRed());
    }
}
