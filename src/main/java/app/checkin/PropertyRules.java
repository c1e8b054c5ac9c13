package app.checkin;

/**
 * Which properties a comparison keeps even when both sides hold the same value: the id display
 * options, which come in pairs ("name" and "name2"), as the undo nodes treat them.
 */
public class PropertyRules {

    public static boolean isAlwaysKept(String name) {
        return name != null && (ModelProperty.isIdOption(name) || ModelProperty.isIdOption(name + "2"));
    }
}
