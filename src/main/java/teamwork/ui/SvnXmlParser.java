package teamwork.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.util.Logger;
import v.nodes2.EmptyNode;

/**
 * Reads the XML output of svn commands (info, status, commit, log, list) and the plain text output
 * of svn log. Each public method logs parse failures and returns a sentinel value instead of
 * throwing.
 */
public class SvnXmlParser implements SvnXmlNames {

	private String getElementText(XmlElement element) {
		if(element != null){
			XmlText2 text = element.getTextNode(0);
			if(text != null)
				return text.getValue();
		}
		return null;
	}
	
	/**
	 * Replaces the trailing "Z" (UTC) with "+0000" and cuts the fraction to milliseconds, so
	 * "2020-01-02T03:04:05.123456Z" becomes "2020-01-02T03:04:05.123+0000". Returns 0 for a
	 * missing date or when parsing fails.
	 */
	private long parseSvnDate(String date){
		if(date == null || date.length() == 0) return 0;
		String s = date.substring(0, date.length() - 1); // remove suffix Z
		int dot = s.indexOf('.');
		if(dot != -1 && s.length() > dot + 4) s = s.substring(0, dot + 4);
		s = s + "+0000";
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		try {
			Date d = fm.parse(s);
			if(d != null){
				return d.getTime();
			}
		} catch (ParseException e) {
			Logger.logException(e);
		}
		return 0;
	}
	
	/**
	 * Parse xml of svn info file to get the revision number 
	 * @param xml
	 * @return 0 - mean any error 
	 */
	public int parseInfoRevision(String xml){
		try {			
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			return getEntryRevision(r);
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return 0;
	}

	private int getEntryRevision(XmlElement r) {
		XmlElement entry = r.getChild("entry", 0);
		if(entry != null){
			return entry.getIntAttribute("revision");
		}
		return 0;
	}
	
	/**
	 * Parse xml of svn commit file to get the revision number 
	 * @param xml
	 * @return -1 mean empty input or any parse error 
	 */
	public int parseCommitRevision(String xml){
		if(xml == null || xml.trim().equals(""))
			return -1;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			return getCommitRevision(r);
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
			return -1;
		}	
	}

	private int getCommitRevision(XmlElement r) {
		XmlElement entry = r.getChild("entry", 0);
		if(entry != null){
			XmlElement commit = entry.getChild("commit", 0);
			if(commit != null){
				return commit.getIntAttribute("revision");
			}
		}
		return 0;
	}

