/*
 * Holds application-wide language state behind one eagerly created instance. It scans the user
 * language directory for .lng files, keeps the valid ones as bundles, and translates through
 * whichever file setCurrent or register made current. Translation sets one leading space aside;
 * when there is no exact entry, it retries without a trailing separator and appends that separator
 * to the result. Every translate, format and tracked variant ends in translate(String), and the
 * tracked ones also register a listener for fireClose. While recording, translated texts are
 * collected, and a shutdown hook merges the new ones into translation.lng, grouped by section.
 */
package app.i18n;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlText;

public class LanguageManager {

	public final static String FILE_EXTENSION = "lng";

	/**
	 * Stays at its previous value, initially null, when the directory is missing or listing it
	 * fails.
	 */
	private LanguageFile[] bundles = null;
	/**
	 * While null, translate returns the text unchanged, although recording still happens.
	 */
	private LanguageFile current = null;
	
	private Set wordSet; //only used for generating
	private boolean recording = false; // only used for generating

	/*
	 * The following separator are cut off from the word and then used to look
	 * up the final translated word
	 */
	private String[] separators = new String[] {"...", " : ", " :", ": ", ":", " "};

	/**
	 * Once true, addListener ignores new listeners and further fireClose calls do nothing.
	 */
	private boolean closed ;

	/**
	 * Created at class load, so loadLanguages first runs without a base directory;
	 * setBaseDirectory reloads afterwards.
	 */
	private static LanguageManager instance = new LanguageManager();

	public static LanguageManager getInstance() {
		return instance;
	}

	/**
	 * closed is set before any callback, so an onClose that calls addListener or fireClose again
	 * has no effect. The list is copied to an array first and then dropped.
	 */
	public void fireClose() {
		if (!closed) {
			closed = true;
			if (listeners != null) {
				LanguageListener[] list = (LanguageListener[]) listeners
						.toArray(new LanguageListener[listeners.size()]);
				for (int i = 0; i < list.length; i++) {
					list[i].onClose();
				}
				listeners = null;
			}
		}
	}

	private ArrayList listeners;

	/**
	 * Null listeners are ignored. Duplicates are kept, so a listener passed to several tracked
	 * calls is notified once per registration.
	 */
	public void addListener(LanguageListener ml) {
		if (closed)
			return;
		if (ml != null) {
			if (listeners == null)
				listeners = new ArrayList();
			listeners.add(ml);
		}
	}

	/**
	 * Each call with true adds another shutdown hook. translate keeps collecting while wordSet
	 * exists, but writeRecordedWords writes only while recording is true.
	 */
	public void setRecording(boolean recording) {
		if (recording) {
			if (wordSet == null)
				wordSet = new HashSet();
			Runtime.getRuntime().addShutdownHook(new ShutdownSaver(this));
		}
		this.recording = recording;
	}

	/**
	 * Fixed at class load from the JVM working directory, independent of getUserLanguageDir.
	 */
	private static final String translationFilePath = System.getProperty("user.dir") + File.separator
			+ "translation." + FILE_EXTENSION;

