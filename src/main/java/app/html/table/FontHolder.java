/*
 * Empty marker interface; TextFont is the type shown here that implements it.
 */
package app.html.table;

public interface FontHolder {}
