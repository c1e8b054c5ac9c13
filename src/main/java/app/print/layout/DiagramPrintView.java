package app.print.layout;

import java.awt.Color;

import javax.swing.JComponent;

import v.pagelayout.PageLayout;

/**
 * The print preview's canvas: holds the sheets to print, shows the slots of every sheet at the
 * preview scale, and lets its page layout place them.
 */
public class DiagramPrintView extends JComponent {
    private PrintPage[] pages = new PrintPage[0];
    private float scale = 1f;
    private PageLayout pageLayout;

    public DiagramPrintView(PageLayout pageLayout) {
        this.pageLayout = pageLayout;
        setOpaque(true);
        setBackground(Color.LIGHT_GRAY);
    }

    public void setPages(PrintPage[] pages) {
        this.pages = pages;
        removeAll();
        for (PrintPage page : pages) {
            for (PageSlot slot : page.getSlots()) {
                add(slot);
            }
        }
        revalidate();
        repaint();
    }

    public PrintPage[] getPages() {
        return pages;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        revalidate();
        repaint();
    }

    public PageLayout getPageLayout() {
        return pageLayout;
    }

    public void setPageLayout(PageLayout pageLayout) {
        this.pageLayout = pageLayout;
        revalidate();
        repaint();
    }

    @Override
    public void doLayout() {
        if (pageLayout != null) {
            pageLayout.layout(this);
        }
    }

    @Override
    protected void paintComponent(java.awt.Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
