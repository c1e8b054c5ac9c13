package app.printpreview;

import java.awt.Font;

import app.headerfooter.PageModel;
import app.util.UiScale;

/**
 * The print preview's scaling choice, kept in its page model: a ratio, or a grid of pages to fit
 * the print to.
 */
public class PrintSettings {
    /** The font of the preview's option labels and fields. */
    public static final Font PRINT_FONT = UiScale.getInstance().scaleFont(new Font("Dialog", Font.PLAIN, 11));

    private final PageModel pageModel;

    public PrintSettings(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    public PageModel getPageModel() {
        return pageModel;
    }

    /** Fits the print to rows by columns pages. */
    public void setGrid(int rows, int columns) {
        pageModel.setGridSize(rows, columns);
        pageModel.setRatioMode(false);
    }

    /** Scales the print by the ratio, 1 for its natural size. */
    public void setRatio(float ratio) {
        pageModel.setRatio(ratio);
        pageModel.setRatioMode(true);
    }
}
