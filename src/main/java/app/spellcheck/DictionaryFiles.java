/*
 * Holds constant lists of bundled dictionary resource names, one array per language, plus the user
 * lexicon file name. Each array names a language dictionary, a language lexicon and a shared
 * dictionary. SpellChecker implements this interface and passes one of these arrays to
 * setDictionaries.
 */
package app.spellcheck;

public interface DictionaryFiles {
    // Dictionary files used by the spell checker for each language.
    String[] americanFiles = new String[] {"american.dic", "american.lx", "uml.dic" };
    String[] britishFiles = new String[] {"british.dic", "british.lx", "uml.dic" };
    String[] canadianFiles = new String[] {"canadian.dic", "canadian.lx", "uml.dic" };
    /**
     * setDictionaries compares by reference, so accent handling is switched on only when this
     * exact array or italianFiles is passed, not a copy with the same names.
     */
    String[] frenchFiles = new String[] {"french.dic", "french.lx", "uml.dic" };
    String[] spanishFiles = new String[] {"spanish.dic", "spanish.lx", "uml.dic" };
    String[] germanFiles = new String[] {"german.dic", "german.lx", "uml.dic" };
    String[] brazilianFiles = new String[] {"brazilian.dic", "brazilian.lx", "uml.dic" };
    String[] italianFiles = new String[] {"italian.dic", "italian.lx", "uml.dic" };
    String[] swedishFiles = new String[] {"swedish.dic", "swedish.lx", "uml.dic" };
    String[] danishFiles = new String[] {"danish.dic", "danish.lx", "uml.dic" };
    String[] dutchFiles = new String[] {"dutch.dic", "dutch.lx", "uml.dic" };
    String[] finnishFiles = new String[] {"finnish.dic", "finnish.lx", "uml.dic" };
    String[] norwegianFiles = new String[] {"norwegian.dic", "norwegian.lx", "uml.dic" };
    String[] portugueseFiles = new String[] {"portuguese.dic", "portuguese.lx", "uml.dic" };
    String[] polishFiles = new String[] {"polish.dic", "polish.lx", "uml.dic" };
    /**
     * setDictionaries copies a bundled resource of this name into the dictionary directory when no
     * such file exists there, then loads it as the user dictionary.
     */
    String userLexiconFile = "user.lx";
}
