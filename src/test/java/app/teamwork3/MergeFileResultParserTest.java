package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.model8.NodeOptions;

public class MergeFileResultParserTest {

    /** A refused merge reads as unsuccessful, with the server's message and no file records. */
    @Test
    public void aRefusedMergeCarriesTheServersMessage() {
        String reply = "<MergeTWFileResult success=\"false\" errorMessage=\"Project is locked by ann\"/>";
        NodeOptions result = new MergeFileResultParser().parse(
                new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));
        assertFalse(result.isSuccess());
        assertEquals("Project is locked by ann", result.getErrorMessage());
        assertNull(result.getNodes());
    }
}
