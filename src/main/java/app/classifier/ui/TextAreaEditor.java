package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.dependents.Context;
import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.PropertyEditor;
import app.dependents.ValidationPopup;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Base class for editors that use a JTextArea to display and edit text
 * properties.
 */
public abstract class TextAreaEditor extends BaseTextEditor 
{
	/**
	 * Text area
	 */
	protected JTextArea textArea;
	
	
	/** Cached needsFullHeight result */
	private Boolean fullHeightCache;
	

	/**
	 * Shows the label at its natural size instead of any preferred size the superclass may have
	 * given it.
	 */
	@Override
	protected void initialize(PropertyEditor propertyEditor)
	{
		super.initialize(propertyEditor);
		
		/*
		 * Let the label take its natural size.
		 */
		label.setPreferredSize( null);
	}
	
	
	@Override
	public final void copyTo( EditorState target)
	{
		((TextAreaEditor)target).textArea.setText( textArea.getText());
	}
	
	
	/**
	 * Set up the editor.
	 */
	public TextAreaEditor( PropertyEditor propertyEditor
			             , ModelRepository2 repository
			             , ModelElement3 element)
	{
		// The superclass must build the shared state before setup lays out components and loads
		// the stored text.
		super( propertyEditor, repository, element);
		setup( element, propertyEditor);
	}
	
	
	/**
	 * Perform the generic setup.
	 */
	protected void setup( ModelElement3 element, PropertyEditor propertyEditor)
	{
		// Components must exist before reset() fills the text area, and the listeners are added
		// after reset so the initial load does not count as an edit.
		layoutComponents();
		commitChange( propertyEditor.getNotifier());
		reset();
		textArea.getDocument().addDocumentListener( new DocumentUpdateListener( this));
		textArea.addFocusListener( new FocusRefreshListener( this));
		
		// Makes the first label placement run once the editor has been added to a container.
		scheduleRefresh();
	}
	
	
	/** Indicates if we've been painted, ever, yet */
	boolean firstPaint = true;

	
	
