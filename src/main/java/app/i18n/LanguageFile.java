/*
 * Represents one language file that is read in two steps. The constructor reads only the name and
 * nameInEnglish of the Information element, and marks the file valid if that succeeds. The Word
 * entries under WordSet are read later by loadWords, and only once. translate and lookup use that
 * word table, so both find nothing until loadWords has run. translate falls back to the key
 * itself, while lookup returns null.
 */
package app.i18n;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public final class LanguageFile {
    public final static String INFORMATION_TAG = "Information";

    public final static String WORD_TAG = "Word";

    public final static String KEY_ATTRIBUTE = "key";

    public final static String VALUE_ATTRIBUTE = "value";

    private String name = "";
    
    private String nameInEnglish = "";

    private final File file;

    /**
     * Maps each Word key to its value; a later Word with the same key replaces the earlier value.
     */
    private Hashtable words = new Hashtable();

    private boolean valid = false;

    private boolean wordsLoaded = false;

    public LanguageFile(File f) {
        file = f;
        try {
            XmlDocument2 root = new XmlDocument2();
            XmlElement node = root.read(file)
                .getRootElement().getChild(INFORMATION_TAG, 0);
            setName(node.getAttribute("name"));
            setNameInEnglish(node.getAttribute("nameInEnglish"));
            // Set only after both attributes were read, so any exception above leaves the file
            // invalid, and LanguageManager then leaves it out of its bundles.
            valid = true;
            root.close();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public boolean isValid() {
        return valid;
    }

    protected void loadWords() {
        if (!wordsLoaded) {
            // The flag is set before reading, so if reading throws, the exception reaches the
            // caller and later calls do not retry.
            wordsLoaded = true;
            XmlDocument2 root = new XmlDocument2();
            XmlElement node = root
                .read(file).getRootElement()
                .getChild("WordSet", 0);
            Iterator it = node.childIterator();
            while (it.hasNext()) {
                XmlElement child = (XmlElement) it.next();
                if (WORD_TAG.equals(child.getName())) {
                    String key = child.getAttribute(KEY_ATTRIBUTE);
                    String value = child.getAttribute(VALUE_ATTRIBUTE);
                    words.put(key, value);
                }
            }
            root.close();
        }
    }

    /**
     * Example: with "Open" mapped to "Ouvrir", translate("Open") gives "Ouvrir", while an unmapped
     * "Save" comes back as "Save".
     */
    public String translate(String key) {
        String result = (String) words.get(key);
        if (result != null)
            return result;
        return key;
    }

    public String lookup(String text) {
        return (String) words.get(text);
    }

    
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Returns the name in English.
     */
    public String getNameInEnglish() {
        return nameInEnglish;
    }
    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param name
     *            The name in English to set.
     */
    public void setNameInEnglish(String name) {
        this.nameInEnglish = name;
    }


    public String getFileName() {
        return file.getName();
    }

    public File getFile() {
        return file;
    }
}
