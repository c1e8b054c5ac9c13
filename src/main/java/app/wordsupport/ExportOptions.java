package app.wordsupport;

/**
 * The choices a Word document is written with.
 */
public class ExportOptions {
    private boolean pageBreakAfterToc;

    /** Whether the table of contents ends with a page break, so the content starts on a new page. */
    public boolean isPageBreakAfterToc() {
        return pageBreakAfterToc;
    }

    public void setPageBreakAfterToc(boolean pageBreakAfterToc) {
        this.pageBreakAfterToc = pageBreakAfterToc;
    }
}
