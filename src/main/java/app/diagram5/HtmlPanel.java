package app.diagram5;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.text.BasePanel;
import app.project.Project2;
import app.model.ModelElement3;
import app.editor.ui.ChangeBinding;
import app.editor.ui.ConflictHandler;
import app.editor.ui.ContextBinding;
import app.editor.ui.ModelBinding;
import app.editor.ui.ProjectContext;

/**
 * A base class for labels.
 */
public class HtmlPanel extends BasePanel {

	
	//
	// Ownership
	//

	
	final CellRendererFactory owner;

	
	/**
	 * The single constructor.
	 */
	public HtmlPanel(final CellRendererFactory i_owner, final Project2 i_project) {
		// The conflict handler and context binding are both built from the same project passed in.
		super(new ConflictHandler(i_project), new ProjectContext());
		owner = i_owner;
		setContextBinding(new ContextBinding(i_project));
		//Initialization
		init();
	}
	
	
	//Initialization

	
	protected void init() {
		configure();
	}
	

	protected void configure() {
		setBorder(null);
		// This routes through setDoubleBufferedRecursive, so the setting also reaches every child
		// component present at this point.
		setDoubleBuffered(false);
		setEditable(false);
	}
	



	//
	// Document
	//
	


	public void setDocument(final app.model.ModelElement3 value, final Project2 project) {
		// Each call replaces the change binding with a new binding to the given element and
		// project.
		setChangeBinding(new ChangeBinding(new ModelBinding(value, project)));
	}






	//
	// Html
	//


	@Override
	public synchronized void setHtml(final String value) {
		// If HTML parsing or the refresh throws, the raw value is shown as plain text instead of
		// propagating the failure.
		try {
			super.setHtml(value);
			refreshView();
		} catch (final Exception e) {
			//Fall back to plain text
			getEditor().setText(value);
		}
	}


	
	//
	// Layout
	//

	
	public final void relayout() {
		// The flag is read from a new holder built on the owner, so whether a call is skipped
		// depends on state kept for that owner rather than on this panel.
		final FlagHolder recurrenceFlag = new FlagHolder(owner);
		if (recurrenceFlag.isFlag()) {
			return;
		}
		// The flag is set only after onRelayout returns; if onRelayout throws, the flag stays
		// unset.
		onRelayout();
		recurrenceFlag.setFlag(true);
	}


	// Overridable
	protected void onRelayout() { }
	

	//
	// Sizing get
	//
	

	public final Dimension getBasePreferredSize() {
		return super.getPreferredSize();
	}
	
	
	/**
	 * The default size is stored in the holder first and read back, so a null from the holder
	 * falls back to the base preferred size.
	 */
	public final Dimension getPreferredSize() {
		final SizedFlagHolder sizeFlag = new SizedFlagHolder(owner);

		sizeFlag.setSize(getDefaultPreferredSize());
		sizeFlag.setFlag(true);

		Dimension result = sizeFlag.getSize();
		if (result == null) {
			//Fall back to the base preferred size
			result = getBasePreferredSize();
		}

		return result;
	}
	
	
	protected Dimension getDefaultPreferredSize() {
		return getBasePreferredSize();
	}

	
	//
	// Containment
	//

	
	/**
	 * Contains a point only where it lies over a visible scroll bar.
	 */	
	public boolean contains(final int x, final int y) {
		//Don't contain if no scroll bar is visible
		final JScrollPane scrollPane = (JScrollPane) getEditor().getParent().getParent();
		final JScrollBar horizontalScrollBar = scrollPane.getHorizontalScrollBar();
		final JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
		// With no scroll bar visible the panel contains no point, so clicks fall through to
		// whatever lies beneath.
		if (!horizontalScrollBar.isVisible() && !verticalScrollBar.isVisible()) {
			return false;
		}
		
		// Each bar needs the point in its own coordinates, because the bars are nested inside the
		// panel.
		final Point horizontalPoint = SwingUtilities.convertPoint(this, x, y, horizontalScrollBar);
		final Point verticalPoint = SwingUtilities.convertPoint(this, x, y, verticalScrollBar);
		return super.contains(x, y) && (
			(horizontalScrollBar.isVisible() && horizontalScrollBar.contains(horizontalPoint)) ||
			(verticalScrollBar.isVisible() && verticalScrollBar.contains(verticalPoint)));
	}

	
	//
	// Paint
	//
	


	public final void paintSuper(final Graphics g) {
		super.paint(g);
	}

	
	
