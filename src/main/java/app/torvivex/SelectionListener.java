package app.torvivex;

/**
 * Receives the clamped row and column after each commit, before the chooser stores them.
 */
public interface SelectionListener
{
    /**
     * Indicates that the user has choosen a location in the grid area based on the
     * specified column and row.
     *
     * @param rows The number of rows selected within the <code>GridChooser</code>.
     *
     * @param columns The number of columns selected within the <code>GridChooser</code>.
     */
public
void selectionChanged( GridChooser owner, int rows, int columns );
//==========================================================================================================
} // end of SelectionListener
