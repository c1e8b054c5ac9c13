/*
 * Wraps one spell engine, shared through a singleton that the static block builds after setting up
 * lexicon keys. setDictionaries loads bundled language dictionaries plus an on-disk user lexicon
 * into the engine, and the checking and suggestion calls go straight to that engine. The checking,
 * suggestion and ignore setters, and setDictionaries, end by calling notifyListeners, which walks
 * weakly held listeners. The two enable flags are only stored here for callers to read, while the
 * ignore options are pushed into the engine as option bits.
 */
package app.spellcheck;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.util.Logger;
import app.util.ResourceLoader2;
import v.spelling.BinaryDictionary;
import v.spelling.DefaultSuggestionFilter;
import v.spelling.Dictionary;
import v.spelling.DictionaryFileException;
import v.spelling.DictionaryFormatException;
import v.spelling.FileDictionary;
import v.spelling.LexiconException;
import v.spelling.LexiconKeys;
import v.spelling.SpellEngine;
import v.spelling.SuggestionFilter;
import v.spelling.SuggestionList;
import v.spelling.TextDictionary;

/**
 * Spell Checker V.
 */
public class SpellChecker implements DictionaryFiles {
    public static final int MAX_SUGGESTIONS = 10;
    /**
     * Built in the static block below; the constructor stays public, so other instances with their
     * own engine can also exist.
     */
    private static final SpellChecker INSTANCE;

    private SpellEngine engine;
    private SuggestionFilter suggestionFilter;

    private List listeners = new ArrayList();
    /**
     * Relative path, resolved against the working directory; setDictionaries creates it when
     * missing and keeps the user lexicon there.
     */
    private File dictionaryDir = new File("dictionary");
    private boolean checkingEnabled = true;
    private boolean suggestionsEnabled = true;

    public static SpellChecker getInstance() {
        return INSTANCE;
    }

    static {
        // Runs before INSTANCE is created, so the key setup is done before the shared engine is
        // constructed.
        LexiconKeys.init(-160738727);
        INSTANCE = new SpellChecker();
    }

    public SpellChecker() {

        engine = new SpellEngine(new Properties());
        // Sets the initial option bits in one call; the ignore setters and setDictionaries later
        // flip single bits with setOption.
        engine.setOptions(30);
        suggestionFilter = new DefaultSuggestionFilter();
    }

    SpellEngine getEngine() {
        return engine;
    }

    public void setCheckingEnabled(boolean checkingEnabled) {
        this.checkingEnabled = checkingEnabled;
        notifyListeners();
    }

    public boolean isCheckingEnabled() {
        return checkingEnabled;
    }

    public void setSuggestionsEnabled(boolean suggestionsEnabled) {
        this.suggestionsEnabled = suggestionsEnabled;
        notifyListeners();
    }

    public boolean isSuggestionsEnabled() {
        return suggestionsEnabled;
    }

    public void setIgnoreUppercase(boolean flag) {
        engine.setOption(2, flag);
        notifyListeners();
    }

    public void setIgnoreNumbers(boolean flag) {
        engine.setOption(16, flag);
        notifyListeners();
    }

    public void setIgnoreUrls(boolean flag) {
        engine.setOption(65536, flag);
        notifyListeners();
    }

    public boolean isCorrect(String word) {
        // Only a zero result from checkWord counts as correct; any other code is treated as a
        // misspelling.
        return engine.checkWord(word) == 0;
    }

    public String[] suggestWords(String word, int maxNumberOfSuggestions) {
        // Uses whatever suggestion level the engine currently has.
        return suggestWords(word, engine.getSuggestionLevel(), maxNumberOfSuggestions);
    }

    public String[] suggestWords(String word, int level, int maxNumberOfSuggestions) {
        SuggestionList suggestionList = new SuggestionList(maxNumberOfSuggestions);

        engine.suggest(word, level, suggestionFilter, suggestionList);

        // The result array is sized from what the engine actually put in the list, which may be
        // fewer words than the limit or none.
        String[] result = new String[suggestionList.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = suggestionList.getWord(i);
        }

        return result;
    }

    public SpellCheckHighlighter createHighlighter(JTextComponent component) {
        return new SpellCheckHighlighter(component);
    }

    public SpellCheckHighlighter createHighlighter(JTextComponent component, boolean accents) {
        return new SpellCheckHighlighter(component, accents);
    }

    public SpellCheckHighlighter createHighlighter(JTextComponent component, Highlighter.HighlightPainter painter) {
        return new SpellCheckHighlighter(component, painter);
    }

