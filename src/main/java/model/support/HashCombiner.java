/*
 * Mixes two strings into a ten-character string. Each input adds its character sum to a seed, 41
 * for the first and 73 for the second, and alters up to ten slots of a shared partition array: the
 * first string from the front, the second from the back. Each output character comes from the
 * square of one slot plus the difference of the two sums.
 */
package model.support;

public class HashCombiner {

    /**
     * Combines two strings into a 10-character string of printable ASCII characters.
     */
	public static String combine(String hash1,String hash2){
        // A null argument throws NullPointerException here.
        char[] h1 = hash1.toCharArray();
        char[] h2 = hash2.toCharArray();

        int p = 10;
        int[] partition = new int[p];
        for (int i = 0; i < p; i++) {
            partition[i] = 5;
        }

        int _h1 = 41;
        for (int i = 0, size = h1.length; i < size; i++) {
            char c = h1[i];
            _h1 += c;
        }
        for (int i = 0; i < p && i < h1.length; i++) {
            int ii = i % 2;
            if (ii == 0) {
                partition[i] += h1[i];
            } else if (ii == 1) {
                partition[i] *= h1[i];
            }
        }

        int _h2 = 73;
        for (int i = 0, size = h2.length; i < size; i++) {
            char c = h2[i];
            _h2 += c;
        }
        for (int i = 0; i < p && i < h2.length; i++) {
            int ii = (p - i - 1) % 3;
            if (ii == 0) {
                partition[p - i - 1] += h2[i];
            } else if (ii == 1) {
                partition[p - i - 1] -= h2[i];
            } else if (ii == 2) {
                partition[p - i - 1] *= h2[i];
            }
        }

        char[] hex = new char[p];
        for (int i = 0; i < p; i++) {
            // For hash1 "A" and hash2 "B", the sums are 106 and 139, slot 0 becomes 70 and slot 9
            // becomes 71, so the result is "G888888883".
            hex[i] = (char) (32 + ((_h1 + partition[i] - _h2) * (_h1 + partition[i] - _h2)) % 95);
        }

        return new String(hex);
	}
}
