package app.classifier.ui;

import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import app.change.ChangeRecord;
import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.Editor2;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.docs.DocumentationUtils;
import app.editor.ui.ChangeBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.EditorPanel;
import app.editor.ui.ModelBinding;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.layout.LayoutUtils;
import app.model.DocumentationProperty;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.parser.FormatException;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.util.Logger;
import app.xml.XmlDocument2;

/**
 * Editor for documentation text, which may be plain or rich (HTML) text.
 */
public class DocumentationEditor extends BaseTextEditor
	implements Editor2
{
	/** 
	 * Context listening to the editor. 
	 */
	Context2 listener;


	public void setListener(Context2 listener)
	{
		this.listener = listener;
	}


	/**
	 * Make the editor read-only, then dispose of this component
	 */
	@Override
	public void dispose()
	{
		editor.setEditable( false);
		super.dispose();	
	}


	/**
	 * Internal text pane to hold data
	 */
	private EditorPanel editor = null;


	/** Property for storing fields */
	private final DocumentationProperty property;


	/**
	 * Whether the document has been edited since the last reset.
	 */
	boolean dirty;


	@Override
	public boolean validateInput(Context context)
	{
		/*
		 * No validation is needed
		 */
		return true;
	}
	
	
	/** Listener to set our dirty status */
	private final DocumentListener dirtyListener
		= new DirtyListener( this);
	
	
	/**
	 * Set up the editor.
	 */
	public DocumentationEditor( PropertyEditor propertyEditor
			                  , ModelRepository2 modelRepository
			                  , ModelElement3 element)
	{

		super( propertyEditor, modelRepository, element);

		/*
		 * Set up the Property handler instance
		 */
		this.property = (DocumentationProperty)
			this.modelElement.getModelPropertyByName(
				propertyEditor.getPropertyName());

		setLayout( new BorderLayout());


		JPanel center = new JPanel();
		center.setLayout( new java.awt.BorderLayout());
		add("North", this.label);

		ChangeBinding changeBinding;
		ModelBinding modelBinding;
		ContextBinding contextBinding;
		if( ModelRegistry.getInstance().getRepository() != modelRepository)
		{
			changeBinding = new ChangeBinding(
				new ReferenceSource(
					this, this.modelElement, modelRepository.getProject()));
			modelBinding = new ModelBinding( modelRepository);
			contextBinding = new ContextBinding( modelRepository.getProject());
		}
		else
		{
			changeBinding = null;
			modelBinding = null;
			contextBinding  = null;
		}
		
		editor = new EditorPanel(
			modelRepository.getProject(),changeBinding);
		editor.getEditor().bindModel( modelBinding);
		editor.getEditor().bindContext(contextBinding);
		editor.getEditor().bindChanges(changeBinding);
		editor.getEditor().bindElement(element);
		center.add(
			"Center", LayoutUtils.withPadding( editor, 7, 0, 0, 0));
		editor.setLabelTarget( this.label);
		add("Center", center);
		

		
		reset();
		editor.getEditor().getDocument().addDocumentListener( dirtyListener);
		editor.setupFocusHandling();
	}
	
	
	@Override
	public void focusEditor()
	{
		this.editor.requestFocus();
	}
	
	
	/**
	 * Update a field
	 */
	@Override
	public void save( ForwardingNotifier notifier)
	{
		Project2 project;
		Session session;
		boolean mayHaveChanged;
		boolean flagChanged;
		char saveFlag;
		String oldPlain;
		String newPlain;
		ChangeRecord changeEvent;
		String oldHTML;
		String newHTML;

		project = modelRepository.getProject();
		session = project.getSession();
		try
		{
			if( session != null)
			{	
				TransactionHelper.enlist( session);
				session.begin();
			}
		

			// Determine what has happened to the flag
			saveFlag = editor.getEditor().isRichText() ? '\u0001' : '\u0000';
			changeEvent = new ChangeRecord( project);
			flagChanged = saveFlag != project.getSavedFlag();
			mayHaveChanged = flagChanged;
		
			// Update the flag
			project.setSavedFlag( saveFlag);				

			if( !mayHaveChanged)
			{
				oldPlain = getStoredText();
				newPlain = editor.getEditor().getPlainText( true);
				if( oldPlain == null)
				{
					oldPlain = "";
				}
				if( newPlain == null)
				{
					newPlain = "";
				}				
				mayHaveChanged |= newPlain.length() != oldPlain.length() ||
					!newPlain.equals( oldPlain);
					
				if( !mayHaveChanged && editor.getEditor().isRichText())
				{
					/*
					 * Compare the parsed HTML content as well.
					 */
					oldHTML = getStoredTextRendered( false);
					newHTML = editor.getEditor().getHtmlText( true);
					if( oldHTML == null || oldHTML.trim().length() == 0)
					{
						oldHTML = "<html><head></head><body></body></html>";
					}
					if( newHTML == null || newHTML.trim().length() == 0)
					{
						newHTML = "<html><head></head><body></body></html>";
					}
					try
					{
						XmlDocument2 oldDocument = new XmlDocument2();
						XmlDocument2 newDocument = new XmlDocument2();
						oldDocument.setIgnoreComments( true);
						newDocument.setIgnoreComments( true);
						oldDocument.setLenient( true);
						newDocument.setLenient( true);
						oldDocument.parse( new ByteArrayInputStream( oldHTML.getBytes()), true);
						newDocument.parse( new ByteArrayInputStream( newHTML.getBytes()), true);
						
						oldHTML = oldDocument.toXmlString();
						newHTML = newDocument.toXmlString();
						mayHaveChanged |= newHTML.length() != oldHTML.length() ||
							!newHTML.equals( oldHTML);
					}
					catch( FormatException formatException)
					{
						mayHaveChanged = true;
					}
					catch( Throwable t)
					{
						Logger.error( t);
						mayHaveChanged = true;
					}
				}
			}
			if( mayHaveChanged)
			{
				notifier.forwardProperty( property);
			}
		

			if( flagChanged)
			{
				notifier.forwardChange( changeEvent);
			}
		
			/*
			 * Store the plain text, then the HTML text or clear it.
			 */		 
			oldPlain = editor.getEditor().getPlainText( true);
			writeDocumentation( oldPlain);
			if( saveFlag == '\u0001')
			{
				newHTML = oldPlain == null || oldPlain.length() == 0
					? null : editor.getEditor().getHtmlText( true);
				storeDocumentation( newHTML);		
			}
			else
			{
				clearDocumentation( project);
			}
		}
		catch( Exception e)
		{
			Logger.warn( e);
		}
		finally
		{
			try
			{
				if( session != null)
				{
					session.end();
				}				
			}
			catch( SQLException e)
			{
				Logger.warn( e);
			}
		}		
	}


	@Override
	public void reset()
	{
		boolean fRich;
		fRich = modelRepository.getProject().getSavedFlag() == '\u0001';
		editor.getEditor().setRichText( fRich);
		if( fRich)
		{			
			editor.getEditor().setText( getStoredTextRendered( true));
		}
		else
		{			
			editor.getEditor().setText( getStoredText());
		}
		dirty = false;
	}
	
	
	@Override
	public void unregisterListener()
	{
		this.editor.getEditor().getDocument().removeDocumentListener( dirtyListener);
	}


	/**
	 * Return the stored plain text. In "Realname" mode the documentation
	 * properties are read through {@link DocumentationUtils}; otherwise the
	 * property itself is read.
	 */
	protected String getStoredText()
	{
		if( "Realname".equals( modelRepository.getMode()))
		{
			if( "documentation".equals( property.getName ())
				|| "htmlDocumentation".equals( property.getName ())
				|| "nickDocumentation".equals( property.getName ())
				|| "nickHTMLDocumentation".equals( property.getName ()))
			{
				return DocumentationUtils.read( super.modelElement);
			}		
		}
		
		return property.read();
	}


	protected String getStoredTextRendered( boolean fRich)
	{
		if( "Realname".equals( modelRepository.getMode()))
		{
			if( "documentation".equals( property.getName ())
				|| "htmlDocumentation".equals( property.getName ())
				|| "nickDocumentation".equals( property.getName ())
				|| "nickHTMLDocumentation".equals( property.getName ()))
			{
				return DocumentationUtils.readRendered( super.modelElement, fRich);
			}		
		}
		
		return property.readRendered( fRich, modelRepository);
	}


	public EditorPanel getEditor()
	{
		return editor;
	}

	
	@Override
	public boolean hasChanges()
	{
		Project2 project;
		boolean rich;
		char flag;
		String oldPlain;
		String newPlain;
		String oldHTML;
		String newHTML;

		project = modelRepository.getProject();
		rich = this.editor.getEditor().isRichText();
		flag = rich ? '\u0001' : '\u0000';
		if( flag != project.getSavedFlag())
		{
			return true;
		}
		
		if( !this.dirty)
		{
			return false;
		}
		
		project.setSavedFlag( flag);
		oldPlain = this.getStoredText();
		newPlain = this.editor.getEditor().getPlainText( true);
		if( oldPlain == null)
		{
			oldPlain = "";
		}
		if( newPlain == null)
		{
			newPlain = "";
		}
		if( !valuesMatch( oldPlain, newPlain))
		{
			// Textual changes
			return true;				
		}
		if( rich)
		{
			// Check changes in formatting
			oldHTML = getStoredTextRendered( false);
			newHTML = editor.getEditor().getHtmlText( true);
			if( oldHTML == null || oldHTML.trim().length() == 0)
			{
				oldHTML = "<html><head></head><body></body></html>";
			}
			if( newHTML == null || newHTML.trim().length() == 0)
			{
				newHTML = "<html><head></head><body></body></html>";
			}
			try
			{
				XmlDocument2 oldDocument = new XmlDocument2();
				XmlDocument2 newDocument = new XmlDocument2();
				oldDocument.setIgnoreComments( true);
				newDocument.setIgnoreComments( true);
				oldDocument.setLenient( true);
				newDocument.setLenient( true);
				oldDocument.parse( new ByteArrayInputStream( oldHTML.getBytes()), true);
				newDocument.parse( new ByteArrayInputStream( newHTML.getBytes()), true);
				
				oldHTML = oldDocument.toXmlString();
				newHTML = newDocument.toXmlString();
				
				if( valuesMatch( newHTML, oldHTML))
				{
					return false; // no significant changes
				}
				return true;
			}
			catch( Throwable t)
			{
				// If we can't parse the text, we don't know that anything has changed
				return false;
			}
		}
		return false;
	}


	protected void clearDocumentation( Project2 project)
	{
		if( "Realname".equals( modelRepository.getMode()))
		{
			if( "documentation".equals( property.getName ())
				|| "htmlDocumentation".equals( property.getName ())
				|| "nickDocumentation".equals( property.getName ())
				|| "nickHTMLDocumentation".equals( property.getName ()))
			{
				DocumentationUtils.store( super.modelElement, null);
				return;
			}		
		}
		
		// Otherwise, use the file store directly
		final FileStore fileStore = project.getFileStore();
		final ProjectFile file;
		if( (file = fileStore.find( KeyBuilder.build( super.modelElement.getId(),
			"documentation"))) != null)
		{
			fileStore.delete( file);
		}			
	}


	protected void storeDocumentation( String htmlText)
	{
		if( "Realname".equals( modelRepository.getMode()))
		{
			if( "documentation".equals( property.getName ())
				|| "htmlDocumentation".equals( property.getName ())
				|| "nickDocumentation".equals( property.getName ())
				|| "nickHTMLDocumentation".equals( property.getName ()))
			{
				DocumentationUtils.store( super.modelElement, htmlText);
				return;
			}		
		}
		
		property.store( htmlText, modelRepository);			
	}


	protected void writeDocumentation( String plainText)
	{
		if( "Realname".equals( modelRepository.getMode()))
		{
			if( "documentation".equals( property.getName ())
				|| "htmlDocumentation".equals( property.getName ())
				|| "nickDocumentation".equals( property.getName ())
				|| "nickHTMLDocumentation".equals( property.getName ()))
			{
				DocumentationUtils.write( super.modelElement, plainText);
				return;
			}		
		}
		
		property.write( plainText);			
	}
}
