/*
 * Callback that receives the string committed from an AutoCompletePopup; it is null when no row
 * was selected.
 */
package app.diagram5;

public interface SelectionListener
{
    void onSelected(String value);
}
