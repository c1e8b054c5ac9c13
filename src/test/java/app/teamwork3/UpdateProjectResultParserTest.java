package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.vcs.sync.IndexedItem;

public class UpdateProjectResultParserTest {

    /** An update reply with an error message reads as failed; a blank message as success. */
    @Test
    public void anErrorMessageMarksTheUpdateFailed() {
        IndexedItem refused = parse("<UpdateProjectResult projectRevision=\"4\" vppRevision=\"2\""
                + " upToDate=\"false\" cancel=\"false\" errorMessage=\"Project is locked by ann\"/>");
        assertFalse(refused.isSuccess());
        assertEquals("Project is locked by ann", refused.getErrorMessage());
        IndexedItem updated = parse("<UpdateProjectResult projectRevision=\"5\" errorMessage=\" \">"
                + "<versions><version value=\"3\"/></versions></UpdateProjectResult>");
        assertTrue(updated.isSuccess());
    }

    private static IndexedItem parse(String reply) {
        IndexedItem result = new IndexedItem();
        new UpdateProjectResultParser().parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)), result);
        return result;
    }
}
