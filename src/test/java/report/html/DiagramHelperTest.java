package report.html;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

/**
 * Reading a page template from a stream.
 */
public class DiagramHelperTest {

    @Test
    public void readAllBytesKeepsBytesPastTheFirstAvailableCount() throws Exception {
        SequenceInputStream in = new SequenceInputStream(
                new ByteArrayInputStream("<html>".getBytes("UTF-8")),
                new ByteArrayInputStream("<body>Shop</body></html>".getBytes("UTF-8")));
        assertEquals("<html><body>Shop</body></html>", new String(DiagramHelper.readAllBytes(in), "UTF-8"));
    }
}
