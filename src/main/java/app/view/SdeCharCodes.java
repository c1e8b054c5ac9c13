/*
 * Four key char constants, in scope in any implementing class such as SdeApplication.
 */
package app.view;

public interface SdeCharCodes {
    
    /** Key characters. */
    public static final char KEY_PRIMARY = 'v';
    public static final char KEY_SECONDARY = 's';
    public static final char KEY_TERTIARY = 'i';
    public static final char KEY_QUATERNARY = 'e';

}
