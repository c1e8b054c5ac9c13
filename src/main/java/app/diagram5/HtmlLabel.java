package app.diagram5;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

import app.util.ErrorReporter;

/**
 * A class that manages a label and value textfield
 */
public class HtmlLabel extends HtmlPanel {

	
	
	//
	// Ownership
	//

	
	final CellRendererFactory labelOwner;

	
	/**
	 * The single constructor.
	 */
	public HtmlLabel(final CellRendererFactory i_owner) {
		// The owner must be non-null, since its project is read before the super constructor runs.
		super(i_owner, i_owner.getProject());

		labelOwner = i_owner;
		// A new label starts dirty, so the first layout always computes its size.
		setDirty(true);
	}

	
	//
	// Property set
	//
	


	public final void setNameSuper(final String value) {
		super.setName(value);
	}
	


	public final String getNameSuper() {
		return super.getName();
	}
	

	private String name;

	public void setName(final String value) {
		// A reference check first lets two nulls, or the same instance, skip the dirty flag; then
		// equals handles distinct but equal strings.
		if (name == value) { return; }
		if (name != null && name.equals(value)) { return; }
		name = value;
		setDirty(true);
	}
	

	public String getName() {
		return name;
	}
	

	private String text;

	
	public void setText2(final String value) {
		if (text == value) { return; }
		if (text != null && text.equals(value)) { return; }
		text = value;
		setDirty(true);
	}
	

	public String getText() {
		return text;
	}



	private boolean nameHidden;


	public void setNameHidden(final boolean value) {
		// Like the other setters, this marks the label dirty so the change is laid out.
		nameHidden = value;
		setDirty(true);
	}



	public boolean isNameHidden() {
		return nameHidden;
	}


	
	public void setFont(final Font value) {
		// Layout is redone only when the font actually changes, by identity or by equals.
		final Font font = getFont();
		if (font == value) { return; }
		if (font != null && font.equals(value)) { return; }
		super.setFont(value);
		setDirty(true);
	}

	
	//
	// Cached values
	//

	
	private boolean dirty;

	
	protected void setDirty(final boolean value) {
		dirty = value;
	}
	

	protected boolean isDirty() {
		return dirty;
	}


	private Dimension preferredSize;


	protected void setCachedSize(final Dimension value) {
		preferredSize = value;
	}


	protected Dimension getCachedSize() {
		return preferredSize;
	}



	private String labelText;


	protected void setLabelText(final String value) {
		labelText = value;
	}

	
	protected String getLabelText() {
		return labelText;
	}


	private float startX;


	protected void setStartX(final float value) {
		startX = value;
	}



	protected float getStartX() {
		return startX;
	}


	private float baselineY;


	protected void setBaselineY(final float value) {
		baselineY = value;
	}


	protected float getBaselineY() {
		return baselineY;
	}


	private float valueOffsetX;


	protected void setValueOffsetX(final float value) {
		valueOffsetX = value;
	}


	protected float getValueOffsetX() {
		return valueOffsetX;
	}


	//
	// Layout
	//
	

	protected void onRelayout() {
		if (isDirty()) {
			// The flag is cleared before the work, so a null font or an exception leaves the label
			// clean until the next change.
			setDirty(false);						

			final Font font = getFont();
			if (font == null) {
				return;
			}
			int x = 0;
			int y = 0;

			//Border insets
			final Insets i = getBorder().getBorderInsets(this);

			//Pad
			final int padWidth = i.left + i.right;
			final int padHeight = i.top + i.bottom;

			final FontMetrics fontMetrics = getFontMetrics(font);

			final JTextComponent component = getEditor();

			final String name = getName();
			String text = getText();

			// A null name yields the label "null = ".
			String labelText = name + " = ";
			// Hiding the name blanks the value text, not the label.
			if (isNameHidden()) {
				text = "";
			}

			final Color textColor = getForeground();
			if (textColor != null) {
				labelText = labelOwner.wrapInColor(textColor, labelText);
			}

			// An empty HTML body is used so that the document always has a body to insert the
			// quotes into.
			if (text == null) {
				text = "<html><body></body></html>";
			}
			setHtml(text);
			final HTMLDocument document = (HTMLDocument) component.getDocument();

			//Use centered layout
			final boolean centered = usesCenteredLayout(document);
			
			final String quote = labelOwner.wrapInColor(textColor, "&quot;");

			//Opening quote
			insertLabelAtStart(document, font, quote);
			
			// In non-centered layout, the label is put into the document and painted as part of
			// the editor. In centered layout, it is painted separately at the border insets.
			if (!centered) {
				//Label goes into the document before the value
				final String preamble = labelText.replaceAll(" ", "&nbsp;");
	
				// Inserted after the opening quote at the same start position, so it ends up
				// before the quote.
				insertLabelAtStart(document, font, preamble);
				//Reset so it is not painted separately
				labelText = "";
			} else {
				x += i.left;
				y += i.top;
			}
			
			//Closing quote
			insertLabelAtEnd(document, font, quote);
			
			//Value
			final Dimension componentSize = updateComponentSize();

			//Label
			int width = padWidth + SwingUtilities.computeStringWidth(fontMetrics, labelText);
			int height;
	
			// A document length of one or less is treated as having no value, so only the label's
			// line height counts.
			if (document.getLength() > 1) {
				//Maximum of label and component height
				width += componentSize.width;
				height = padHeight + Math.max(fontMetrics.getHeight(), componentSize.height);
			} else {
				height = padHeight + fontMetrics.getHeight();
			}

			setCachedSize(new Dimension(width, height));

			final double labelX = x;
			// Baseline is the line height minus the descent below the top. For example, a 15-pixel
			// height and a 3-pixel descent put the baseline at 12.
			final double labelY = y + fontMetrics.getHeight() - fontMetrics.getDescent();

			setLabelText(labelText);
			setStartX((float) labelX);
			setBaselineY((float) labelY);
			final float componentOffsetX = (float) SwingUtilities.computeStringWidth(fontMetrics, labelText);
			setValueOffsetX(componentOffsetX);
		}

	}

	


