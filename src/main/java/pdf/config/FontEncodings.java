/*
 * Maps display names of languages and text encodings to PDF font settings: a charset name per
 * encoding, a CMap or encoding name per language, and a font name or font file path per language.
 * The charset and CMap tables and both name arrays are filled once in the static initializer and
 * only read afterwards. The font table starts empty and is filled on the first getFontPath call
 * through resolveFontFile. That method returns built-in CJK font names, a TrueType file under the
 * Windows SystemRoot fonts folder, a font file taken from the recent-font options or picked in a
 * dialog, or "Helvetica" when nothing else applies.
 */
package pdf.config;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Hashtable;

import app.util.Logger;
import app.util.PlatformInfo;
import app.settings2.OptionsRegistry;

/**
 * Font encoding
 */
public class FontEncodings {

    /**
     * Each encoding display name is a key of ENCODING_CHARSETS and appears in ENCODING_NAMES, and
     * lookups compare against this exact text.
     */
    public static final String ENCODING_ARABIC_ASMO_708 = "Arabic (ASMO 708)";
    public static final String ENCODING_ARABIC_DOS = "Arabic (DOS)";
    public static final String ENCODING_ARABIC_ISO = "Arabic (ISO)";
    public static final String ENCODING_ARABIC_WINDOWS = "Arabic (Windows)";
    public static final String ENCODING_BALTIC_WINDOWS = "Baltic (Windows)";
    public static final String ENCODING_CENTRAL_EUROPEAN_DOS = "Central European (DOS)";
    public static final String ENCODING_CENTRAL_EUROPEAN_ISO = "Central European (ISO)";
    public static final String ENCODING_CENTRAL_EUROPEAN_WINDOWS = "Central Eurpoean (Windows)";    
    public static final String ENCODING_CHINESE_SIMPLIFIED_GB2312 = "Chinese Simplified (GB2312)";
    public static final String ENCODING_CHINESE_SIMPLIFIED_HZ = "Chinese Simplified (HZ)";
    public static final String ENCODING_CHINESE_TRADITIONAL_BIG5 = "Chinese Traditional (Big5)";
    public static final String ENCODING_CYRILLIC_DOS = "Cyrillic (DOS)";
    public static final String ENCODING_CYRILLIC_ISO = "Cyrillic (ISO)";
    public static final String ENCODING_CYRILLIC_KOI8_R = "Cyrillic (KOI8-R)";
    public static final String ENCODING_CYRILLIC_KOI8_U = "Cyrillic (KOI8-U)";
    public static final String ENCODING_CYRILLIC_WINDOWS = "Cyrillic (Windows)";
    public static final String ENCODING_GREEK_ISO = "Greek (ISO)";
    public static final String ENCODING_GREEK_WINDOWS = "Greek (Windows)";
    public static final String ENCODING_HEBREW_DOS = "Hebrew (DOS)";
    public static final String ENCODING_HEBREW_ISO_LOGICAL = "Hebrew (ISO-Logical)";
    public static final String ENCODING_HEBREW_ISO_VISUAL = "Hebrew (ISO-Visual)";
    public static final String ENCODING_HEBREW_WINDOWS = "Hebrew (Windows)";
    public static final String ENCODING_JAPANESE_EUC = "Japanese (EUC)";
    public static final String ENCODING_JAPANESE_SHIFT_JIS = "Japanese (Shift-JIS)";
    /**
     * Also serves as the Korean language key in LANGUAGE_CMAP, FONT_CACHE and LANGUAGE_NAMES,
     * because there is no LANGUAGE_ constant for Korean.
     */
    public static final String ENCODING_KOREAN = "Korean";
    public static final String ENCODING_THAI_WINDOWS = "Thai (Windows)";
    public static final String ENCODING_TURKISH_WINDOWS = "Turkish (Windows)";
    public static final String ENCODING_UNICODE_UTF8 = "Unicode (UTF-8)";
    public static final String ENCODING_VIETNAMESE_WINDOWS = "Vietnamese (Windows)";
    public static final String ENCODING_WESTERN_EUROPEAN = "Western European";

