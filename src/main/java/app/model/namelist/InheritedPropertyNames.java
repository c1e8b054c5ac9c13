/*
 * Declares no members and takes all of its behaviour from StateProperties.
 */
package app.model.namelist;

public class InheritedPropertyNames extends StateProperties{
       
}
