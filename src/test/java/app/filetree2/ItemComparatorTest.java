package app.filetree2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ItemComparatorTest {

	/** The file tree lists folders before files, each by name whatever its case. */
	@Test
	public void foldersFirstThenNamesIgnoringCase() {
		List<VersionedItem> items = new ArrayList<VersionedItem>(Arrays.asList(
				item("beta.txt", false), item("Docs", true), item("Alpha.txt", false), item("assets", true)));
		Collections.sort(items, new ItemComparator());
		List<String> names = new ArrayList<String>();
		for (VersionedItem item : items)
			names.add(item.getFileName());
		assertEquals(Arrays.asList("assets", "Docs", "Alpha.txt", "beta.txt"), names);
	}

	private static VersionedItem item(String name, boolean folder) {
		VersionedItem item = new VersionedItem(folder);
		item.setName(name);
		return item;
	}
}