    /**
     * English has no entry in LANGUAGE_CMAP or FONT_CACHE, so getCmapName and getFontPath return
     * null for it.
     */
    public static final String LANGUAGE_ENGLISH = "English";
    public static final String LANGUAGE_CHINESE_TRADITIONAL = "Chinese Traditional";
    public static final String LANGUAGE_CHINESE_SIMPLIFIED = "Chinese Simplified";
    public static final String LANGUAGE_JAPANESE = "Japanese";
    public static final String LANGUAGE_POLISH = "Polish";
    public static final String LANGUAGE_RUSSIAN = "Russian";
    public static final String LANGUAGE_VIETNAMESE = "Vietnamese";
    public static final String LANGUAGE_THAI = "Thai";
    public static final String LANGUAGE_HUNGARIAN = "Hungarian";
    public static final String LANGUAGE_CZECH = "Czech";
    public static final String LANGUAGE_GREEK = "Greek";

    /**
     * Language name to CMap or encoding name; written only by the static initializer.
     */
    private static final Hashtable LANGUAGE_CMAP = new Hashtable();
    /**
     * Language name to font name or file path; empty until the first getFontPath call fills all
     * eleven languages at once.
     */
    private static final Hashtable FONT_CACHE = new Hashtable();
    /**
     * Encoding display name to charset name; all 30 encoding constants have an entry.
     */
    private static final Hashtable ENCODING_CHARSETS = new Hashtable();
    /**
     * Assigned in the static initializer; the getters hand out this same array object, so an
     * element changed by one caller is seen by every later caller.
     */
    private static String[] LANGUAGE_NAMES = null;
    private static String[] ENCODING_NAMES = null;

    public static String[] getLanguageNames() {
        return LANGUAGE_NAMES;
    }

    public static String[] getEncodingNames() {
        return ENCODING_NAMES;
    }

    /**
     * A missing name yields the "iso-8859-1" default; a null name makes Hashtable.get throw
     * NullPointerException, which the catch also turns into that default. For example "Korean"
     * gives "euc-kr", while an unlisted name gives "iso-8859-1".
     */
    public static String getEncodingCharset(String encoding) {
        try {
            String value = (String) ENCODING_CHARSETS.get(encoding);
            if (value == null) {
                return "iso-8859-1";
            }
            return value;
        } catch (Exception ex) {
            return "iso-8859-1";
        }
    }

