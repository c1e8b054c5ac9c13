package app.gridui;

/**
 * Hears that the cards of a CRC card diagram panel were added, moved, resized or edited.
 */
public interface CardViewListener {
    void viewChanged(CrcCardDiagramPanel panel);
}
