/*
 * Declares isValid, the one check each implementing type provides.
 */
package app.teamwork;

public interface Verifiable {

    public boolean isValid();

}
