package app.svn3;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.Logger;
import v.nodes2.EmptyNode;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

/*
 * Parse subversion's native XML format for the results of many of the individual
 * subversion operations.
 */
public class SvnXmlParser {
	// most common node names in SVN's XML output...
	public static final String DIR = "dir";
	public static final String TARGET = "target";
	public static final String LIST = "list";
	public static final String ENTRY = "entry";
	public static final String KIND = "kind";
	public static final String NAME = "name";
	public static final String COMMIT = "commit";
	public static final String REVISION = "revision";
	public static final String DATE = "date";
	public static final String WC_STATUS = "wc-status";
	public static final String AUTHOR = "author";
	public static final String LOGENTRY = "logentry";
	public static final String MSG = "msg";
	public static final String LOCK = "lock";
	public static final String OWNER = "owner";
	public static final String URL = "url";

	public static final String PATHS = "paths";
	public static final String PATH_ELEMENT = "path";
	public static final String COPYFROM_PATH = "copyfrom-path";
	public static final String ACTION = "action";
	
	public static final String REPOSITORY = "repository";
	public static final String ROOT = "root";

	public static final String PATH_ATTR = "path";
	public static final String KIND_ATTR = "kind";

	/**
	 * @param xml
	 * @return the revision attribute of the first &lt;entry&gt;, 0 if there is none or the XML cannot be parsed,
	 *         -1 for an empty input
	 */
	public int parseRevision(String xml) {
		// Blank or missing input gives -1, distinct from the 0 returned when there is no entry or
		// parsing fails.
		if (xml == null || xml.trim().equals(""))
			return -1;
		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			// Only the first entry counts; later entries are ignored.
			XmlElement entry = xmlDoc.parse(xml).getRootElement().getChild(ENTRY, 0);
			if (entry == null)
				return 0;
			return entry.getIntAttribute(REVISION);
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
			return 0;
		}
	}

	/**
	 * @param xml
	 * @return the revision of the &lt;commit&gt; of the first &lt;entry&gt;, 0 if there is none,
	 *         -1 for an empty input or when the XML cannot be parsed
	 */
	public int parseCommitRevision(String xml) {
		// As in parseRevision, blank input gives -1, but here a parse failure also gives -1, while
		// a missing entry or commit gives 0.
		if (xml == null || xml.trim().equals(""))
			return -1;
		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement root = xmlDoc.parse(xml).getRootElement();
			return findCommitRevision(root);
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
			return -1;
		}
	}

	/*
	 * SVN xml output for a list command looks like:
	 * <lists>
	 *   <list path="http://path/to/repo">
	 *     <entry kind="dir">
	 *       <name>foo</name>
	 *       <size>1234</size>
	 *       <commit revision="3">
	 *         <author>foo</author>
	 *         <date>2009-09-27Txx:xx:xx.xxxxxxZ</date>
	 *       </commit>
	 *     </entry>
	 *     <entry kind="file">
	 *       <name>bar.txt</name>
	 *       <size>1234</size>
	 *       <commit revision="3">
	 *         <author>foo</author>
	 *         <date>2009-09-27Txx:xx:xx.xxxxxxZ</date>
	 *       </commit>
	 *     </entry>
	 *   </list>
	 * </lists>
	 */
	/**
	 * @param xml
	 * @return the names of the listed entries, directories end with "/"; null if there are none
	 */
	public String[] parseListing(String xml) {
		// No null or blank check comes first, so a null xml ends in the catch below and gives
		// null.
		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement root = xmlDoc.parse(xml).getRootElement();
			XmlElement list = root.getChild(LIST, 0);
			if (list == null)
				return null;
			Iterator entries = list.getChildren(ENTRY);
			ArrayList results = new ArrayList();

			while (entries.hasNext()) {
				XmlElement node = (XmlElement) entries.next();
				XmlElement element = node.getChild(NAME, 0);
				// Entries without a kind attribute are kept and treated as files, with no trailing
				// "/".
				String kind = node.getAttributeOrDefault(KIND,(String)null);
				// A missing name element or empty name gives null, and it is still added to the
				// results.
				String name = getNodeText(element);
				// The comparison ignores case, so "DIR" also gets the trailing slash.
				if (DIR.equalsIgnoreCase(kind))
					name += "/";
				results.add(name);
			}
			// An empty listing gives null rather than an empty array, so callers must check for
			// null.
			if (results.isEmpty())
				return null;
			return (String[]) results.toArray(new String[results.size()]);
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
		}
		return null;
	}

	/**
	 * Returns only the first text child, or null when the element or its text is missing.
	 */
	private String getNodeText(XmlElement element) {
		if (element != null) {
			XmlText2 textNode = element.getTextNode(0);
			if (textNode != null) {
				return textNode.getText();
			}
		}
		return null;
	}

	/**
	 * @param xml
	 * @return the decoded &lt;url&gt; of the first &lt;entry&gt;, or null
	 */
	public String parseEntryUrl(String xml) {
		if (xml == null || xml.trim().equals(""))
			return null;
		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement entry = xmlDoc.parse(xml).getRootElement().getChild(ENTRY, 0);
			if (entry == null)
				return null;
			XmlElement url = entry.getChild(URL, 0);
			if (url == null)
				return null;
			// The URL is decoded, so "%20" in svn output becomes a space before the caller
			// compares it.
			return urlDecode(getNodeText(url));
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
			return null;
		}
	}

	/*
	 * decodes the %-escapes as UTF-8, like URLDecoder but leaving '+' as it is;
	 * returns the text unchanged when it cannot be decoded
	 */
	private String urlDecode(String text) {
		if (text != null) {
			try {
				String enc = "UTF-8";
				boolean needToChange = false;
				int numChars = text.length();
				// For long input, half the length is used as the starting capacity, since each
				// escape shrinks three chars to one byte.
				StringBuffer buffer = new StringBuffer(numChars > 500 ? numChars / 2 : numChars);
				int i = 0;
				if (enc.length() == 0) {
					throw new UnsupportedEncodingException("URLDecoder: empty string enc parameter");
				}
				byte[] bytes = null;
				while (i < numChars) {
					char ch = text.charAt(i);
					switch (ch) {
					case '%':
						try {
							if (bytes == null)
								bytes = new byte[(numChars - i) / 3];
							int pos = 0;
							// A run of consecutive escapes is gathered into bytes and decoded
							// together, so a multibyte UTF-8 character such as "%C3%A9" stays
							// whole.
							while (i + 2 < numChars && ch == '%') {
								bytes[pos++] = (byte) Integer.parseInt(text.substring(i + 1, i + 3), 16);
								i += 3;
								if (i < numChars)
									ch = text.charAt(i);
							}
							// A '%' with fewer than two characters after it is rejected; the outer
							// catch then returns the text undecoded.
							if (i < numChars && ch == '%')
								throw new IllegalArgumentException("URLDecoder: Incomplete trailing escape (%) pattern");
							buffer.append(new String(bytes, 0, pos, enc));
						} catch (NumberFormatException e) {
							throw new IllegalArgumentException("URLDecoder: Illegal hex characters in escape (%) pattern - "
									+ e.getMessage());
						}
						needToChange = true;
						break;
					default:
						buffer.append(ch);
						i++;
						break;
					}
				}
				// Returns the original string object when it held no escapes.
				return needToChange ? buffer.toString() : text;
			} catch (Exception e) {
				Logger.exception(e);
				return text;
			}
		}
		return text;
	}

	// <?xml version="1.0" encoding="utf-8" ?>
	// <entries>
	// <entry path="C:/Test/svn/file" revision="30" kind="file">
	// <url>svn://svnserver/svn/Test/execute.sh</url>
	// <repository>
	// <root>svn://svnserver/svn/Test</root>
	// </repository>
	// <wc-status item="normal" revision="30" props="normal">
	// <commit revision="30">
	// <author>test</author>
	// <date>2009-10-25T20:05:30.964593Z</date>
	// </commit>
	// </wc-status>
	// </entry>
	// </entries>
	public int parseWcRevision(String xml) {
		NodeList nodes;
		try {
			XmlElement r = new XmlDocument2().parse(xml).getRootElement();
			// Searches the whole tree, so the first wc-status at any depth is used, not only one
			// under the first entry.
			nodes = r.toDom().getElementsByTagName(WC_STATUS);
			if (nodes == null || nodes.getLength() <= 0)
				return 0;
			Node wcStatus = nodes.item(0);
			if (wcStatus.getNodeType() != Node.ELEMENT_NODE)
				return 0;
			String version = ((Element) wcStatus).getAttribute(REVISION);
			// A missing or blank revision attribute, or one that does not parse as an integer,
			// gives 0.
			if (version == null || version.trim().equals(""))
				return 0;
			try {
				return Integer.parseInt(version);
			} catch (Exception e) {
				Logger.exception(e);
			}
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
		}
		return 0;

	}

	/**
	 * @param xml
	 * @param authorResult
	 * @param timeResult
	 * @param revisionResult
	 * @return
	 */
	public boolean parseInfo(String xml, String[] authorResult, long[] timeResult, int[] revisionResult) {
		/*
		 * <entry path="http://path/to/repo"> <url>http://path/to/repo</url> <commit revision="3"> <author>foo</author>
		 * <date>2009-09-27Txx:xx:xx.xxxxxxZ</date> </commit> </entry>
		 */

		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement root = xmlDoc.parse(xml).getRootElement();
			XmlElement entry = root.getChild(ENTRY, 0);
			// A missing entry, commit, author or author text throws here and the method returns
			// false; only the date has its own catch.
			XmlElement commit = entry.getChild(COMMIT, 0);
			if (authorResult != null) {
				// get the author
				XmlElement element = commit.getChild(AUTHOR, 0);
				String text = element.getTextNode(0).getText();
				authorResult[0] = text;
			}
			if (timeResult != null) {
				// get the date
				try {
					XmlElement dateElement = commit.getChild(DATE, 0);
					String dateText = dateElement.getTextNode(0).getText();
					// A bad date leaves timeResult unchanged and does not fail the whole call.
					timeResult[0] = parseSvnDate(dateText);
				} catch (Exception e) {
					Logger.exception(e);
				}
			}
			if (revisionResult != null) {
				// get the revision
				int verFound = findCommitRevision(root);
				revisionResult[0] = verFound;
			}
			// True once the author, if it was asked for, has been read; the date may still be
			// unset.
			return true;
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
		}
		return false;

	}
	
	/**
	 * parse the <commit> element, return the <commit> revision if found, else return 0;
	 * @param root
	 * @return
	 */
	private int findCommitRevision(XmlElement root) {
		XmlElement entry = root.getChild(ENTRY, 0);
		if (entry != null) {
			XmlElement commit = entry.getChild(COMMIT, 0);
			if (commit != null) {
				return commit.getIntAttribute(REVISION);
			}
		}
		return 0;
	}

	private long parseSvnDate(String dateText) {
		if (dateText == null || dateText.length() == 0)
			return 0;
		/*
		 * the date ends with 'Z' (UTC), which the pattern below cannot parse;
		 * put the UTC offset +0000 in its place
		 */
		dateText = dateText.substring(0, dateText.length() - 1);
		int dot = dateText.indexOf('.');
		if (dot != -1 && dateText.length() > dot + 4)
			dateText = dateText.substring(0, dot + 4);
		dateText = dateText + "+0000";
		// The fraction is cut to three digits, so it is read as milliseconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		long result = 0;
		Date date;
		try {
			date = dateFormat.parse(dateText);
			result = date.getTime();
		} catch (ParseException e) {
			Logger.exception(e);
		}
		// Gives 0 when the pattern does not match.
		return result;
	}

	/**
	 * @param xml
	 * @return the revision of the first &lt;entry&gt;, parsed from XML like
	 * <code>
	 * <p> 
	 * &lt;?xml version=&quot;1.0&quot; encoding=&quot;utf-8&quot; ?&gt;<br>
	 * &lt;info&gt;<br>
	 * <span style="margin-left: 5em">     &lt;entry<br>
	 * <span style="margin-left: 25em">      kind=&quot;dir&quot;<br></span>
	 * <span style="margin-left: 25em">      path=&quot;svn://svn.example/src/apps/project&quot;<br></span>
	 * <span style="margin-left: 25em">      revision=&quot;5&quot;&gt;<br></span>
	 * <span style="margin-left: 25em">         &lt;url&gt;svn://svn.example/src/apps/project&lt;/url&gt;<br></span>
	 * <span style="margin-left: 25em">         &lt;root&gt;svn://svn.example/src&lt;/root&gt;<br></span>
	 * <span style="margin-left: 25em">      &lt;commit<br></span>
	 * <span style="margin-left: 40em">       revision=&quot;5&quot;&gt;<br></span>
	 * <span style="margin-left: 40em">      &lt;author&gt;foo&lt;/author&gt;<br></span>
	 * <span style="margin-left: 40em">        &lt;date&gt;2008-05-06T17:03:01.537375Z&lt;/date&gt;<br></span>
	 * <span style="margin-left: 25em">         &lt;/commit&gt;<br></span>
	 * </span>
	 * <span style="margin-left: 5em">     &lt;/entry&gt;<br></span>
	 * &lt;/info&gt;<br></code>
	 */
	public int parseHeadRevision(String xml) {
		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement root = xmlDoc.parse(xml).getRootElement();
			// Reads the entry's own revision attribute, unlike findCommitRevision, which reads the
			// commit's.
			return findEntryRevision(root);
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
		}
		// Parse failures give 0, the same as having no entry.
		return 0;
	}

	private int findEntryRevision(XmlElement root) {
		XmlElement entry = root.getChild(ENTRY, 0);
		if (entry != null) {
			return entry.getIntAttribute(REVISION);
		}
		return 0;
	}

	/**
	 * @param xml
	 * @return The XML is like
	 * <code>
	 *<p><span style="margin-left: 5em">	&lt;logentry</span><br>
	 * <span style="margin-left: 10em">		 revision=&quot;18&quot;&gt;</span><br>
	 *<span style="margin-left: 10em">		&lt;author&gt;foo&lt;/author&gt;</span><br>
	 *<span style="margin-left: 10em">		&lt;date&gt;2009-10-14T00:56:46.277975Z&lt;/date&gt;</span><br>
	 *<span style="margin-left: 10em">		&lt;msg&gt;comment text&lt;/msg&gt;</span><br>
	 *<span style="margin-left: 5em">	&lt;/logentry&gt;</span><br>
	 * </code>
	 */
	public EmptyNode[] parseLog(String xml) {
		return parseLogForPath(xml, null);
	}
	
	/**
	 * only return the RevisionNodes which on the selected path( omit the node which DELETE the selected path)
	 * @param xml
	 * @param path "/xxx" format, a path on the server side
	 * @return the commit nodes which on the selected path
	 */
	public EmptyNode[] parseLogForPath(String xml, String path) {
		/************ example of xml **************
		 * <log> <logentry revision="1234"> <author>foo</author> <date>date - yyyy-mm-ddThh:mm:ss.mmmmmmZ</date> <msg>comment text</msg> </logentry> <logentry
		 * revision="1234"> <author>foo</author> <date>date - yyyy-mm-ddThh:mm:ss.mmmmmmZ</date> <msg>comment text</msg> </logentry> </log>
		 ******************************************/
		if (xml == null || xml.trim().equals(""))
			return null;
		// Normalizes to a leading slash so it matches the path text, such as "/src/dir/test.txt".
		if(path != null && ! path.startsWith("/"))
			path = "/" + path;
		try {
			XmlDocument xmlDoc = new XmlDocument2().parse(xml);
			if (xmlDoc == null)
				return null;
			XmlElement rootElement = xmlDoc.getRootElement();
			// Only direct children of the root count as log entries.
			int logentryCount = rootElement.countChildren(LOGENTRY);
			ArrayList result = new ArrayList();
			for (int i = 0; i < logentryCount; i++) {
				EmptyNode info = new EmptyNode();
				XmlElement logentry = rootElement.getChild(LOGENTRY, i);
				info.setRevision(logentry.getIntAttribute(REVISION));
				XmlElement messageElement = logentry.getChild(MSG, 0);
				info.setMessage(getNodeText(messageElement));
				XmlElement authorElement = logentry.getChild(AUTHOR, 0);
				info.setAuthor(getNodeText(authorElement));
				XmlElement dateElement = logentry.getChild(DATE, 0);
				String dateStr = getNodeText(dateElement);
				
				// A logentry with no date text gets the date 0.
				long date = parseSvnDate(dateStr);
				info.setDate(date);
				/*
				<logentry revision="18">
				    <paths>
				        <path action="M">/src/dir/test.txt</path>
				    </paths>
				    <msg>#1</msg>
				</logentry>
				 */
				// if the commit node list some paths ...
				boolean ignoreThisNode = false;
				if(path != null){
					XmlElement paths = logentry.getChild(PATHS, 0);
					if(paths != null){
						Iterator pathEntries = paths.getChildren(PATH_ELEMENT);
						XmlElement pathElement = null;
						if (pathEntries != null) {
							while(pathEntries.hasNext()){
								pathElement = (XmlElement)pathEntries.next();
								String action = pathElement.getAttribute(ACTION);
								// Only a delete of exactly this path removes the entry; changes to
								// other paths are not filtered out.
								if("D".equals(action)){
									String txt = getNodeText(pathElement);
									if(path.equals(txt)){
										ignoreThisNode = true;
										break;
									}
								}
							}
						}
					}
				}
				// add the current logentry node
				// order from new to old
				if(!ignoreThisNode)
					result.add(0, info);
			}

			return (EmptyNode[]) result.toArray(new EmptyNode[result.size()]);
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
			// on error
			// don't understand the XML, 重要的是历史日志没准会破坏, 要挽救一把.
			// scan the raw text for the <logentry> elements instead
			ArrayList result = new ArrayList();
			// Flattens newlines so that a tag followed by a line break still matches the
			// "<logentry " search.
			xml = xml.replace('\n', ' ');
			int revEnd;
			// This fallback keeps text order, does not filter by path, and leaves message text
			// XML-escaped.
			for (int startPos = xml.indexOf("<logentry "); startPos >= 0; startPos = xml.indexOf("<logentry ", revEnd)) {
				// A missing attribute makes indexOf give -1, and adding the length makes revBegin
				// 9, so the check below can miss it.
				int revBegin = xml.indexOf("revision=\"", startPos) + "revision=\"".length();
				revEnd = xml.indexOf("\"", revBegin);
				if(revBegin <= 0 || revEnd <= 0)
					break;
				
				EmptyNode info = new EmptyNode();
				// A bad revision number throws out of the method from inside the catch.
				int revision = Integer.parseInt(xml.substring(revBegin, revEnd));
				info.setRevision(revision);
				
				// The searches do not stop at the closing tag, so an entry missing one of these
				// may take the value from the next entry.
				int begin = xml.indexOf("<author>", revEnd);
				if(begin > 0) {
					int end = xml.indexOf("</author>", begin);
					if(end > 0)
						info.setAuthor(xml.substring(begin + "<author>".length(), end));
				}
				
				begin = xml.indexOf("<date>", revEnd);
				if(begin > 0) {
					int end = xml.indexOf("</date>", begin);
					if(end > 0)
						info.setDate(parseSvnDate(xml.substring(begin + "<date>".length(), end)));
				}
				
				begin = xml.indexOf("<msg>", revEnd);
				if(begin > 0) {
					int end = xml.indexOf("</msg>", begin);
					if(end > 0)
						info.setMessage(xml.substring(begin + "<msg>".length(), end));
				}
				
				result.add(info);
			}
			return  (EmptyNode[]) result.toArray(new EmptyNode[result.size()]);
		}
	}

	/**
	 * 
	 * @param xml
	 *            an XML like
	 *
	 * <blockquote><p><code className="string">&lt;?xml version="1.0" encoding="UTF-8"?&gt;&lt;locks&gt;&lt;entry path="/src/dir/test.txt"&gt;&lt;lock&gt;&lt;token&gt;opaquelocktoken:...&lt;/token&gt;&lt;owner&gt;foo&lt;/owner&gt;&lt;created&gt;2010-10-01T10:50:48.168056Z&lt;/created&gt;&lt;/lock&gt;&lt;/entry&gt;&lt;/locks&gt;</code></p></blockquote>
	 *
	 * @param lockResult
	 * @return <code>String[0]</code> should record the <code>owner</code>
	 */
	public boolean parseLockOwner(String xml, String[] lockResult) {
		if (xml == null || xml.trim().equals(""))
			return false;
		try {
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement root = xmlDoc.parse(xml).getRootElement();
			XmlElement entry = root.getChild(ENTRY, 0);
			if (entry == null)
				return false;
			XmlElement lock = entry.getChild(LOCK, 0);
			if (lock == null)
				return false;
			XmlElement owner = lock.getChild(OWNER, 0);
			if (owner == null)
				return false;
			XmlText2 ownerTxt = owner.getTextNode(0);
			if (ownerTxt == null)
				return false;
			if (lockResult != null)
				lockResult[0] = ownerTxt.getText();
			return true;
		} catch (Exception e) {
			Logger.exception(e);
			Logger.error("Parse XML Error : " + xml);
		}
		return false;

	}

	/**
	 * make up the history revisions. compelete the datetime info from the text output of 'svn log'
	 * @param logResults
	 * @param logString
	 */
	public void applyCommitDates(EmptyNode[] logResults, String logString) {
		// find the node of each entry by the revision number
		try{
			if(logResults == null || logString == null)
				return;
			String[] lines = logString.split("\n");
			// Stops one line early so the lines[++i] read below always has a next line.
			for (int i = 0, len = lines.length - 1; i < len; i++) {
			// 1. find the separator line like: "-------------------------------------------------------------------------------" 
			String oneLine = lines[i];
			if(!oneLine.startsWith("-"))
				continue;
			boolean isSeperator = true;
			//It is possible that, the line lines[i] happen to start with "-", but subsequent include \w, double-check it
			for(char ch : oneLine.toCharArray()){
				if(ch != '-'){
					isSeperator = false;
					break;
				}
			}
			if(!isSeperator)
				continue;
			
			// the line after the separator is like: r<revision> | <author> | <datetime> | ...
			String nextLine = lines[++i];
			// split takes a regular expression, so '|' has to be escaped
			String[] results = nextLine.split("\\|");
			if(results == null || results.length < 3)
				continue;
			// Drops the leading 'r': "r1234 " becomes 1234. A header that does not parse throws
			// and ends the whole loop.
			int commitRevision = Integer.parseInt(results[0].trim().substring(1));
			for(int j = 0, length = logResults.length; j < length; j++){
				if(logResults[j].getRevision() == commitRevision){
					// match success
					// 2. set datetime
					/*
					 * datetime format in this 'svn log' string:
					 * 2010-09-27 19:55:12 +0800 (Mon, 27 Sep 2010)
					 * note that, there may be a "(Mon, 27 Sep 2010)" at the end
					 */
						String datetimeStr = results[2].trim();
						
						// The date "2010-09-27 19:55:12 +0800 (Mon, 27 Sep 2010)" becomes
						// "2010-09-27 19:55:12 +0800" before parsing.
						int index = datetimeStr.indexOf('(');
						if(index != -1)
							datetimeStr = datetimeStr.substring(0, index).trim();
						// Keeps the explicit offset from the text, so the result does not depend
						// on the local zone.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
						Date date = dateFormat.parse(datetimeStr);
						if(date != null)
							logResults[j].setDate(date.getTime());
						break;
					}
				}
		}}catch(Exception e){
			Logger.exception(e);
			Logger.error("Parse XML Error : " + logString);
		}
	}
}