	/**
	 * Removes the keys already present as Word elements in the file from a sorted copy of wordSet,
	 * and appends the rest with value equal to key. Then it regroups all Word elements by their
	 * section attribute and saves.
	 */
	final void writeRecordedWords() {
		if (recording) {
			if (wordSet != null) {
				try {
					// The TreeSet gives newly appended words alphabetical order.
					TreeSet set = new TreeSet(wordSet);
					File file = new File(translationFilePath);
					XmlDocument2 root = new XmlDocument2();
					XmlElement wordSetNode = null;
					if (file.exists()) {
						XmlElement node = root.load(file, true).getRootElement()
								.getChild("WordSet", 0);

						Iterator it = node.childIterator();
						while (it.hasNext()) {
							XmlElement child = (XmlElement) it.next();
							if (LanguageFile.WORD_TAG.equals(child.getName())) {
								Object o = child.getAttribute("key");
								set.remove(o);

							}
						}
						wordSetNode = node;
					} else {
						// Without an existing file, a fresh UserLanguage/WordSet document is
						// built.
						wordSetNode = root.newDocument().addElement("UserLanguage")
								.addElement("WordSet");
					}
					String dateMarker = null;
					if (!set.isEmpty()) {
						Object o = new Date();
						// Added only when new words exist. Existing text nodes, including the old
						// section markers, are removed below, so this marker and the new section
						// markers are the only text left.
						dateMarker = o + " inserted";
						Iterator it = set.iterator();
						while (it.hasNext()) {
							String elem = (String) it.next();
							XmlElement word = wordSetNode
									.addElement(LanguageFile.WORD_TAG);
							word.setAttribute(LanguageFile.KEY_ATTRIBUTE, elem);
							word
									.setAttribute(LanguageFile.VALUE_ATTRIBUTE, elem);
						}
					}
					/*
					 * do sorting
					 */
					HashMap map = new HashMap();
					Iterator it = wordSetNode
							.childIterator();
					while (it.hasNext()) {
						XmlElement word = (XmlElement) it.next();
						if (LanguageFile.WORD_TAG.equals(word.getName())) {
							// Words without a section get an empty one and are written as the ""
							// group.
							String o = word.findAttribute("section");
							if (o == null) {
								o = "";
								word.setAttribute(
										"section", o);
							}
							List list = (List) map.get(o);
							if (list == null) {
								list = new ArrayList();
								map.put(o, list);
							}
							list.add(word);
						}
					}
					// Text nodes are gathered first and removed in a second pass rather than
					// during the node iteration.
					HashSet comments = new HashSet();
					it = wordSetNode.nodeIterator();
					while (it.hasNext()) {
						XmlNode node = (XmlNode) it
								.next();
						if (node instanceof XmlText) {
							comments.add(node);
						}
					}
					it = comments.iterator();
					while (it.hasNext()) {
						XmlNode node = (XmlNode) it
								.next();
						wordSetNode.removeNode(node);
					}
					if (dateMarker != null) {
						wordSetNode.addText(dateMarker);
					}
					// Each section is written as a start marker, its Word elements in their
					// earlier order, and an end marker, with the sections ordered by
					// SectionNameComparator.
					List sectionlList = new ArrayList();
					sectionlList.addAll(map.keySet());
					Collections.sort(sectionlList, new SectionNameComparator(this));
					it = sectionlList.iterator();
					while (it.hasNext()) {
						String section = (String) it.next();
						List elemList = (List) map.get(section);
						wordSetNode.addText("\"" + section
								+ "\" start");
						Iterator elemIt = elemList.iterator();
						while (elemIt.hasNext()) {
							XmlElement elem = (XmlElement) elemIt.next();
							wordSetNode.addChild(elem);
						}
						wordSetNode.addText("\"" + section
								+ "\" end");
					}

					// Any failure, including while reading an existing file, is only logged, and
					// the file is not saved.
					root.save(file, true);
				} catch (Throwable t) {
					Logger.error(t);
				}
			}

		}
	}

	private LanguageManager() {
		loadLanguages();
	}

