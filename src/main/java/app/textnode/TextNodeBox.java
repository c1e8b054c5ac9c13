/*
 * Shows a model node's name as multi-line text inside a draggable pane and lets the user edit it
 * in place. setView attaches to a diagram element, registering an element listener and taking the
 * element's model node; setNode then moves the name listener to that node, so renames repaint the
 * box. Sizing and painting both split the name on newlines, add fixed margins and multiply by
 * getScale. startEdit hands off to EditStarter; the editor's listeners later call commitEdit or
 * endEdit to store the text and remove the editor, and the editing flag keeps paint from drawing
 * the text while the editor is open.
 */
package app.textnode;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;

import javax.swing.JLayeredPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.split.DraggablePane;
import app.split.PaneEventHandler;
import app.split.TextUtils;
import app.model.ModelElement3;
import app.config2.AppConfig;
import app.diagram.ChildrenListenerType;
import app.view.DiagramNode;
import app.style.FontStyle;
import app.shapes.AnchorShape;

public class TextNodeBox
extends DraggablePane {

	/**
	 * Layered pane that receives the editor; stays null when the one-argument constructor is used.
	 */
	JLayeredPane layers;

	//  margins (in pixels) around the text
	private static final int editMargin = 4;

	// extra horizontal padding (in pixels)
	private static final int editOffset = 15;

	//  element that node belongs to
	AnchorShape element = null;

	// node displayed in box
	ModelElement3 node = null;

	/**
	 * True from the moment EditStarter runs until endEdit, so paint does not draw the text under
	 * the editor.
	 */
	boolean editing = false;

	KeyListener editKeyListener = null;
	FocusListener editFocusListener = null;

	// react to node renaming
	private PropertyChangeListener nameListener =
		new NameListener(this);

	// react to element changes and element font changes
	private ChildrenListenerType elementListener =
		new ElementListener(this);

	// are we editable? editable when both element and node are non-null
	private boolean editable = false;


	/**
	 * Reports no point as inside, so point-based hit testing never selects this box.
	 */
	@Override
	public boolean contains(Point where) {
		return false;
		}


	@Override
	public boolean contains(int where1,int where2) {
		return false;
		}


	public TextNodeBox(PaneEventHandler handler) {
		this(handler,null);
		}


	public TextNodeBox(PaneEventHandler handler,JLayeredPane layers) {
		super(handler);
		this.layers = layers;
		setLayout(null);
		}


	/**
	 * Measures each newline-separated line with the component font. For "ab\ncd" with widths 12
	 * and 14 and a line height of 15, the width is 14+4+15+4=37 and the height is 30+8=38, and at
	 * scale 2 that gives 74 by 76.
	 */
	@Override
	public Dimension getPreferredSize() {

		int wide = 0;
		int high = 0;

		if (node != null) {
			String nodeText = node.getName();

			if (nodeText != null && nodeText.length() > 0) {
				FontMetrics fm = getFontMetrics(getFont());
				int lineHeight = fm.getHeight();
				int cur = 0;
				int next = nodeText.indexOf('\n',cur);

				while (next >= 0) {
					int m = SwingUtilities.computeStringWidth(fm,nodeText.substring(cur,next));
					if (m > wide) {
						wide = m;
						}
					high += lineHeight;
					cur = next + 1;
					next = nodeText.indexOf('\n',cur);
					}

				// Measures the text after the last newline, or the whole name if there is none; a
				// trailing newline adds no extra line.
				if (cur < nodeText.length()) {
					int m = SwingUtilities.computeStringWidth(fm,nodeText.substring(cur));
					if (m > wide) {
						wide = m;
						}
					high += lineHeight; 
					}
				}
			}

		// add spacing between borders
		if (wide > 0) {
			// Padding is added only when there is text, so a null or empty name gives 0 by 0.
			wide += editMargin + editOffset + editMargin;
			}
		if (high > 0) {
			high += editMargin + editMargin;
			}

		double scale = getScale();
		return new Dimension((int)(wide*scale),(int)(high*scale));
		}


	@Override
	public void paint(Graphics g) {

		super.paint(g);

		// editable guarantees that both node and element are set before they are used below.
		if (editable && !editing) {

			String nodeText = node.getName();

			// don't do anything
			// until there is some text to paint
			if (nodeText != null && nodeText.trim().length() > 0) {
				Graphics2D g2 = (Graphics2D)g;

				if (AppConfig.getInstance().getSettings().isFractionalMetrics()) {
					g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
							RenderingHints.VALUE_FRACTIONALMETRICS_ON);
					}

				double scale = getScale();
				Font oldFont = g2.getFont();
				FontStyle fontStyle = element.getFontStyle();
				Font font = fontStyle.getFont();
				g2.setFont(font);
				Paint oldPaint = g2.getPaint();
				g2.setPaint(fontStyle.getPaint());
				FontMetrics fm = g2.getFontMetrics();
				int lineHeight = fm.getHeight();
				// Available line width in scaled pixels, with the margins and the offset scaled
				// the same way; each line is passed to TextUtils.truncate with this limit and the
				// scale.
				double maxLineWidth = getSize().getWidth() - scale * (editMargin + editMargin + editOffset);
				double curX = editMargin;
				// Baseline of the first line: the top margin plus the line height minus the
				// descent.
				double curY = editMargin + lineHeight - fm.getDescent();
				// From here on drawing uses unscaled units, matching the unscaled margins and line
				// height.
				g2.scale(scale,scale);
				int cur = 0;
				int next = nodeText.indexOf('\n',cur);
		
				while (next >= 0) {
					String text = nodeText.substring(cur,next);
					g2.drawString(TextUtils.truncate(text,fm,maxLineWidth,scale),(float)curX,(float)curY);
					curY += lineHeight;
					cur = next + 1;
					next = nodeText.indexOf('\n',cur);
					}
		
				if (cur != nodeText.length()) {
					String text = nodeText.substring(cur);
					g2.drawString(TextUtils.truncate(text,fm,maxLineWidth,scale),(float)curX,(float)curY);
					}
				g2.setFont(oldFont);
				g2.setPaint(oldPaint);
				// Undoes the scale so later painting on the same Graphics is not enlarged.
				g2.scale(1.0/scale,1.0/scale);
				}
			}
		}


	void endEdit(JTextArea editor,boolean focusLost) {

		//  dispose of the editor and restore focus
		editor.removeKeyListener(editKeyListener);
		editor.removeFocusListener(editFocusListener);
		layers.remove(editor);
		layers.repaint();
		editKeyListener = null;
		editFocusListener = null;
		editing = false;
		// When focus was lost, it has already moved elsewhere, so it is not pulled back to the
		// parent.
		if (!focusLost) {
			// note: this applies only if focus is lost due
			//       to a key press
			getParent().requestFocus();
			}
		}


	final void commitEdit(JTextArea editor,boolean focusLost) {

		// Needs a non-null node, which holds while an editor opened for an editable box is
		// showing.
		node.setName(editor.getText());
		endEdit(editor,focusLost);
		}


	public void startEdit() {

		// create the editor later on the event dispatch thread
		SwingUtilities.invokeLater(new EditStarter(this));
		}


	@Override
	public void setView(app.view.DiagramNode view) {

		// Moves the element listener from the old element to the new one and takes the new
		// element's model node, or no node when the view is null.
		if (view != element) {
	   	if (element != null) {
	   		element.removeListener(elementListener);
	   		}
	   	element = (AnchorShape)view;
	      ModelElement3 thisNode = null;
	   	if (element != null) {
	   		element.addListener(elementListener);
	      	thisNode = element.getModelElement();
	      	}
	      setNode(thisNode);
	      editable = (element != null && node != null);
			}
		}


	@Override
	public app.view.DiagramNode getView() {
		return element;
		}


	void setNode(ModelElement3 node) {

		// Moves the name listener so only the current node's renames trigger repaints; setting the
		// same node again does nothing.
		if (node != this.node) {
			// handle node changing
			if (this.node != null) {
				this.node.removePropertyChangeListener(nameListener);
				}
			this.node = node;
			if (this.node != null) {
				this.node.addPropertyChangeListener(nameListener);
				}
		   editable = (element != null && this.node != null);
			}
		}

	}
