/*
 * Drives an import that turns parsed model objects into repository elements and diagrams of the
 * project. processModel hands each kind of object to an add method, which wraps it in an import
 * handle, records the handle by its source object and in one ordered list, and applies it at once;
 * finishProcessing then calls link on every handle in that order, when lookups such as getElement
 * or getSymbolByKey can find handles registered after it. Handles reach back through the
 * find-or-create methods, which use the optional id mapping to reuse or record elements, and
 * report problems through the message log. loadDialect sets the flags and type mapper that
 * getFlags and getDialect return.
 */
package app.sync8;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.task.BackgroundTask;
import app.core.DatabaseSettings;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.mapping.IdMapping;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;
import app.pelrorex.AnchorImporter;
import app.pelrorex.ColumnImporter;
import app.pelrorex.DiagramImporter;
import app.pelrorex.ElementImportTask;
import app.pelrorex.ForeignKeyImporter;
import app.pelrorex.FreehandBuilder;
import app.pelrorex.ImportTask;
import app.pelrorex.ModelBuilder;
import app.pelrorex.NoteBuilder;
import app.pelrorex.PackageBuilder;
import app.pelrorex.ProcedureBuilder;
import app.pelrorex.RelationshipImporter;
import app.pelrorex.ShapeBuilder;
import app.pelrorex.ShapeStage;
import app.pelrorex.TableImporter;
import app.pelrorex.ViewImporter;
import datatypes.InformixTypes;
import datatypes.JetTypes;
import datatypes.OracleTypes;
import datatypes.PrefixedTypes;
import datatypes.SqlServerTypes;
import datatypes.StandardSqlTypes;
import datatypes.SybaseTypes;
import datatypes.TypeMapper;
import app.report2.ObjectIndex;
import app.report2.ReportBuilder;
import app.visio.model.Annotation2;
import app.visio.model.Bookmark;
import app.visio.model.Chapter2;
import app.visio.model.Connection2;
import app.visio.model.DefaultConnection;
import app.visio.model.Element2;
import app.visio.model.Frame2;
import app.visio.model.Lead;
import app.visio.model.Marker;
import app.visio.model.Note;
import app.visio.model.Path2;
import app.visio.model.SectionGroup;
import app.visio.model.Shape2;
import app.visio.model.Sheet;
import app.visio.model.Step;

public class ModelSynchronizer
{
	/**
	 * Element2 and Connection2 source objects mapped to their ElementImportTask; read by
	 * getElement and getElementRef.
	 */
	private Map elementHandles = new HashMap();
	/**
	 * Parsed diagram objects mapped to the DiagramImporter made in addKey; read by getSymbolByKey.
	 */
	private Map keyHandles = new HashMap();
	/**
	 * Shape2 objects mapped to their ShapeStage from addRelationship; read by getRelationshipView.
	 */
	private Map relationshipHandles = new HashMap();
	/**
	 * Path2 objects mapped to their RelationshipImporter from addSchema; read by getSchemaView.
	 */
	private Map schemaHandles = new HashMap();
	/**
	 * Every handle in registration order, each of which is also in one of the four maps;
	 * finishProcessing links them in this order.
	 */
	private Collection handles = new ArrayList();
	/**
	 * Copied from the project's database settings by loadDialect; zero until that runs.
	 */
	private int flags;
	/**
	 * Null until loadDialect runs, which then never leaves it null.
	 */
	private TypeMapper dialect;
	
	private final Project2 project;
	private final ModelRepository2 modelPackage;
	private final IdMapping idResolver;
	private final ReportBuilder messageLog;
	private final Component parentComponent;
	/**
	 * One entry per reuse of an existing diagram in findOrCreateSymbol, so the same diagram can be
	 * listed more than once.
	 */
	private Collection<SymbolEntry> symbols = new ArrayList<SymbolEntry>();
	private boolean busy = false;
	
