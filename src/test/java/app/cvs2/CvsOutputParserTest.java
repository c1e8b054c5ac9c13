package app.cvs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import v.merge.ItemBase;

public class CvsOutputParserTest {

	/** What "cvs log Model.vpp" prints for a project committed twice from the client. */
	private static final String[] LOG = {
		"",
		"RCS file: /cvsroot/demo/Model.vpp,v",
		"Working file: Model.vpp",
		"head: 1.2",
		"branch:",
		"locks: strict",
		"access list:",
		"symbolic names:",
		"\tvptw_branch_fix_version_1: 1.1.2.1",
		"\tvptw_version_2: 1.2",
		"\tvptw_version_1: 1.1",
		"keyword substitution: b",
		"total revisions: 3;\tselected revisions: 3",
		"description:",
		"----------------------------",
		"revision 1.2",
		"date: 2026-12-01 10:00:00 +0000;  author: ann;  state: Exp;  lines: +1 -1;  commitid: 10A;",
		"added the order class",
		"and its table",
		"----------------------------",
		"revision 1.1",
		"date: 2026-11-30 09:00:00 +0000;  author: bob;  state: Exp;  commitid: 10B;",
		"branches:  1.1.2;",
		"*** empty log message ***",
		"----------------------------",
		"revision 1.1.2.1",
		"date: 2026-12-02 08:00:00 +0000;  author: cy;  state: Exp;  lines: +1 -0;  commitid: 10C;",
		"on the fix branch",
		"=============================================================================",
	};

	@Test
	public void theLogOfTheTrunkGivesItsTaggedRevisionsOldestFirstWithAuthorDateAndComment() {
		ItemBase[] entries = new CvsOutputParser().parseLogEntries(LOG, null);
		assertEquals(2, entries.length);
		assertEquals(1, entries[0].getRevision());
		assertEquals("bob", entries[0].getAuthor());
		assertNull(entries[0].getPath());
		assertEquals(2, entries[1].getRevision());
		assertEquals("ann", entries[1].getAuthor());
		assertEquals(1796119200000L, entries[1].getDate());
		assertEquals("added the order class\nand its table\n", entries[1].getPath());
	}

	@Test
	public void aBranchReadsOnlyTheRevisionsItsTagsName() {
		ItemBase[] entries = new CvsOutputParser().parseLogEntries(LOG, "fix");
		assertEquals(1, entries.length);
		assertEquals(1, entries[0].getRevision());
		assertEquals("cy", entries[0].getAuthor());
		assertEquals("on the fix branch\n", entries[0].getPath());
	}

	@Test
	public void aBranchWithoutTagsHasNoRevisionEvenWhenALogMessageNamesATag() {
		String[] log = LOG.clone();
		log[ 17 ] = "reverted to vptw_version_1";
		int[] revision = new int[ 1 ];
		long[] date = new long[ 1 ];
		new CvsOutputParser().parseRevisionInfo( log, revision, date, "dev" );
		assertEquals( 0, revision[ 0 ] );
		assertEquals( 0L, date[ 0 ] );
	}
}
