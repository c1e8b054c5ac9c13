/*
 * Draws one operation row of a class diagram compartment and builds its label text. drawItem
 * paints a single-line row, or passes to paintDetailed, which splits the text into wrapped lines,
 * when the render state is hidden and the layout has width. Both paths fill the row, may draw a
 * visibility icon before the text, underline classifier-scope operations and advance
 * renderState.originY by the row height so the next row starts below. getDisplayText formats the
 * label once, caches it through setLabel and returns truncated copies. visibilityIcon picks the
 * icon resource for a visibility and constructor flag.
 */
package app.classdiagram;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.base.ModelFacade;
import app.colors.ElementStyleResolver;
import app.split.TextUtils;
import app.items.ItemModel;
import app.diagram.Diagram2;
import app.altalix.IconLoader;

public abstract class OperationElement extends DiagramItem {

    /**
     * Shared blank 16 by 16 icon that visibilityIcon returns for unknown visibilities, so text
     * still shifts as if an icon were shown.
     */
    static final Icon defaultIcon = new EmptyIcon();

    OperationElement(ModelElement3 operationElement, ModelElement3 parentModel) {
        super(operationElement, 1, "Operation", parentModel);
    }

    /**
     * Paints this row at renderState.originY using the element's resolved font. Row height and
     * line spacing are both the font ascent, so a font with ascent 12 gives a 12-unit row.
     */
    @Override
    void drawItem(Graphics2D graphics, RenderState renderState, int index, DiagramItem[] rows) {
        ElementStyleResolver resolver = new ElementStyleResolver(renderState.layout.getView(), element);
        Color backgroundColor = resolver.getBackgroundColor();
        Color textColor = resolver.getForegroundColor();
        Font font = ElementStyleResolver.resolveFont(renderState.layout.getView(), element);
        FontMetrics metrics = renderState.metricsFor(font);
        int ascent = CompartmentPane.fontAscent(metrics);
        int descent = CompartmentPane.fontDescent(metrics);
        this.index = index;
        // Hidden render state with a laid-out width uses the wrapped painter; a zero-width layout
        // falls through to the single-line path.
        if (renderState.isHidden && renderState.layout.getWidth() > 0) {
            paintDetailed(graphics, renderState, index, rows);
            return;
        }
        double originX = renderState.originX;
        double originY = renderState.originY;
        x = 0.0;
        y = originY;
        height = ascent;
        lineSpacing = ascent;
        // Width is in unzoomed units: a 300-pixel layout at zoom 1.5 gives 200.
        double availableWidth = renderState.layout.getSize().getWidth() / renderState.zoom;
        Rectangle clipBounds = graphics.getClipBounds();
        // Nothing is painted when the row misses the clip or there is no clip. originY is still
        // advanced at the end, so later rows keep their positions.
        if (clipBounds != null && clipBounds.intersects(x, y, availableWidth, height)) {
            Font displayFont = element.getModelPropertyAsBoolean("abstract") ? renderState.toItalic(font) : renderState.toPlain(font);
            // Passing originX as the reserved width truncates the label to the space left after
            // the row's starting offset.
            String displayText = getDisplayText(graphics.getFontMetrics(displayFont), renderState, originX, false);
            TextLines textLines = layoutText(renderState, ascent, displayText);
            // Highlighted rows and rows being edited skip the fill, text and icons.
            if (!highlighted && !renderState.isEditing) {
                float borderWidth = renderState.layout.getView().getLineModel().getWidth();
                // The rectangle is inset by half the line width on the left and by the full width
                // overall. With width 2 and 200 available, it spans x 1 to 199.
                Rectangle2D.Double rectangle = new Rectangle2D.Double(x + borderWidth / 2, y, availableWidth - borderWidth, height);
                if (clipBounds.contains(rectangle) || clipBounds.intersects(rectangle)) {
                    setBounds(new Rectangle2D.Double(rectangle.getX() + 0.0, rectangle.getY(), rectangle.getWidth() - 0.0, rectangle.getHeight()));
                    // While enabled, a selected row uses the render state's fill and line colours.
                    // Otherwise the resolved foreground colour, when set, fills the row, and the
                    // resolved background colour, or else the default text colour, becomes the
                    // paint for the text.
                    if (selected && renderState.isEnabled) {
                        graphics.setPaint(renderState.fillColor);
                        graphics.fill(rectangle);
                        graphics.setPaint(renderState.lineColor);
                    } else {
                        if (textColor != null) {
                            graphics.setPaint(textColor);
                            graphics.fill(rectangle);
                        }
                        if (backgroundColor != null) {
                            graphics.setPaint(backgroundColor);
                        } else {
                            graphics.setPaint(renderState.textColor);
                        }
                    }
                    // Icons appear only in bold render state. The constructor flag comes from the
                    // prineVio element and is false when that element is absent.
                    if (renderState.isBold) {
                        ModelElement3 prineVio = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
                        boolean isConstructor = prineVio == null ? false : prineVio.getModelPropertyAsBoolean("constructor");
                        Icon icon = visibilityIcon(element.getModelPropertyAsStringSelection("visibility"), isConstructor);
                        if (icon != null) {
                            // Centres the icon on the ascent using integer division: ascent 12 and
                            // a 16-pixel icon give an offset of -2.
                            icon.paintIcon(renderState.layout, graphics, (int) originX, (int) (originY + (ascent - icon.getIconHeight()) / 2));
                            // Text starts 2 units after the icon, so a 16-pixel icon moves it 18
                            // to the right.
                            originX += icon.getIconWidth() + 2;
                        }
                    }
                    graphics.setFont(displayFont);
                    renderState.model = null;
                    // If layoutText split the text into lines, they are drawn within the width
                    // left after originX. Otherwise the whole string is drawn once, descent below
                    // originY.
                    if (textLines != null) {
                        drawTextLines(graphics, renderState, metrics, descent, originX, originY, textLines, availableWidth(renderState, originX));
                    } else {
                        drawTextItem(graphics, displayText, (float) originX, (float) (originY + descent), displayText, 0, renderState, selected);
                    }
                    // Classifier-scope operations are underlined one unit above the row bottom.
                    // The line runs from the row start, before any icon, to the end of the text.
                    if ("classifier".equals(element.getModelPropertyAsStringSelection("scope"))) {
                        double startX = renderState.originX;
                        double startY = originY + height - 1;
                        double textWidth = SwingUtilities.computeStringWidth(graphics.getFontMetrics(displayFont), displayText);
                        graphics.draw(new Line2D.Double(startX, startY, originX + textWidth, startY));
                    }
                    // The separator is drawn when the row is disabled or when drawFocusRect
                    // returns false.
                    if (!renderState.isEnabled || !drawFocusRect(graphics, renderState)) {
                        drawSeparator(graphics, renderState, index, rows);
                    }
                }
                // The sub-diagram indicator needs an active layout and is drawn whether or not the
                // row passed the clip-rectangle test.
                if (renderState.layout.isActive() && hasSubDiagrams(element)) {
                    ImageIcon subDiagramIcon = loadIcon("icons/JALTATOR/diagram/OperationReferenceIndicator.png");
                    if (subDiagramIcon != null) {
                        double zoom = renderState.zoom;
                        double rightX = renderState.layout.getSize().getWidth() / zoom;
                        // The indicator is placed against the right edge. Width 200 at zoom 1, a
                        // 12-pixel icon and element width 0 give x = 200 - 12 - 2 - 0 = 186.
                        subDiagramIcon.paintIcon(renderState.layout, graphics,
                                (int) (rightX - subDiagramIcon.getIconWidth() - 2.0 * zoom - renderState.layout.getElementWidth(element) / zoom), (int) renderState.originY);
                    }
                }
            }
            // Selected, enabled rows that have a custom foreground or background colour get an
            // extra highlight, even when highlighted or being edited.
            if (selected && renderState.isEnabled && (backgroundColor != null || textColor != null)) {
                drawHighlight(graphics, renderState);
            }
        }
        // originY is advanced by the row height whether or not anything was painted, which is how
        // consecutive rows stack.
        renderState.originY += height;
    }

