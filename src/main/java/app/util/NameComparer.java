package app.util;

import app.model.NameUtil;

/**
 * Compares names, ids and property texts. Callers ask under several names; all mean the same
 * test: equal texts, an unset text being the same as an empty one.
 */
public class NameComparer {

    private NameComparer() {
    }

    public static boolean areEqual(String a, String b) {
        return NameUtil.sameText(a, b, true);
    }

    public static boolean matches(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equal(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean isEquivalent(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean isSameType(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean namesMatch(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean areSameName(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean sameName(String a, String b) {
        return areEqual(a, b);
    }
}
