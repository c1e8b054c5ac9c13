/*
 * Contract for reading and setting visibility as a plain string. The constants give the public,
 * private, protected, package and Unspecified spellings.
 */
package app.template;

public interface VisibilityLevel 
{
    public static final String VISIBILITY_PUBLIC = "public";
    public static final String VISIBILITY_PRIVATE = "private";
    public static final String VISIBILITY_PROTECTED = "protected";
    public static final String VISIBILITY_PACKAGE = "package";
    public static final String VISIBILITY_UNSPECIFIED = "Unspecified";

    public String getVisibility();

    public void setVisibility( String value );

    public String getVisibilityName();
}