    String getDisplayText(FontMetrics metrics, RenderState renderState, double reservedWidth, boolean keepFull) {
        String label = getLabel();
        // Only when no label is cached: formats the operation signature, appends its exceptions,
        // wraps it for the underline setting and zoom, and stores the result through setLabel.
        if (label == null) {
            boolean showIcon = renderState.showIcon;
            // Depths are passed only when icons are shown and the matching selectable or animated
            // flag is set; otherwise -1 is passed.
            short selectionDepth = showIcon && renderState.isSelectable ? renderState.depth : -1;
            short animationDepth = showIcon && renderState.isAnimated ? renderState.depth : -1;
            label = formatWrappedLabel(OperationCompartment.appendExceptions(element, renderState.isVisible,
                    ModelFacade.getInstance().getElementFacade().formatOperation(element, renderState.isPinned, selectionDepth, animationDepth,
                            renderState.isCollapsed && showIcon && renderState.isAnimated, showIcon, renderState.hasShadow, renderState.isNested, renderState.isExpanded,
                            renderState.isDragging, true, renderState.isFrozen, renderState.isSnapped)),
                    renderState.underlined, metrics, 2.147483647E9, renderState.zoom);
            setLabel(label);
        }
        // The cache keeps the full label, and only the returned value is truncated. The limit is
        // the layout width minus reservedWidth times zoom, for example 300 - 20 * 1.5 = 270.
        if (!keepFull && label != null) {
            label = TextUtils.truncate(label, metrics, renderState.layout.getSize().getWidth() - reservedWidth * renderState.zoom, renderState.zoom);
        }
        return label;
    }

