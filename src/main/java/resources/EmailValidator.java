package resources;

import java.util.regex.Pattern;

/** Checks the form of an e-mail address: a local part, one "@" and a dotted domain. */
public final class EmailValidator {

    private static final Pattern ADDRESS = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private EmailValidator() {
    }

    public static boolean isValid(String address) {
        return address != null && ADDRESS.matcher(address.trim()).matches();
    }
}
