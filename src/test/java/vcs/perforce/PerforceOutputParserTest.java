package vcs.perforce;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Reads "p4 files" output the way the depot listing gets it.
 */
public class PerforceOutputParserTest {

    @Test
    public void leavesOutDeletedFilesWhosePathHasAHyphen() {
        String output = "//depot/my-models/shop.vpp#3 - edit change 12 (binary)\n"
                + "//depot/my-models/gone.vpp#2 - delete change 9 (binary)\n";

        String[] paths = new PerforceOutputParser().parseRevisionPaths(output, "//depot/my-models");

        assertArrayEquals(new String[] {"shop.vpp"}, paths);
    }
}
