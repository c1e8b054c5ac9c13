/*
 * Contract for objects that report a name and whether they are valid.
 */
package v.api;

public interface Identifiable {

    public boolean isValid();

    public String getName();
}
