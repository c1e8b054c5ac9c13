package app.checkin.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class MergeProjectInfoCodecTest {

    /** A merge request written by the client is read back by the server side whole. */
    @Test
    public void mergeRequestRoundTrip() throws Exception {
        TextPair request = new TextPair();
        request.setFirst("branches/feature");
        request.setSecond("p-42");
        request.setFromRevision(3);
        request.setToRevision(9);
        request.setAllExceptMerged(true);
        request.setAllVersionExcludeMergedMaxRevision(8);

        MergeProjectInfoCodec codec = new MergeProjectInfoCodec();
        String xml = codec.toXml(request);
        TextPair read = codec.parseXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));

        assertEquals("branches/feature", read.getFirst());
        assertEquals("p-42", read.getSecond());
        assertEquals(3, read.getFromVersion());
        assertEquals(9, read.getToVersion());
        assertTrue(read.isAllVersionExcludeMerged());
        assertEquals(8, read.getAllVersionExcludeMergedMaxRevision());
    }
}
