/*
 * Fill format editor. A style combo selects one of five editor panels, which a StylePanelRegistry
 * holds under codes 0, 1, 90, 91 and 93. The chosen panel is shown under the combo, with an
 * optional grid of recent swatches below. Choosing a style swaps in that panel and fires its apply
 * action, unless applyFill has switched notification off. setState and getState move a
 * PaintedShape's paint into and out of the current panel. The notifyEnabled and ready flags
 * bracket programmatic changes so that loading a fill neither reapplies it nor records a swatch.
 */
package app.fill;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.colorformat.FormatHistory;
import app.paint.Paint2;
import app.util.UiScale;
import app.shape.PaintedShape;

public class FillFormatPanel extends JPanel {

    private final app.startpage.AltaLix document;
    private final FormatHistory formatHistory;

    FillStyleCombo styleCombo;
    /**
     * Panel currently in the content area; null until the first showStyle.
     */
    FillEditorBase currentPanel;
    
    private StylePanelRegistry registry;
    /**
     * Cleared by applyFill so that the style switch it causes does not fire the new panel's apply
     * action.
     */
    private boolean notifyEnabled = true;
    private JPanel container;
    SwatchPanel swatches;
    /**
     * False during construction and while a swatch click is being applied, so addSwatch ignores
     * fills in those windows.
     */
    boolean ready = false;
    private final boolean withSwatches;

    public FillFormatPanel(app.startpage.AltaLix document, FormatHistory formatHistory, boolean withSwatches) {
        this.document = document;
        this.formatHistory = formatHistory;
        this.withSwatches = withSwatches;
        initRegistry();
        buildLayout();
        bindListeners();
        
        // The combo starts on its first item, 0, so selecting 1 fires FormatItemListener and
        // showStyle. Because ready is still false, the initial apply cannot add a swatch.
        styleCombo.setStyle(1);
        ready = true;
    }
    
    private void initRegistry() {
       
        registry = new StylePanelRegistry(this);
        
        // These codes must match the items of FillStyleCombo; showStyle logs a selected code that
        // has no panel.
        registry.register(0, new GradientPanel(document, this, formatHistory));
        registry.register(1, new ColorFillPanel(document, this, formatHistory));
        
        registry.register(90, new GradientFillPanel(GradientFillPanel.LINEAR, document, this, formatHistory));
        registry.register(91, new GradientFillPanel(GradientFillPanel.RADIAL, document, this, formatHistory));
        registry.register(93, new TextureFillPanel(document, this, formatHistory));
    }

    private void bindListeners() {
        styleCombo.addItemListener(new FormatItemListener(this));

        if (swatches != null) {
            swatches.addListener(new SwatchClickListener(this));
        }
    }

    /**
     * Swaps the editor in the center slot of the content panel, leaving the style row to the north
     * and the swatches to the south untouched.
     */
    protected void showStyle(int style) {

        FillEditorBase newPanel = registry.lookup(style);
        if (newPanel != null) {

            if (currentPanel != null)
            {
                container.remove(currentPanel);
            }

            container.add(newPanel, BorderLayout.CENTER);
            currentPanel = newPanel;
            container.updateUI();

            // Skipped when applyFill drives the switch, so loading a fill does not apply it back.
            if (notifyEnabled) {
                newPanel.fireChanged();
            }
        }

        else {
           app.util.Logger.error("FillFormatPanel not support style : " + style);
        }
    }

    private void buildLayout() {
        JPanel content = new JPanel();
        content.setLayout(new BorderLayout());

        JComponent styleRow = createStyleRow();
        content.add(styleRow, BorderLayout.NORTH);

        if (withSwatches) {
            Component swatchPanel = createSwatches();
            // center the swatches under the style row
            int xMargin = (styleRow.getPreferredSize().width - swatchPanel.getPreferredSize().width) / 2;
            // For example, a 200 px style row and 140 px of swatches give a 30 px strut. A margin
            // of zero or less adds the swatches without a strut.
            if (xMargin > 0) {
                JPanel swatchRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
                swatchRow.add(javax.swing.Box.createHorizontalStrut(xMargin));
                swatchRow.add(swatchPanel);
                content.add(swatchRow, BorderLayout.SOUTH);
            } else {
                content.add(swatchPanel, BorderLayout.SOUTH);
            }
        }

        setBorder(createBorder(2, 2, 2, 2));
        setLayout(new BorderLayout());
        add(content, BorderLayout.NORTH);
        // Glue in the south keeps the content at its preferred height at the top.
        add(javax.swing.Box.createGlue(), BorderLayout.SOUTH);
        // showStyle adds and removes editor panels in this content panel.
        container = content;
    }

    private static Border createBorder(int top, int left, int bottom, int right) {
        return UiScale.getInstance().createBorder(top, left, bottom, right);
    }

    private JPanel createStyleRow() {
        styleCombo = new FillStyleCombo();
        Dimension preferredSize = styleCombo.getPreferredSize();
        // Widens the combo by a scaled 10 px beyond its preferred width.
        styleCombo.setPreferredSize(new Dimension((int) preferredSize.getWidth() + scale(10),
                                                   (int) preferredSize.getHeight()));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        row.add(new JLabel("Fill style:"));
        row.add(javax.swing.Box.createHorizontalStrut(scale(5)));
        row.add(styleCombo);
        row.setBorder(createBorder(0, 0, 5, 0));
        return row;
    }

    /**
     * Converts a design size to screen pixels through UiScale; SwatchButton also uses it for its
     * 12 px thumbnails.
     */
    static int scale(int value) {
        return UiScale.getInstance().scale(value);
    }

    public void setState(PaintedShape box) {
        if (box == null) {
            return;
        }

        Paint2 fill = box.getPaint();
        applyFill(fill);
    }

    /**
     * Needs a non-null fill and a current panel. If the combo already shows this style, no item
     * event fires and the panel stays; either way the current panel then receives the fill.
     */
    void applyFill(Paint2 fill) {
        int fillType = fill.getStyle();
        notifyEnabled = false;
        styleCombo.setStyle(fillType);
        notifyEnabled = true;
        currentPanel.setFill(fill);
    }

    /**
     * Wraps a fresh fill from the current panel in a new PaintedShape.
     */
    public PaintedShape getState() {
        Paint2 fill = currentPanel.getFill();
        PaintedShape box = new PaintedShape();
        box.setPaint(fill);
        return box;
    }

    public FillEditorBase getStylePanel(int style) {
        return registry.lookup(style);
    }

    /**
     * Replaces every registered panel's listener, including the ones their constructors set. All
     * keys here are Integers, so every panel is reached.
     */
    public void setApplyListener(ApplyListener listener) {

        Set keys = registry.keys();
        for (Object key : keys) {
            if (key instanceof Integer) {
                int style = ((Integer) key).intValue();
                registry.lookup(style).setListener(listener);
            }
        }
    }

    private Component createSwatches() {
        swatches = new SwatchPanel(this);
        return swatches;
    }

    /**
     * Ignored while ready is false or when the panel was built without swatches.
     */
    void addSwatch(Paint2 fill) {
        if (ready && swatches != null) {
            swatches.pushSwatch(fill);
        }
    }

    /**
     * Requires withSwatches, since swatches stays null otherwise.
     */
    public Paint2[] getSwatches() {
        return swatches.getSwatches();
    }

    public void setSwatches(Paint2[] fills) {
        swatches.setSwatches(fills);
    }
}