    /**
     * Returns null for unlisted names such as English, and also for a null name through the caught
     * NullPointerException.
     */
    public static String getCmapName(String languageName) {
        try {
            return (String) LANGUAGE_CMAP.get(languageName);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The first call resolves every language, not just the one asked for, so it can open the Greek
     * font chooser on parent even when another language is requested. Later calls reuse the cached
     * values.
     */
    public static String getFontPath(final Component parent, String languageName) {
        // An empty table is the sign that nothing is resolved yet; all eleven puts happen
        // together, so the table is either empty or complete.
        if (FONT_CACHE.size() == 0) {
            FONT_CACHE.put(LANGUAGE_CHINESE_TRADITIONAL, resolveFontFile(parent, LANGUAGE_CHINESE_TRADITIONAL));
            FONT_CACHE.put(LANGUAGE_CHINESE_SIMPLIFIED, resolveFontFile(parent, LANGUAGE_CHINESE_SIMPLIFIED));
            FONT_CACHE.put(ENCODING_KOREAN, resolveFontFile(parent, ENCODING_KOREAN));
            FONT_CACHE.put(LANGUAGE_JAPANESE, resolveFontFile(parent, LANGUAGE_JAPANESE));
            FONT_CACHE.put(LANGUAGE_POLISH, resolveFontFile(parent, LANGUAGE_POLISH));
            FONT_CACHE.put(LANGUAGE_RUSSIAN, resolveFontFile(parent, LANGUAGE_RUSSIAN));
            FONT_CACHE.put(LANGUAGE_VIETNAMESE, resolveFontFile(parent, LANGUAGE_VIETNAMESE));
            FONT_CACHE.put(LANGUAGE_THAI, resolveFontFile(parent, LANGUAGE_THAI));
            FONT_CACHE.put(LANGUAGE_HUNGARIAN, resolveFontFile(parent, LANGUAGE_HUNGARIAN));
            FONT_CACHE.put(LANGUAGE_CZECH, resolveFontFile(parent, LANGUAGE_CZECH));
            FONT_CACHE.put(LANGUAGE_GREEK, resolveFontFile(parent, LANGUAGE_GREEK));
        }
        
        // Only the Greek entry is rechecked. It can hold a file path chosen earlier; if that file
        // no longer exists it is resolved again, which may consult recent options or show the
        // chooser once more. Other entries stay as first cached.
        if (LANGUAGE_GREEK.equals(languageName)) {
            String name = FONT_CACHE.get(LANGUAGE_GREEK).toString();
            if (!name.equals("Helvetica")) {
                // make sure font exists               
                File file = new File(name);
                if (!file.exists()) {
                    // try to update
                    FONT_CACHE.put(LANGUAGE_GREEK, resolveFontFile(parent, LANGUAGE_GREEK));
                }
            }
        }

        // A null languageName makes Hashtable.get throw; the catch returns null, the same as for
        // an unlisted language.
        try {
            return (String) FONT_CACHE.get(languageName);
        } catch (Exception ex) {
            return null;
        }
    }

    static {
        // The CJK languages get Unicode CMap names; the others get a single-byte encoding name
        // such as ISO-8859-2, Cp1251 or Cp1253, or the Identity-H CMap.
        LANGUAGE_CMAP.put(LANGUAGE_CHINESE_TRADITIONAL, "UniCNS-UCS2-H");
        LANGUAGE_CMAP.put(LANGUAGE_CHINESE_SIMPLIFIED, "UniGB-UCS2-H");
        LANGUAGE_CMAP.put(LANGUAGE_JAPANESE, "UniJIS-UCS2-H");
        LANGUAGE_CMAP.put(ENCODING_KOREAN, "UniKS-UCS2-H");
        LANGUAGE_CMAP.put(LANGUAGE_POLISH, "ISO-8859-2");
        LANGUAGE_CMAP.put(LANGUAGE_RUSSIAN, "Cp1251");
        LANGUAGE_CMAP.put(LANGUAGE_VIETNAMESE, "Identity-H");
        LANGUAGE_CMAP.put(LANGUAGE_THAI, "Identity-H");
        LANGUAGE_CMAP.put(LANGUAGE_HUNGARIAN, "ISO-8859-2");
        LANGUAGE_CMAP.put(LANGUAGE_CZECH, "Identity-H");
        LANGUAGE_CMAP.put(LANGUAGE_GREEK, "Cp1253");

        ENCODING_CHARSETS.put(ENCODING_ARABIC_ASMO_708, "ASMO-708");
        ENCODING_CHARSETS.put(ENCODING_ARABIC_DOS, "DOS-702");
        ENCODING_CHARSETS.put(ENCODING_ARABIC_ISO, "iso-8859-6");
        ENCODING_CHARSETS.put(ENCODING_ARABIC_WINDOWS, "windows-1256");
        ENCODING_CHARSETS.put(ENCODING_BALTIC_WINDOWS, "windows-1257");
        ENCODING_CHARSETS.put(ENCODING_CENTRAL_EUROPEAN_DOS, "ibm852");
        ENCODING_CHARSETS.put(ENCODING_CENTRAL_EUROPEAN_ISO, "iso-8859-2");
        ENCODING_CHARSETS.put(ENCODING_CENTRAL_EUROPEAN_WINDOWS, "windows-1250");
        ENCODING_CHARSETS.put(ENCODING_CHINESE_SIMPLIFIED_GB2312, "gb2312");
        ENCODING_CHARSETS.put(ENCODING_CHINESE_SIMPLIFIED_HZ, "hz-gb-2312");
        ENCODING_CHARSETS.put(ENCODING_CHINESE_TRADITIONAL_BIG5, "big5");
        ENCODING_CHARSETS.put(ENCODING_CYRILLIC_DOS, "cp866");
        ENCODING_CHARSETS.put(ENCODING_CYRILLIC_ISO, "iso-8859-5");
        ENCODING_CHARSETS.put(ENCODING_CYRILLIC_KOI8_R, "koi8-r");
        ENCODING_CHARSETS.put(ENCODING_CYRILLIC_KOI8_U, "koi8-ru");
        ENCODING_CHARSETS.put(ENCODING_CYRILLIC_WINDOWS, "windows-1251");
        ENCODING_CHARSETS.put(ENCODING_GREEK_ISO, "iso-8859-7");
        ENCODING_CHARSETS.put(ENCODING_GREEK_WINDOWS, "windows-1253");
        ENCODING_CHARSETS.put(ENCODING_HEBREW_DOS, "DOS-862");
        ENCODING_CHARSETS.put(ENCODING_HEBREW_ISO_LOGICAL, "iso-8859-8-i");
        ENCODING_CHARSETS.put(ENCODING_HEBREW_ISO_VISUAL, "iso-8859-8");
        ENCODING_CHARSETS.put(ENCODING_HEBREW_WINDOWS, "windows-1255");
        ENCODING_CHARSETS.put(ENCODING_JAPANESE_EUC, "euc-jp");
        ENCODING_CHARSETS.put(ENCODING_JAPANESE_SHIFT_JIS, "shift_jis");
        ENCODING_CHARSETS.put(ENCODING_KOREAN, "euc-kr");
        ENCODING_CHARSETS.put(ENCODING_THAI_WINDOWS, "windows-874");        
        ENCODING_CHARSETS.put(ENCODING_TURKISH_WINDOWS, "iso-8859-9");
        ENCODING_CHARSETS.put(ENCODING_UNICODE_UTF8, "utf-8");
        ENCODING_CHARSETS.put(ENCODING_VIETNAMESE_WINDOWS, "windows-1258");
        ENCODING_CHARSETS.put(ENCODING_WESTERN_EUROPEAN, "iso-8859-1");

        // English comes first; it is the only listed language with no CMap or font entry.
        LANGUAGE_NAMES = new String[] { LANGUAGE_ENGLISH,
                LANGUAGE_CHINESE_TRADITIONAL, LANGUAGE_CHINESE_SIMPLIFIED, LANGUAGE_CZECH, LANGUAGE_GREEK, LANGUAGE_HUNGARIAN, LANGUAGE_JAPANESE,
                ENCODING_KOREAN, LANGUAGE_POLISH, LANGUAGE_RUSSIAN, LANGUAGE_THAI, LANGUAGE_VIETNAMESE };        

        // Lists all 30 encoding constants in the order they are declared above.
        ENCODING_NAMES = new String[] { ENCODING_ARABIC_ASMO_708, ENCODING_ARABIC_DOS, ENCODING_ARABIC_ISO, ENCODING_ARABIC_WINDOWS,
                ENCODING_BALTIC_WINDOWS, ENCODING_CENTRAL_EUROPEAN_DOS, ENCODING_CENTRAL_EUROPEAN_ISO, ENCODING_CENTRAL_EUROPEAN_WINDOWS,
                ENCODING_CHINESE_SIMPLIFIED_GB2312, ENCODING_CHINESE_SIMPLIFIED_HZ, ENCODING_CHINESE_TRADITIONAL_BIG5,
                ENCODING_CYRILLIC_DOS, ENCODING_CYRILLIC_ISO, ENCODING_CYRILLIC_KOI8_R, ENCODING_CYRILLIC_KOI8_U, ENCODING_CYRILLIC_WINDOWS,
                ENCODING_GREEK_ISO, ENCODING_GREEK_WINDOWS, ENCODING_HEBREW_DOS, ENCODING_HEBREW_ISO_LOGICAL, ENCODING_HEBREW_ISO_VISUAL,
                ENCODING_HEBREW_WINDOWS, ENCODING_JAPANESE_EUC, ENCODING_JAPANESE_SHIFT_JIS, ENCODING_KOREAN, ENCODING_THAI_WINDOWS,
                ENCODING_TURKISH_WINDOWS, ENCODING_UNICODE_UTF8, ENCODING_VIETNAMESE_WINDOWS,
                ENCODING_WESTERN_EUROPEAN };

    }

    /**
     * Chinese, Korean and Japanese map to font names rather than file paths. Polish, Russian,
     * Vietnamese, Hungarian and Czech use the Windows Arial file and Thai the Microsoft Sans file,
     * and each of these falls back to "Helvetica" when not found. Any other name, or any
     * exception, gives "Helvetica".
     */
    private static String resolveFontFile(Component parent, String name) {
        try {
            if (name.equals(LANGUAGE_CHINESE_TRADITIONAL)) {
                return "MSung-Light";
            } else if (name.equals(LANGUAGE_CHINESE_SIMPLIFIED)) {
                return "STSong-Light";
            } else if (name.equals(ENCODING_KOREAN)) {
                return "HYGoThic-Medium";
            } else if (name.equals(LANGUAGE_JAPANESE)) {
                return "HeiseiKakuGo-W5";
            } else if (name.equals(LANGUAGE_POLISH) || name.equals(LANGUAGE_RUSSIAN) || name.equals(LANGUAGE_VIETNAMESE)
                    || name.equals(LANGUAGE_HUNGARIAN) || name.equals(LANGUAGE_CZECH) || name.equals(LANGUAGE_RUSSIAN)) {
                return getArialPath();
            } else if (name.equals(LANGUAGE_THAI)) {
                return getMicrosoftSansPath();
            } else if (name.equals(LANGUAGE_GREEK)) {
                // do we have default font
                String path = null;
                // Only the last entry of the recent-font list is tried. It is accepted only when
                // the file exists and its absolute path ends in lowercase ".ttf", so a file named
                // with ".TTF" is passed over.
                String[] options = OptionsRegistry.getInstance().getPdfReportOptions().getRecentFontFiles();
                if (options.length > 0) {
                    String file = options[options.length - 1];
                    File f = new File(file);
                    if (f != null && f.exists() && f.getAbsolutePath().endsWith(".ttf")) {                      
                        path = file;
                    }
                }

                // When no recent file qualifies, Arial is tried next. The chooser appears only if
                // Arial was not found and a parent component was given; with a null parent on a
                // non-Windows system Greek resolves to "Helvetica". A chosen .ttf file is used and
                // recorded in the recent-font options, while a cancelled or unsuitable choice
                // leaves "Helvetica".
                if (path == null || path == "") {
                    path = getArialPath();
                    if (path.equals("Helvetica") && parent != null) {
                        File f = FontFileDialog.showFileChooser(parent, options);
                        if (f != null && f.exists() && f.getAbsolutePath().endsWith(".ttf")) {
                            path = f.getAbsolutePath();
                            OptionsRegistry.getInstance().getPdfReportOptions().addRecentFontFile(path);
                        }
                    }
                }
                return path;
            }
            return "Helvetica";
        } catch (Exception ex) {
            return "Helvetica";
        }
    }

    private static String getArialPath() {
        return findWindowsFont("ARIAL.TTF");
    }

    private static String getMicrosoftSansPath() {
        return findWindowsFont("MICROSS.TTF");
    }

    /**
     * Reads the SystemRoot environment variable through a reflective call to System.getenv(String)
     * and builds "<SystemRoot>/fonts/<fileName>", which is returned only if that file exists. If
     * SystemRoot is unset the string becomes "null/fonts/..." and fails the existence check, so
     * the result is "Helvetica". Non-Windows systems also get "Helvetica", and a reflection
     * failure logs an error before returning "Helvetica".
     */
    private static String findWindowsFont(String fileName) {
        try {
            if (PlatformInfo.isWindows()) {
                Class envClass = System.class;
                Method method = envClass.getDeclaredMethod("getenv",
                        new Class[] { String.class });
                if (method == null)
                    return "Helvetica";
                String systemRoot = (String) method.invoke(null,
                        new Object[] { "SystemRoot" });
                String fileRoot = systemRoot + "/fonts/" + fileName;
                if (new File(fileRoot).exists())
                    return fileRoot;
                return "Helvetica";
            }
            return "Helvetica";
        } catch (Exception e) {
            Logger.error("Failed to initialize multilanguage support for PDF document due to incompaitable JRE");
            return "Helvetica";
        }
    }
}
