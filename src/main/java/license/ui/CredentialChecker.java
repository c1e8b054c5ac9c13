package license.ui;

/**
 * Checks a user name and password pair.
 */
public interface CredentialChecker {
    /**
     * Returns true if the pair is accepted.
     */
    public boolean check(String username, String password);
}
