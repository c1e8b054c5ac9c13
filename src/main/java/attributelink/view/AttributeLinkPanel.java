/*
 * Shows each attribute link of the selected classifier node as one line of text and lets a
 * double-click open a view on the link under the pointer. setView attaches three listener objects
 * to the model: one on the owner for a replaced attributeLinks collection, one on the collection
 * for added or removed links, and one on each link for initialValue edits. unbindModel removes all
 * three. paintComponent stores each drawn line's scaled rectangle in linkBounds, contains matches
 * the pointer against those rectangles to set the highlight, and handleClick acts on that
 * highlight. A link can only be hit after a paint has recorded its bounds.
 */
package attributelink.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import app.node.ClassifierNode;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.view.DiagramNode;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.split.DraggablePane;
import app.split.PaneEventHandler;
import app.split.TextUtils;

public class AttributeLinkPanel extends DraggablePane {
	/**
	 * Left offset, in unscaled units, where every line of text starts; it is passed to drawLink as
	 * the x position.
	 */
	private static final int TEXT_INDENT = 6;
	
	/**
	 * Holds the selected node only when it is a classifier node, so selecting any other kind of
	 * node leaves the shown links in place.
	 */
	private ClassifierNode classifier;
	/**
	 * The last node passed to setView, of any type; getView returns it.
	 */
	private DiagramNode selection;
	/**
	 * Model element whose listeners are currently attached. unbindModel dereferences it, so every
	 * caller checks it for null first.
	 */
	private ModelElement3 attributeOwner;
	/**
	 * Each listener is created once per panel, so the same instance passed to add can later be
	 * passed to remove.
	 */
	private PropertyChangeListener ownerListener =
		new AttributeLinksListener(this);
	private PropertyChangeListener attributeListener =
		new InitialValueListener(this);
	private MetaElementCollectionListener linkCollectionListener =
		new AttributeLinkCollectionListener(this);
	/**
	 * Maps each link drawn in the last paint to its scaled rectangle. drawLink creates it on first
	 * use, each paint empties it, and contains reads it for hit-testing.
	 */
	private Hashtable linkBounds = null;
	/**
	 * Set and cleared together with highlightedLink; paintComponent outlines this rectangle.
	 */
	private Rectangle2D highlightBounds = null;
	private ModelElement3 highlightedLink = null;
	/**
	 * Inset, in pixels, from each edge where contains never reports a hit. For example, with 10 on
	 * a 200-pixel-wide panel, only x from 11 to 189 can hit.
	 */
	private int hitMargin = 10;

	public AttributeLinkPanel(PaneEventHandler host) {
		super(host);
		addMouseListener(new AttributeLinkMouseListener(this));
	}

	@Override
	public void setScale(double scale) {
		super.setScale(scale);
		// The stored rectangles were computed at the old scale, so the highlight is dropped and
		// the repaint records new bounds.
		if (highlightedLink != null) {
			highlightedLink = null;
			highlightBounds = null;
			repaint();
		}
	}
	
	final void clearHighlight() {
		if (highlightedLink != null) {
			highlightedLink = null;
			highlightBounds = null;
			repaint();
		}
	}
	
	void handleClick(MouseEvent event) {
		// Acts only on a left double-click while the preceding contains call has highlighted a
		// link; single clicks and other buttons do nothing.
		if (highlightedLink != null &&
				SwingUtilities.isLeftMouseButton(event) &&
				event.getClickCount() > 1) {
			// Open/focus view.            
            ElementWindowManager wm = ElementWindowManager.getInstance();
            DiagramView2 view = wm.createView(highlightedLink, null);
            
            // createView may return null, and then the highlight is kept as it is.
            if (view != null) {
                wm.showView(view, SwingUtilities.getRoot(this));

                // Reset highlight.
                highlightedLink = null;
                // After the view is shown, the highlight and stored bounds are cleared, so nothing
                // can be hit again until the next paint records the rectangles.
                highlightBounds = null;
                if (linkBounds != null)
                    linkBounds.clear();
            }
		}
	}

	/**
	 * Reverses the subscriptions made in setView: each link loses the initial-value listener, the
	 * collection loses the collection listener, and the owner loses its listener.
	 */
	private void unbindModel() {
		ModelElementCollection col =
			attributeOwner.getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
		if (col != null) {
			ModelElement3[] links = col.toMetaModelElementArray();
			if (links != null) {
				for (ModelElement3 i : links)
					i.removePropertyChangeListener(attributeListener);
			}
			col.removeMetaModelElementCollectionListener(linkCollectionListener);
		}
		attributeOwner.removePropertyChangeListener(ownerListener);
	}

