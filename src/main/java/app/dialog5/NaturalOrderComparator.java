package app.dialog5;

import java.util.Comparator;

/**
 * A natural comparator that compare string which contains number by
 * natural way. e.g. contains number.
 *
 */
public class NaturalOrderComparator<Element>
		implements Comparator<Element> {

	/** compare two objects */
	public int compare(final Element o1, final Element o2) {
		final String s1 = getString(o1);
		final String s2 = getString(o2);

		// Null sorts before any string and equals another null.
		if (s1 != null && s2 != null) {
			return compare(s1, s2);

		} else {

			if (s1 == null && s2 != null) {
				return -1;// NULL always at beginning

			} else if (s1 != null && s2 == null) {
				return 1;// NULL always at beginning

			} else {
				return 0;// NULL == NULL
			}
		}
	}

	/** get the string, sub-classes should override this method to get string text */
	protected String getString(final Element e) {
		String s = null;

		if (e != null) {
			s = e.toString();
		}

		return s;
	}

	/** a spcialized method to compare two strings, sub-class should use this method */
	protected int compare(final String s1, final String s2) {
		return compareString(s1, s2);
	}

	/** a method to compare an two strings directly */
	public static int compareString(final String s1, final String s2) {
		final char[] separators = {
				'.',
				',',
				'-',
		};
		int diff = 0;

		final int len1 = s1.length();
		final int len2 = s2.length();

		char ch1, ch2;

		int finger1 = 0;
		int finger2 = 0;

		for (; (finger1 < len1) && (finger2 < len2) && (diff == 0); finger1++, finger2++) {

			ch1 = s1.charAt(finger1);
			ch2 = s2.charAt(finger2);

			// Digit runs are read whole and compared by value, so "a2" sorts before "a10".
			if (Character.isDigit(ch1) && Character.isDigit(ch2)) {
				// special cases for digit
				String num1 = String.valueOf(ch1);
				String num2 = String.valueOf(ch2);

				for (int i = finger1 + 1; i < len1; i++) {

					ch1 = s1.charAt(i);
					if (Character.isDigit(ch1)) {
						num1 = num1 + String.valueOf(ch1);
						finger1 = i;
					} else {
						break;
					}
				}

				for (int i = finger2 + 1; i < len2; i++) {
					ch2 = s2.charAt(i);
					if (Character.isDigit(ch2)) {
						num2 = num2 + String.valueOf(ch2);
						finger2 = i;
					} else {
						break;
					}
				}

				// natually compare the number
				diff = compareNumberic(num1, num2);

				if (diff == 0) {
					// Equal values with different padding fall back to text order, so "01" and "1"
					// differ.
					diff = num1.compareTo(num2);
				}

				if (diff == 0) {
					boolean num1Separator = false;
					boolean num2Separator = false;

					if (finger1 + 1 < len1) {
						// test for 11.2 - 11.12, 11A - 11B, etc
						ch1 = s1.charAt(finger1 + 1);

						for (int k = 0; !num1Separator && k < separators.length; k++) {
							num1Separator = (ch1 == separators[k]);
						}
					}

					if (finger2 + 1 < len2) {
						// test for 11.2 - 11.12, 11A - 11B, etc
						ch2 = s2.charAt(finger2 + 1);

						for (int k = 0; !num2Separator && k < separators.length; k++) {
							num2Separator = (ch2 == separators[k]);
						}
					}

					// A number followed by a separator sorts after a bare one; continue skips the
					// later tie check.
					if (num1Separator && !num2Separator) {
						diff = +1;// 10.2 Vs 10.10
						continue;
					} else if (!num1Separator && num2Separator) {
						diff = -1;
					}
				}
			} else {
				// Non-digits compare by char code, so ordering is case-sensitive.
				diff = ch1 - ch2;
			}
		}


		// When one string is a prefix of the other, the shorter sorts first.
		if (diff == 0) {
			if (finger1 == len1 && finger2 < len2) {
				diff = -1;
			} else if (finger1 < len1 && finger2 == len2) {
				diff = 1;
			}
		}

		return diff;
	}

	/** numberic value comparation */
	private static int compareNumberic(String num1, String num2) {
		final int len1 = num1.length();
		final int len2 = num2.length();

		if (len1 == len2) {
			return num1.compareTo(num2);
		}

		// Leading zeros are stripped so numbers of any length compare by value without parsing,
		// avoiding overflow; "007" vs "12" gives lengths 1 and 2, so -1.
		int len3 = len1;
		for (int i = 0; i < len1 && '0' == num1.charAt(i); i++) {
			len3--;
		}

		int len4 = len2;
		for (int i = 0; i < len2 && '0' == num2.charAt(i); i++) {
			len4--;
		}

		int diff = 0;

		if (len3 < len4) {
			diff = -1;
		} else if (len3 > len4) {
			diff = +1;
		} else {

			String sTemp1 = num1;
			String sTemp2 = num2;

			if (len3 != len1) {
				sTemp1 = num1.substring(len1 - len3);
			}

			if (len4 != len2) {
				sTemp2 = num2.substring(len2 - len4);
			}

			diff = sTemp1.compareTo(sTemp2);
		}

		return diff;
	}
}
