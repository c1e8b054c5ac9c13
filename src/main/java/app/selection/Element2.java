/*
 * Describes what a Selection holds: Selection.add calls attachTo once per element, and validateAll
 * asks accepts of each one.
 */
package app.selection;

public interface Element2
{


    void attachTo(Selection sel);

    void detachFrom(Selection sel);


    boolean accepts(SelectionListener listener);

    boolean isSelectable();

    boolean isMovable();

    void addChild(Element2 child);

    Element2 hitTest(SelectionListener listener, boolean workingMode, boolean hiddenFocus);
    
}