    public void setDictionaries(String[] dictionaries) {
        // A null argument only logs a warning: the engine keeps its current dictionaries and no
        // listener is notified.
        if (dictionaries == null) {
            Logger.warn("SpellChecker: setDictionaries(null)!");
            return;
        }
        List d = new ArrayList();
        // load dictionaries list
        for (int i = 0; i < dictionaries.length; i++) {
            // Each file loads on its own; a failure of the listed kinds is reported and that file
            // skipped, so the engine may end up with fewer dictionaries than names given.
            try {
                Dictionary dictionary;
                // The format is chosen by peeking at the header; anything not recognised as binary
                // is opened as a text dictionary.
                if (isBinaryDictionary(dictionaries[i])) {
                    dictionary = new BinaryDictionary(openDictionary(dictionaries[i]));
                } else {
                    dictionary = new TextDictionary(openDictionary(dictionaries[i]));
                }
                d.add(dictionary);
            } catch (IOException e) {
                Logger.reportException(e);
            } catch (DictionaryFormatException e) {
                Logger.reportException(e);
            } catch (DictionaryFileException e) {
                Logger.reportException(e);
            } catch (LexiconException e) {
                Logger.reportException(e);
            }
        }
        // load user dictionary
        File dictionaryDir = getDictionaryDir();
        if (!dictionaryDir.exists()) dictionaryDir.mkdirs();

        File userLexicon = new File(dictionaryDir, userLexiconFile);
        // Copied out only on first use, so the engine loads the user lexicon from a file on disk.
        if (!userLexicon.exists()) {
            // copy the bundled user lexicon into the dictionary directory
            InputStream is = openDictionary(userLexiconFile);
            byte data[] = new byte[2048];
            int len;
            OutputStream os = null;
            try {
                os = new FileOutputStream(userLexicon);
                // The loop stops when read returns -1 at end of stream.
                while ((len = is.read(data)) > 0) {
                    os.write(data, 0, len);
                }
            } catch (IOException e) {
                Logger.reportException(e);
            } finally {
                try {
                    if (os != null) os.close();
                } catch (Exception e) {
                    Logger.reportException(e);
                }
                // Closed in its own try, so a failure closing the output still lets the input be
                // closed.
                try {
                    is.close();
                } catch (Exception e) {
                    Logger.reportException(e);
                }
            }
        }
        // The user dictionary goes last in the list and becomes the engine's sole user dictionary;
        // if it fails to open, only the bundled dictionaries are set.
        try {
            FileDictionary userDictionary = new FileDictionary(userLexicon.getAbsolutePath());
            d.add(userDictionary);
            engine.userDictionaries = new FileDictionary[]{userDictionary};
        } catch (IOException e) {
            Logger.reportException(e);
        } catch (DictionaryFormatException e) {
            Logger.reportException(e);
        } catch (DictionaryFileException e) {
            Logger.reportException(e);
        }

        // Replaces the engine's whole dictionary set with what loaded in this call.
        engine.setDictionaries((Dictionary[]) d.toArray(new Dictionary[d.size()]));

        // Any array other than those two exact references switches the accent option off.
        boolean applyAccents = dictionaries == frenchFiles || dictionaries == italianFiles;
        engine.setOption(2048, applyAccents);
        notifyListeners();
    }

    private InputStream openDictionary(String fileName) {
        // All resources are looked up under this prefix, e.g. american.dic becomes
        // v/d/american.dic.
        return ResourceLoader2.getInstance().openStream("v/d/"+fileName);
    }

    /**
     * Opens the resource separately from the later load, reads its first four bytes as a
     * big-endian int and compares it with the binary header value; any exception, such as a
     * missing resource or a file shorter than four bytes, yields false.
     */
    private boolean isBinaryDictionary(String fileName) {
        try {
            DataInputStream d = new DataInputStream(openDictionary(fileName));
            if (d == null) return false;
            int id = d.readInt();
            d.close();
            return id == 0x57000501;
        } catch (Exception e) {
            return false;
        }
    }

    public File getDictionaryDir() {
        return dictionaryDir;
    }

    public void setDictionaryDir(File dictionaryDir) {
        this.dictionaryDir = dictionaryDir;
    }

    public void addListener(SpellCheckListener l) {
        // Only a weak reference is kept, so registering does not keep a listener alive; entries
        // for collected listeners are dropped in later remove or notify passes.
        listeners.add(new WeakReference(l));
    }
    public void removeListener(SpellCheckListener l) {
        WeakReference[] ll = (WeakReference[]) listeners.toArray(new WeakReference[listeners.size()]);
        if (ll == null) return;

        // Walks a snapshot from the end, so removing index i from the live list leaves the lower
        // indices still to be visited unchanged.
        for (int i = ll.length - 1; i >= 0; i--) {
            if (ll[i].get() == null) listeners.remove(i); //remove
            else
            if (ll[i].get() == l) {
                //found, remove
                listeners.remove(i);
                // Stops at the first match, so a listener added twice needs two calls to be fully
                // removed.
                break;
            }
        }
    }
    public void notifyListeners() {
        WeakReference[] ll = (WeakReference[]) listeners.toArray(new WeakReference[listeners.size()]);
        if (ll == null) return;

        // Listeners are called newest first, and cleared references are dropped along the way.
        for (int i = ll.length - 1; i >= 0; i--) {
            if (ll[i] == null) continue;
            if (ll[i].get() == null) listeners.remove(i); //remove
            else
                ((SpellCheckListener) ll[i].get()).onSettingsChanged();
        }
    }

}
