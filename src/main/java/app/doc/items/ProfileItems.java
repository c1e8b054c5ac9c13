/*
 * Adds nothing of its own; it fills the content item list exactly as ObjectItems does.
 */
package app.doc.items;

public class ProfileItems extends ObjectItems
{
}
