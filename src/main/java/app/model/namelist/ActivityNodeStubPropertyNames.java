/*
 * Declares no members and takes every name from ClassifierPropertyNames3.
 */
package app.model.namelist;

public class ActivityNodeStubPropertyNames extends ClassifierPropertyNames3 {

}
