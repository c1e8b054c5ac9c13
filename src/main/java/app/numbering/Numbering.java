package app.numbering;

/**
 * The letters that number the alternative flows of a step: 0 is "a", 25 "z", 26 "aa", and so on.
 */
public final class Numbering {

    private Numbering() {
    }

    public static void appendLevels(StringBuffer buffer, int index) {
        StringBuilder letters = new StringBuilder();
        int n = index;
        do {
            letters.insert(0, (char) ('a' + n % 26));
            n = n / 26 - 1;
        } while (n >= 0);
        buffer.append(letters);
    }
}
