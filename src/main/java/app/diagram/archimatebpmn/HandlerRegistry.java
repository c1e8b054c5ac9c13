package app.diagram.archimatebpmn;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.util.Logger;

import v.form.ChoiceList;
import v.form.Names;
import v.form.TextList;
import v.form.Widget;

/**
 * Chooses the shape handler (ElementFactory) that reads a shape of a drawing, by the shape's
 * canonical name (Names.primary, as VisioDocumentReader.parseNameU folds the stencil variants).
 * A name without a handler of its own is read by NameHandler2, whose text is the shape's name.
 * While masters are read, a master without a NameU gets no handler. The names read by the
 * default handler are kept for reportUnresolved.
 */
public final class HandlerRegistry
{
	private static final String NO_NAME = "<No NameU>";

	private static HandlerRegistry instance;

	private final Map<String, ElementFactory> handlers = new HashMap<String, ElementFactory>();

	private final ElementFactory defaultHandler = new NameHandler2();

	private boolean masterMode;

	/** The names read by the default handler since the last report. */
	private final Set<String> unresolved = new TreeSet<String>();

	public static HandlerRegistry getInstance()
	{
		if ( instance == null )
		{
			instance = new HandlerRegistry();
		}
		return instance;
	}

	private HandlerRegistry()
	{
		ElementFactory line = new EmptyMapper();
		register( line, "Dynamic Connector", "Sequence Flow", "Message Flow", "Control Flow", "Object Flow",
			"Generalization", "Realization", "Dependency", "Usage",
			"Binding", "Trace", "Refinement", "Link", "Message", "Message (call)", "Message (call) ",
			"Message (return)", "Message (return) ", "Message (async.)", "Center to center 1", "Control transfer",
			"Line-curve connector", "Communication Path", "Used By", "Anchor", "2-element Constraint" );
		register( new PropertyListHandler(), "Transition", "Transition " );
		register( new NamedElementMapper(), "Association", "Binary Association", "End_1", "End_2", "End_3",
			"End_4", "End_5", "End_6", "End_7", "End_8" );
		register( new CompositedMapper(), "Composition" );
		register( new AssociationClassMapper(), "Association Class" );
		register( new FeatureMapper(), "Association Role", "Association Role " );
		register( new OperationMapper(), "Class", "Interface", "Interface ", "Parameterized Class", "Data Type",
			"Utility", "Metaclass", "Exception", "Signal", "Bound Element" );
		register( new AttributeValueMapper(), "Attributes" );
		register( new NameMapper()
		{
			protected Widget createWidget( Names names )
			{
				return new TextList( names );
			}
		}, "Operations" );
		register( new NameMapper()
		{
			protected Widget createWidget( Names names )
			{
				return new ChoiceList( names );
			}
		}, "Parameters" );
		register( new ObjectTypeMapper(), "Object", "Multi-Object" );
		register( new DocumentationHandler(), "Use Case" );
		register( new RecordMapper(), "Activation" );
		register( new SystemIconPathHandler(), "Task" );
		register( new ShapesMapper(), "Sub-Process" );
		register( new ElementFactory2(), "Data object" );
		register( new ProcessNameHandler(), "Pool", "Swimlane", "Swim Lane", "Lane" );
		register( new ParticipantNamesHandler(), "Choreography Task", "Choreography Sub-Process" );
		register( new GroupHandler(), "Group", "Grouping" );
		register( new NameMapper(), "Package", "Subsystem" );
		register( new NameEnabledMapper(), "Component", "Node" );
		register( new HiddenNameMapper(), "Component Instance", "Node Instance" );
		register( new ResizableDisabledMapper(), "Initial State", "Final State", "Start state", "Stop state",
			"Shallow History", "Deep History", "Decision", "Transition (Fork)", "Transition (Join)", "Gateway", "Start Event", "Intermediate Event",
			"End Event" );
		register( new TextHandler(), NO_NAME );
	}

	private void register( ElementFactory handler, String... names )
	{
		for ( String name : names )
		{
			handler.registerElement( new Names( name ) );
			handlers.put( name, handler );
		}
	}

	/** Logs the shape names that had no handler of their own in the drawings read, and forgets them. */
	public static void reportUnresolved()
	{
		HandlerRegistry registry = getInstance();
		if ( !registry.unresolved.isEmpty() )
		{
			Logger.logMessage( "Visio shapes read as named shapes: " + registry.unresolved );
			registry.unresolved.clear();
		}
	}

	/** On while the masters of a drawing are read. */
	public void setMasterMode( boolean masterMode )
	{
		this.masterMode = masterMode;
	}

	public boolean isMasterMode()
	{
		return masterMode;
	}

	/** The handler of the name; null for a nameless master. */
	public ElementFactory resolve( Names names )
	{
		String name = names != null ? names.primary : null;
		if ( name == null || NO_NAME.equals( name ) )
		{
			return masterMode ? null : handlers.get( NO_NAME );
		}
		ElementFactory handler = handlers.get( name );
		if ( handler == null )
		{
			unresolved.add( name );
			return defaultHandler;
		}
		return handler;
	}
}
