package app.diagram.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Filtering the model tree by a typed text: the text is a word prefix, with * and ? wildcards.
 */
public class TreeFilterTest {

    @Test
    public void typedTextMatchesTheStartOfAnyWord() {
        TreeFilter filter = new TreeFilter();
        assertTrue(filter.matchesText("anything"));
        filter.setPattern("ite");
        assertTrue(filter.matchesText("Order item"));
        assertFalse(filter.matchesText("Order"));
        filter.setPattern("o?der");
        assertTrue(filter.matchesText("Purchase ORDER"));
    }

    @Test
    public void findGivesTheRangeOfTheMatch() {
        WildcardPattern pattern = new WildcardPattern("b*d", true, false);
        MatchRange range = pattern.find("aaBcDee", 0, 7);
        assertEquals(2, range.start);
        assertEquals(5, range.end);
        assertNull(pattern.find("aaBcee", 0, 6));
        MatchRange literal = new WildcardPattern("c*", false, true).find("abc*d", 0, 5);
        assertEquals(2, literal.start);
        assertEquals(4, literal.end);
    }
}
