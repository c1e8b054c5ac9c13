package app.demo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.shape.SubsystemModel;
import app.ui.handlers2.ClassFigure;

public class SubsystemTestFrameTest {

    @Test
    public void showsTheRegistrySubsystemWithItsElement() {
        SubsystemTestFrame frame = new SubsystemTestFrame();
        try {
            ClassFigure figure = (ClassFigure) frame.getContentPane().getComponent(0);
            assertTrue(figure.isShowing());
            assertTrue(figure.getView() instanceof SubsystemModel);
            assertEquals("Subsystem", figure.getView().getModelElement().getModelType());
        } finally {
            frame.dispose();
        }
    }
}
