/*
 * Draws one attribute row of a class compartment and records that row's bounds for hit-testing.
 * drawItem resolves colours and font from the element's style, then draws either a single line
 * truncated to the free width or, when the render state is hidden and the layout already has a
 * width, hands off to paintWrapped, which splits the text over several lines. Both paths get their
 * text from getAttributeText, which formats it once and caches it with setLabel. Both paths also
 * advance rs.originY by the row height, so the next row starts below this one even when nothing
 * was painted.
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
import javax.swing.SwingUtilities;

import app.base.ModelFacade;
import app.colors.ElementStyleResolver;
import app.altalix.IconLoader;
import app.model.ModelElement3;
import app.split.TextUtils;

public abstract class AttributeElement extends DiagramItem {

    /**
     * Instantiates a new class diagram attribute element.
     * @param attribute the UML model attribute representation
     * @param owner the parent
     */
    AttributeElement(ModelElement3 attribute, ModelElement3 owner) {
        // Passes 0 and the fixed kind "Attribute" to DiagramItem; owner is the model element whose
        // compartment holds this row.
        super(attribute, 0, "Attribute", owner);
    }

    /**
     * Draw item.
     * @param canvas the graphics context to draw with
     * @param rs render state for this item
     * @param rowIndex the row index
     * @param rowValues the row values
     */
    @Override
    void drawItem(Graphics2D canvas, RenderState rs, int rowIndex, DiagramItem[] rowValues) {
        // Style and font are resolved on every paint, so a style change on the element shows on
        // the next repaint without any cached state.
        ElementStyleResolver resolver = new ElementStyleResolver(rs.layout.getView(), this.element);
        Color bkgnd = resolver.getBackgroundColor();
        Color fgnd = resolver.getForegroundColor();
        Font fnt = ElementStyleResolver.resolveFont(rs.layout.getView(), this.element);
        FontMetrics fm = rs.metricsFor(fnt);
        // The ascent doubles as the row height; lineHeight, taken from the descent, is the offset
        // added to y for the text baseline.
        int ascent = CompartmentPane.lineAscent(fm);
        int lineHeight = CompartmentPane.lineDescent(fm);

        // Records which row this item occupies so the selection and separator logic can find it.
        super.index = rowIndex;

        // Wrapping needs a laid-out width; with a width of 0 the row falls through to single-line
        // painting even when rs.isHidden is set.
        if (rs.isHidden && rs.layout.getWidth() > 0) {
			paintWrapped(canvas, rs, rowIndex, rowValues);
			return;
		}
        double x = rs.originX;
        double y = rs.originY;
        // The item's own x is reset to 0 so its bounds start at the compartment edge, while
        // drawing uses the local x copied from rs.originX.
        this.x = 0f; // indent from the left edge
        this.y = y;
        // The width is kept in unzoomed units, so a 300-pixel layout at zoom 1.5 gives 200.
        double w = rs.layout.getSize().getWidth() / rs.zoom;
        this.height = ascent;
        super.lineSpacing = ascent;

        Rectangle r = canvas.getClipBounds();
        // Rows outside the clip skip all drawing but still add their height at the end, so the
        // rows below keep their positions.
        if (r != null && r.intersects(this.x, this.y, w, this.height)) {
            String label = getAttributeText(rs);
            rs.model = null;
            TextLines txtLines = layoutText(rs, ascent, label);

            // Highlighted or editing rows are neither filled nor drawn here; the inline editor or
            // highlight covers them, yet the row still takes its height.
            boolean noFill = (super.highlighted || rs.isEditing);
            if (!noFill) {
                float lineWidth = rs.layout.getView().getLineModel().getWidth();
                // Shifts the fill right by half the border line width and narrows it by a full
                // line width, so the fill does not paint over the compartment border.
                Rectangle2D.Double rect = new Rectangle2D.Double(this.x + lineWidth / 2, this.y, //
                        w - lineWidth, this.height);
                if (r.contains(rect) || (r.intersects(rect))) {
                    Rectangle2D clip = rect;
                    // The fill rectangle becomes the item's bounds, which later hit-tests use.
                    setBounds(new Rectangle2D.Double(clip.getX() + 0, clip.getY(), //
                            clip.getWidth() - 0, clip.getHeight()));
                    // A selected row in an enabled state uses the render state's fill colour and
                    // then its line colour for text. Otherwise fgnd fills the row, and bkgnd, or
                    // rs.textColor when bkgnd is null, colours the text.
                    if (super.selected && rs.isEnabled) {
                        canvas.setPaint(rs.fillColor);
                        canvas.fill(rect);
                        canvas.setPaint(rs.lineColor);
                    } else {
                        if (fgnd != null) {
                            canvas.setPaint(fgnd);
                            canvas.fill(rect);
                        }
                        if (bkgnd != null) {
                            canvas.setPaint(bkgnd);
                        } else {
                            canvas.setPaint(rs.textColor);
                        }
                    }
                    // The visibility icon is centred on the ascent and pushes the text right by
                    // its width plus a 2-pixel gap. For example, a 16-pixel icon with an ascent of
                    // 12 draws at y-2, and x advances by 18.
                    if (rs.isBold) {
                        Icon icon = visibilityIcon(element.getModelPropertyAsStringSelection("visibility"));
                        if (icon != null) {
                            icon.paintIcon(rs.layout, canvas, (int)x, (int)(y + (ascent - icon.getIconHeight())/2));
                            x += (icon.getIconWidth() + 2);
                        }
                    }
                    Font gizmoFont = rs.toPlain(fnt);
                    canvas.setFont(gizmoFont);
                    // goofy is the width left for text once the icon has moved x.
                    double goofy = this.availableWidth(rs, x);
                    String tooltip = null;
                    // Without layout lines, the full label becomes the tooltip and the shown text
                    // is cut to fit goofy at the current zoom.
                    if (txtLines == null) {
                        tooltip = label;
                        label = TextUtils.truncate(label, fm, goofy, rs.zoom);
                    }
                    if (txtLines != null) {
                        drawTextLines(canvas, rs, fm, lineHeight, x, y, txtLines, goofy);
                    } else {
                        drawTextItem(canvas, label, (float) x, (float) (y + lineHeight), tooltip, 0 , rs, selected);
                    }

                    // show classifier scope Attributes with underlines
                    String scope = element.getModelPropertyAsStringSelection("scope");
                    // A classifier-scope attribute is underlined from the compartment's left edge
                    // to the end of the drawn text, one pixel above the row bottom.
                    if ("classifier".equals(scope)) {
                        double _x = rs.originX;
                        double _y = y + height - 1;
                        Line2D line = new Line2D.Double(_x, _y, x + SwingUtilities.computeStringWidth(fm,label),_y);
                        canvas.draw(line);
                    }

                    // The separator is drawn when the state is disabled or when drawFocusRect
                    // reports that it drew nothing.
                    if (!rs.isEnabled || !drawFocusRect(canvas, rs)) {
                        drawSeparator(canvas, rs, rowIndex, rowValues);
                    }
                }
            }

            // This sits outside the fill block, so a selected, enabled row gets its highlight even
            // when it is highlighted or being edited, but only if the style defines a colour.
            if (super.selected && rs.isEnabled && (bkgnd != null || fgnd != null)) {
                drawHighlight(canvas, rs);
            }
        }
        rs.originY += this.height;
    }

    /**
     * Gets the formated attribute text.
     *
     * @param rs the rs
     * @return the attribute text
     */
    String getAttributeText(RenderState rs) {
    	// A cached label is returned as is; later changes to the rs flags do not alter it.
    	String label = getLabel();
    	if (label == null) {
	        // The depth is passed only for resizable states; otherwise -1 is sent.
	        label = formatLabel(ModelFacade.getInstance().getElementFacade().formatAttribute(element, //
	        		rs.isSelected, //
	        		rs.isResizable ? rs.depth : (short) -1, //
	        		rs.isLocked, //
	        		rs.showLabel,//
	        		rs.isLocked, //
	        		rs.isExpanded, //
	        		true, //
	        		rs.isFocused, //
	        		owner, //
	        		rs.isDirty, //
	        		rs.isMovable,//
	        		rs.isHighlighted), rs.underlined);
	        setLabel(label);
    	}
    	return label;
    }

    /**
     * Paint wrapped.
     * @param canvas the graphics context to draw with
     * @param rs render state for this item
     * @param rowIndex the row index
     * @param rowValues the row values
     */
    private void paintWrapped(Graphics2D canvas, RenderState rs, int rowIndex, DiagramItem[] rowValues) {
        ElementStyleResolver resolver = new ElementStyleResolver(rs.layout.getView(), this.element);
        Color bkgnd = resolver.getBackgroundColor();
        Color fgnd = resolver.getForegroundColor();
        Font fnt = ElementStyleResolver.resolveFont(rs.layout.getView(), this.element);
        FontMetrics fm = rs.metricsFor(fnt);
        int fontAscent = CompartmentPane.lineAscent(fm);
        int fontDescent = CompartmentPane.lineDescent(fm);

        double x = rs.originX;
        double y = rs.originY;
        this.x = 0f; // indent from the left edge
        this.y = y;
        double width = rs.layout.getSize().getWidth() / rs.zoom;
        this.height = fontAscent;
        super.lineSpacing = fontAscent;
		String text = getAttributeText(rs);
		rs.model = null;
		// Splits the formatted text into display lines for this element and the row index held by
		// the render state.
		String[] textLines = DiagramController.splitTextLines(element, rs.rowIndex, text);
	    Icon icon = null;
	    int iconSide = 0;

	    // Unlike drawItem, only the highlighted flag suppresses painting here, and the editing
	    // flag is not checked.
	    boolean noFill = super.highlighted;
	    if (!noFill) {
	    	if (rs.isBold) {
	    		icon = visibilityIcon(element.getModelPropertyAsStringSelection("visibility"));
				if (icon != null) {
					iconSide = icon.getIconWidth() + 2;
				}
	    	}
			Font fnt2 = rs.toPlain(fnt);
			canvas.setFont(fnt2);

	        ArrayList<Object> segments = new ArrayList<Object>();
	        // measureLines fills segments with the line layouts and returns one vertical advance
	        // per segment, already indented by iconSide.
	        ArrayList<Double> ys = measureLines(canvas, fontAscent, width, textLines, iconSide, segments);
			Rectangle2D.Double clip = new Rectangle2D.Double(this.x, this.y, //
	                width, this.height);
			// The bounds are inset by 1 pixel on the left and keep a single-line height, whatever
			// the number of lines.
			setBounds(new Rectangle2D.Double(clip.getX() + 1, clip.getY(), //
					clip.getWidth() - 1, clip.getHeight()));
			// Selection fill here does not check rs.isEnabled, unlike the single-line path.
			if (selected) {
				canvas.setPaint(rs.fillColor);
				canvas.fill(clip);
				canvas.setPaint(rs.lineColor);
			} else {
				if (fgnd != null) {
					canvas.setPaint(fgnd);
					canvas.fill(clip);
				}
				if (bkgnd != null) {
					canvas.setPaint(bkgnd);
				} else {
					canvas.setPaint(rs.textColor);
				}
			}

	        if (icon != null) {
				icon.paintIcon(rs.layout, canvas, (int) x, (int) (y + (fontAscent - icon.getIconHeight())/2));
				x += iconSide;
	        }

			// show classifier scope Attributes with underlines
			String scope = element.getModelPropertyAsStringSelection("scope");
	        boolean errorDetected  = "classifier".equals(scope);
	 
			int k = 0;
			int size = segments.size();
			double _y = y + fontDescent;
			// Segments that are not TextLine objects draw nothing but still advance _y by their
			// height.
			for (int i = 0;  i < size ; i++) {
				Object obj = segments.get(i);
				if (obj instanceof TextLine) {
					TextLine line = (TextLine) obj;
					TextLayout mgr = line.getLayout();
					// Every line gets the whole unsplit text as its tooltip.
					drawTextItem(canvas, line.getText(), (float)x, (float)_y, text, k, rs, super.selected);
					if (errorDetected) {
						double _x = rs.originX;
					    Line2D line2D = new Line2D.Double(_x, _y + mgr.getDescent(), //
					            x + mgr.getVisibleAdvance(),_y + mgr.getDescent());
						canvas.draw(line2D); 
					}
				}  
				_y += ys.get(i);
				// After the first segment, x moves back by iconSide so that continuation lines
				// start under the icon rather than after it.
				if (i == 0) x -= iconSide;
			}
			
			if (super.selected && rs.isEnabled && (bkgnd != null || fgnd != null)) {
				drawHighlight(canvas, rs);
			}

			// As in drawItem, the separator is skipped when a focus rectangle was drawn.
			if (!drawFocusRect(canvas, rs)) {
				drawSeparator(canvas, rs, rowIndex, rowValues);
			}
	    } else {
	    	// A highlighted row reserves space for every line, for example 3 lines at ascent 12
	    	// give 36, while a painted row keeps a single ascent here.
	    	this.height *= textLines.length;
	    }
        rs.originY += this.height;
    }

    /**
     * Visibility icon.
     * @param visibility the visibility
     */
    static Icon visibilityIcon(String visibility) {
        // Maps each visibility keyword to its icon; null or any other value falls back to
        // OperationElement.defaultIcon.
        Icon icon = null;
		if ("private".equals(visibility)) {
		    icon = loadIcon("icons/class/PrivateAttribute.png"); 
		} else if ("protected".equals(visibility)) {
		    icon = loadIcon("icons/class/ProtectedAttribute.png");
		} else if ("package".equals(visibility)) {
			icon = loadIcon("icons/class/PackageAtribute.png");
		} else if ("public".equals(visibility)) {
			icon = loadIcon("icons/class/PublicAttribute.png");
		} else if ("internal".equals(visibility)) {
            icon = loadIcon("icons/class/InternalAttribute.png");
        } else if ("protected internal".equals(visibility)) {
            icon = loadIcon("icons/class/ProtectedInternalAttribute.png");
        } else {
            icon = OperationElement.defaultIcon;
        }
		return icon;
    }

	/**
	 * Load icon resource.
	 * @param path the path where to find the icon resource
	 */
    private static Icon loadIcon(String path) {
        return IconLoader.load(path, true);
    }

}
