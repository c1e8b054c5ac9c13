package v.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The .prop file in which a cvs branch merge records what it merged from each branch. */
public class MergeInfoStoreTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void mergedRevisionsAndLastMergedSurviveThePropFile() throws Exception {
    MergeInfoStore store = new MergeInfoStore();
    store.setMergedRevisions("dev", new int[] { 2, 7, 3 });
    store.setRevision("dev", 8);
    File prop = tmp.newFile("model.prop");
    assertTrue(store.save(prop, false));

    MergeInfoStore read = new MergeInfoStore();
    read.load(prop);
    assertArrayEquals(new int[] { 2, 3, 7 }, read.getMergedRevisions("dev"));
    assertEquals(8, read.getLatestRevision("dev"));
    assertEquals(0, read.getRevision("main"));
  }
}