	/**
	 * messageLog must not be null and gets this synchronizer as listener; idResolver may be null,
	 * which makes every find a miss and every find-or-create a plain create.
	 */
	public ModelSynchronizer(Project2 project, IdMapping idResolver, ReportBuilder messageLog, Component parentComponent)
	{
		this.project = project;
		// The repository is read once here; later changes to the project's repository are not
		// picked up.
		this.modelPackage = project.getRepository();
		this.parentComponent = parentComponent;
		
		if (idResolver != null)
		{
			idResolver.setProject(project);
		}
		this.idResolver = idResolver;
		
		messageLog.setListener(this);
		this.messageLog = messageLog;
	}

	public ModelRepository2 getModelPackage() {
		return modelPackage;
	}
	
	public Component getParentComponent()
	{
		return parentComponent;
	}
	
	public void addError(ModelElement3 element, XmlElement context, String message)
	{
		messageLog.addError(element, context, message);
	}
	
	public void addError(DiagramElement element, XmlElement context, String message)
	{
		messageLog.addError(element, context, message);
	}
	
	public void addError(Diagram2 element, XmlElement context, String message)
	{
		messageLog.addError(element, context, message);
	}
	
	public void addWarning(ModelElement3 element, XmlElement context, String message)
	{
		messageLog.addWarning(element, context, message);
	}
	
	public void addWarning(DiagramElement element, XmlElement context, String message)
	{
		messageLog.addWarning(element, context, message);
	}
	
	public void addWarning(Diagram2 element, XmlElement context, String message)
	{
		messageLog.addWarning(element, context, message);
	}
	
