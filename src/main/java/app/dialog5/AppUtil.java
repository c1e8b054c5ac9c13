/*
 * Static and singleton helpers for dialog code: array joining, focus lookup, starting an external
 * updater process, turning glob text into regular expressions, bumping a trailing number in a
 * name, and edition and headless checks. The glob methods all funnel into toRegex through a Tag
 * whose name, enabled (case matching) and checked fields steer escaping and anchoring. Instance
 * methods are reached through getInstance, and the class holds no mutable state.
 */
package app.dialog5;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import app.config2.ProductEnvironment;
import app.util.Logger;

/**
 * AppUtil is a utility class for common operation, such as focus control, array operations etc...
 */
public class AppUtil {
	/**
	 * Eagerly built sole instance; the private constructor keeps any other from being made.
	 */
	private static final AppUtil INSTANCE = new AppUtil();

	public static AppUtil getInstance() {
		return INSTANCE;
	}

	public static String[] concatArrays(String[] array1, String[] array2) {

		// Returns null when both inputs are null or empty, and returns an input array itself, not
		// a copy, when the other side adds nothing; only when both hold elements is a new array
		// filled, left elements first.
		String[] result = null;
		final int leftCount = (array1 == null) ? 0 : array1.length;
		final int rightCount = (array2 == null) ? 0 : array2.length;

		final int total = leftCount + rightCount;

		if (total > 0) {
			if (total == leftCount) {
				result = array1;
			} else {
				if (total == rightCount) {
					result = array2;
				} else {
					result = new String[total];
					System.arraycopy(array1, 0, result, 0, leftCount);
					System.arraycopy(array2, 0, result, leftCount, rightCount);
				}
			}
		}

		return result;
	}

	public static Component getFocusedWindow2() {
		final KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		final Window window = manager.getFocusedWindow();
		return window;
	}

	private AppUtil() {
		/* empty */
	}

	/**
	 * Launch the update engine in a separate process and return to app
	 * asap
	 */
	public final synchronized void launchUpdater(final Callback2 callback) {

		// check whether the updater exists...
		final String UPDATER = "vpupdate.jar";

		boolean started = false;
		try {
			// Points at the java launcher of the running JVM, so the updater runs on the same
			// runtime.
			final String javabin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final File updater = new File(UPDATER);
			if (updater.exists()) {

				// The jar path comes from a relative name, so it resolves against the working
				// directory; exec returns without waiting for the process.
				Runtime.getRuntime().exec(new String[] { javabin, "-classpath", updater.getAbsolutePath(), "VU" });
				started = true;
			}
		} catch (final Exception e) {
			Logger.error(e);
		}
		// A missing jar or any exception ends in the warning dialog, and the callback is then
		// skipped.
		if (!started) {
			JOptionPane.showMessageDialog(null, "Cannot run the VP-Update, please contact Example Vendor (support@vendor.example)!", "VP-Update", JOptionPane.WARNING_MESSAGE);
		} else {
			callback.invoke();
		}

	}

	/** key under which a help id is stored */
	public final static Object helpIdKey = "cpHelpId";



	public Pattern compileWildcard(String expr) {

		// On the unchecked path toRegex drops a leading * and adds no ^, so the match is not
		// pinned to the start.
		if (!expr.startsWith("*")) {
			expr = "*" + expr;
		}
		return compileGlobOptions(expr, false);

	}

	public Pattern compileGlob(final String name) {
		return compileGlobOptions(name, /* ignore case */false);
	}

	public Pattern compileGlobOptions(final String name, final boolean matchCase) {
		final Tag tag = new Tag(name);
		// enabled carries the case flag; false gives a case-insensitive pattern.
		tag.enabled = matchCase;
		return toRegex(tag);
	}

