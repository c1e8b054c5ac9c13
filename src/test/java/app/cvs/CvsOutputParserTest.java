package app.cvs;

import static org.junit.Assert.assertArrayEquals;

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
}
