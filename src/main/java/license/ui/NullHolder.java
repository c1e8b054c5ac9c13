/*
 * Declares an empty public class that has no members.
 */
package license.ui;

public class NullHolder {}
