package app.conflict;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

import app.checkin.ModelElement2;

/** Order of the diagram elements in the conflict tree. */
public class ConflictOrderComparatorTest {

    @Test
    public void kindBGoesLastAndTheOthersKeepTheirOrder() {
        ModelElement2 first = new ModelElement2('c', 'M', "First", "1", 1, null, 0);
        ModelElement2 second = new ModelElement2('c', 'M', "Second", "2", 1, null, 1);
        ModelElement2 shape = new ModelElement2('b', 'M', "Shape", "3", 1, null, 2);
        ModelElement2[] elements = { shape, first, second };

        Arrays.sort(elements, new ConflictOrderComparator(null));

        assertArrayEquals(new ModelElement2[] { first, second, shape }, elements);
    }
}
