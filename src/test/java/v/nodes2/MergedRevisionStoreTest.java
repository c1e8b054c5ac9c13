package v.nodes2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The merged_rev record a branch merge reads before it picks its base and writes after. */
public class MergedRevisionStoreTest {

  private static final String URL = "file:///repo/branches/dev/model.vpp";

  @Test
  public void mergedRevisionsAndLastMergedSurviveThePropertyText() {
    MergedRevisionStore store = new MergedRevisionStore();
    store.setMerged(URL, new int[] { 5, 3, 4 });
    store.setMerged(URL, new int[] { 4, 9 });
    store.setMerged(URL, 10);

    MergedRevisionStore read = new MergedRevisionStore();
    read.load(store.toXml());
    assertArrayEquals(new int[] { 3, 4, 5, 9 }, read.getMergedRevisions(URL));
    assertEquals(10, read.getMergedRevision(URL));
    assertEquals(10, read.getLastMerged(URL));
  }

  @Test
  public void aUrlNeverMergedHasNoRecord() {
    MergedRevisionStore read = new MergedRevisionStore();
    read.load("");
    assertNull(read.getMergedRevisions(URL));
    assertEquals(0, read.getMergedRevision(URL));
  }
}
