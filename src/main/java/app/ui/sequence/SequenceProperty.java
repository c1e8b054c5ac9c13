/*
 * Base for one row of the sequence property table: a LabelComponent that shows "label = value" for
 * one key of a DBSequence and builds, reads and applies an editor component for it. Subclasses
 * supply readValue, isUnspecified, isEditable, applyValue and createComponent. refresh copies
 * readValue into the cached value and the text. Paint, text style and glossary linking come from
 * the owning table's context and host.
 */
package app.ui.sequence;

import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import app.glossary2.GlossaryLinker;
import app.model.DBSequence;
import app.text.TextStyle;
import app.ui.label.LabelComponent;
import app.undo4.FocusUndoAware;
import app.view.DiagramNode;

/**
 * Base class for sequence properties. Compose class hierarchy to implement properties by type.
 *
 */
public	abstract	class	SequenceProperty	extends	LabelComponent
	{
	private	DBSequence	model;
	private	String	key;
	private	String	label;
	private	String	value;
	private	boolean	editing;
	private	PropertyTable2	table;

/**
 * The fill colour of the table's context node, or null while no context is set.
 */
@Override
protected final	Paint	createPaint()
	{
	Color	display = null;
	DiagramNode	context = table.getContext();
	if	(context != null)
		display = context.getFillStyle().getColor();
	return	display;
	}

@Override
protected final	TextStyle	createTextStyle()
	{
	return	table.getHost().getTextStyle();
	}

@Override
protected final	GlossaryLinker	createRenderStyle()
	{
	return	table.getHost().getGlossaryLinker();
	}

	/**
	Construct and initialize property.
	 */
	public	SequenceProperty(DBSequence	model,	String	key,	String	label,	PropertyTable2	table)
	{
		this.table = table;
		initialize(model,	key,	label);
	}

	protected	void	initialize(DBSequence	model,	String	key,	String	label)
	{
		setModel(model);
		setKey(key);
		setLabel(label);
	}

	protected	void	setModel(DBSequence	model)
	{
		this.model = model;
	}

	public	DBSequence	getModel()
	{
		return	model;
	}

	protected	void	setKey(String	key)
	{
		this.key = key;
	}

	public	String	getKey()
	{
		return	key;
	}

	protected	void	setLabel(String	label)
	{
		this.label = label;
	}

	public	String	getLabel()
	{
		return	label;
	}

	protected	void	setValue(String	value)
	{
		this.value = value;
	}

	protected	String	getValue()
	{
		return	value;
	}

	/**
	 * While editing, only "label = " is shown, so the overlaid editor supplies the value; ending
	 * the edit shows the cached value again. Setting the same state again does nothing.
	 */
	public	void	setEditing(boolean	editing)
	{
		if	(this.editing == editing)
			return;
		this.editing = editing;
		if	(editing)
			setText(getLabel() + " = ");
		else
			setText(getText2());
	}

	public	boolean	isEditing()
	{
		return	editing;
	}

	public abstract	String	readValue();

	public abstract	boolean	isUnspecified();

	protected abstract	boolean	isEditable();

	public abstract	void	applyValue(JComponent	component);

	/**
	Returns the "label = value" line.
	 */
	@Override
	public	String	getText2()
	{
		return	getLabel() + " = " + getValue();
	}

	public	abstract	JComponent	createComponent(FocusUndoAware	focusListener,	KeyListener	keyListener,	DocumentListener	documentListener,	ActionListener	actionListener,	FocusListener	auxFocusListener);

	/**
	 * The width of the "label = " prefix in this row's font; PropertyEditor places the editor
	 * right after it.
	 */
	public	int	getLabelWidth()
	{
		return	SwingUtilities.computeStringWidth(getFontMetrics(getFont()),	getLabel()	+ " = ");
	}

	public	JComponent	getComponent()
	{
		return	this;
	}

	/**
	 * Rereads the model, then sets the text according to the editing state in the same way as
	 * setEditing.
	 */
	public	void	refresh()
	{
		setValue(readValue());
		if	(isEditing())
			setText(getLabel() + " = ");
		else
			setText(getText2());
	}
	/**
	 * Rows are equal when their keys are equal or both null, so rows from separate loads of the
	 * same attribute match; other objects fall back to the superclass comparison.
	 */
	@Override
	public boolean equals(Object another)
	{
		if(another instanceof SequenceProperty){
			String	key2 = ((SequenceProperty)another).getKey();
			String key1=getKey();
			if(key2==key1) return true;
			if(key2!=null	&&	key1	!= null	&&	key2.equals(key1)) return true;
			if(key2!=null	&& key2.equals(key1))	return true;
			if(key1!=null && key1.equals(key2)) return true;
			return false;
		}
		return super.equals(another);
	}

	}
