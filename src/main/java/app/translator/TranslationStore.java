/*
 * Holds a language file's words in memory and reads and writes them as XML. parse groups rows by
 * the upper-cased first letter of each key, puts a LetterHeaderPanel at the head of each group,
 * merges the groups into words and sorts them with NameComparator; load and loadDefault feed it
 * plain or gzip text. save does not serialise words directly: it re-reads the bundled default file
 * as a template, fills each Word's value from the current rows and writes gzip to a .lngz path.
 * The filter field is shared by filterWords, countVisibleWords and the selectNext and
 * selectPrevious navigation, and a static counter numbers the visible rows.
 */
package app.translator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.util.ResourceLoader2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TranslationStore
	{
	private static final String DEFAULT_FILE_NAME = "translation.lng";
	/**
	 * Flat display list of headers and rows, in the order set by the final sort in parse.
	 */
	private Vector words = new Vector();
	/**
	 * Maps an upper-case first letter to a Vector holding that letter's header followed by its
	 * rows; cleared at the start of each parse.
	 */
	private Hashtable wordsByLetter = new Hashtable();
	/**
	 * Keys in document order, sized by the count of Word elements; null before any WordSet is
	 * parsed and after reset.
	 */
	private String[] keys;
	private String languageName = "";
	private String languageNameInEnglish = "";
	private File file;
	/**
	 * Raised only by name changes; row edits live in each row's own modified flag, and isModified
	 * checks both.
	 */
	private boolean dirty = false;
	private final int BUFFER_SIZE = 1024;
	private final String INFORMATION_TAG = "Information";
	private final String NAME_ATTRIBUTE = "name";
	private final String NAME_IN_ENGLISH_ATTRIBUTE = "nameInEnglish";
	private final String WORD_SET_TAG = "WordSet";
	private final String WORD_TAG = "Word";
	private final String KEY_ATTRIBUTE = "key";
	private final String VALUE_ATTRIBUTE = "value";
	public final static String COMPRESSED_EXTENSION = ".lngz";

	/**
	 * Last filter passed to filterWords; countVisibleWords and the selection methods reuse it.
	 */
	private String filter = WordListScrollPane.FILTER_ALL;

	/**
	 * Static, so the numbering is shared by every store; clearSelection sets it back to 0 before
	 * each filter pass.
	 */
	private static int sequence = 0;

	/**
	 * Parses the bundled translation.lng as plain text without setting file, so the store has no
	 * save target afterwards.
	 */
	public void loadDefault()
		{
		ResourceLoader2 loader = ResourceLoader2
				.getInstance();
		InputStream stream = loader
				.openStream(DEFAULT_FILE_NAME);
		if (stream != null)
			{
			parse(readPlainText(stream));
			}
		else
			System.out
					.println("Stream is null");
		}

	public void load(File file)
		{
		// A null file is ignored. The file is recorded before reading, so it stays set even when
		// reading fails, and any exception from reading or parsing is swallowed.
		if (file != null)
			{
			setFile(file);
			FileInputStream stream = null;
			try
				{
				stream = new FileInputStream(
						file);
				// The .lngz suffix alone selects gzip decoding; any other name is read as plain
				// text.
				if (file
						.getName()
						.endsWith(
								COMPRESSED_EXTENSION))
					{
					parse(readCompressed(stream));
					}
				else
					{
					parse(readPlainText(stream));
					}
				}
			catch (Exception ex)
				{
				}
			finally
				{
				if (stream != null)
					{
					try
						{
						stream
								.close();
						}
					catch (Exception closeEx)
						{
						}
					}
				}
			}
		}

	private String readPlainText(InputStream stream)
		{
		try
			{
			// Decodes with the platform default charset and closes the stream; on failure it
			// prints the trace and returns null.
			String text = new String(
					stream
							.readAllBytes());
			stream
					.close();
			return text;
			}
		catch (Exception e)
			{
			e
					.printStackTrace();
			return null;
			}
		}

	private String readCompressed(InputStream stream)
		{
		try
			{
			GZIPInputStream decompressInput = new GZIPInputStream(
					stream);
			// skip the two marker bytes written by save()
			decompressInput
					.skip(2);
			ByteArrayOutputStream temp = new ByteArrayOutputStream();
			byte[] bytes = new byte[BUFFER_SIZE];
			int bytesRead = 0;
			int cellsRead = 0;
			// Copies decompressed bytes in chunks of up to 1024 into memory until available
			// reports nothing left.
			while (decompressInput
					.available() > 0)
				{
				bytesRead = decompressInput
						.read(bytes);
				if (bytesRead > 0)
					{
					for (int i = 0; i < bytesRead; i++)
						{
						temp
								.write(bytes[i]);
						}
					}
				}
			byte[] text = temp
					.toByteArray();
			temp
					.close();
			stream
					.close();
			// Decodes with the default charset like readPlainText, and returns null after printing
			// the trace on any failure.
			return new String(
					text);
			}
		catch (Exception e)
			{
			e
					.printStackTrace();
			return null;
			}
		}

	private void parse(String content)
		{
		words
				.clear();
		wordsByLetter
				.clear();
		// Only direct children of the root are examined: Information supplies the two names, each
		// defaulting to empty, and WordSet supplies the rows.
		for (Iterator iter = new XmlDocument2()
				.parse(content, true)
				.getRootElement()
				.childIterator(); iter
				.hasNext();)
			{
			XmlElement el = (XmlElement) iter
					.next();

			if (INFORMATION_TAG
					.equals(el
							.getTagName()))
				{
				languageName = el
						.getAttribute(
								NAME_ATTRIBUTE,
								"");
				languageNameInEnglish = el
						.getAttribute(
								NAME_IN_ENGLISH_ATTRIBUTE,
								"");
				}
			else if (WORD_SET_TAG
					.equals(el
							.getTagName()))
				{
				int count = el
						.countChildren(WORD_TAG);
				int index = 0;
				keys = new String[count];
				String lastChar = "";
				for (Iterator iter2 = el
						.childrenNamed(WORD_TAG); iter2
						.hasNext();)
					{
					XmlElement word = (XmlElement) iter2
							.next();

					String key = word
							.getAttribute(
									KEY_ATTRIBUTE,
									"");
					String value = word
							.getAttribute(
									VALUE_ATTRIBUTE,
									"");
					if (key != null
							&& key != "" && key
							.length() > 0)
						{
						// Grouping uses the upper-cased first character, so apple and Apple share
						// group A; the header is added only when a group is created, so it is
						// first in its Vector.
						String startWith = key
								.substring(0, 1)
								.toUpperCase();

						Vector list = (Vector) wordsByLetter
								.get(startWith);
						if (list == null)
							{
							list = new Vector();
							wordsByLetter
									.put(
											startWith,
											list);
							list
									.add(new LetterHeaderPanel(
											startWith));
							}
						LexiconRow newRow = new LexiconRow(
								key,
								value);
						newRow
								.setOwner(this);
						list
								.add(newRow);
						// index advances only for kept keys, so with five Word elements of which
						// one has an empty key, keys gets four entries and a null in its last
						// slot.
						keys[index] = key;
						index++;
						}
					else
						{
						System.out
								.println("word with empty key was found!!");
						}
					}
				}
			}
		// Hashtable enumeration order is arbitrary, so groups are appended in no fixed order and
		// the NameComparator sort below decides the final order of headers and rows.
		Enumeration enums = wordsByLetter
				.keys();

		while (enums
				.hasMoreElements())
			{
			String startWith = (String) enums
					.nextElement();
			Vector list = (Vector) wordsByLetter
					.get(startWith);
			if (list != null)
				{
				for (Iterator i = list
						.iterator(); i
						.hasNext();)
					{
					words
							.add(i
									.next());
					}
				}
			}
		Collections
				.sort(
						words,
						new NameComparator());
		}

	public void save()
		{
		ResourceLoader2 loader = ResourceLoader2
				.getInstance();
		// The bundled default file is the template, so only Words present there are written; rows
		// loaded from a file but absent from the template do not appear in the output.
		InputStream stream = loader
				.openStream(DEFAULT_FILE_NAME);
		XmlDocument2 document = new XmlDocument2();

		for (Iterator iter = document
				.parse(
						stream,
						true)
				.getRootElement()
				.childIterator(); iter
				.hasNext();)
			{
			XmlElement el = (XmlElement) iter
					.next();

			if (INFORMATION_TAG
					.equals(el
							.getTagName()))
				{
				el
						.setAttribute(
								NAME_ATTRIBUTE,
								languageName);
				el
						.setAttribute(
								NAME_IN_ENGLISH_ATTRIBUTE,
								languageNameInEnglish);
				}
			else if (WORD_SET_TAG
					.equals(el
							.getTagName()))
				{
				for (Iterator iter2 = el
						.childrenNamed(WORD_TAG); iter2
						.hasNext();)
					{
					XmlElement word = (XmlElement) iter2
							.next();

					String key = word
							.getAttribute(
									KEY_ATTRIBUTE,
									"");
					if (key != null
							&& key
							.length() > 0)
						{
						// getTranslation gives null when no row has this key; a missing or empty
						// translation falls back to the key itself, so apple is saved with value
						// apple.
						String value = getTranslation(key);
						if (value == null
								|| value
								.length() == 0)
							{
							value = key;
							}
						word
								.setAttribute(
										VALUE_ATTRIBUTE,
										value);
						}
					}
				}
			}
		// file must be non-null here; a path without the suffix, such as fr.lng, becomes
		// fr.lng.lngz, and file now points there for later saves.
		String path = file
				.getPath();
		if (!path
				.endsWith(COMPRESSED_EXTENSION))
			{
			file = new File(
					path
							+ COMPRESSED_EXTENSION);
			}
		// The XML text is encoded with the platform default charset, the same one readCompressed
		// decodes with.
		String xml = document
				.toXml(true);
		// If opening or writing throws, the exception is swallowed, setModified is skipped and the
		// store still reports unsaved changes.
		try
			{
			try (FileOutputStream fileOut = new FileOutputStream(
					file);
					GZIPOutputStream zipOut = new GZIPOutputStream(
							fileOut))
				{
				// two marker bytes precede the XML text
				zipOut
						.write(0x7F);
				zipOut
						.write(0x80);
				zipOut
						.write(xml
								.getBytes());
				}
			// Clears the dirty flag and every row's modified flag once writing succeeded.
			setModified(false);
			}
		catch (Exception e)
			{
			}
		}

	public Iterator iterateWords()
		{
		if (words != null)
			{
			return words
					.iterator();
			}
		return null;
		}

	/**
	 * selectedIndex counts only LexiconRows the current filter admits, ignoring headers. The row
	 * at selectedIndex plus one is selected, scrolled into view and activated: with 5 visible
	 * rows, index 3 selects row 4 and index 4 returns false. filterWords is rerun on the way,
	 * which resets and renumbers all indexes.
	 */
	public boolean selectNext(int selectedIndex)
		{
		if (selectedIndex < countVisibleWords() - 1)
			{			
			selectedIndex++;			
			Iterator iter = filterWords(filter);
			int itemCount = 0;
			while (iter.hasNext())
				{
				WordItem thisOne = (WordItem) iter.next();
				if (thisOne instanceof LexiconRow)
					{
					if (itemCount == selectedIndex)
						{
						thisOne.setSelected(true);
						thisOne.ensureVisible();
						thisOne.activate();
						return true;
						}
					itemCount++;
					}
				}
			}
		return false;
		}
	
	/**
	 * Mirrors selectNext for index minus one, so index 2 selects row 1. Index 0 passes the guard
	 * but looks for row -1, which no row matches, so it returns false; negative indexes return
	 * false at once.
	 */
	public boolean selectPrevious(int selectedIndex)
		{
		if (selectedIndex >= 0)					
			{
			selectedIndex--;			
			Iterator iter = filterWords(filter);
			int itemCount = 0;
			while (iter.hasNext())
				{
				WordItem thisOne = (WordItem) iter.next();
				if (thisOne instanceof LexiconRow)
					{
					if (itemCount == selectedIndex)
						{
						thisOne.setSelected(true);
						thisOne.ensureVisible();
						thisOne.activate();
						return true;
						}
					itemCount++;
					}
				}
			}
		return false;
		}
	
	/**
	 * Counts rows admitted by the current filter with the same isTranslated tests as filterWords,
	 * so the bound in selectNext matches the list it walks; an unrecognised filter string counts
	 * 0.
	 */
	private int countVisibleWords()
		{
		int itemCount = 0;
		for (Iterator iter = iterateWords(); iter.hasNext();)
			{
			WordItem thisOne = (WordItem) iter.next();
			if (thisOne instanceof LexiconRow)
				{
				if (filter.equals(WordListScrollPane.FILTER_TRANSLATED_ONLY))
					{
					if (!thisOne.isTranslated())
						{
						itemCount++;
						}
					}
				else if (filter.equals(WordListScrollPane.FILTER_UNTRANSLATED_ONLY))
					{
					if (thisOne.isTranslated())
						{
						itemCount++;
						}
					}
				else if (filter.equals(WordListScrollPane.FILTER_ALL))
					{
					itemCount++;
					}
				}
			}
		return itemCount;
		}

	/**
	 * Stores filterType as the current filter, resets every item's index to -1 and the counter to
	 * 0, then numbers each admitted row 0, 1, 2 in list order. Headers are always kept, even when
	 * none of their rows pass. A null filter means FILTER_ALL, and an unknown string keeps only
	 * headers.
	 */
	public Iterator filterWords(String filterType)
		{
		if (filterType == null)
			{
			filterType = WordListScrollPane.FILTER_ALL;
			}
		filter = filterType;
		clearSelection();
		Vector list = new Vector();
		for (Iterator iter = iterateWords(); iter.hasNext();)
			{
			WordItem thisOne = (WordItem) iter.next();
			if (thisOne instanceof LetterHeaderPanel)
				{
				list.add(thisOne);
				}
			else if (thisOne instanceof LexiconRow)
				{
				if (filterType.equals(WordListScrollPane.FILTER_TRANSLATED_ONLY))
					{
					if (!thisOne.isTranslated())
						{
						thisOne.setIndex(nextSequence());
						list.add(thisOne);
						}
					}
				else if (filterType.equals(WordListScrollPane.FILTER_UNTRANSLATED_ONLY))
					{
					if (thisOne.isTranslated())
						{
						thisOne.setIndex(nextSequence());
						list.add(thisOne);
						}
					}
				else if (filterType.equals(WordListScrollPane.FILTER_ALL))
					{
					thisOne.setIndex(nextSequence());
					list.add(thisOne);
					}
				}
			}
		return list
				.iterator();
		}

	/**
	 * Linear search by exact, case-sensitive name over headers and rows, so a name equal to a
	 * header's letter returns that header. A null name throws inside the try and yields null.
	 */
	public WordItem findWord(String name)
		{
		try
			{
			for (Iterator iter = iterateWords(); iter
					.hasNext();)
				{
				WordItem thisOne = (WordItem) iter
						.next();
				if (name
						.equals(thisOne
								.getName()))
					{
					return thisOne;
					}
				}
			}
		catch (Exception e)
			{
			return null;
			}
		return null;
		}

	public String getTranslation(String word)
		{
		try
			{
			// A missing word leaves found null, and the exception from calling it is caught and
			// turned into a null result.
			WordItem found = findWord(word);
			return found
					.getTranslation();
			}
		catch (Exception e)
			{
			return null;
			}
		}

	public String getLanguageName()
		{
		return languageName;
		}

	public String getLanguageNameInEnglish()
		{
		return languageNameInEnglish;
		}

	public void setLanguageName(String name)
		{
		// null is ignored, and dirty is raised only when the value actually changes, so syncing an
		// identical name does not mark the store modified.
		if (name != null)
			{
			if (!name
					.equals(languageName))
				{
				dirty = true;
				}
			languageName = name;
			}
		}

	public void setLanguageNameInEnglish(String name)
		{
		if (name != null)
			{
			if (!name
					.equals(languageNameInEnglish))
				{
				dirty = true;
				}
			languageNameInEnglish = name;
			}
		}

	protected void reset()
		{
		try
			{
			words
					.clear();
			}
		catch (Exception e)
			{

			}
		// Clears the rows, file and keys but not wordsByLetter, the names or dirty; parse clears
		// the grouping itself on the next load.
		file = null;
		keys = null;
		}

	public void setFile(File file)
		{
		this.file = file;
		}

	public File getFile()
		{
		return file;
		}

	public int getWordCount()
		{
		return words
				.size();
		}

	public String[] getKeys()
		{
		return keys;
		}

	public void deselectAll()
		{
		for (Iterator iter = iterateWords(); iter
				.hasNext();)
			{
			WordItem thisOne = (WordItem) iter.next();
			thisOne.setSelected(false);
			}
		}

	public boolean isModified()
		{
		// Name changes short-circuit; otherwise the first modified entry found makes the result
		// true.
		if (dirty)
			{
			return true;
			}
		else
			{
			for (Iterator iter = iterateWords(); iter
					.hasNext();)
				{
				if (((WordItem) iter
						.next()).isModified())
					{
					return true;
					}
				}
			}
		return false;
		}

	/**
	 * Pushes the flag to headers as well, though LetterHeaderPanel always reports false
	 * regardless.
	 */
	private void setModified(boolean modified)
		{
		dirty = modified;
		for (Iterator iter = iterateWords(); iter
				.hasNext();)
			{
			((WordItem) iter
					.next()).setModified(modified);
			}
		}

	/**
	 * Returns the current value and then increments it, so after resetSequence successive calls
	 * yield 0, 1, 2; both branches behave the same way.
	 */
	private static int nextSequence()
		{
		if (sequence == 0)
			{
			sequence++;
			return 0;
			}
		else
			{
			int thisTime = sequence;
			sequence++;
			return thisTime;
			}
		}

	private static void resetSequence()
		{
		sequence = 0;
		}

	/**
	 * Only resets every item's index to -1 and the shared counter to 0; selected flags are left
	 * untouched.
	 */
	public void clearSelection()
		{
		Iterator iter = iterateWords();
		WordItem selItem = null;
		if (iter != null)
			{
			while (iter
					.hasNext())
				{
				selItem = (WordItem) iter
						.next();
				selItem
						.setIndex(-1);
				}
			}
		resetSequence();
		}

	/**
	 * Applies the size to every item, headers included; TranslationEditorPanel.setFontSize
	 * rebuilds the views afterwards.
	 */
	public void setFontSize(int fontSize)
		{
		Iterator iter = iterateWords();
		if (iter != null)
			{
			while (iter
					.hasNext())
				{
				WordItem item = (WordItem) iter
						.next();
				item
						.setFontSize(fontSize);
				}
			}
		}
	}