	/**
	 * Returns -1 only for null or blank input. A missing entry and a parse error both return 0.
	 */
	public int parseEntryRevision(String xml) {
		if(xml == null || xml.trim().equals(""))
			return -1;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			XmlElement entry = r.getChild("entry", 0);
			if(entry == null){
				return 0;
			}
			return entry.getIntAttribute("revision");
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
			return 0;
		}
	}

	/**
	 * Parse xml of svn status command to get the revision of the first
	 * 'wc-status' element.
	 * @param xml
	 * @return 0 mean any error 
	 */
	public int parseWcStatusRevision(String xml) {
		try {			
			XmlDocument doc = new XmlDocument2().parse(xml);
			
			XmlElement r = doc.getRootElement();
			Element es = r.toDomElement();
			// Searches the whole tree, not just direct children, so nested wc-status elements are
			// found too.
			NodeList nodes = es.getElementsByTagName("wc-status");
			if(nodes != null && nodes.getLength() > 0){
				Node n = nodes.item(0);
				if(n.getNodeType() == Node.ELEMENT_NODE){
					Element e = (Element) n;
					String sRevision = e.getAttribute("revision");
					if(sRevision != null && !sRevision.trim().equals("")){
						try{
							return Integer.parseInt(sRevision);
						}catch (Exception e2) {
							Logger.logException(e2);
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return 0;
	}

	/**
	 * Parse xml of svn commit file to get values for 'author', 'date', 'revision'
	 * @param xml
	 * @param author receives the author in [0], may be null
	 * @param date receives the date in [0], may be null
	 * @param revision receives the revision in [0], may be null
	 * @return true if parsed
	 */
	public boolean parseCommitInfo(String  xml, String[] author, long[] date, int[] revision ) {
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			XmlElement entry = r.getChild("entry", 0);
			XmlElement commit = entry.getChild("commit", 0);
			if(author != null){
				// parse author
				XmlElement authorElement = commit.getChild("author", 0);
				XmlText2 t = authorElement.getTextNode(0);
				String authorName = t.getValue();
				author[0] = authorName;
			}
			if(date != null){
				// parse date
				try {
					XmlElement dateElement = commit.getChild("date", 0);
					XmlText2 t = dateElement.getTextNode(0);
					String sDate = t.getValue();
					long lDate = parseSvnDate(sDate);
					date[0] = lDate;
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			if(revision != null){
				// parse revision
				int nRevision = getCommitRevision(r);
				revision[0] = nRevision;
			}
			return true;
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return false;
	}

	public EmptyNode[] getLogEntries(String xml) {
		return parseLogEntries(xml, null);
	}
	
	/**
	 * Parse xml of svn log command to get log information.
	 * Entries in which the given path has action D are not added.
	 * @param xml
	 * @param path
	 * @return null on empty input or parse error
	 */
	public EmptyNode[] parseLogEntries(String xml, String path) {
		// A log entry is skipped when it deletes exactly this path. The path is matched with a
		// leading "/" because log paths start with "/". The result is in reverse document order,
		// because each kept entry is inserted at index 0.
		if(xml == null || xml.trim().equals(""))
			return null;
		if(path != null && !path.startsWith("/"))
			path = "/" + path;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			if(doc == null) return null;
			XmlElement r = doc.getRootElement();
			int count = r.countChildren("logentry");
			ArrayList<EmptyNode> nodes = new ArrayList<EmptyNode>();
			for(int i=0; i<count; i++){
				EmptyNode node = new EmptyNode();
				XmlElement entry = r.getChild("logentry", i);
				int revision = entry.getIntAttribute("revision");
				node.setRevision(revision);
				XmlElement m = entry.getChild("msg", 0);
				String message = getElementText(m);
				node.setMessage(message);
				XmlElement authorElement = entry.getChild("author", 0);
				String author = getElementText(authorElement);
				node.setAuthor(author);
				XmlElement dateElement = entry.getChild("date", 0);
				String sDate = getElementText(dateElement);
				// An entry without a date gets the date 0.
				long date = parseSvnDate(sDate);
				node.setDate(date);
				boolean flag = false;
				if(path != null){
					XmlElement paths = entry.getChild("paths", 0);
					if(paths != null){
						Iterator<XmlElement> i1 = paths.childIterator("path");
						if(i1 != null){
							while(i1.hasNext()){
								XmlElement e = i1.next();
								String action = e.getAttribute("action");
								if ("D".equals(action)) {
									String s = getElementText(e);
									if (path.equals(s)) {
										flag = true;
										break;
									}
								}
							}
						}
					}
				}
				if(!flag){
					// Inserting at the front reverses svn's newest-first log order, so the result
					// runs oldest first.
					nodes.add(0, node);
				}
			}
			return nodes.toArray(new EmptyNode[nodes.size()]);
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return null;
	}

	/**
	 * Parse xml of svn log command to get the revision listed just before
	 * the first revision not greater than p
	 * @param xml
	 * @param p
	 * @return the found revision, 0 if none or on error, -1 on empty input
	 */
	public int findPreviousRevision(String xml, int p) {
		if(xml == null || xml.trim().equals(""))
			return -1;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			int count = r.countChildren("logentry");
			int pr = 0;
			for (int i = 0; i < count; i++) {
				XmlElement entry = r.getChild("logentry", i);
				int revision = entry.getIntAttribute("revision");
				if (p >= revision) {
					if (i == 0)
						return revision;
					else
						return pr;
				} else
					pr = revision;
			}
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return 0;
	}

	/**
	 * Parse xml of svn log command to get the first listed revision that is below p
	 * @param xml
	 * @param p
	 * @return the found revision, 0 if none or on error, -1 on empty input
	 */
	public int findRevisionBelow(String xml, int p) {
		if(xml == null || xml.trim().equals(""))
			return -1;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			int count = r.countChildren("logentry");
			for (int i = 0; i < count; i++) {
				XmlElement entry = r.getChild("logentry", i);
				int revision = entry.getIntAttribute("revision");
				if (p > revision)
					return revision;
			}
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return 0;
	}	
	/**
	 * Parse xml of svn info command to check for a 'lock' element
	 * @param xml
	 * @return true if a lock element exists
	 */
	public boolean hasLock(String xml) {
		if(xml == null || xml.trim().equals(""))
			return false;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			Element es = r.toDomElement();
			// Matches a lock element anywhere in the document, not only under the first entry.
			NodeList nodes = es.getElementsByTagName("lock");
			if(nodes != null && nodes.getLength()>0)
				return true;
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return false;
	}
	
	/**
	 * Parse xml of svn info command to get owner of lock element for entry
	 * @param xml
	 * @param owner receives the owner in [0], may be null
	 * @return true if the entry is locked
	 */
	public boolean parseLockOwner(String xml, String[] owner) {
		if(xml == null || xml.trim().equals(""))
			return false;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			XmlElement entry = r.getChild("entry", 0);
			if(entry == null)
				return false;
			XmlElement lock = entry.getChild("lock", 0);
			if(lock == null)
				return false;
			if (owner != null) {
				XmlElement owner2 = lock.getChild("owner", 0);
				if (owner2 != null) {
					XmlText2 t = owner2.getTextNode(0);
					if (t != null) {
						owner[0] = t.getValue();
					}
				}
			}
			return true;
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return false;
	}
	
	public String getLockOwner(String xml) {
		if(xml == null || xml.trim().equals(""))
			return null;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			XmlElement entry = r.getChild("entry", 0);
			if(entry == null)
				return null;
			XmlElement lock = entry.getChild("lock", 0);
			if(lock == null)
				return null;
			XmlElement owner2 = lock.getChild("owner", 0);
			if (owner2 == null)
				return null;
			XmlText2 t = owner2.getTextNode(0);
			if (t == null)	
				return null;
			return t.getValue();			
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return null;
	}
	
	public String getEntryUrl(String xml) {
		if(xml == null || xml.trim().equals(""))
			return null;
		try {
			XmlDocument doc = new XmlDocument2().parse(xml);
			XmlElement r = doc.getRootElement();
			XmlElement entry = r.getChild("entry", 0);
			if(entry == null)
				return null;
			XmlElement url = entry.getChild("url", 0);
			if(url == null)
				return null;
			return decodeUrl(getElementText(url)) ;
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + xml);
		}
		return null;
	}

	private String decodeUrl(String url) {
		if(url != null){
			try {
				// Turns percent-escapes in the svn URL into UTF-8 text. On a decoding failure the
				// raw URL is returned.
				return UrlDecoder.decode(url, "UTF-8");
			} catch (Exception e) {
				Logger.logException(e);
			}			
		}
		return url;
	}
	
	/**
	 * Parse xml of svn log command to get the "copy from path" of the first
	 * path of the last log entry
	 * @param urlString
	 * @return copy from path
	 */
	public String getCopyFromPath(String urlString) {
		if(urlString == null || urlString.equals("")) return null;
		try {
			XmlDocument doc = new XmlDocument2().parse(urlString);
			XmlElement r = doc.getRootElement();
			int count = r.countChildren("logentry");
			if(count < 1) return null;
			XmlElement entry = r.getChild("logentry", count - 1);
			if(entry == null) return null;
			XmlElement paths = entry.getChild("paths", 0);
			if(paths == null) return null;
			XmlElement path = paths.getChild("path", 0);
			if(path == null) return null;
			return path.getAttribute("copyfrom-path");
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + urlString);
		}
		return null;
	}
	
	/**
	 * Parse the commit dates from the plain text output of svn log
	 * and set them on the nodes with matching revision
	 * @param nodes
	 * @param result
	 */
	public void applyCommitDates(EmptyNode[] nodes, String result) {
		if(nodes == null || result == null) return;
		try {
			String[] rows = result.split("\n");
			int count = rows.length - 1;
			for(int i=0; i<count; i++){
				String row = rows[i];
				if(row.startsWith("-")){
					char[] cs = row.toCharArray();
					boolean flag = false;
					for (int j = 0; j < cs.length; j++) {
						if(cs[j]!= '-'){
							flag = true;
							break;
						}
					}
					if(!flag){
						i++;
						String info = rows[i];
						String[] infos = info.split("\\|");
						if(infos != null && infos.length >= 3){
							String sRevision = infos[0].trim();
							// Strips the leading "r" from the revision field, for example "r42"
							// becomes 42.
							sRevision = sRevision.substring(1);
							int revision = Integer.parseInt(sRevision);
							for(EmptyNode node : nodes){
								if(node.getRevision() == revision){
									String sDate = infos[2].trim();
									// Drops the readable date in parentheses and keeps the
									// timestamp with its zone offset.
									int p = sDate.indexOf('(');
									if(p != -1){
										sDate = sDate.substring(0, p).trim();
									}
									SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
									Date date = fm.parse(sDate);
									if(date != null){
										long t = date.getTime();
										node.setDate(t);
									}
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + result);
		}
	}
	
	/**
	 * Parse xml of svn info to get the repository root
	 * @param result
	 * @return null on any error 
	 */
	public String getRepositoryRoot(String result){
			try {			
				XmlDocument doc = new XmlDocument2().parse(result);
				
				XmlElement r = doc.getRootElement();
				XmlElement entry = r.getChild("entry", 0);
				if(entry == null)
					return null;
				XmlElement repository = entry.getChild("repository", 0);
				if(repository == null)
					return null;
				XmlElement root = repository.getChild("root", 0);
				return getElementText(root);
			} catch (Exception e) {
				Logger.logException(e);
				Logger.logError("Parse XML Error : " + result);
			}
		return null;
	}
	/**
	 * parse result of command svn list
	 * @param result
	 * @return entry names, directories end with "/"; null if none or on error
	 */
	public String[] getListEntries(String result) {
		try {			
			XmlDocument doc = new XmlDocument2().parse(result);
			XmlElement r = doc.getRootElement();
			XmlElement entry = r.getChild("list", 0);
			if(entry == null)
				return null;
			Iterator<XmlElement> es = entry.childIterator("entry");
			ArrayList<String> ss = new ArrayList<String>();
			while(es.hasNext()){
				entry = es.next();
				XmlElement name = entry.getChild("name",0);
				String kind = entry.getAttributeOrDefault("kind", null);
				String text = getElementText(name);
				String encoding = "UTF-8";
				// Round-trips the text through its UTF-8 bytes. A name element with no
				// text throws here, and the whole list becomes null.
				text = new String(text.getBytes(encoding), encoding);
				if("dir".equalsIgnoreCase(kind))
					text += "/";
				ss.add(text);
			}
			if(ss.isEmpty()) return null;
			return ss.toArray(new String[ss.size()]);
		} catch (Exception e) {
			Logger.logException(e);
			Logger.logError("Parse XML Error : " + result);
		}
		return null;
	}
}
