/*
 * Computes the next version number for an SVN URL by parsing the head revision from the client's
 * XML info and adding one. Missing or empty info logs an error and yields 0.
 */
package app.svn2;

import app.vcs.model.NameMatcher;
import app.util.Logger;

public class EntryVersionFetcher {
	private final SvnVcs server;
	
	public EntryVersionFetcher(SvnVcs server) {
		this.server = server;
	}
	public int getEntryVersion(NameMatcher nameMatcher) {
		String url = ((SvnUrl) nameMatcher).getUrl();
		String xmlInfo = server.getClient().truncateAt(url, -1);
		if (xmlInfo == null || xmlInfo.equals("")) {
			Logger.error("getVersionOfUrlFromEntryElement cannot get xml info from svn server , URL " + url);
			return 0;
		}

		SvnXmlParser parser = new SvnXmlParser();

		int lEntryVersion = parser.parseHeadRevision(xmlInfo);
		if (lEntryVersion <= 0) {
			Logger.error("lEntryVersion <= 0 : " + lEntryVersion);
		}
		// A non-positive parse result is only logged. A parsed 0 still returns 1, and a parsed 41
		// returns 42.
		return lEntryVersion+1;
	}
}