	@Override
	public void setView(DiagramNode view) {
		this.selection = view;
		// A null view clears both the selection and the classifier and detaches every model
		// listener.
		if (view == null) {
			this.classifier = null;
			if (attributeOwner != null) {
				unbindModel();
				attributeOwner = null;
			}
		} else if (!view.equals(this.classifier)) {
			// A new selection is only taken over when it is a classifier node.
			if (view instanceof ClassifierNode) {
                this.classifier = (ClassifierNode)view;
			
                // The old subscriptions are removed before the new owner is read, so no listener
                // stays on the previous model.
                if (attributeOwner != null)                
				unbindModel();
                attributeOwner = classifier.getClassifier();            

                // The node may have no classifier element; then nothing is subscribed and the
                // panel paints nothing.
                if (attributeOwner != null) {
                    attributeOwner.addPropertyChangeListener(ownerListener);

                    ModelElementCollection links =
                        attributeOwner.getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
                    if (links != null) {
                        // The collection and each of its current links are both subscribed, so
                        // additions, removals and initial-value edits all reach the panel.
                        links.addMetaModelElementCollectionListener(linkCollectionListener);
                        ModelElement3[] linksArray =
                            links.toMetaModelElementArray();
                        if (linksArray != null) {
                            for (ModelElement3 i : linksArray)
                                i.addPropertyChangeListener(attributeListener);
                        }
                    }
                }
            }
		}
	}

	@Override
	public DiagramNode getView() {
		return selection;
	}
	
	/**
	 * Only initialValue matters because the painted line shows that value; other link properties
	 * are ignored. The handler is refreshed along with the repaint.
	 */
	void onInitialValueChanged(PropertyChangeEvent pce) {
		String property = pce.getPropertyName();
		if ("initialValue".equals(property)) {
			repaint();
            handler.refresh();
		}
	}
	
	/**
	 * Runs for a link added to the collection: the link gets the initial-value listener so its
	 * later edits are seen, and the panel redraws.
	 */
	void attachLink(ModelElement3 link) {
		link.addPropertyChangeListener(attributeListener);
		repaint();
        handler.refresh();
	}
	
	void detachLink(ModelElement3 link) {
		link.removePropertyChangeListener(attributeListener);
		repaint();
        handler.refresh();
	}
	
	/**
	 * Runs when the owner's attributeLinks property is replaced: the listeners move from every
	 * link of the old collection to every link of the new one. Either collection may be null.
	 */
	void onAttributeLinksChanged(PropertyChangeEvent pce) {
		String property = pce.getPropertyName();
		// Unsubscribe events from old collection.
		if ("attributeLinks".equals(property)) {
			ModelElementCollection oldCollection =
				(ModelElementCollection)pce.getOldValue();
			if (oldCollection != null) {
				ModelElement3[] links = oldCollection.toMetaModelElementArray();
				if (links != null) {
					for (ModelElement3 i : links)
						i.removePropertyChangeListener(attributeListener);
				}
				oldCollection.removeMetaModelElementCollectionListener(linkCollectionListener);
			}
			// Subscribe events from new collection.
			ModelElementCollection newCollection =
				(ModelElementCollection)pce.getNewValue();
			if (newCollection != null) {    
				newCollection.addMetaModelElementCollectionListener(linkCollectionListener);
				ModelElement3[] links = newCollection.toMetaModelElementArray();
				if (links != null) {
					for (ModelElement3 i : links)
						i.addPropertyChangeListener(attributeListener);
				}
			}
		}
	}
	
	/**
	 * Draws one link line with its top at Y and records its bounds. X, BOXY and HEIGHT are in
	 * unscaled units, while the stored rectangle is multiplied by scale to match mouse
	 * coordinates.
	 */
	private void drawLink(ModelElement3 link, Graphics graphics,
			FontMetrics fm, int X, int Y, int BOXY, int HEIGHT, double scale, double width) {
		
		// Widen to double for scaling.
		double x = X, boxy = BOXY, height = HEIGHT;
        double maxWidth = 0;
        
        //Full text for the attribute link as "attribute = initialvalue" 
		String label = describeLink(link);
		// Truncates the text to the width left after the indent; for example, a panel 100 units
		// wide with X of 6 leaves 94 units.
		label = TextUtils.truncateWithEllipsis(fm, label, width - X);
        
        if (null != label) {                        
            // The baseline is the line top plus the font height minus the descent, which keeps the
            // descenders inside the line.
            graphics.drawString(label, X, Y+fm.getHeight()-fm.getDescent());
            maxWidth = SwingUtilities.computeStringWidth(fm, label);
        }
		
		// A line of zero width, such as one with a null label, gets no entry and so cannot be hit.
		if (maxWidth != 0) {

			if (linkBounds == null)
				linkBounds = new Hashtable();
			
			// The rectangle starts at BOXY, which paintComponent passes as two units below the
			// line top, and spans one full line height.
			linkBounds.put(link, new Rectangle2D.Double(
					x*scale, boxy*scale, maxWidth*scale, height*scale));
		}
	}
	
	/**
	 * Builds a link's text: the attribute name, or "<unnamed>" when no attribute is set, then " =
	 * " and the initial value if it is not blank. For example, attribute count with initial value
	 * 0 gives "count = 0".
	 */
	private static String describeLink(ModelElement3 link) {
		StringBuffer buff = new StringBuffer();
		
		ModelElement3 attribute = 
			link.getModelPropertyAsMetaModelElement("attribute");
		if (attribute != null)
			buff.append(attribute.getName());
		else
			buff.append("<unnamed>");
		
		String iv = link.getModelPropertyAsString("initialValue");
		if (iv != null && iv.trim().length() > 0) {
			buff.append(" = ");
			buff.append(iv);
		}
		return buff.toString();
	}
	
