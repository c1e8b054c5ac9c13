package app.cvs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CvsOutputParserTest {

    @Test
    public void listsTheFoldersAndFilesOfTheRlogOutputOnce() {
        String[] rlog = {
            "cvs rlog: Logging EAI/DevWmw/Dev",
            "cvs rlog: Logging EAI/DevWmw/Dev/config",
            "EAI/EAI/DevWmw/Dev/Main.java,v",
            "head: 1.2",
            "EAI/EAI/DevWmw/Dev/Main.java,v",
            "cvs rlog: Logging EAI/DevWmw/Dev/config/deep",
        };
        String[] entries = new CvsOutputParser().getModifiedFileEntries(rlog, "EAI/DevWmw/Dev", "EAI");
        assertArrayEquals(new String[] {"D/config////", "/Main.java////"}, entries);
    }

    @Test
    public void aBranchWithoutTagsHasNoRevisionEvenWhenALogMessageNamesATag() {
        String[] log = {"RCS file: /repo/proj/Model.vpp,v", "head: 1.2", "symbolic names:",
            "\tvptw_version_2: 1.2", "\tvptw_version_1: 1.1", "keyword substitution: b",
            "total revisions: 2;\tselected revisions: 2", "description:", "----------------------------",
            "revision 1.2", "date: 2026/12/01 10:00:00;  author: ann;  state: Exp;  lines: +1 -1",
            "reverted to vptw_version_1", "============================================================================="};
        int[] revision = new int[1];
        long[] date = new long[1];
        new CvsOutputParser().parseRevisionAndDate(log, revision, date, "dev");
        assertEquals(0, revision[0]);
        assertEquals(0L, date[0]);
    }
}