	/**
	 * Only names ending in .lng are tried, and a file joins the bundles only if its Information
	 * element could be read. A missing directory logs a warning and leaves bundles unchanged, and
	 * a reload never changes current.
	 */
	public void loadLanguages() {
		try {
			File dir = getUserLanguageDir();
			Logger.info("Refreshing language files in directory: "
					+ dir.getAbsolutePath());
			if (dir.exists()) {
				File[] files = dir.listFiles();
				int length = files.length;
				Vector bundleVector = new Vector();
				for (int i = 0; i < length; i++) {
					File file = files[i];
					if (file.getName().endsWith("." + FILE_EXTENSION)){
						LanguageFile languageFile = new LanguageFile(file);
						if (languageFile.isValid()) {
							bundleVector.add(languageFile);
						}
					}
				}
				bundles = new LanguageFile[bundleVector.size()];
				// The loop runs backwards, but each file keeps its index, so bundles follow the
				// listing order of listFiles.
				for (int i = bundleVector.size() - 1; i >= 0; i--) {
					bundles[i] = (LanguageFile) bundleVector.get(i);
				}
			} else {
				Logger.warn("Language dir not found: "
						+ dir.getAbsolutePath());
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	/** The text translated, with {0} replaced by the argument (formatOne). */
	public String translate(String text, String arg) {
		return formatOne(text, arg);
	}

	public String translate(String text, LanguageListener lml) {
		return translateTracked(text, lml);
	}

	/** translate(text, listener), as the navigator's tool bar names it. */
	public String translateWithListener(String text, LanguageListener lml) {
		return translateTracked(text, lml);
	}

	/** formatOne with the listener kept, as the navigator's tool bar names it. */
	public String formatWithListener(String text, String arg, LanguageListener lml) {
		return formatOneTracked(text, arg, lml);
	}

	public String localize(String text, LanguageListener lml) {
		return translateTracked(text, lml);
	}

	public String getText(String text, LanguageListener lml) {
		return translateTracked(text, lml);
	}

	/**
	 * Registers the listener, which is ignored when null or after close, then translates; the
	 * other listener overloads all route here.
	 */
	public String translateTracked(String text, LanguageListener lml) {
		addListener(lml);
		return translate(text);
	}

	/** The text in the current language, as translate gives it. */
	public String getText(String text) {
		return translate(text);
	}

	public String translate(String text) {
		if (text == null)
			return null;
		// Recording depends on wordSet, not on recording. A text not yet seen is stored with one
		// leading space and its first matching trailing separator removed, e.g. " Save as..." is
		// stored as "Save as".
		if (wordSet != null) {
			if (!wordSet.contains(text)) {
	            // record the word without a trailing separator
				String shortString = stripSeparator(text);
				if (!wordSet.contains(shortString)) {
                    wordSet.add(shortString);
				}
			}

		}
		if (current != null) {
			String preSpace = "";
			// Only one leading space is set aside and put back on the result, e.g. " Open" looks
			// up "Open" and returns " " plus its translation.
			if (text.startsWith(" ")) {
				preSpace = " ";
				text = text.substring(1);
			}
			String result =  current.lookup(text);
			if (result == null) {
				// Example: for "Open:" with no exact entry, only ":" matches, so "Open" is looked
				// up and "Ouvrir" becomes "Ouvrir:". If no separator yields a hit, the text
				// without its leading space is used.
				for (int i = 0; i < separators.length; i++) {
					if (text.endsWith(separators[i])) { // test for variable elements
						result = current.lookup(text.substring(0, text.length() 
								- (separators[i]).length()));
						if (result != null) {
							result = result + separators[i];
							break;
						} 
					}
				}
				if (result == null)
					result = text;
			}
			
			return preSpace + result;
		}
		return text;
	}

	/**
	 * Unlike translate, it takes the first matching separator without any lookup.
	 */
	private String stripSeparator(String text) {
        if (text.startsWith(" "))
            text = text.substring(1);

        for (int i = 0; i < separators.length; i++) {
			if (text.endsWith(separators[i])) {
				return text.substring(0, text.length() - (separators[i]).length());
			}
		}
		return text;
	}

	public String formatTracked(String text, String[] args, LanguageListener lml) {
		addListener(lml);
		return format(text, args);
	}

	/** The translated text, as translate gives it. */
	public String getString(String text) {
		return translate(text);
	}

	/**
	 * Replaces every {0}, {1}… in the translated text by regex, escaping each argument so that
	 * backslashes and dollar signs are inserted literally. Example: format("Delete {0}?", "a$1")
	 * gives "Delete a$1?". A null text returns null only when args is null or empty.
	 */
	public String format(String text, String... args) {
		String totalResult = translate(text);
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				totalResult = totalResult.replaceAll("\\{" + i + "\\}", escapeReplacement(args[i]));
			}
		}
		return totalResult;
	}

    /**
     * Returns arg unchanged when it has neither character; otherwise it doubles each backslash and
     * puts a backslash before each dollar sign.
     */
    private String escapeReplacement(String arg) {
        if (arg.indexOf('\\') != -1 || arg.indexOf('$') != -1) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < arg.length(); i++) {
                char ch = arg.charAt(i);
                if (ch == '\\') {
                    sb.append('\\');
                    sb.append('\\');
                } else if (ch == '$') {
                    sb.append('\\');
                    sb.append('$');
                } else {
                    sb.append(ch);
                }
            }
            return sb.toString();
        }
        return arg;
    }

	public String formatOneTracked(String text, String arg, LanguageListener lml) {
		addListener(lml);
		return formatOne(text, arg);
	}

	public String formatOne(String text, String arg) {
		return format(text, new String[] { arg });
	}

	/**
	 * Answers true for every key, including keys with no entry.
	 */
	public boolean isAvailable(String key) {
		return true;
	}

	/**
	 * Returns the field itself, which is null until a load or register succeeds.
	 */
	public LanguageFile[] getBundles() {
		return bundles;
	}

	/**
	 * Adds a language file read from elsewhere than the language directory to the bundles and
	 * translates with it from now on.
	 */
	public void register(LanguageFile file) {
		// Grows the array by one each time, so this also works when no directory was loaded. A
		// later successful loadLanguages rebuilds bundles without the registered file, but current
		// keeps it.
		int n = bundles == null ? 0 : bundles.length;
		LanguageFile[] grown = new LanguageFile[n + 1];
		if (n > 0) {
			System.arraycopy(bundles, 0, grown, 0, n);
		}
		grown[n] = file;
		bundles = grown;
		setCurrent(file);
	}

	
    /**
     * loadWords reads the words only on a file's first selection, and its read errors reach the
     * caller; null turns translation off.
     */
    public void setCurrent(LanguageFile file) {
        current = file;
        if (current !=null)
            current.loadWords();
    }
	
    public File getCurrentFile() {
        return current == null? null: current.getFile();
    }

    /**
     * Tries sde/UserLanguage, then ../UserLanguage, both relative to the working directory, then
     * baseDirectory plus "sde/UserLanguage" joined with no separator, so the base must end with
     * one. If none exists, the last candidate tried is returned.
     */
    public File getUserLanguageDir() {
		File dir = new File("sde/UserLanguage");
		if (!dir.exists()) { 
			dir = new File("../UserLanguage");
		}
		if (!dir.exists() && baseDirectory != null) {
			dir = new File(baseDirectory + "sde/UserLanguage");
		}
		return dir;
	}
	
	private static String baseDirectory = null;

	/**
	 * Reloads at once, because the instance already loaded with no base when the class was
	 * initialised.
	 */
	public static void setBaseDirectory(String base) {
	    baseDirectory = base;
	    getInstance().loadLanguages();
	}
}
