/*
 * Holds six spell-checking settings as bean properties and copies them to and from XML child
 * elements. Each setting has a _DEFAULT constant that initializes its field and a _KEY string that
 * names both its property change event and its XML child. Every setter stores the new value before
 * calling firePropertyChange with the key and the boxed old and new values, so a listener that
 * reads the getter during the event sees the new value. writeTo emits one child per key with a
 * "value" attribute, and readFrom looks each key up again. readFrom assigns fields directly, so
 * loading raises no property change events.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

public class SpellCheckPreferences extends XmlBoundBean {
    public static final boolean ENABLE_SPELL_CHECKING_DEFAULT = true;
    public static final String ENABLE_SPELL_CHECKING_KEY = "EnableSpellChecking";
    
    /**
     * Dictionary ids 0 through 14 are the values setDictionary treats as known; DICTIONARY_DEFAULT
     * has the same value as DICTIONARY_0.
     */
    public static final byte DICTIONARY_0 = 0;
    public static final byte DICTIONARY_1 = 1;
    public static final byte DICTIONARY_2 = 2;
    public static final byte DICTIONARY_3 = 3;
    public static final byte DICTIONARY_4 = 4;
    public static final byte DICTIONARY_5 = 5;
    public static final byte DICTIONARY_6 = 6;
    public static final byte DICTIONARY_7 = 7;
    public static final byte DICTIONARY_8 = 8;
    public static final byte DICTIONARY_9 = 9;
    public static final byte DICTIONARY_10 = 10;
    public static final byte DICTIONARY_11 = 11;
    public static final byte DICTIONARY_12 = 12;
    public static final byte DICTIONARY_13 = 13;
    public static final byte DICTIONARY_14 = 14;
    public static final byte DICTIONARY_DEFAULT = 0;
    public static final String DICTIONARY_KEY = "Dictionary";
    
    
    public static final boolean CHECK_SPELLING_AS_YOU_TYPE_DEFAULT = true;
    public static final String CHECK_SPELLING_AS_YOU_TYPE_KEY = "CheckSpellingAsYouType";
    
    
    public static final boolean IGNORE_WORDS_IN_UPPER_CASE_DEFAULT = true;
    public static final String IGNORE_WORDS_IN_UPPER_CASE_KEY = "IgnoreWordsInUpperCase";
    
    
    public static final boolean IGNORE_WORDS_WITH_NUMBERS_DEFAULT = true;
    public static final String IGNORE_WORDS_WITH_NUMBERS_KEY = "IgnoreWordsWithNumbers";
    
    
    public static final boolean IGNORE_INTERNET_AND_FILE_ADDRESS_DEFAULT = true;
    public static final String IGNORE_INTERNET_AND_FILE_ADDRESS_KEY = "IgnoreInternetAndFileAddress";
    
    
    /**
     * Fields start at their defaults, so a bean that never reads XML reports the default of every
     * setting.
     */
    private boolean spellCheckingEnabled = ENABLE_SPELL_CHECKING_DEFAULT;
    private byte dictionary = DICTIONARY_DEFAULT;
    private boolean checkSpellingAsYouType = CHECK_SPELLING_AS_YOU_TYPE_DEFAULT;
    private boolean ignoreWordsInUpperCase = IGNORE_WORDS_IN_UPPER_CASE_DEFAULT;
    private boolean ignoreWordsWithNumbers = IGNORE_WORDS_WITH_NUMBERS_DEFAULT;
    private boolean ignoreInternetAndFileAddress = IGNORE_INTERNET_AND_FILE_ADDRESS_DEFAULT;
    
    
    public void setSpellCheckingEnabled(boolean value) {
        boolean oldValue = this.spellCheckingEnabled;
        this.spellCheckingEnabled = value;
        
        firePropertyChange(ENABLE_SPELL_CHECKING_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isSpellCheckingEnabled() {
    	return spellCheckingEnabled;
    }
    
    /**
     * The value is stored and announced before it is checked, so an unlisted id such as 20 still
     * reaches listeners and getDictionary; the check afterwards only writes a log line.
     */
    public void setDictionary(byte value) {
        byte oldValue = this.dictionary;
        this.dictionary = value;
        
        firePropertyChange(DICTIONARY_KEY, new Byte(oldValue), new Byte(value));
        
        // Logs values outside the known dictionary range; the value is kept anyway
        boolean recognized = false;
        
        if (DICTIONARY_0 == value) recognized = true;
        if (DICTIONARY_1 == value) recognized = true;
        if (DICTIONARY_2 == value) recognized = true;
        if (DICTIONARY_3 == value) recognized = true;
        if (DICTIONARY_4 == value) recognized = true;
        if (DICTIONARY_5 == value) recognized = true;
        if (DICTIONARY_6 == value) recognized = true;
        if (DICTIONARY_7 == value) recognized = true;
        if (DICTIONARY_8 == value) recognized = true;
        if (DICTIONARY_9 == value) recognized = true;
        if (DICTIONARY_10 == value) recognized = true;
        if (DICTIONARY_11 == value) recognized = true;
        if (DICTIONARY_12 == value) recognized = true;
        if (DICTIONARY_13 == value) recognized = true;
        if (DICTIONARY_14 == value) recognized = true;
        if (DICTIONARY_0 == value) recognized = true;
        
        // The message is built from this object's toString followed by "." and DICTIONARY_KEY, so
        // it ends in ".Dictionary".
        if (!recognized)
            Logger.error(
                "unknown setting on VPPreference: " 
                    + this 
                    + "." 
                    + DICTIONARY_KEY);
    }
    
    
    public byte getDictionary() {
    	return dictionary;
    }
    
    
    public void setCheckSpellingAsYouType(boolean value) {
        boolean oldValue = this.checkSpellingAsYouType;
        this.checkSpellingAsYouType = value;
        
        firePropertyChange(CHECK_SPELLING_AS_YOU_TYPE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isCheckSpellingAsYouType() {
    	return checkSpellingAsYouType;
    }
    
    
    public void setIgnoreWordsInUpperCase(boolean value) {
        boolean oldValue = this.ignoreWordsInUpperCase;
        this.ignoreWordsInUpperCase = value;
        
        firePropertyChange(IGNORE_WORDS_IN_UPPER_CASE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isIgnoreWordsInUpperCase() {
    	return ignoreWordsInUpperCase;
    }
    
    
    public void setIgnoreWordsWithNumbers(boolean value) {
        boolean oldValue = this.ignoreWordsWithNumbers;
        this.ignoreWordsWithNumbers = value;
        
        firePropertyChange(IGNORE_WORDS_WITH_NUMBERS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isIgnoreWordsWithNumbers() {
    	return ignoreWordsWithNumbers;
    }
    
    
    public void setIgnoreInternetAndFileAddress(boolean value) {
        boolean oldValue = this.ignoreInternetAndFileAddress;
        this.ignoreInternetAndFileAddress = value;
        
        firePropertyChange(IGNORE_INTERNET_AND_FILE_ADDRESS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    
    
    public boolean isIgnoreInternetAndFileAddress() {
    	return ignoreInternetAndFileAddress;
    }
    
    
    /**
     * Each setting becomes a child named by its _KEY constant, with the setting in a "value"
     * attribute; readFrom looks children up by these same names.
     */
    @Override
    public void writeTo(XmlElement xml) {
        boolean booleanSetting;
        byte byteSetting;
        
        
        booleanSetting = this.spellCheckingEnabled;
        xml.addChild(ENABLE_SPELL_CHECKING_KEY).setAttribute("value", booleanSetting);
        
        
        byteSetting = this.dictionary;
        // The cast selects the short overload of setAttribute, and widening a byte to short keeps
        // the number unchanged, so an id of 14 is written as 14.
        xml.addChild(DICTIONARY_KEY).setAttribute("value", (short) byteSetting);
        
        
        booleanSetting = this.checkSpellingAsYouType;
        xml.addChild(CHECK_SPELLING_AS_YOU_TYPE_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.ignoreWordsInUpperCase;
        xml.addChild(IGNORE_WORDS_IN_UPPER_CASE_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.ignoreWordsWithNumbers;
        xml.addChild(IGNORE_WORDS_WITH_NUMBERS_KEY).setAttribute("value", booleanSetting);
        
        
        booleanSetting = this.ignoreInternetAndFileAddress;
        xml.addChild(IGNORE_INTERNET_AND_FILE_ADDRESS_KEY).setAttribute("value", booleanSetting);
        
        
    }
    
    
    /**
     * For each key the current field value is the fallback. It is kept when the child is missing,
     * and it is passed as the default to the attribute read. A document that holds only some keys
     * therefore overrides only those settings and leaves the rest as they were.
     */
    @Override
    public void readFrom(XmlElement xml) {
        boolean booleanSetting;
        byte byteSetting;
        
        XmlElement element;
        
        
        
        booleanSetting = this.spellCheckingEnabled;
        element = xml.getChild(ENABLE_SPELL_CHECKING_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.spellCheckingEnabled);
        this.spellCheckingEnabled = booleanSetting;
        
        byteSetting = this.dictionary;
        element = xml.getChild(DICTIONARY_KEY, 0);
        if (element != null)
            byteSetting = (byte) element.getIntAttribute("value", this.dictionary);
        this.dictionary = byteSetting;
        
        booleanSetting = this.checkSpellingAsYouType;
        element = xml.getChild(CHECK_SPELLING_AS_YOU_TYPE_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.checkSpellingAsYouType);
        this.checkSpellingAsYouType = booleanSetting;
        
        booleanSetting = this.ignoreWordsInUpperCase;
        element = xml.getChild(IGNORE_WORDS_IN_UPPER_CASE_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.ignoreWordsInUpperCase);
        this.ignoreWordsInUpperCase = booleanSetting;
        
        booleanSetting = this.ignoreWordsWithNumbers;
        element = xml.getChild(IGNORE_WORDS_WITH_NUMBERS_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.ignoreWordsWithNumbers);
        this.ignoreWordsWithNumbers = booleanSetting;
        
        booleanSetting = this.ignoreInternetAndFileAddress;
        element = xml.getChild(IGNORE_INTERNET_AND_FILE_ADDRESS_KEY, 0);
        if (element != null)
            booleanSetting = element.getAttribute("value", this.ignoreInternetAndFileAddress);
        this.ignoreInternetAndFileAddress = booleanSetting;
        
        
    }
    
}
