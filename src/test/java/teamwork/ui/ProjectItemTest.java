package teamwork.ui;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.remote.ItemKey;
import app.remote.VersionedFileItem;

/**
 * A listed project reads its description from its local file, when it has one.
 */
public class ProjectItemTest {

	@Test
	public void selectedProjectWithoutLocalFileHasNoDescription() {
		ProjectItem item = new VersionedFileItem(new ItemKey(null, "//depot", "demo.vpp"));
		item.setSelected(true);
		assertNull(item.readContents());
	}
}
