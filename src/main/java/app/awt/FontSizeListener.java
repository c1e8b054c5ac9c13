package app.awt;

/**
 * Listener interface for font size changes.
 */
public interface FontSizeListener {
    
    /**
     * Called when the font size changes.
     * 
     * @param newSize the new font size
     */
    void onSizeChanged(int newSize);
}
