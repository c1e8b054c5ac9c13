package pdf.html;

/**
 * TagPrinter is represents the ability to view elements.
 */

public interface TagPrinter{ 
    /**
     * Prints this component to the console.
     */
    public void print();
}