	public boolean isBusy()
	{
		return busy;
	}
	
	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}
	
	/**
	 * Looks only inside the given container; null when there is no mapping, the code is unmapped,
	 * or the container has no element with that id.
	 */
	public ModelElement3 findElementById(String code, ModelElementCollection container)
	{
		if (idResolver != null)
		{
			String id = idResolver.mapId(code);
			if (id != null)
			{
				ModelElement3 element = container.getMetaModelElementById(id);
				if (element != null)
				{
					return element;
				}
			}
		}
		return null;
	}
	
	/**
	 * Searches the whole repository first and asks the parent only on a miss; a found element of
	 * another type is logged as a warning and yields null, so modelType must not be null.
	 */
	public ModelElement3 findElementByIdOfType(String code, ModelElement3 parent, String modelType)
	{
		if (idResolver != null)
		{
			String id = idResolver.mapId(code);
			if (id != null)
			{
				ModelElement3 element = modelPackage.findById(id);
				if (element == null && parent != null)
				{
					element = parent.getChildById(id);
				}
				if (element != null)
				{
					if (modelType.equals(element.getModelType()))
					{
						return element;
					}
					else
					{
						messageLog.addWarning(app.i18n.LanguageManager.getInstance().format("Unexpected Model Type on finding model by id: {0}; Expected Model Type: {1}; Found Model Type: {2}", new String[] { code, modelType, element.getModelType() }));
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * With a mapping, the first call for a code creates a new element and records the code, so
	 * later calls with the same code pass it to the repository's findOrCreate instead; e.g. two
	 * calls with code A create once, then look A up.
	 */
	public ModelElement3 findOrCreateElement(String mode, String code)
	{
		ModelElement3 element;
		if (idResolver != null)
		{
			if (idResolver.hasMapping(code))
			{
				element = modelPackage.findOrCreate(mode, code, (String) null);
			}
			else
			{
				element = modelPackage.createElement(mode);
				idResolver.putMapping(code, element);
			}
		}
		else
		{
			element = modelPackage.createElement(mode);
		}
		
		return element;
	}
	
	/**
	 * Uses mapName rather than mapId, and passes its result to findElement even when it is null.
	 */
	public DiagramElement findNode(String code)
	{
		if (idResolver != null)
		{
			String id = idResolver.mapName(code);
			DiagramElement element = project.getDiagramModel().findElement(id);
			if (element != null)
			{
				return element;
			}
		}
		return null;
	}
	
	/**
	 * Same scheme as findOrCreateElement, but elements are made inside the given diagram.
	 */
	public DiagramElement findOrCreateNode(Diagram2 container, String mode, String code)
	{
		DiagramElement element;
		if (idResolver != null)
		{
			if (idResolver.hasMapping(code))
			{
				element = container.findOrCreateElement(mode, code, true);
			}
			else
			{
				element = container.createElement(mode);
				idResolver.putMapping(code, element);
			}
		}
		else
		{
			element = container.createElement(mode);
		}
		
		return element;
	}
	
	/**
	 * The code is first replaced by its mapped form, and that form is used for the diagram lookup,
	 * hasMapping and putMapping alike. A diagram already in the project is returned as is and
	 * tracked as a SymbolEntry, whose construction may queue work on the Swing event thread.
	 */
	public Diagram2 findOrCreateSymbol(String mode, String code)
	{
		Diagram2 element;
		if (idResolver != null)
		{
			code = idResolver.mapCode(code);
			Diagram2 existing = project.getDiagramModel().findDiagram(code);
			if (existing != null)
			{
				symbols.add(new SymbolEntry(existing, project.getDiagramModel()));
				return existing;
			}
		}
		// Reached when there is no mapping or no existing diagram matched the mapped code.
		if (idResolver != null)
		{
			if (idResolver.hasMapping(code))
			{
				element = modelPackage.findOrCreateDiagram(mode, code);
			}
			else
			{
				element = modelPackage.createDiagram(mode);
				idResolver.putMapping(code, element);
			}
		}
		else
		{
			element = modelPackage.createDiagram(mode);
		}
		
		return element;
	}
	
	/**
	 * Ids are compared as strings; a null id skips the warning and, like an unknown one, ends with
	 * the generic type mapper below.
	 */
	public void loadDialect(ObjectIndex context)
	{
		int flags = -1;
		TypeMapper dialect = null;
		
		// The database id selects the dialect flags and the default column types
		String dialectId = context.getName();
		if ("1075858979".equals(dialectId))
		{
			flags = 16;
			dialect = new OracleTypes("BLOB", "DATE", "INTEGER", "VARCHAR2(20)");
		}
		else if ("1075858978".equals(dialectId))
		{
			flags = 1024;
			dialect = new StandardSqlTypes("BLOB", "DATE", "INTEGER", "VARCHAR(20)");
		}
		else if ("1075859006".equals(dialectId))
		{
			flags = 2048;
			dialect = new InformixTypes("blob", "date", "integer", "varchar(20)");
		}
		else if ("1075859016".equals(dialectId))
		{
			flags = 8;
			dialect = new SqlServerTypes("varbinary", "datetime", "integer", "varchar(20)");
		}
		else if ("1075859017".equals(dialectId))
		{
			flags = 64;
			dialect = new SybaseTypes("varbinary", "datetime", "integer", "varchar(20)");
		}
		else if ("1075859009".equals(dialectId))
		{
			dialect = new JetTypes("blob", "date", "integer", "varchar(20)");
		}
		else if ("PowerDesigner-Logical".equals(dialectId))
		{
			dialect = new PrefixedTypes("blob", "date", "integer", "varchar(20)");
		}
		else if (dialectId != null)
		{
			messageLog.addWarning(app.i18n.LanguageManager.getInstance().translate("Unknown Database value: " + dialectId));
		}
		// The two known ids without flags, and any unknown or null id, keep flags at -1 and so
		// leave the project settings untouched.
		if (dialect == null)
		{
			dialect = new TypeMapper("blob", "date", "integer", "varchar(20)");
		}
		
		DatabaseSettings settings = project.getDatabaseSettings(true);
		// The project's flags become the base, so its other bits are kept alongside the dialect
		// bits.
		if (flags != -1)
		{
			// e.g. project flags 4 and a dialect value of 16 give base 4 and flags 4 | 16 = 20; a
			// second call takes 20 as the base, so bits from earlier calls stay set.
			settings.setBase(settings.getFlags());
			settings.setFlags(settings.getBase() | flags);
		}
		
		// Read back even when nothing was changed, so getFlags reflects the stored project flags
		// for every id.
		this.flags = settings.getFlags();
		this.dialect = dialect;
	}
	
	public int getFlags()
	{
		return this.flags;
	}
	
	public TypeMapper getDialect()
	{
		return this.dialect;
	}
	
	/**
	 * First pass of an import; finishProcessing must follow it so the created handles get linked.
	 */
	public void processModel(BackgroundTask task, ObjectIndex context, CancelToken cancelToken)
	{
	    Annotation2[] tables = context.getTables();
	    Marker[] views = context.getViews();
	    Chapter2[] columns = context.getIndexes();
	    SectionGroup[] triggers = context.getTriggers();
	    Step[] domains = context.getSynonyms();
	    Bookmark[] procedures = context.getProcedures();
	    Frame2[] references = context.getRoles();
	    Note[] synonyms = context.getGroups();
	    Sheet[] references2 = context.getLinks();
	    Lead[] sequences = context.getSequences();
	    DefaultConnection[] packages = context.getPackages();
	    app.visio.model.Diagram2[] relationships = context.getRoutines();
	    Shape2[] relationships2 = context.getConstraints();
	    Path2[] relationships3 = context.getDomains();

	    // Null arrays count as empty: e.g. 3 tables, 2 views and all others null give a maximum of
	    // 5.
	    int count = ((tables == null) ? 0 : tables.length)
	    +((views == null) ? 0 : views.length)
	    +((columns == null) ? 0 : columns.length)
	    +((triggers == null) ? 0 : triggers.length)
	    +((domains == null) ? 0 : domains.length)
	    +((procedures == null) ? 0 : procedures.length)
	    +((references == null) ? 0 : references.length)
	    +((synonyms == null) ? 0 : synonyms.length)
	    +((references2 == null) ? 0 : references2.length)
	    +((sequences == null) ? 0 : sequences.length)
	    +((packages == null) ? 0 : packages.length)
	    +((relationships == null) ? 0 : relationships.length)
	    +((relationships2 == null) ? 0 : relationships2.length)
	    +((relationships3 == null) ? 0 : relationships3.length);

	    task.setMessage("Processing...");
	    task.setProgress(0);
	    task.setMaximum(count);
	    int progress = 0;

	    if (tables != null)
	    {
	        for (int i = 0; i < tables.length; i++)
	        {
	    	    // Checked before each item, so a cancel stops before the next one; items already
	    	    // applied stay in the model and their handles stay registered, and the bar stays
	    	    // short of the maximum.
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addTable(tables[i]);
	            // Pre-increment reports the count including this item, so the bar reaches the
	            // maximum.
	            task.setProgress(++progress);
	        }
	    }
	    // The arrays run in this fixed order, which also fixes the order in which finishProcessing
	    // later links their handles.
	    if (views != null)
	    {
	        for (int i = 0; i < views.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addView(views[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (columns != null)
	    {
	        for (int i = 0; i < columns.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addDomain(columns[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (triggers != null)
	    {
	        for (int i = 0; i < triggers.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addSequence(triggers[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (domains != null)
	    {
	        for (int i = 0; i < domains.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addIndex(domains[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (procedures != null)
	    {
	        for (int i = 0; i < procedures.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addTrigger(procedures[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (references != null)
	    {
	        for (int i = 0; i < references.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addProcedure(references[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (synonyms != null)
	    {
	        for (int i = 0; i < synonyms.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addReference(synonyms[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (references2 != null)
	    {
	        for (int i = 0; i < references2.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addSynonym(references2[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (sequences != null)
	    {
	        for (int i = 0; i < sequences.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addConstraint(sequences[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (packages != null)
	    {
	        for (int i = 0; i < packages.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addColumn(packages[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (relationships != null)
	    {
	        for (int i = 0; i < relationships.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addKey(relationships[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (relationships2 != null)
	    {
	        for (int i = 0; i < relationships2.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            addRelationship(relationships2[i]);
	            task.setProgress(++progress);
	        }
	    }
	    if (relationships3 != null)
	    {
	        for (int i = 0; i < relationships3.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            // These elements are Path2, so the Path2 overload of addSchema runs here, not the
	            // one that loads the dialect.
	            addSchema(relationships3[i]);
	            task.setProgress(++progress);
	        }
	    }
	}
	
	/**
	 * Second pass: when link runs, every handle registered in processModel is already in the maps,
	 * so a handle can reach ones created after it. A cancel stops midway and leaves the remaining
	 * handles unlinked.
	 */
	public void finishProcessing(BackgroundTask task, CancelToken cancelToken)
	{
	    // A snapshot, so handles registered while linking are not linked in this pass.
	    ImportTask[] tasks = getHandleArray();

	    task.setMessage("Finishing...");
	    task.setProgress(0);
	    task.setMaximum(tasks == null ? 0 : tasks.length);
	
	    if (tasks != null)
	    {
	        int progress = 0;
	        for (int i = 0; i < tasks.length; i++)
	        {
	    	    if (cancelToken.isCancelled())
	    	    {
	    	        return;
	    	    }
	            tasks[i].link(this);
	            task.setProgress(++progress);
	        }
	    }
	}
	
	/**
	 * Each tracked entry runs or queues a CleanupTask; only marked entries make their model report
	 * the diagram as removed.
	 */
	public void refreshSymbols()
	{
		for (SymbolEntry symbol : symbols)
		{
			symbol.refresh();
		}
	}
	
	/**
	 * Every add method registers its handle before applying it, so the handle is already in its
	 * map and in the list while apply runs.
	 */
	public void addTable(Annotation2 tableElement)
	{
		ModelBuilder handle = new ModelBuilder(tableElement);
		registerHandle(tableElement, handle);
		handle.apply(this);
	}

	public void addView(Marker viewElement)
	{
		PackageBuilder handle = new PackageBuilder(viewElement);
		registerHandle(viewElement, handle);
		handle.apply(this);
	}
	
	public void addDomain(Chapter2 indexElement)
	{
		TableImporter handle = new TableImporter(indexElement);
		registerHandle(indexElement, handle);
		handle.apply(this);
	}

	public void addSequence(SectionGroup triggerElement)
	{
		ViewImporter handle = new ViewImporter(triggerElement);
		registerHandle(triggerElement, handle);
		handle.apply(this);
	}

	public void addIndex(Step domainElement)
	{
		ColumnImporter handle = new ColumnImporter(domainElement);
		registerHandle(domainElement, handle);
		handle.apply(this);
	}

	public void addConstraint(Lead constraintElement)
	{
		ForeignKeyImporter handle = new ForeignKeyImporter(constraintElement);
		registerHandle(constraintElement, handle);
		handle.apply(this);
	}
	
	public void addTrigger(Bookmark procedureElement)
	{
		ProcedureBuilder handle = new ProcedureBuilder(procedureElement);
		registerHandle(procedureElement, handle);
		handle.apply(this);
	}
	
	public void addProcedure(Frame2 procedureElement)
	{
		NoteBuilder handle = new NoteBuilder(procedureElement);
		registerHandle(procedureElement, handle);
		handle.apply(this);
	}

	public void addColumn(DefaultConnection columnElement)
	{
		AnchorImporter handle = new AnchorImporter(columnElement);
		registerHandle(columnElement, handle);
		handle.apply(this);
	}
	
	public void addReference(Note referenceElement)
	{
		FreehandBuilder handle = new FreehandBuilder(referenceElement);
		registerHandle(referenceElement, handle);
		handle.apply(this);
	}
	
	public void addSynonym(Sheet synonymElement)
	{
		ShapeBuilder handle = new ShapeBuilder(synonymElement);
		registerHandle(synonymElement, handle);
		handle.apply(this);
	}
	
	/**
	 * Kept in keyHandles instead of elementHandles, so it is found by getSymbolByKey and not by
	 * getElement.
	 */
	public void addKey(app.visio.model.Diagram2 relationship)
	{
		DiagramImporter handle = new DiagramImporter(relationship);
		keyHandles.put(relationship, handle);
		handles.add(handle);
		handle.apply(this);
	}
	
	/**
	 * Kept in relationshipHandles so getRelationshipView and the Shape2 getSymbolByKey can return
	 * its shape.
	 */
	public void addRelationship(Shape2 relationship)
	{
		ShapeStage handle = new ShapeStage(relationship);
		relationshipHandles.put(relationship, handle);
		handles.add(handle);
		handle.apply(this);
	}
	
	/** Takes the database of the parsed model, and with it the column types and flags. */
	public void addSchema(ObjectIndex context)
	{
		loadDialect(context);
	}
	
	/**
	 * Kept in schemaHandles so getSchemaView can return the connector it builds.
	 */
	public void addSchema(Path2 relationship)
	{
		RelationshipImporter handle = new RelationshipImporter(relationship);
		schemaHandles.put(relationship, handle);
		handles.add(handle);
		handle.apply(this);
	}
	
	/**
	 * Both overloads share elementHandles, so getElement and getElementRef look in the same map
	 * whichever kind registered the object.
	 */
	private void registerHandle(Element2 element, ElementImportTask handle)
	{
		elementHandles.put(element, handle);
		handles.add(handle);
	}

	private void registerHandle(Connection2 element, ElementImportTask handle)
	{
		elementHandles.put(element, handle);
		handles.add(handle);
	}

	/**
	 * Null when no handle was registered for this object; otherwise the element the handle
	 * reports.
	 */
	public ModelElement3 getElement(Element2 element)
	{
		ElementImportTask task = (ElementImportTask)elementHandles.get(element);
		if (task != null)
		{
			return task.getElement();
		}
		return null;
	}
	
	public ModelElement3 getElementRef(Connection2 element)
	{
		ElementImportTask task = (ElementImportTask)elementHandles.get(element);
		if (task != null)
		{
			return task.getElement();
		}
		return null;
	}

	/**
	 * Connection overload of getElement; the same lookup as getElementRef.
	 */
	public ModelElement3 getElement(Connection2 element)
	{
		return getElementRef(element);
	}

	/**
	 * Returns the diagram of the DiagramImporter registered by addKey for this object, or null if
	 * none was.
	 */
	public Diagram2 getSymbolByKey(app.visio.model.Diagram2 container)
	{
		DiagramImporter handle = (DiagramImporter)keyHandles.get(container);
		if (handle != null)
		{
			return handle.getDiagram();
		}
		return null;
	}
	
	/** The node made of the symbol, as a connector looks up the shapes at its ends. */
	public DiagramNode getSymbolByKey(Shape2 symbol)
	{
		return getRelationshipView(symbol);
	}
	
	/**
	 * Null when addRelationship was never called for this shape.
	 */
	public DiagramNode getRelationshipView(Shape2 symbol)
	{
		ShapeStage handle = (ShapeStage)relationshipHandles.get(symbol);
		if (handle != null)
		{
			return handle.getShape();
		}
		return null;
	}

	/**
	 * Null when the Path2 overload of addSchema was never called for this object.
	 */
	public Connector getSchemaView(Path2 symbol)
	{
		RelationshipImporter handle = (RelationshipImporter)schemaHandles.get(symbol);
		if (handle != null)
		{
			return handle.getRelationship();
		}
		return null;
	}
	
	/**
	 * Copies the list into a new array, so later registrations are not reflected; never null, and
	 * empty when nothing was registered.
	 */
	public ImportTask[] getHandleArray()
	{
		ImportTask[] tasks = new ImportTask[handles.size()];
		handles.toArray(tasks);
		return tasks;
	}
	
	/**
	 * The HashSet keeps a diagram reused several times only once, and the array comes out in no
	 * set order.
	 */
	public Diagram2[] getMarkedSymbols()
	{
		Collection marked = new HashSet();
		for (SymbolEntry entry : symbols)
		{
			if (entry.isMarked())
			{
				marked.add(entry.getSymbol());
			}
		}
		return (Diagram2[])marked.toArray(new Diagram2[marked.size()]);
	}
}