	//
	// Sizing
	//



	protected Dimension getDefaultPreferredSize() {
		// The cached size is null until the first relayout with a non-null font; getPreferredSize
		// then falls back to the base size.
		relayout();
		return getCachedSize();
	}

	//
	// Paint
	//


	protected void paintContent(final Graphics g) {
		/*
		 * 1. Relayout
		 */
		relayout();


		final Graphics2D g2 = (Graphics2D) g;
		/*
		 * 2. Opaque background
		 */
		if (isOpaque()) {
			//Fill with this background color
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		/*
		 * 3. Label & component
		 */
		g.setColor(getForeground());
												
		//Set font for label and component
		final Font font = getFont();
		if (font == null) {
			g2.getFont();
		} else {
			g2.setFont(font);
		}

		//Start offset. Compute here to support border changes
		final Insets i = getBorder().getBorderInsets(this);

		final JTextComponent component = getEditor();

		//Paint label
		final float startX = getStartX();
		final float baselineY = getBaselineY();
		final String labelText = getLabelText();
		if (labelText != null) {
			labelOwner.drawText(g2, labelText, startX, baselineY, this, labelText, 0, labelText.length(), null, null);
		}
		
		//Translate relative to value label
		final float valueOffsetX = getValueOffsetX();
		// The editor is drawn after the label's width, one pixel higher. It is then offset again
		// by the border insets, which are read now so border changes apply without relayout.
		g2.translate(valueOffsetX, -1);

		
		//Translate & paint editor
		g2.translate(i.left, i.top);

		component.paint(g2);
		
		//Translate back
		g2.translate(-i.left, -i.top);		
	}

	


	//
	// Border
	//
	

	/**
	 * Set the border of this component; the editor keeps an empty border.
	 */
	public void setBorder(final Border border) {
		final JTextComponent component = getEditor();
		// Two EmptyBorders with equal insets count as the same border, so reapplying one does not
		// trigger relayout.
		boolean equal = getBorder() == border;

		//Check for structural equality
		final Border thisLocalBorder = getBorder();
		if (!equal && (thisLocalBorder instanceof EmptyBorder && border instanceof EmptyBorder)) {
			final EmptyBorder thisTypedBorder = (EmptyBorder) thisLocalBorder;
			final EmptyBorder thatTypedBorder = (EmptyBorder) border;
			
			final Insets thisInsets = thisTypedBorder.getBorderInsets();
			final Insets thatInsets = thatTypedBorder.getBorderInsets();
			
			//Handle null insets
			equal = thisInsets == thatInsets;

			if (!equal && (thisInsets != null && thatInsets != null)) {
				equal = thisInsets.bottom == thatInsets.bottom
					& thisInsets.left == thatInsets.left
					& thisInsets.right == thatInsets.right
					& thisInsets.top == thatInsets.top;
			}
		}
		
		//Check the component's border (set by a previous invocation)
		if (equal) {
			// Equality alone is not enough to skip the update; the editor must also already have
			// its zero-inset border.
			final Border cBorder = component.getBorder();
			equal = false;
			
			if (cBorder instanceof EmptyBorder) {
				final EmptyBorder cTypedBorder = (EmptyBorder) cBorder;
				final Insets cInsets = cTypedBorder.getBorderInsets();
				
				if (cInsets != null) {
					equal = cInsets.bottom == 0
						& cInsets.left == 0
						& cInsets.right == 0
						& cInsets.top == 0;
				}
			}
		}
		
		//Return if structural equality
		if (equal) {
			return;
		}
		
		//Apply to THIS component.
		setBorderSuper(border);
		//Initialize the editor's inset
		component.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		setDirty(true);
	}





	//
	// Sizing
	//

	
	/**
	 * Set the size of this component and its editor.
	 * Does nothing if both already have the size.
	 */
	public void setSize(final int width, final int height) {
		final JTextComponent component = getEditor();
		
		// Both this component and its editor must already have the size; otherwise both are
		// resized and relayout is marked due.
		if (!(getWidth() == width && getHeight() == height) || 
			!(component.getWidth() == width && component.getHeight() == height)) {
			
			setSizeSuper(width, height);
			component.setSize(width, height);
			setDirty(true);
		}
	}

	


	//
	// Layout
	//
	

	/**
	 * Compute the editor's preferred size and apply it to the editor.
	 */
	protected Dimension updateComponentSize() {
		final JTextComponent component = getEditor();
		final Dimension computedSize = computePreferredSize();

		if (!computedSize.equals(component.getSize())) {
			component.setSize(computedSize);
		}
		return computedSize;
	}

	


	protected Dimension computePreferredSize() {
		final JTextComponent editor = getEditor();

		final AbstractElementList context = labelOwner.getContext();
		//Scale
		final double scale = context.getScale();
		final AbstractDiagramPane diagramPane = context.getDiagramPane();
		
		final BasicTextUI basicTextUI = (BasicTextUI) editor.getUI();
		
		//Parameters
		final View rootView = basicTextUI.getRootView(editor);
		// The width limit is the diagram pane width converted to unscaled units, minus the margins
		// and one pixel. For example, 820/2.0 - 10 - 10 - 1 = 389.
		int maxWidth = (int) Math.round(diagramPane.getWidth() / scale) 
				- context.getLeftMargin()
				- context.getRightMargin() - 1;

		int maxHeight = Integer.MAX_VALUE;


		
		final Document document = editor.getDocument();
		//Cache insets
		final Insets i = editor.getInsets();
		//Lock our document
		if (document instanceof AbstractDocument) {
			javax.swing.text.AbstractDocument abstractDocument = (AbstractDocument) document;
			abstractDocument.readLock();
		}
		//Leave room for the label in centered layout
		final Font font = getFont();
		if (font != null) {
			final FontMetrics fontMetrics = getFontMetrics(font);
			// In centered layout the label is painted outside the editor, so its width is taken
			// off the space left for the value.
			if (usesCenteredLayout((HTMLDocument) document)) {
				maxWidth -= SwingUtilities.computeStringWidth(fontMetrics, getName() + " = ");
			}
		}
		try {
			rootView.setSize(maxWidth - i.left - i.right, maxHeight - i.top - i.bottom);
			//Compute the component dimensions, not exceeding the available width
			maxWidth = (int) Math.min(maxWidth, Math.min(((long) rootView.getPreferredSpan(View.X_AXIS) + i.left + i.right), Integer.MAX_VALUE));
			maxHeight = (int) Math.min(((long) rootView.getPreferredSpan(View.Y_AXIS) + i.top + i.bottom), Integer.MAX_VALUE);
		} finally {
			if (document instanceof AbstractDocument) {
				((AbstractDocument) document).readUnlock();
			}
		}
		//Return preferred size
		return new Dimension(maxWidth, maxHeight);
	}


	protected boolean usesCenteredLayout(final HTMLDocument document) {
		return labelOwner.isChecked() || hasAlignedAttribute(document);
	}
	
	
	protected boolean hasAlignedAttribute(final HTMLDocument document) {
		final Element root = document.getDefaultRootElement();
		
		for (int i = 0; i < root.getElementCount(); i++) {
			//Select the body
			final Element element = root.getElement(i);
			if ("body".equalsIgnoreCase(element.getName())) {
				//Descend through first children until a list is reached
				Element referenceElement = element;
				while (referenceElement.getElementCount() != 0 && !"ol".equalsIgnoreCase(referenceElement.getElement(0).getName()) && !"ul".equalsIgnoreCase(referenceElement.getElement(0).getName())) {
					referenceElement = referenceElement.getElement(0);
				}
				// If the body has no children, an empty span is inserted so there is an element
				// whose parent's attributes can be read; this changes the document.
				if ("body".equalsIgnoreCase(referenceElement.getName())) {
					try {
						//Empty span to have an inner element
						final String innerText = "<span></span>";
						document.insertAfterStart(referenceElement, innerText);
					} catch (final Throwable t) {
						ErrorReporter.report(t);
					}
					//Fetch our inner-most reference element
					referenceElement = referenceElement.getElement(0);
				}
				//getAttributes
				try {
					final AttributeSet attributes = referenceElement.getParentElement().getAttributes();
					//Find a center or right alignment value
					final Enumeration attributeNames = attributes.getAttributeNames();
					while (attributeNames.hasMoreElements()) {
						final Object attribute = attributeNames.nextElement();
						// The name attribute always holds a tag name, not an alignment, so it is
						// skipped.
						if ("name".equalsIgnoreCase(attribute.toString())) {
							continue;
						}
						final String attributeValue = attributes.getAttribute(attribute).toString();
						if ("center".equalsIgnoreCase(attributeValue)) {
							return true;
						}
						else if ("right".equalsIgnoreCase(attributeValue)) {
							return true;
						}
					}
					//No alignment attribute
					return false;
				} catch (Throwable t) {
					t.printStackTrace();
					return false;
				}
			}
		}
		return false;
	}


	protected void insertLabelAtStart(final HTMLDocument document, final Font font, final String text) {
		//Build insert string
		
		final String innerText ="<span style=\"font-family:" + font.getFamily() + ";font-size:" + (font.getSize() - 1) + "px;font-style:normal;\">" + text + "</span>";

		//Main loop
		final Element root = document.getDefaultRootElement();
		
		for (int i = 0; i < root.getElementCount(); i++) {
			//Select the body
			Element element = root.getElement(i);
			if ("body".equalsIgnoreCase(element.getName())) {								
				//Use a reference element for inserts
				Element referenceElement = element;
				
				try {
					//Descend into a paragraph if present
					if (referenceElement.getElementCount() > 0) {
						final Element iReferenceElement = referenceElement.getElement(0);
						// Inserting into the first paragraph keeps the text inline with the value;
						// inserting into the body directly would start a new block.
						if ("p-implied".equalsIgnoreCase(iReferenceElement.getName()) || "p".equalsIgnoreCase(iReferenceElement.getName())) {
							referenceElement = iReferenceElement;

						}
					}

					document.insertAfterStart(referenceElement, innerText);

					refreshDocument();
				} catch (final Throwable t) {
					ErrorReporter.report(t);
				}
				//Return
				break;
			}
		}
	}


	protected void insertLabelAtEnd(final HTMLDocument document, final Font font, final String text) {
		final String innerText ="<span style=\"font-family:" + font.getFamily() + ";font-size:" + (font.getSize() - 1) + "px;font-style:normal;\">" + text + "</span>";

		//Get this document
		final Element root = document.getDefaultRootElement();
		
		for (int i = 0; i < root.getElementCount(); i++) {
			//Select the body
			final Element element = root.getElement(i);
			if ("body".equalsIgnoreCase(element.getName())) {
				//Descend through last children until a list is reached
				Element referenceElement = element;
				// A list is never entered, so the closing quote goes after the list rather than
				// inside its last item.
				while (referenceElement.getElementCount() != 0) {
					final Element last = referenceElement.getElement(referenceElement.getElementCount() - 1); //Last child
					if ("ol".equalsIgnoreCase(last.getName()) || "ul".equalsIgnoreCase(last.getName())) {
						break;
					}
					referenceElement = last;
				}
				if ("body".equalsIgnoreCase(referenceElement.getName())) {
					try {
						//Empty span to have an inner element
						final String innerStyleText = "<span></span>";
						document.insertBeforeEnd(referenceElement, innerStyleText);
					} catch (final Throwable t) {
						ErrorReporter.report(t);
					}
					//Fetch our inner-most reference element
					referenceElement = referenceElement.getElement(referenceElement.getElementCount() - 1); //Last child
				}

				//Insert style tags
				try {
					// The text is inserted into the parent, after the reference element, so it
					// lands at the end of the enclosing block.
					document.insertBeforeEnd(referenceElement.getParentElement(), innerText);
				} catch (final Throwable t) {
					ErrorReporter.report(t);
				}
				//Return
				return;
			}
		}
	}



	//
	// Containment
	//

	
	/**
	 * Never contains a point.
	 */	
	public boolean contains(final int x, final int y) {
		// Labels never take mouse hits; events go to whatever lies beneath them.
		return false;
	}



}
