package app.eclipse.integration;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ArrayUtilTest {

    /** Removing a parameter name keeps the other names in their order. */
    @Test
    public void stringsAtLeavesOutTheGivenIndex() {
        assertArrayEquals(new String[] {"a", "c"}, ArrayUtil.stringsAt(new String[] {"a", "b", "c"}, 1));
    }
}
