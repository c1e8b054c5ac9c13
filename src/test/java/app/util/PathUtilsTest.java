package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PathUtilsTest {

	@Test
	public void aPathRelativeToABaseIsWhatFollowsItOrNullOutsideIt() {
		assertEquals("trunk/a.txt", PathUtils.relativePath("svn://host/repo", "svn://host/repo/trunk/a.txt"));
		assertEquals("", PathUtils.relativePath("svn://host/repo/", "svn://host/repo"));
		assertNull(PathUtils.relativePath("svn://host/repo", "svn://host/repository/a"));
		assertEquals("svn://host/repo/trunk/a.txt", PathUtils.join("svn://host/repo/", PathUtils.relativePath("svn://host/repo", "svn://host/repo/trunk/a.txt")));
	}

	@Test
	public void theLastSegmentAndItsParentSplitAtTheLastSlash() {
		assertEquals("c", PathUtils.fileName("a/b/c/"));
		assertEquals("a/b", PathUtils.parentPath("a/b/c"));
		assertEquals("/", PathUtils.parentPath("/a"));
		assertEquals("", PathUtils.parentPath("a"));
		assertEquals("a", PathUtils.firstSegment("//a/b"));
	}

	@Test
	public void dotSegmentsAreFoldedAndFoldersOutsideAreReachedUpward() {
		assertEquals("/stencils/shape.xml", PathUtils.resolvePath("/stencils/./old/../shape.xml"));
		String root = System.getProperty("java.io.tmpdir");
		assertEquals("../b/c", PathUtils.relativize(root + "/x/a", root + "/x/b/c", true));
		assertEquals(PathUtils.normalizeSeparators(new java.io.File(root, "x/b").getAbsoluteFile().toPath().normalize().toString()),
				PathUtils.relativize(root + "/x/a", root + "/x/b", false));
	}
}