	public Pattern toRegex(final Tag tag) {

		final StringBuilder sb = new StringBuilder();
		final String name = tag.name;
		final boolean matchCase = tag.enabled;

		// escape \ $ | ^ for regex
		String regexPrefix = null;
		String regex = name;
		// Backslashes are doubled first so the backslashes added by the later escapes are not
		// doubled again.
		regex = regex.replaceAll("[\\\\]", "\\\\\\\\");
		regex = regex.replaceAll("[\\$]", "\\\\\\$");
		regex = regex.replaceAll("[\\|]", "\\\\\\|");
		regex = regex.replaceAll("[\\^]", "\\\\^");

		// if checked == true
		if (tag.checked) {
			// checked puts a word boundary in place of the start anchor and keeps any leading *,
			// which later becomes .*.
			regexPrefix = "\\b";
			sb.append(regexPrefix).append(regex);
		} else {

			if (!regex.startsWith("*")) {
				regexPrefix = "^";

				sb.append(regexPrefix).append(regex);
			} else {
				sb.append(regex.substring(1));
			}
		}

		regex = sb.toString();

		// escape {
		regex = regex.replaceAll("[\\{]", "\\\\{");

		// make + . ( ) [ literal
		regex = regex.replaceAll("[\\+]", "\\\\+");
		regex = regex.replaceAll("[\\.]", "\\\\.");
		regex = regex.replaceAll("[\\(]", "\\\\(");
		regex = regex.replaceAll("[\\)]", "\\\\)");
		regex = regex.replaceAll("[\\[]", "\\\\[");

		// ? for single character; and * for multiple characters
		regex = regex.replaceAll("[?]", ".");
		// Glob characters are translated after the dot escape so the dots they produce stay
		// wildcards; a*.txt becomes ^a*\.txt and then (?s)^a.*\.txt.
		regex = regex.replaceAll("[*]", ".*");

		// ?s DOTALL, so that wildcards also match line terminators
		regex = new StringBuffer("(?s)").append(regex).toString();

		int flags = 0;

		if (!matchCase) {
			flags |= java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE;
		}


		final java.util.regex.Pattern pat = java.util.regex.Pattern.compile(regex, flags);

		return pat;

	}
	public String incrementSuffix(String name) {
        int finger = 0;
        String newName = null;
        // Null or blank names such as "  " give "2".
        if (name == null || name.trim().length() <= 0) {
            newName = "2";
        } else {
            finger = name.length() - 1;
            while (finger >= 0 && Character.isDigit(name.charAt(finger))) {
                finger--;
            }
            // For an all-digit name finger becomes -1, so the prefix is empty: "15" yields
            // number "15", giving "16".
            // make sure there is some digit at the end of name
            if (finger != name.length() - 1) {
                boolean safeCheck = false;
                final String number = name.substring(finger + 1);
                // parseInt throws NumberFormatException when the digit run exceeds the int range.
                int num = Integer.parseInt(number);
                // Consider for name "1" "01" "001"...
                // E.g. 01
                if (number.startsWith("0")) {
                    final int placeHolderLength = number.length();
                    final int numLength = String.valueOf(num).length();
                    // keep the leading zeros
                    if (numLength < placeHolderLength) {
                        // Leading zeros keep the width: file007 gives file008, while file09 gives
                        // file10 because the new digit uses up one zero.
                        final int numOfConcatZeros = placeHolderLength - numLength;
                        String zeros = number.substring(0, numOfConcatZeros);
                        final String newNum = String.valueOf(num + 1);
                        // extreme case for 09 +1, 099 +1 etc....
                        if (newNum.length() > numLength) {
                            zeros = zeros.substring(1);
                        }
                        newName = new StringBuilder(name.substring(0, finger + 1)).append(zeros).append(newNum).toString();
                        safeCheck = true;
                    }

                }
                // Reached without leading zeros or for a lone 0: file9 gives file10, file0 gives
                // file1.
                if (!safeCheck) {
                    newName = new StringBuilder(name.substring(0, finger + 1)).append(num + 1).toString();
                }
            } else {
                // No trailing digit: file gives file2.
                newName = new StringBuilder(name).append('2').toString();
            }
        }
        return newName;
    }
	public boolean isUpdateEdition() {
			return ProductEnvironment.editionCode == 'u' || ProductEnvironment.editionCode == 'g' || ProductEnvironment.editionCode == 'p';
	}

	public boolean isNoUi() {
		// Boolean.getBoolean is true only when system property vp.noui equals "true", ignoring
		// case; absent gives false.
		return Boolean.getBoolean("vp.noui");
	}

}
