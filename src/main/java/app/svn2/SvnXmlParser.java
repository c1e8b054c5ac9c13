/*
 * Turns the XML text printed by svn commands into plain values. Each public method parses its
 * input with XmlDocument2, walks from the root to the element it needs, and returns a revision
 * number, LogEntry array, lock owner, URL, path or list of names. Every public method catches its
 * exceptions, logs them with Logger together with the input, and returns a fallback such as 0, -1,
 * null or false; which fallback applies differs per method. The class keeps no fields, so calls
 * are independent. parseLogEntries builds LogEntry objects whose dates applyCommitDates can later
 * overwrite from plain-text log output.
 */
package app.svn2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.util.Logger;

public class SvnXmlParser implements SvnXmlTags
{
    /**
     * Returns the value of the element's first text node. It returns null when the element is null
     * or has no text node, so callers can pass a getChild result straight in without checking it.
     */
    private String getElementText(XmlElement element)
    {
        String ret = null;
        XmlText2 text = null;
        if(element != null){
            text = element.getTextNode(0);
            if(text != null){
                ret = text.getValue();
            }
        }
        return ret;
    }

    /**
     * Parses a date string in the format YYYY-MM-DD'T'HH:MM:SS.SSSSSS
     */
    private long parseDate(String dateStr)
    {
        // Null or empty input gives 0, the same value a parse failure gives, so callers cannot
        // tell the two apart.
        if (dateStr == null || dateStr.length() == 0)
            return 0;
        // the trailing zone character (UTC) is replaced by an explicit UTC offset
        String localTimeZone = dateStr.substring(0, dateStr.length()-1);
        // A fraction of six digits such as .123456 is cut to .123, and a fraction of three or
        // fewer digits is kept as it is. Without a dot no fraction remains, and the .SSS pattern
        // below then fails to parse, which yields 0.
        int dot = localTimeZone.indexOf('.');
        if (dot != -1 && localTimeZone.length() > dot + 4)
            localTimeZone = localTimeZone.substring(0, dot + 4);
        localTimeZone += "+0000";
        try
        {
            // The fractional part is cut to three digits, so it is read as milliseconds.
            return (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).parse(localTimeZone).getTime();
        }
        catch(ParseException ex)
        {
            // The parse error is only logged; control falls through to return 0.
            Logger.logException(ex);
        }
        return 0;
    }

    /**
     * Parses out the revision number and returns it.
     * @return Zero revision on failure.
     */
    public int parseEntryRevision(String xml) {
        // Any exception thrown while parsing or reading the document is logged together with the
        // input and turned into 0.
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            return entryRevision(rootElement);

        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return 0;
    }

    /**
     * Parses out the revision number and returns it.
     * @return Zero revision on failure.
     */
    private int entryRevision(XmlElement rootElement) {
        // Only the root's first entry child is read; if it is absent, the result is 0.
        XmlElement entryElement = rootElement.getChild("entry", 0);
        if(entryElement != null)
        {
            return entryElement.getIntAttribute("revision");
        }
        return 0;
    }

