/*
 * Callback reporting whether some state is valid; LoginDialog stores one via setValidator.
 */
package app.checkout;

public interface ValidityCheck
{
    public boolean isValid();
}
