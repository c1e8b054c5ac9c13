/*
 * Row state read by CompositeCellRenderer: removed rows use a strike font, applied rows bold, and
 * highlighted rows gray text.
 */
package app.buy;

interface StatefulRow {
    boolean isApplied();
    boolean isHighlighted();
    void setHighlighted(boolean mark);
    boolean isRemoved();
}
