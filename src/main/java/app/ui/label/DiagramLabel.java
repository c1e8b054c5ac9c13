/*
 * Base for a diagram text label that owns a LabelComponent for display and a LabelContainer for
 * its item entries. The entry methods forward to the container, which reports the component as the
 * single child node. Size, bounds and text forward to the component. Subclasses supply paint, text
 * style and glossary linker, which the component's painter requests through DefaultLabel.
 */
package app.ui.label;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

import app.glossary2.GlossaryLinker;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.text.TextStyle;
import app.model.ModelElement3;

public abstract class DiagramLabel implements Node2
{
	/**
	 * Created during field initialisation, before the constructor body assigns component.
	 */
	private ItemProvider delegate = new LabelContainer(this);
	private final ModelElement3 model;
	private LabelComponent component;
	private FontMetrics metrics;
	
	public final List<Node2> getNodes()
	{
		return delegate.getNodes();
	}

	public final List<ListItem2> queryEntries(EntryQuery q)
	{
		return delegate.queryEntries(q);
	}

	public final void setEntries(List<ListItem2> entries)
	{
		delegate.setEntries(entries);
	}

	public final void reset()
	{
		delegate.reset();
	}

	public final boolean removeEntry(ListItem2 removed)
	{
		return delegate.removeEntry(removed);
	}

	public final void refresh()
	{
		delegate.refresh();
	}

	protected DiagramLabel(ModelElement3 model, String text)
	{
		this.model = model;

		// Runs during superclass construction, so a subclass override must not read its own
		// fields, which are still unassigned.
		component = createComponent();
		// The font comes from the look and feel's "Label.font" key.
		component.setFont(UIManager.getFont("Label.font"));
		component.setText(text);
	}

	protected LabelComponent createComponent()
	{
		return new DefaultLabel(this);
	}

	protected abstract Paint createPaint();
	protected abstract TextStyle createTextStyle();
	protected abstract GlossaryLinker createRenderStyle();

	public final ModelElement3 getModel()
	{
		return model;
	}

	/** The element this label shows; the same as getModel. */
	public final ModelElement3 getElement()
	{
		return model;
	}

	public final JComponent getComponent()
	{
		return component;
	}

	public final Dimension getPreferredSize()
	{
		return component.getPreferredSize();
	}

	public final void setBounds(int x, int y, int w, int h)
	{
		component.setBounds(x, y, w, h);
	}

	public final Rectangle getBounds()
	{
		return component.getBounds();
	}

	public final String getText()
	{
		return component.getText2();
	}

	/**
	 * Stored only; getFontMetrics returns it unchanged, and it stays null until set.
	 */
	public void setFontMetrics(FontMetrics fm)
	{
		metrics = fm;
	}

	public FontMetrics getFontMetrics()
	{
		return metrics;
	}
}
