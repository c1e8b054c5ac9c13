package app.gradient.slider;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SliderMouseHandlerTest {

    /** A click at the right end of the slider, past the track, adds a stop. */
    @Test
    public void addsAStopForAClickPastTheTrack() {
        GradientSlider slider = new GradientSlider();
        slider.setSize(slider.getPreferredSize());
        slider.paint(new BufferedImage(slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_ARGB).getGraphics());
        int x = slider.getWidth() - 1;
        new SliderMouseHandler(slider).mousePressed(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0,
                InputEvent.BUTTON1_DOWN_MASK, x, 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(3, slider.getStopCount());
    }
}
