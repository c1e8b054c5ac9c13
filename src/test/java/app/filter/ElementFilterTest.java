package app.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ElementFilterTest {

    /** An element without a name, listed while the filter field is empty, gets a match state. */
    @Test
    public void anUnnamedElementGetsAMatchStateFromAnEmptyFilter() {
        ElementFilter filter = new ElementFilter("", false);
        assertEquals(ElementFilter.FULL_MATCH, filter.getMatchState(null));
    }
}
