package app.ui.property;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.diagram.Diagram2;

public class ScalePercentChoiceTest {

    private final List<Object> scales = new ArrayList<Object>();

    /** A detached diagram at 75% that knows the named scale "Page" and records the scales it is given. */
    private Diagram2 diagram() {
        return diagram(0.755);
    }

    private Diagram2 diagram(double scale) {
        return (Diagram2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Diagram2.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getScale": return scale;
                        case "isDetached": return true;
                        case "applyNamedScale": return "Page".equals(a[0]);
                        case "setScale": scales.add(a[0]); return null;
                        default: return null;
                    }
                });
    }

    @Test
    public void percentagesWithinRangeSetTheScaleAndNamedScalesAreLeftToTheDiagram() {
        ScalePercentChoice choice = new ScalePercentChoice(diagram());
        assertEquals("75%", choice.getValue());
        choice.setValue(" 150% ");
        choice.setValue("900%");
        choice.setValue("Page");
        choice.setValue("abc");
        assertEquals("[1.5]", scales.toString());
    }

    @Test
    public void aScaleSetAsAPercentageShowsThatPercentage() {
        assertEquals("29%", new ScalePercentChoice(diagram(0.29)).getValue());
        assertEquals("115%", new ScalePercentChoice(diagram(1.15)).getValue());
    }
}