	/**
	 * Measures the content without painting: the width of the widest link description and one font
	 * height per link. For example, three links with a 15-pixel font give a height of 45.
	 */
	public Dimension computeContentSize() {
		int longest = 0;
		int totalHeight = 0;
		// With no classifier, no classifier element or no collection, the size is zero by zero.
		if (classifier != null) {
			ModelElement3 classifier =
                this.classifier.getClassifier();
			if (classifier != null) {
				ModelElementCollection attributeColl =
					classifier.getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
				if (attributeColl != null) {
					Iterator it = 
						attributeColl.metaModelElementIterator("AttributeLink");
					if (it != null) {
						FontMetrics fm = getFontMetrics(getFont());
						int totalSpaceNeeded =
							fm.getHeight();
						
						while (it.hasNext()) {					
							
							totalHeight += totalSpaceNeeded;
							String desc = describeLink((ModelElement3)it.next());
							int partLength = SwingUtilities.computeStringWidth(fm, desc);
							if (partLength > longest)
								longest = partLength;
						}
					}
				}
			}
		}
		return new Dimension(longest, totalHeight);
	}
	
	@Override
	protected void paintComponent(Graphics graphics) {
		// Rectangles from the previous paint are dropped so a removed link cannot still be hit.
		if (linkBounds != null)
			linkBounds.clear();

		if (classifier != null) {
			ModelElement3 classifier =
                this.classifier.getClassifier();
			if (classifier != null) {
				ModelElementCollection attributeColl =
					classifier.getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
				if (attributeColl != null) {
					ModelElement3[] m =
						attributeColl.toMetaModelElementArray();
					if (m != null) {
						int numMembers = m.length;
						FontMetrics fm = getFontMetrics(getFont());
						// Save original color.
						Color orig = graphics.getColor();
						graphics.setColor(getForeground());

						int controlY = 0;
						int gridSizeY = fm.getHeight();
						
						Graphics2D graphics2D = (Graphics2D)graphics;
						
						double scale = getScale();
						// Inverse scale, used after drawing to undo the scaling so the highlight,
						// whose bounds are already scaled, is drawn in device units.
						double widthScale = 1d / scale;
						// Panel width in unscaled units; drawLink truncates the text against it.
						double width = getSize().getWidth() / scale;
						
						// Scale before drawing text so that the bounds are correct.
						graphics2D.scale(scale, scale);
						
						int TEXTX = AttributeLinkPanel.TEXT_INDENT;
						// Each link takes one font height, and controlY moves down by that amount.
						// For example, with a height of 15 the third link starts at 30.
						for (int I = 0; I < numMembers; ++I) {                                                
                            drawLink(m[I], graphics, fm, TEXTX, controlY,
                                controlY + 2, gridSizeY, scale, width);
                            controlY += gridSizeY;
						}
                       
                        graphics2D.scale(widthScale, widthScale);
                        
						// Highlight bounds if necessary.
						if (highlightBounds != null) {
							graphics2D.setPaint(getForeground());
							graphics2D.draw(highlightBounds);
						}
						
						// Cleanup.						
						graphics.setColor(orig);
					}
				}
			}
		}
	}
	
	@Override
	public boolean contains(int X, int Y) {
		// Besides testing for a hit, this updates highlightedLink for the pointer position as a
		// side effect.
		ModelElement3 oldLink = highlightedLink;
			
		double margin = getHitMargin();
		setActive(true);

		// Points within hitMargin of any edge are rejected before any link rectangle is checked.
		boolean result = super.contains(X, Y) && X > margin && Y > margin &&
				X < (getWidth() - margin) && Y < (getHeight() - margin);
		
		// Inside the margin, the result is true only when the point falls on a recorded link
		// rectangle. The first match in the Hashtable's key order wins.
		if (result) {
			// Nail down highlight.
			result = false;
			highlightedLink = null;
			highlightBounds = null;
			if (linkBounds != null) {
				Enumeration it = linkBounds.keys();
				while (highlightedLink == null && it.hasMoreElements()) {
					ModelElement3 link = (ModelElement3)it.nextElement();
					Rectangle2D bounds = (Rectangle2D)linkBounds.get(link);
					if (bounds.contains(X, Y)) {
						highlightedLink = link;
						highlightBounds = bounds;
						result = true;
					}
				}
			}
		}
		
		// Repaints only when the highlighted link has changed, to draw or erase the outline.
		if (oldLink != highlightedLink)
			repaint();
		
		return result;
	}
	
	/**
	 * Margin used by contains; it starts at 10.
	 */
	public int getHitMargin() {
		return hitMargin;
	}
	
	private void setHitMargin(int hitMargin) {
		this.hitMargin = hitMargin;
	}
}