    /**
     * Parses out the revision number and returns it.
     * @return -1 on empty input or parse failure.
     */
    public int parseCommitRevision(String xml) {
        try
        {
            // Blank input returns -1 before any parsing. A document without entry or commit
            // returns 0 through commitRevision, so "no output" and "no commit in the output" are
            // told apart.
            if (xml == null || xml.trim().equals("")){
                return -1;
            }
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            return commitRevision(rootElement);

        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return -1;
    }

    /**
     * Parses out the revision number and returns it.
     * @return Zero revision on failure.
     */
    private int commitRevision(XmlElement rootElement)
    {
        // Follows entry, then commit, each time taking the first child. parseInfo reuses this to
        // fill its rev slot.
        XmlElement entryElement = rootElement.getChild("entry", 0);
        if(entryElement != null)
        {
            XmlElement commitElement = entryElement.getChild("commit", 0);
            if(commitElement != null)
            {
                return commitElement.getIntAttribute("revision");
            }
        }
        return 0;
    }

    /**
     * Reads the revision attribute of the first entry element.
     */
    public int parseHeadRevision(String xml)
    {
        try
        {
            // Blank input gives -1 and a missing entry gives 0. Unlike parseCommitRevision, an
            // exception here also gives 0, not -1.
            if (xml == null || xml.trim().equals("")){
                return -1;
            }
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            XmlElement entryElement = rootElement.getChild("entry", 0);
            if(entryElement == null)
                return 0;

            return entryElement.getIntAttribute("revision");

        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return 0;
    }

    /**
     * Reads the revision attribute of the first wc-status element.
     */
    public int parseWorkingCopyRevision(String xml) {
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            // DOM getElementsByTagName searches every descendant of the root in document order, so
            // the first wc-status element is found at any depth, not only among the root's direct
            // children.
            org.w3c.dom.NodeList targetNodes = rootElement.getDomElement().getElementsByTagName("wc-status");
            if(targetNodes == null || targetNodes.getLength() <= 0){
                return 0;
            }
            org.w3c.dom.Node target = targetNodes.item(0);
            if (target.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE)
                return 0;

            // DOM getAttribute returns an empty string for a missing attribute, which the blank
            // check maps to 0.
            String revStr = ((org.w3c.dom.Element)target).getAttribute("revision");
            if(revStr == null || revStr.trim().equals(""))
                return 0;

            // A revision text that is not a number is logged here, and the method then falls
            // through to return 0.
            try
            { return Integer.parseInt(revStr); }
            catch(Exception ex)
            { Logger.logException(ex); }

        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return 0;
    }

    /**
     * Each array argument is an out-parameter that receives its value at index 0, and a null array
     * skips that value. Returns true once author and revision have been read.
     */
    public boolean parseInfo(String xml, String[] author, long[] date, int[] rev) {
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();

            // Neither child is null-checked, so a missing entry or commit throws
            // NullPointerException, which the outer catch turns into false. A missing author
            // element does the same.
            XmlElement entryElement = rootElement.getChild("entry", 0);
            XmlElement commitElement = entryElement.getChild("commit", 0);

            if(author != null)
                author[0] = commitElement.getChild("author", 0).getTextNode(0).getValue();

            if(date != null) {
                // A missing or unparseable date is caught here without failing the call; date[0]
                // then keeps whatever it held before.
                try
                {
                    date[0] = parseDate(commitElement.getChild("date", 0).getTextNode(0).getValue());
                }
                catch(Exception ex)
                {
                    Logger.logException(ex);
                }
            }

            if(rev != null)
                rev[0] = commitRevision(rootElement);

            return true;

        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return false;
    }

    public LogEntry[] parseLog(String xml)
    {
        // Passes no name, so no entry is hidden.
        return parseLogEntries(xml, null);
    }

    /**
     * Parses
     * <?xml version="1.0"?>
     * <log>
     * <logentry revision="4834">
     * <author>author name</author>
     * <date>YYYY-MM-DD'T'HH:MM:SS.SSSSSS</date>
     * <msg>message string.</msg>
     * </logentry>
     * </log>
     */
    public LogEntry[] parseLogEntries(String xml, String name)
    {
        // Blank input gives null, and so does any exception. A document with no visible entries
        // gives an empty array instead.
        if(xml == null  || xml.trim().equals("")){
            return null;
        }
        // Adding the leading slash lets a name such as trunk/a.txt compare equal to a path text of
        // /trunk/a.txt.
        if (name != null)
			if (!name.startsWith("/"))
				name = "/" + name;
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            if(doc == null){
                return null;
            }
            XmlElement rootElement = doc.getRoot();
            int logEntryCount = rootElement.countChildren("logentry");

            List entries = new ArrayList();
            for(int i = 0; i < logEntryCount; i++)
            {
                // Each visible entry is inserted at index 0, so the array comes out in reverse
                // document order. For XML entries 5, 4, 3 the result is 3, 4, 5.
                LogEntry entry = new LogEntry();
                XmlElement currentEntry = rootElement.getChild("logentry", i);
                entry.setRevision(currentEntry.getIntAttribute("revision"));
                entry.setMessage(getElementText(currentEntry.getChild("msg", 0)));
                entry.setAuthor(getElementText(currentEntry.getChild("author", 0)));
                // A missing or unreadable date leaves the entry's date at 0.
                entry.setDate(parseDate(getElementText(currentEntry.getChild("date", 0))));
				boolean hidden = false;
				// An entry is hidden when one of its paths records action D and its text equals
				// the name exactly, case-sensitively. Such an entry is left out of the result.
				if (name != null)
				{
					XmlElement paths = currentEntry.getChild("paths", 0);
					if (paths != null)
					{
						Iterator pathIter = paths.getChildren("path");
						if(pathIter != null)
						{
							while(pathIter.hasNext())
							{
								XmlElement path = (XmlElement)pathIter.next();
								if ("D".equals(path.getAttribute("action")) &&
								    name.equals(getElementText(path)))
								{
									hidden = true;
									break;
								}
							}
						}
					}
				}
				// reverse the log order
				if (!hidden)
					entries.add(0, entry);
            }
            // When there are no logentry elements, or all of them are hidden, this is a
            // zero-length array, not null.
            return (LogEntry[])entries.toArray(new LogEntry[entries.size()]);

        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return null;
    }

    /**
     * Finds the first log entry whose revision is at or below the given one.
     * Returns that revision if it is the first entry, else the revision of the
     * entry before it; 0 if no entry matches.
     */
    public int findRevisionAtOrBefore(String xml, int revision)
    {
        // Stays 0 when no entry matches or parsing fails; only blank input gives -1.
        int findRevision = 0;
        if (xml == null || xml.trim().equals("")){
            return -1;
        }
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            int logEntryCount = rootElement.countChildren("logentry");

            int prevRevision = 0;
            for(int i = 0; i < logEntryCount; i++)
            {
                XmlElement currentEntry = rootElement.getChild("logentry", i);
                int currRevision = currentEntry.getIntAttribute("revision");
                // Trace with entries 10, 7, 4 in document order. Revision 8 skips 10, matches 7 at
                // i=1 and returns the previous revision, 10. Revision 12 matches at i=0 and
                // returns 10 itself. Revision 3 matches nothing and returns 0.
                if(revision >= currRevision)
                {
                    if(i == 0)
                        findRevision = currRevision;
                    else
                        findRevision = prevRevision;
                    break;
                }
                prevRevision = currRevision;
            }
        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }

        return findRevision;
    }

    public int findRevisionBefore(String xml, int revision)
    {
        int findRevision = 0;
        if (xml == null || xml.trim().equals(""))
            return -1;
        try {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            int logEntryCount = rootElement.countChildren("logentry");

            for(int i = 0; i < logEntryCount; i++) {
                XmlElement currentEntry = rootElement.getChild("logentry", i);
                int currRevision = currentEntry.getIntAttribute("revision");
                // Strictly lower than the given revision: with entries 10, 7, 4, revision 7 gives
                // 4 and revision 4 gives 0. The first such entry in document order wins.
                if(revision > currRevision) {
                    findRevision = currRevision;
                    break;
                }
            }
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return findRevision;
    }

    public boolean isLocked(String xml) {
        boolean locked = false;
        if (xml == null || xml.trim().equals(""))
            return false;
        try {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            // Only the presence of a lock element anywhere below the root decides the result;
            // nothing inside it is read.
            org.w3c.dom.NodeList targetNodes = rootElement.getDomElement().getElementsByTagName("lock");
            if(targetNodes == null || targetNodes.getLength() <= 0)
                return false;
            return true;
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return locked;
    }
    
    public boolean fetchLockOwner(String xml, String[] ownr) {
        if (xml == null || xml.trim().equals("")){
            return false;
        }
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            XmlElement entryElement = rootElement.getChild("entry", 0);
            if(entryElement == null)
                return false;
            // True means the first entry has a lock child, even when it holds no owner. ownr[0] is
            // written only when owner text exists.
            XmlElement lockElement = entryElement.getChild("lock", 0);
            if(lockElement == null)
                return false;
            if(ownr != null) {
                XmlElement ownerElement = lockElement.getChild("owner", 0);
                if(ownerElement != null) {
                    XmlText2 ownerTextNode = ownerElement.getTextNode(0);
                    if(ownerTextNode != null)
                        ownr[0] = ownerTextNode.getValue();
                }
            }
            return true;
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return false;
    }
    
    public String parseLockOwner(String xml)
    {
        String ownerStr = null;
        if (xml == null || xml.trim().equals(""))
            return null;
        try {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            XmlElement entryElement = rootElement.getChild("entry", 0);
            if(entryElement == null)
                return null;
            XmlElement lockElement = entryElement.getChild("lock", 0);
            if(lockElement == null)
                return null;
            // Each missing step returns null, so a lock without an owner looks the same as no lock
            // at all.
            XmlElement ownerElement = lockElement.getChild("owner", 0);
            if(ownerElement == null)
                return null;
            XmlText2 ownerTextNode = ownerElement.getTextNode(0);
            if(ownerTextNode == null)
                return null;
            ownerStr = ownerTextNode.getValue();
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return ownerStr;
    }

    public String parseUrl(String xml)
    {
        String urlStr = null;
        if (xml == null || xml.trim().equals("")){
            return null;
        }
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            XmlElement entryElement = rootElement.getChild("entry", 0);
            if(entryElement == null)
                return null;
            XmlElement urlElement = entryElement.getChild("url", 0);
            if(urlElement == null)
                return null;
            // A missing text node gives null, which urlDecode passes through unchanged.
            urlStr = urlDecode(getElementText(urlElement));
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }
        return urlStr;
    }

    /**
     * If decoding throws, the exception is logged and the undecoded text is returned.
     */
    private String urlDecode(String path) {
        if(path != null){
            try{
                path = UrlDecoder.decode(path, "UTF-8");
            }catch(Exception ex){
                Logger.logException(ex);
            }
        }
        return path;
    }

    public String parseCopyFromPath(String xml)
    {
        // Only null or exactly empty input is rejected here; any other text goes on to the parser.
        if (xml == null || xml.equals(""))
            return null;
        try
        {
            XmlDocument doc = new XmlDocument2().parse(xml);
            XmlElement rootElement = doc.getRoot();
            int logEntryCount = rootElement.countChildren("logentry");
            if(logEntryCount < 1)
                return null;
            // Reads the last logentry in document order and the first path of its paths, then
            // returns that path's copyfrom-path attribute.
            XmlElement currentEntry = rootElement.getChild("logentry", logEntryCount - 1);
            if(currentEntry == null)
                return null;
            XmlElement pathsElement = currentEntry.getChild("paths", 0);
            if(pathsElement == null)
                return null;
            XmlElement pathElement = pathsElement.getChild("path", 0);
            if(pathElement == null)
                return null;
            return pathElement.getAttribute("copyfrom-path");
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + xml);
        }

        return null;
    }
    
    /**
     * Reads plain-text svn log output rather than XML. A line made only of dashes is a separator,
     * and the line after it is a header split on '|'. Its first field, minus its first character,
     * is the revision, and its third field is the date.
     */
    public void applyCommitDates(LogEntry[] logEntries, String logOutput) {
        try
        {
            if ((logEntries == null) || (logOutput == null))
                return;
            
            String[] inputs = logOutput.split("\n");
            // Stopping one line short means the header read after a separator never runs past the
            // array; a separator on the last line is ignored.
            int len = inputs.length - 1;
            for (int c = 0; c < len; c++) {
                String next = inputs[c];
                if (next.startsWith("-")) {
                    boolean foundRevs = false;
                    char[] chars = next.toCharArray();
                    for (char c1 : chars) {
                        if (c1 != '-') {
                            foundRevs = true;
                            break;
                        }
                    }
                    // A line that starts with '-' but contains any other character is skipped.
                    if (foundRevs) {
                        continue;
                    }
                    // next line is the commit data line
                    String[] components = inputs[++c].split("\\|");
                    if ((components == null) || (components.length < 3)) {
                        continue;
                    }
                    // A header such as r42 | name | <date> | … gives 42. A non-numeric revision or
                    // an unparseable date throws, and the catch below then stops the whole scan,
                    // while entries already updated keep their new dates.
                    int rev = Integer.parseInt(components[0].trim().substring(1));
                    final int logCnt = logEntries.length;
                    // A linear scan that updates only the first entry whose revision matches.
                    for (int rl = 0; rl < logCnt; rl++) {
                        LogEntry entry = logEntries[rl];
                        if (entry.getRevision() == rev) {
                            String commitDate = components[2].trim();
                            
                            // remove timezone name (xxx)
                            int par = commitDate.indexOf('(');
                            
                            if (par != -1) {
                                commitDate = commitDate.substring(0, par).trim();
                            } 
                            
                            // Expects the date, a space, the time, a space and a numeric zone
                            // offset such as +0100, after the bracketed zone name has been cut
                            // off.
                            Date date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z")).parse(commitDate);
                            if (date != null) {
                                entry.setDate(date.getTime());
                            }
                            break;
                        }
                    }
                }
            }
            
        }catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + logOutput);
        }
    }
    