    /**
     * False for a null or empty sub-diagram array.
     */
    public static boolean hasSubDiagrams(ModelElement3 element) {
        Diagram2[] subDiagrams = element.toSubDiagramArrayForUI();
        return subDiagrams != null && subDiagrams.length > 0;
    }

    /**
     * The wrapped painter used in hidden render state. It splits the full label into lines and
     * draws each one, moving the baseline by each measured advance.
     */
    private void paintDetailed(Graphics2D graphics, RenderState renderState, int index, DiagramItem[] rows) {
        ElementStyleResolver resolver = new ElementStyleResolver(renderState.layout.getView(), element);
        Color backgroundColor = resolver.getBackgroundColor();
        Color textColor = resolver.getForegroundColor();
        Font font = ElementStyleResolver.resolveFont(renderState.layout.getView(), element);
        FontMetrics metrics = renderState.metricsFor(font);
        int ascent = CompartmentPane.fontAscent(metrics);
        int descent = CompartmentPane.fontDescent(metrics);
        double originX = renderState.originX;
        double originY = renderState.originY;
        x = 0.0;
        y = originY;
        double availableWidth = renderState.layout.getSize().getWidth() / renderState.zoom;
        height = ascent;
        lineSpacing = ascent;
        Font displayFont = element.getModelPropertyAsBoolean("abstract") ? renderState.toItalic(font) : renderState.toPlain(font);
        // keepFull is true so the splitting and wrapping see the whole label, not a truncated
        // copy.
        String displayText = getDisplayText(graphics.getFontMetrics(displayFont), renderState, originX, true);
        String[] lines = DiagramController.splitTextLines(element, renderState.rowIndex, displayText);
        // Highlighted rows paint nothing here but still advance originY.
        if (!highlighted) {
            Icon icon = null;
            int iconWidth = 0;
            if (renderState.isBold) {
                ModelElement3 prineVio = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
                boolean isConstructor = prineVio == null ? false : prineVio.getModelPropertyAsBoolean("constructor");
                String visibility = element.getModelPropertyAsStringSelection("visibility");
                icon = visibilityIcon(visibility, isConstructor);
                if (icon != null) {
                    // The icon reserves its width plus 2, the same gap as the single-line path.
                    iconWidth = 2 + icon.getIconWidth();
                }
            }
            graphics.setFont(displayFont);
            renderState.model = null;
            // measureLines fills items with laid-out lines and returns a list of Double advances.
            // The loop reads one advance per item, so that list must be at least as long as items.
            ArrayList<?> items = new ArrayList();
            ArrayList wrappedSegments = measureLines(graphics, ascent, availableWidth, lines, iconWidth, items);
            Rectangle2D.Double rectangle = new Rectangle2D.Double(x, y, availableWidth, height);
            // Unlike the single-line path, bounds are inset by 1 on the left, and no clip test
            // comes before painting.
            setBounds(new Rectangle2D.Double(rectangle.getX() + 1.0, rectangle.getY(), rectangle.getWidth() - 1.0, rectangle.getHeight()));
            if (selected) {
                graphics.setPaint(renderState.fillColor);
                graphics.fill(rectangle);
                graphics.setPaint(renderState.lineColor);
            } else {
                if (textColor != null) {
                    graphics.setPaint(textColor);
                    graphics.fill(rectangle);
                }
                if (backgroundColor != null) {
                    graphics.setPaint(backgroundColor);
                } else {
                    graphics.setPaint(renderState.textColor);
                }
            }
            if (icon != null) {
                icon.paintIcon(renderState.layout, graphics, (int) originX, (int) (originY + (ascent - icon.getIconHeight()) / 2));
                originX += iconWidth;
            }
            // The first baseline sits descent below the row top.
            double baselineY = originY + descent;
            int itemCount = items.size();
            int textOffset = 0;
            for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                Object item = items.get(itemIndex);
                if (item instanceof TextLine) {
                    TextLine line = (TextLine) item;
                    TextLayout layout = line.getLayout();
                    TextLayoutPainter painter = new TextLayoutPainter(this, layout, graphics, originX, baselineY);
                    // textOffset is passed back in for each line, so each line continues from
                    // where the previous one ended in displayText.
                    textOffset = ItemModel.drawWrappedText(graphics, displayText, layout, originX, baselineY, 1.0, getItems(), getCurrentItem(), textOffset, painter);
                    // Classifier-scope lines are underlined at the line's descent, from the row
                    // start to the end of the visible advance.
                    if ("classifier".equals(element.getModelPropertyAsStringSelection("scope"))) {
                        double underlineX = renderState.originX;
                        double underlineY = baselineY + layout.getDescent();
                        graphics.draw(new Line2D.Double(underlineX, underlineY, originX + layout.getVisibleAdvance(), underlineY));
                    }
                }
                // Every item, text or not, moves the baseline down by its measured advance.
                baselineY += ((Double) wrappedSegments.get(itemIndex)).doubleValue();
                // After the first item, originX moves back by the icon width, so only the first
                // line is indented past the icon.
                if (itemIndex == 0) {
                    originX -= iconWidth;
                }
            }
            if (selected && renderState.isEnabled && (backgroundColor != null || textColor != null)) {
                drawHighlight(graphics, renderState);
            }
            // Here the choice between focus rectangle and separator does not look at isEnabled.
            if (!drawFocusRect(graphics, renderState)) {
                drawSeparator(graphics, renderState, index, rows);
            }
        }
        renderState.originY += height;
    }

    /**
     * Matching is exact and case-sensitive. Any other value, including null, gives defaultIcon
     * rather than null.
     */
    static Icon visibilityIcon(String visibility, boolean isConstructor) {
        Icon icon = null;
        if ("public".equals(visibility)) {
            icon = isConstructor ? loadIcon("icons/class/PublicConstructor.png") : loadIcon("icons/class/PublicMethod.png");
        } else if ("protected".equals(visibility)) {
            icon = isConstructor ? loadIcon("icons/class/ProtectedConstructor.png") : loadIcon("icons/class/ProtectedMethod.png");
        } else if ("private".equals(visibility)) {
            icon = isConstructor ? loadIcon("icons/class/ProtectedConstructor.png") : loadIcon("icons/class/PrivateMethod.png");
        } else if ("package".equals(visibility)) {
            icon = isConstructor ? loadIcon("icons/class/PackageConstructor.png") : loadIcon("icons/class/PackageMethod.png");
        } else if ("internal".equals(visibility)) {
            icon = isConstructor ? loadIcon("icons/class/InternalConstructor.png") : loadIcon("icons/class/InternalMethod.png");
        } else if ("protected internal".equals(visibility)) {
            icon = isConstructor ? loadIcon("icons/class/PackageInternalConstructor.png") : loadIcon("icons/class/ProtectedInternalMethod.png");
        } else {
            icon = defaultIcon;
        }
        return icon;
    }

    /**
     * Always calls IconLoader.load with false as its second argument.
     */
    private static ImageIcon loadIcon(String resourcePath) {
        return loadIconFromResource(resourcePath, false);
    }

    private static ImageIcon loadIconFromResource(String resourcePath, boolean allowMissing) {
        return IconLoader.load(resourcePath, allowMissing);
    }
}