	/**
	 * The paint order is fixed so subclasses can only override paintContent, not the flag handling
	 * around it.
	 */
	public final void paint(final Graphics g) {
		final FlagHolder recurrenceFlag = new FlagHolder(owner);
		paintContent(g);
		recurrenceFlag.setFlag(true);		
	}
	
	
	//Overridable
	protected void paintContent(final Graphics g) {
		paintSuper(g);
	}


	
	//
	// Properties
	//
	

	/**
	 * Set the double buffered property for this component only.
	 */
	public final void setDoubleBufferedSelf(final boolean value) {
		super.setDoubleBuffered(value);
	}

	
	/**
	 * Apply the value to this component and its children.
	 */
	public final void setDoubleBuffered(final boolean value) {
		setDoubleBufferedRecursive(this, value);
	}

	
	/**
	 * Set the double buffered property for components and their children.
	 */
	protected void setDoubleBufferedRecursive(final Component component, final boolean value) {
		//Change the component
		if (component instanceof JComponent) {
			final JComponent iComponent = (JComponent) component;
			//This component is set directly
			if (iComponent == this) {
				setDoubleBufferedSelf(value);
			} else {
				// A failure on one child is ignored so the remaining children are still updated.
				try { iComponent.setDoubleBuffered(value); } catch (Throwable e) { /* ignore */ }
			}
		}
		//Change children components
		if (component instanceof Container) {
			final Container container = (Container) component;
			final Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				setDoubleBufferedRecursive(children[i], value);
			}
		}
	}
	

	/**
	 * Set the border property for this component only.
	 */
	public final void setBorderSuper(final Border value) {
		super.setBorder(value);
	}


	public void setBorder(final Border value) {
		setBorderSuper(value);
	}


	
	/**
	 * Set the size property for this component only.
	 */
	protected final void setSizeSuper(final int width, final int height) {
		super.setSize(width, height);
	}

	
	public void setSize(final int width, final int height) {
		setSizeSuper(width, height);
	}


	/**
	 * Set the opaque property for this component only.
	 */
	public final void setOpaqueSuper(final boolean value) {
		super.setOpaque(value);
	}

	
	/**
	 * Apply the value to this component and its children.
	 */
	public final void setOpaque(final boolean value) {
		setOpaqueRecursive(this, value);
	}

	
	/**
	 * Set the opaque property for components and their children.
	 */
	protected void setOpaqueRecursive(final Component component, final boolean value) {
		//Change the component
		if (component instanceof JComponent) {
			final JComponent iComponent = (JComponent) component;
			//This component is set directly
			if (iComponent == this) {
				setOpaqueSuper(value);
			} else {
				try { iComponent.setOpaque(value); } catch (Throwable e) { /* ignore */ }
			}
		}
		//Change children components
		if (component instanceof Container) {
			final Container container = (Container) component;
			final Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				setOpaqueRecursive(children[i], value);
			}
		}
	}
	

	/**
	 * Set the foreground property for this component only.
	 */
	public final void setForegroundSuper(final Color value) {
		super.setForeground(value);
	}

	
	/**
	 * Apply the value to this component and its children.
	 */
	public final void setForeground(final Color value) {
		setForegroundRecursive(this, value);
	}

	
	/**
	 * Set the foreground property for components and their children.
	 */
	protected void setForegroundRecursive(final Component component, final Color value) {
		//Change the component
		if (component instanceof JComponent) {
			final JComponent iComponent = (JComponent) component;
			//This component is set directly
			if (iComponent == this) {
				setForegroundSuper(value);
			} else {
				try { iComponent.setForeground(value); } catch (Throwable e) { /* ignore */ }
			}
		}
		//Change children components
		if (component instanceof Container) {
			final Container container = (Container) component;
			final Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				setForegroundRecursive(children[i], value);
			}
		}
	}
	


	/**
	 * Set the background property for this component only.
	 */
	public final void setBackgroundSuper(final Color value) {
		super.setBackground(value);
	}

	
	/**
	 * Apply the value to this component and its children.
	 */
	public final void setBackground(final Color value) {
		setBackgroundRecursive(this, value);
	}

	
	/**
	 * Set the background property for components and their children.
	 */
	protected void setBackgroundRecursive(final Component component, final Color value) {
		//Change the component
		if (component instanceof JComponent) {
			final JComponent iComponent = (JComponent) component;
			//This component is set directly
			if (iComponent == this) {
				setBackgroundSuper(value);
			} else {
				try { iComponent.setBackground(value); } catch (Throwable e) { /* ignore */ }
			}
		}
		//Change children components
		if (component instanceof Container) {
			final Container container = (Container) component;
			final Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				setBackgroundRecursive(children[i], value);
			}
		}
	}
	

}
