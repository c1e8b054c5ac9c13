/*
 * Derives a ten-character string by mixing the character codes of two strings into ten slots, then
 * squaring each slot modulo 95 and adding 32. Every character feeds a running sum, but only the
 * first ten of each string touch individual slots.
 */
package teamwork.ui;

public class Checksum {
	public static String compute(String portName, String keyChar) {
		char[] ca = portName.toCharArray();
		char[] cb = keyChar.toCharArray();
		int limit = 10;
		int[] result = new int[limit];
		for (int i = 0; i < limit; i++) {
			result[i] = 5;
		}
		int sum1 = 41;
		int len = ca.length;
		for (int i = 0; i < len; i++) {
			sum1 = sum1 + ca[i];
		}
		for (int i = 0; i < limit && i < len; i++) {
			int rem = i % 2;
			if (rem == 0) {
				result[i] = result[i] + ca[i];
			} else if (rem == 1) {
				result[i] = result[i] * ca[i];
			}
		}
		int sum2 = 73;
		len = cb.length;
		for (int i = 0; i < len; i++) {
			sum2 = sum2 + cb[i];
		}
		for (int i = 0; i < limit && i < len; i++) {
			// Key characters fill slots from the end: index 0 adds to slot 9, index 1 multiplies
			// slot 8 and index 2 subtracts from slot 7.
			int rem = (limit - i - 1) % 3;
			if (rem == 0) {
				result[limit - i - 1] = result[limit - i - 1] + cb[i];
			} else if (rem == 1) {
				result[limit - i - 1] = result[limit - i - 1] - cb[i];
			} else if (rem == 2) {
				result[limit - i - 1] = result[limit - i - 1] * cb[i];
			}
		}
		char[] myResult = new char[limit];
		for (int i = 0; i < limit; i++) {
			result[i] = result[i] + sum1 - sum2;
			result[i] = (result[i] * result[i]) % 95;
			myResult[i] = (char) (result[i] + 32);
		}
		return new String(myResult);
	}
}