    public String parseRepositoryRoot(String outStr) {
        try
        {
            // There is no blank check here, so empty input reaches the parser and any exception
            // gives null.
            XmlDocument doc = new XmlDocument2().parse(outStr);
            XmlElement rootElement = doc.getRoot();
            XmlElement entryElement = rootElement.getChild("entry", 0);
            if(entryElement == null)
                return null;
            XmlElement repElement = entryElement.getChild("repository", 0);
            if(repElement == null)
                return null;
            XmlElement rootElm = repElement.getChild("root", 0);
            // Reads entry, then repository, then root. A missing root element gives null through
            // getElementText.
            return getElementText(rootElm);

        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + outStr);
        }
        return null;
    }
    
    public String[] parseListEntries(String outputStr) {
        try
        {
            XmlDocument doc = new XmlDocument2().parse(outputStr);
            XmlElement rootElement = doc.getRoot();
            // Reads each entry child of the root's first list child. An empty list gives null, the
            // same as a failure.
            XmlElement listElement = rootElement.getChild("list", 0);
            if (listElement == null)
                return null;
            Iterator entryIterator = listElement.getChildren("entry");
            List list = new ArrayList();
            while (entryIterator.hasNext()) {
                    XmlElement entry = (XmlElement)entryIterator.next();
                    XmlElement name = entry.getChild("name", 0);
                    String type = entry.getAttribute("kind", null);
                    // A missing name element makes this null, and the next line then throws; the
                    // catch turns the whole call into null.
                    String nameStr = getElementText(name);
                    
                    // Encodes the name with the platform default charset and reads those bytes
                    // back as UTF-8.
                    nameStr = new String(nameStr.getBytes(), "UTF-8");
                    
                    // Directories are marked by a trailing slash; the kind is compared
                    // case-insensitively.
                    if ("dir".equalsIgnoreCase(type))
                        nameStr += "/";
                    list.add(nameStr);
            }
            if (list.isEmpty())
                return null;
            return (String[])list.toArray(new String[list.size()]);
    
        } catch(Exception ex)
        {
            Logger.logException(ex);
            Logger.logError("Parse XML Error : " + outputStr);
        }
        return null;
    }
}
