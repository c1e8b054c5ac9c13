package app.diagram.link2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MultiValueSelectorTest {

    @Test
    public void mixedValuesGiveTheFirstChoiceUntilTheUserPicksOne() {
        MultiValueSelector selector = new MultiValueSelector(new int[] { 30, 60, 30 });
        List<Object> fired = new ArrayList<>();
        selector.addPropertyChangeListener("transparency", e -> fired.add(e.getNewValue()));

        selector.setValue(0, true);
        assertEquals(30, selector.getValue());
        assertEquals(-1, selector.getValue(false));

        new ValueSelectListener(selector, 60).actionPerformed(null);
        assertEquals(60, selector.getValue(false));
        assertEquals(60, fired.get(fired.size() - 1));
    }
}