	/** Weight value in parent grid bag */
	Double savedWeightY;
	
	
	/** Whether the label is currently placed at the NORTH position */
	Boolean labelVisible;

	
	/**
	 * The first paint shows the editor is on screen, so label placement can now depend on the
	 * parent's layout.
	 */
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		
		/*
		 * Update the placement of the label when we're first painted.
		 */
		if (firstPaint)
		{
			firstPaint = false;			
			scheduleRefresh();
		}
	}
	
	
	/**
	 * Refresh the label state once the Swing thread has had a chance to process
	 * other events that are queued up
	 */
	final void scheduleRefresh()
	{
		// Defers the update so the focus and text state are settled when it runs; repeated calls
		// each queue another update.
		SwingUtilities.invokeLater( new VisibilityUpdater( this));
	}
	
	
	/**
	 * Determine if this editor should contain a multi-line text field that
	 * uses most of the vertical space of its container.
	 */
	protected boolean needsFullHeight()
	{
		// The result is cached only when the parent is a ModelPage with a GridBagLayout; any other
		// parent returns true without caching, so the check is repeated next time.
		Container parent;
		if (fullHeightCache == null)
		{
			parent = getParent();
			if (parent instanceof ModelPage)
			{
				/*
				 *  Get our constraints, and check whether they fill vertically.
				 */
				ModelPage panel = (ModelPage) parent;
				LayoutManager manager = panel.getLayout();
				if (manager instanceof GridBagLayout)
				{
					
					GridBagLayout layout = (GridBagLayout) manager;
					
					GridBagConstraints constraints = layout.getConstraints( this);
					// A row that does not fill vertically is cached as true.
					if (constraints.fill == GridBagConstraints.BOTH
						|| constraints.fill == GridBagConstraints.VERTICAL)
					{
						/*
						 * Our row fills vertically. Now check the following rows.
						 */
						int ourRow = constraints.gridy;						
						Component[] components = panel.getComponents();
						// Compares against every component in the panel, including this editor,
						// though a component in the same row never matches.
						for (int i = 0; i < components.length; i++)
						{							
							constraints = layout.getConstraints( components[i]);
							if (ourRow < constraints.gridy)
							{
								if (constraints.fill == GridBagConstraints.BOTH
									|| constraints.fill == GridBagConstraints.VERTICAL)
								{
									// A later row that also fills vertically means this editor
									// does not take the rest of the height on its own.
									fullHeightCache = Boolean.TRUE;
									return true;
								}
							}
						}
					
						fullHeightCache = Boolean.FALSE;
						return false;
					}
					
					fullHeightCache = Boolean.TRUE;
					return true;
				}
			}
			
			return true;
		}
		
		return fullHeightCache.booleanValue();
	}
	

	/**
	 * Lay out the label and the components.
	 */
	protected void layoutComponents()
	{
		// The label starts WEST and is moved to NORTH or back by VisibilityUpdater.
		setLayout( new BorderLayout());
		labelComponent = getLabelComponent();
		add( BorderLayout.CENTER, createTextArea());
		addWestLabel();
	}
	
		
	/**
	 * Place the label to the left of the text area.
	 */
	final void addWestLabel()
	{
		add( BorderLayout.WEST, labelComponent);
	}
	
	
	final void addNorthLabel()
	{
		add( BorderLayout.NORTH, labelComponent);		
	}
	
	
	/**
	 * Return the component used as the label.
	 */
	protected Component getLabelComponent()
	{
		return label;
	}
	
	
	/** Saved value of {@code getLabelComponent()} */
	private Component labelComponent;
	
	
	/**
	 * Create the panel containing the main text area.
	 */
	private Component createTextArea()
	{
		// Wraps at word boundaries so that long text grows downwards instead of scrolling
		// sideways.
		textArea = new JTextArea();
		textArea.setLineWrap( true);
		textArea.setWrapStyleWord( true);
		
		/*
		 * Make it considerably shorter than the default.
		 */
		textArea.setRows( 2);
		
		label.setLabelFor( textArea);
		return new ScrollHeightPane( this, textArea);
	}
	

	/**
	 * Set the initial text displayed
	 */
	public final void setText( String text)
	{
		textArea.setText( text);
	}

	
	/**
	 * Return the contents of the text area
	 */
	public final String getText()
	{
		return textArea.getText();
	}
	
	
	/**
	 * Allow subclasses to work with the JTextArea that they own here.
	 */
	protected final JTextArea getTextArea()
	{
		return textArea;
	}


	@Override
	public final void focusEditor()
	{
		SwingUtilities.invokeLater( new FocusRequester( this));
	}



	/**
	 * Reset the field in the UI to a value supplied by the property being
	 * edited
	 */
	@Override
	public final void reset()
	{
		// The document listener sees this change as well, so a reset also schedules a label
		// refresh.
		setTextSilently( getStoredValue());
		afterReset();
	}
	
	/**
	 * Hooks for subclasses to use. Called at the end of reset.
	 */
	protected void afterReset()
	{		
	}


	/**
	 * Set the text and move the caret to the start
	 */
	protected final void setTextSilently( String s)
	{
		textArea.setText( s);
		// Puts the caret at the start so long text shows from its first line.
		textArea.select( 0,0);
	}	



	/**
	 * Validate the contents of the fieldValue.
	 */
	@Override
	public final boolean validateInput(Context context)
	{
		ValidationPopup popup;
		StringBuffer buffer;
		boolean valid = false;
		// Only a required field can fail, and whitespace-only text counts as empty.
		if(!isOptional())
		{
			if(textArea.getText().trim().length() == 0)
			{
				// Show a validation message at the text area
				popup = new ValidationPopup();
				// The popup is registered with the context before it is configured, so the context
				// owns it.
				context.register( popup);
				buffer = new StringBuffer();
				buffer.append( getFieldName());
				buffer.append( " cannot be empty");
				popup.setAnchor( textArea);				
				popup.setMessage( buffer.toString());
				
				popup.setParentComponent( getParent());
				
				popup.setTextComponent( textArea);				
			}
			else
			{
				valid = true;
			}
		}
		else
		{
			valid = true;
		}
		return valid;
	}
	
	
	/**
	 * Subclasses must provide field name for validation error messages
	 */
	protected abstract String getFieldName();

	
	/**
	 * Subclasses must provide information about whether field is optional
	 */	
	protected abstract boolean isOptional();
	
	
	/**
	 * Save the contents the text field of the fieldValue.
	 */
	@Override
	public void save( ForwardingNotifier notifier)
	{
		// A null stored value is the same as empty text, so an empty area does not start a save.
		String oldText	= getStoredValue();
		String newText	= textArea.getText();
		if( oldText == null)
		{
			oldText = "";
		}
		if( !newText.equals( oldText))
		{
			// commitChange runs before saveValue, matching its contract of being called before the
			// value is stored.
			commitChange( notifier);
			saveValue( newText, notifier);
		}
	}
	
	
	/**
	 * Subclasses must supply the implementation that stores the value from
	 * the UI component into the element, or whatever
	 */
	protected abstract void saveValue( String value, ForwardingNotifier notifier);


	/**
	 * Called with the notifier before a new value is saved
	 */
	protected abstract void commitChange( ForwardingNotifier notifier);
	
	
	/**
	 * @return true if the text differs from the stored value
	 */
	@Override
	public boolean hasChanges()
	{
		return !valuesMatch( getStoredValue(), textArea.getText());
	}


	/**
	 * Return the permanent value maintained by the subclass.
	 */
	protected abstract String getStoredValue();
}
