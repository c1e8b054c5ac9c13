/*
 * Keeps a UML model and Java source files in step in both directions, on top of the generic
 * synchronizer it extends. Public entry points build a CodeGenerationTask (model to code) or a
 * RoundTripReverser (code to model), run it with or without a progress dialog, and always finish
 * with clearState. While a task runs, the base class calls back into the overridden hooks
 * (createNode, writeNodes, isUpToDate, applyToModel and others). Those hooks hand parsing,
 * generation, filtering and sorting to the bound RoundTripHost. The generator and reverser fields
 * are shared state: they supply the parent component for dialogs and receive progress, so they
 * must be set before a run and are cleared after it.
 */
package app.codesync7;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.swing.JOptionPane;

import app.codesync4.FileAccess;
import app.codesync4.FileNode;
import app.codesync4.FileNode2;
import app.codesync4.FileSystemSource;
import app.codesync4.RoundTripHost;
import app.codesync4.RoundTripper;
import app.codesync4.RunMonitor;
import app.codesync4.SourceEntry;
import app.codesync5.AbstractModelSynchronizer;
import app.codesync5.ActionBatch;
import app.codesync5.ActionContext;
import app.codesync5.DetailedModelException;
import app.codesync5.ModelException;
import app.mapping.impl.CodeSyncEngine;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.ElementMapping;
import app.mapping4.LiteralMapping;
import app.mapping4.OperationMapping;
import app.config.AppSettings;
import app.association.EjbMetadataMapper;
import app.association.EntityClassMapper;
import app.association.EntityMapperFactory;
import app.binding2.BeanPostProcessor;
import app.binding2.EqualsHashCodeGenerator;
import app.comment.SourceFileStore;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.OrmMapper;
import app.filter2.GeneratedCodeFilter;
import app.filter2.NameEscaper;
import app.proxy.ClassPathResolver;
import app.proxy.DirectPathResolver;
import app.roundtrip.CodeGenerationTask;
import app.roundtrip.RoundTripReverser;
import codegen.style.CodeStyle;
import model.convert.ModelUtils;
import model.convert.NameContext;
import model.convert.OperationConflictChecker;
import app.util.Logger;
import app.util.PlatformInfo;
import app.ui.TaskRunner;
import app.dialog.Dialogs;
import v.codesync.MessageRouter;
import app.project.Project2;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.PackageElement;
import v.conflict.ConflictChecker;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;

public class CodeSync extends AbstractModelSynchronizer implements RoundTripper
{
	/**
	 * Host that does the file work: parsing, code generation, confirming, sorting and filtering of
	 * nodes, and up-to-date checks.
	 */
	private RoundTripHost provider;
	/**
	 * Created on first use by getTracker and kept across runs; clearState does not reset it.
	 */
	private ModelRemover tracker;
	/** Keeps a list of mapped classes during the sync. */
	private OrmMapper resultCollector = new OrmMapper();
	/**
	 * Built lazily by acceptsElement from the first element's project and dropped by clearState,
	 * so each run gets a filter for its own project.
	 */
	private GeneratedCodeFilter ignoreFilter;
	/**
	 * Resolves to "codesync/src" under the JVM temp directory; runStandalone uses it as the only
	 * source root.
	 */
	public static final String SOURCE_ROOT =
		new File(new File(System.getProperty("java.io.tmpdir"), "codesync"), "src").getPath();
	/**
	 * True only while syncModelWithSources runs; createNode reports progress only when it is set.
	 */
	private boolean generating;
	/**
	 * Set by the generating entry points for one run and nulled by clearState; while set, its
	 * parent component is used for dialogs.
	 */
	private CodeGenerationTask generator;
	/** Caches up-to-date checks by class name and source path. */
	private HashMap syncCache;
	/**
	 * Set by the reversing entry points for one run and nulled by clearState; findNodesByName
	 * reports parsing to it.
	 */
	private RoundTripReverser reverser;
	/** List of source path starting points. */
	private FileNode2[] roots;

	/**
	 * Ends every generation and reverse run. Because generator and reverser become null,
	 * getActiveComponent returns null afterwards and no further progress is reported. The
	 * up-to-date cache and the filter are emptied so the next run checks files and the project
	 * again, and the host and the shared message log are reset so earlier messages are not
	 * suppressed as duplicates.
	 */
	public void clearState()
	{
		reverser = null;
		generator = null;
		if (syncCache != null)
		{
			syncCache.clear();
			syncCache = null;
		}
		if (ignoreFilter != null)
		{
			ignoreFilter.clear();
			ignoreFilter = null;
		}
		if (provider != null)
		{
			provider.reset();
		}
		MessageLog.clearMessages();
	}

	public CodeSync(FileAccess fileAccess)
	{
		// Wraps the file access in a ModelSynchronizer, which the next constructor then links back
		// to this instance.
		this(new ModelSynchronizer(fileAccess));
	}

	public CodeSync(RoundTripHost provider)
	{
		// The host must already hold a model, since it is passed to the base class before the
		// field is assigned.
		super(new EntityMapperFactory(), provider.getModel());
		this.provider = provider;
		// A ModelSynchronizer host gets a back-reference so it can call this instance as its
		// factory.
		if (this.provider instanceof ModelSynchronizer)
		{
			((ModelSynchronizer)this.provider).setFactory(this);
		}
	}

	public String getProjectName()
	{
		// Returns the host's target language; getSourceFile and the EJB mappers use this value as
		// the project name and fallback folder.
		return provider.getTargetLanguage();
	}

	public CodeSync(String root)
	{
		// Scans the single given root for files with the Java extensions.
		this(new ModelSynchronizer(new FileSystemSource(new String[] { root },
			FileAccess.JAVA_EXTS)));
	}

	public boolean isGenerating()
	{
		return generating;
	}

	public void setGenerating(boolean generating)
	{
		this.generating = generating;
	}

	public String[] getSourcePaths()
	{
		// Returns the host's extension list.
		return provider.getExtensions();
	}

	ModelFactory getRootFinder()
	{
		return nodeFactory;
	}

	private ModelRemover getTracker()
	{
		// Lazy creation: the first applyToModel call creates the remover.
		if (tracker == null)
		{
			tracker = new ModelRemover();
		}
		return tracker;
	}

	/**
	 * Tries to generate code with the nodes mapped from the given <code>mapping</code>.
	 */
	@Override
	protected void writeNode(ClassMapping mapping) throws DetailedModelException
	{
		// Casts without checking: every mapping reaching this hook must be an EntityClassMapper,
		// as supplied by the EntityMapperFactory given to the base class.
		EntityClassMapper emap = (EntityClassMapper)mapping;
		PackageElement classBox = (PackageElement)mapping.getModelElement();
		// Only an element that is absent or not accepted by the filter triggers work here;
		// otherwise the method does nothing.
		if (classBox == null || !acceptsElement(classBox))
		{
			Component comp = getActiveComponent();
			if (emap.getBeanSettings() != null)
			{ // if it's EJB
				// For EJB mappings the post-processor deletes generated files instead of
				// generating a single class file.
				new BeanPostProcessor().deleteGeneratedFiles(emap, provider, comp);
			}
			else
			{
				provider.generateCode(mapping, comp);
			}
		}
	}

	@Override
	public boolean acceptsElement(PackageElement classBox)
	{
		// the filter is created lazily from the element's repository
		if (ignoreFilter == null)
		{
			// Without a repository no filter can be built; false is returned and ignoreFilter
			// stays null, so the next call tries again.
			ModelRepository2 modelTree = classBox.getModelRepository();
			if (modelTree == null)
			{
				return false;
			}
			ignoreFilter = new GeneratedCodeFilter(modelTree.getProject());
		}
		// The result is whatever the filter reports for the element; the first element's project
		// fixes the filter for the rest of the run.
		return ignoreFilter.isSkipped(classBox);
	}

	@Override
	public boolean acceptsName(String name)
	{
		// Decided by name alone, without any filter state.
		return GeneratedCodeFilter.isGeneratedFile(name);
	}

	/**
	 * Processes the given nodes to generate working code from them.
	 *
	 * @param nodes Nodes to be processed during the process.
	 * @throws ModelException Should be raised whenever an error occurs during the operation.
	 * @see #createNodeFor(ClassMapping)
	 */
	@Override
	protected void writeNodes(ClassDeclaration[] nodes) throws ModelException
	{
		Component comp = getActiveComponent();
		// The conflict checker works against the generator's model root, or against null when no
		// generation task is running.
		ConflictChecker checker = new ConflictChecker(
			generator != null ? generator.getModelRoot() : null, this);
		provider.applyElements(nodes, generator, new ClassPathResolver(checker), comp);
		if (generator != null)
		{
			// After the host has applied the nodes, the generator writes the model changes back to
			// code; without a generator only the host step happens.
			generator.synchronizeToCode();
		}
	}

	// flags the sync so that createNode reports its progress
	@Override
	public void syncModelWithSources(
		ModelRepository2 modelTree,
		ClassMappingRegistry registry,
		SourceEntry[] fileList) throws ModelException
	{
		// The flag is set only around the base call, so progress is reported only for nodes
		// created by this sync.
		setGenerating(true);
		super.syncModelWithSources(modelTree, registry, fileList);
		setGenerating(false);
	}

	@Override
	protected ClassDeclaration createNode(ClassMapping mapping) throws ModelException
	{
		if (isGenerating() && generator != null)
		{
			// Each created node advances the generator's progress by one step and shows the
			// qualified name being processed.
			generator.setMessage("Synchronizing... " + mapping.getQualifiedName());
			generator.setProgress(generator.getProgress() + 1);
		}
		return super.createNode(mapping);
	}

	@Override
	protected PackageElement applyToModel(ClassMapping mapping, ModelRepository2 tree, List copyList,
		ActionBatch batch)
	{
		// Tables of the mapping are removed before the base class applies it.
		getTracker().removeTables((EntityClassMapper)mapping);
		PackageElement classBox = super.applyToModel(mapping, tree, copyList, batch);
		ActionKind type = mapping.getOwner();
		// Mappings that came out added, modified or merged are collected; syncFromFiles,
		// commitSync and dalsaVia later pass them all to syncAllClasses.
		if (type == ActionKind.ADDED || type == ActionKind.MODIFIED
				|| type == ActionKind.MERGED)
		{
			resultCollector.addMappedClass(mapping);
		}
		return classBox;
	}

	@Override
	protected boolean isUpToDate(ClassMapping mapping)
	{
		String clazz = mapping.getName();
		String path = mapping.getSourcePath();
		// For EJB mappings the bean class name replaces the mapping name, so the check and the
		// cache key refer to the bean's file.
		EjbBeanSettings beanSettings = ((EntityClassMapper)mapping).getBeanSettings();
		if (beanSettings != null)
		{
			clazz = beanSettings.getBeanClassName();
		}
		// The key joins class and path, e.g. "Order" and "/src/Order.java" give
		// "Order:::/src/Order.java"; the same class in another file gets its own entry.
		String key = clazz + ":::" + path;
		if (syncCache == null)
		{
			// On the first call the cache is created empty, so the lookup is skipped and the host
			// is asked directly.
			syncCache = new HashMap();
		}
		else
		{
			Boolean sync = (Boolean)syncCache.get(key);
			if (sync != null)
			{
				return sync.booleanValue();
			}
		}
		boolean isUpToDate = provider.isUpToDate(path, clazz);
		// The answer stays cached until clearState, so later changes to the file within one run
		// are not seen.
		syncCache.put(key, new Boolean(isUpToDate));
		return isUpToDate;
	}

	/**
	 * Returns a node object that contains the code defined by the given mapping.
	 *
	 * @param mapping instance that contains the code definition
	 * @return node that contains the appropriated code
	 */
	@Override
	protected ClassDeclaration createNodeFor(ClassMapping mapping) throws DetailedModelException
	{
		// Code generation parses without syncing the model; other callers of resolveElement can
		// pass true.
		return resolveElement(mapping, false);
	}

	/**
	 * Parses the source behind a mapping and returns the first resulting class node, or null when
	 * nothing is found. A plain class is parsed from its own source path. For an EJB, the bean
	 * class is parsed from the folder holding the mapping's source, its remote and local
	 * interfaces are parsed too, and the combined list goes through sortNodes before the first
	 * entry is taken.
	 */
	ClassDeclaration resolveElement(ClassMapping mapping, boolean syncModel)
		throws DetailedModelException
	{
		Component comp = getActiveComponent();
		EjbBeanSettings beanDef = ((EntityClassMapper)mapping).getBeanSettings();
		if (beanDef == null)
		{
			ClassDeclaration[] nodes = provider.parseSource(mapping.getSourcePath(), mapping.getName(),
				syncModel, new DirectPathResolver((EntityClassMapper)mapping, this), comp);
			// Only the first parsed node is returned; any further classes from the same file are
			// dropped.
			return nodes != null && nodes.length > 0 ? nodes[0] : null;
		}
		ClassDeclaration node = null;
		// All EJB files are resolved relative to the folder of the mapping's source file.
		File path = new File(mapping.getSourcePath()).getParentFile();
		List nodes = new ArrayList();
		File pathFile = new File(path, beanDef.getBeanClassName() + ".java");
		// The bean class file is named after the bean class, e.g. "OrderBean" gives
		// "OrderBean.java" in that folder.
		ClassDeclaration[] rawNodes = provider.parseSource(pathFile.getPath(), beanDef.getBeanClassName(),
			syncModel, new DirectPathResolver((EntityClassMapper)mapping, this), comp);
		int i = 0;
		int lenNodes = rawNodes != null ? rawNodes.length : 0;
		if (lenNodes == 0)
		{
			// A missing or empty bean file is logged and the interfaces are still parsed, so the
			// result can come from an interface alone.
			Logger.log("No bean> "+pathFile.getAbsolutePath());
		}
		else
		{
			for (i = 0; i < lenNodes; i++)
			{
				nodes.add(rawNodes[i]);
			}
		}
		String remoteName = beanDef.getRemoteName();
		if (remoteName != null && remoteName.length() > 0)
		{
			int index = remoteName.lastIndexOf(".");
			// A qualified name is turned into a path. With a stereotype, that many characters are
			// first cut from the end of the folder path. Example: folder "/src/beans", stereotype
			// of length 5 and remote "x.y.Remote" give "/src/x/y/Remote.java", and the simple name
			// "Remote" is used for parsing.
			if (index > 0)
			{
				if (mapping.getStereotype() != null)
				{
					pathFile = new File(
						path.getPath().substring(0, path.getPath().length() - mapping.getStereotype().length()),
						remoteName.replace(".", "/") + ".java");
				}
				else
				{
					pathFile = new File(path, remoteName.replace(".", "/") + ".java");
				}
				remoteName = remoteName.substring(index + 1);
			}
			else
			{
				// A name without a dot, or one that starts with its only dot, is looked up
				// directly in the bean folder.
				pathFile = new File(path, remoteName + ".java");
			}
			// Interfaces are always parsed with model sync on and no path resolver, whatever the
			// caller passed for the bean.
			rawNodes = provider.parseSource(
				pathFile.getPath(), remoteName, true, null, comp);
			lenNodes = rawNodes != null ? rawNodes.length : 0;
			if (lenNodes == 0)
			{
				Logger.log("No remote> "+pathFile.getAbsolutePath());
			}
			else
			{
				for (i = 0; i < lenNodes; i++)
				{
					nodes.add(rawNodes[i]);
				}
			}
		}
		String localName = beanDef.getLocalName();
		if (localName != null && localName.length() > 0)
		{
			int index = localName.lastIndexOf(".");
			// Same path rules as for the remote interface above.
			if (index > 0)
			{
				if (mapping.getStereotype() != null)
				{
					pathFile = new File(
						path.getPath().substring(0, path.getPath().length() - mapping.getStereotype().length()),
						localName.replace(".", "/") + ".java");
				}
				else
				{
					pathFile = new File(path, localName.replace(".", "/") + ".java");
				}
				localName = localName.substring(index + 1);
			}
			else
			{
				pathFile = new File(path, localName + ".java");
			}
			rawNodes = provider.parseSource(
				pathFile.getPath(), localName, true, null, comp);
			lenNodes = rawNodes != null ? rawNodes.length : 0;
			if (lenNodes == 0)
			{
				Logger.log("No local> "+pathFile.getAbsolutePath());
			}
			else
			{
				for (i = 0; i < lenNodes; i++)
				{
					nodes.add(rawNodes[i]);
				}
			}
		}
		// The host's filter decides which of the collected bean and interface nodes remain and in
		// which order; the first survivor becomes the result.
		rawNodes = sortNodes(
			(ClassDeclaration[])nodes.toArray(new ClassDeclaration[nodes.size()]));
		int lenBeans = rawNodes != null ? rawNodes.length : 0;
		if (lenBeans > 0)
		{
			node = rawNodes[0];
		}
		return node;
	}

	@Override
	protected ClassDeclaration[] findNodesByName(String path, OperationConflictChecker checker)
		throws DetailedModelException
	{
		// When reversing, the reverser is told about each file before it is parsed and after
		// parsing ends, for its progress reporting.
		if (reverser != null)
		{
			reverser.reportParsing(path);
		}
		Component comp = getActiveComponent();
		// No class name is given, so all classes in the file are returned, resolved through the
		// caller's conflict checker.
		ClassDeclaration[] nodes = provider.parseSource(path, null, false, new ClassPathResolver(checker),
			comp);
		if (reverser != null)
		{
			reverser.finishParsing();
		}
		return nodes;
	}

	/**
	 * Asks the bound <code>provider</code> if the instance has any restriction over the given
	 * <code>nodes</code> to be processed.
	 */
	@Override
	protected ClassDeclaration[] filterNodes(ClassDeclaration[] nodes)
	{
		// The host may drop nodes, for example after asking the user in the active component.
		return provider.confirmElements(nodes, getActiveComponent());
	}

	/**
	 * Runs the equals and hashCode generator over the given <code>nodes</code> and lets the bound
	 * <code>provider</code> sort them.
	 */
	@Override
	protected ClassDeclaration[] orderNodes(ClassDeclaration[] nodes)
	{
		EqualsHashCodeGenerator builder = new EqualsHashCodeGenerator();
		// equals and hashCode processing runs on the nodes before the host sorts them.
		builder.processBeans(nodes);
		return provider.sortElements(nodes);
	}

	/**
	 * Passes the given <code>nodes</code> through the bound <code>provider</code>.
	 */
	@Override
	protected ClassDeclaration[] sortNodes(ClassDeclaration[] nodes)
	{
		// Despite the hook's name, the host's filterElements produces the result.
		return provider.filterElements(nodes);
	}

	/**
	 * Creates code from the given model.
	 *
	 * @param model the complete model to be code generated
	 */
	public void generateModel(Project2 model)
	{
		// Switches the message router to headless mode before running without a progress dialog.
		MessageRouter.setNoUi(true);
		generator = new CodeGenerationTask(this, model, null, factory);
		try
		{
			// Runs the task directly on the calling thread's path; any failure is only logged, and
			// clearState still runs.
			app.task.TaskRunner.run(generator, new Object());
		}
		catch (Throwable exc)
		{
			Logger.log(exc);
		}
		clearState();
	}

	/**
	 * Generates code from the given model.
	 *
	 * @param activeComp parent component for dialogs
	 * @param model model for the operation's scope
	 * @return <code>false</code> if the generation failed
	 */
	public boolean canRoundTrip(Component activeComp, Project2 model)
	{
		// Delegates with no extra source entries.
		return canRoundTripSources(activeComp, model, (SourceEntry[])null);
	}

	/**
	 * Generates code from the given model.
	 *
	 * @param activeComp parent component for dialogs
	 * @param model model for the operation's scope
	 * @param sourceList extra entries passed to the generation task
	 * @return <code>false</code> if the generation failed
	 */
	public boolean canRoundTripSources(Component activeComp, Project2 model, SourceEntry[] sourceList)
	{
		Logger.log("JavaCodeSyncDevelopment> generating... "+model.getDisplayName());
		generator = new CodeGenerationTask(this, model, null, factory);
		generator.setExtraMappers(sourceList);
		try
		{
			// In embedded SDE mode the task runs without a progress dialog; otherwise it runs
			// under a progress dialog owned by activeComp.
			if (PlatformInfo.isEmbedded() && AppSettings.getInstance().isSdeMode())
			{
				app.task.TaskRunner.run(generator, new Object());
			}
			else
			{
				TaskRunner.runWithProgress(activeComp, generator);
			}
		}
		catch (Throwable exc)
		{
			// Exceptions are logged, not rethrown; the outcome is read from the task's cancelled
			// flag instead.
			Logger.log(exc);
		}
		// The flag is read before clearState nulls the generator.
		boolean cancelled = generator.isCancelled();
		if (cancelled)
		{
			Dialogs.showMessage(activeComp,
				"Generation failed, please check message pane for more details.",
				"Java Code Generation", JOptionPane.ERROR_MESSAGE);
		}
		clearState();
		return !cancelled;
	}

	/**
	 * Syncs the classes of the given paths and then the collected mapped classes.
	 */
	@Override
	public ModelElement3[] syncFromFiles(
		String[] syncList,
		ClassMappingRegistry registry,
		ModelRepository2 tree,
		ModelElement3 root) throws ModelException
	{
		// The collected mapped classes are synced only after the base sync has applied all files.
		ModelElement3[] elements = super.syncFromFiles(syncList, registry, tree, root);
		resultCollector.syncAllClasses();
		return elements;
	}

	@Override
	public ModelElement3[] commitSync(ActionContext ctx) throws ModelException
	{
		ModelElement3[] elements = super.commitSync(ctx);
		resultCollector.syncAllClasses();
		return elements;
	}

	@Override
	public ModelElement3[] dalsaVia(
		String[] syncList,
		ClassMappingRegistry registry,
		ModelRepository2 tree,
		ModelElement3 root) throws ModelException
	{
		ModelElement3[] elements = super.dalsaVia(syncList, registry, tree, root);
		resultCollector.syncAllClasses();
		return elements;
	}

	public ModelElement3[] reverseModel(Project2 model)
	{
		MessageRouter.setNoUi(true);
		// Headless reverse; no monitor and no parent component are given.
		reverser = new RoundTripReverser(this, null, model, factory);
		try
		{
			app.task.TaskRunner.run(reverser, new Object());
		}
		catch (Throwable exc)
		{
			Logger.log(exc);
		}
		// Models are read after the task ends, even when it failed, and before clearState nulls
		// the reverser.
		ModelElement3[] elements = reverser.getModels();
		clearState();
		return elements;
	}

	/**
	 * Reverses source code for the given model.
	 *
	 * @param parent Parent frame for generated modal dialogs
	 * @param model Model which contains model elements that will be reversed
	 * @return Newly mapped elements
	 */
	public ModelElement3[] roundTrip(Component parent, Project2 model, RunMonitor monitor)
	{
		Logger.log("JavaCodeSyncDevelopment> reversing... "+model.getDisplayName());
		reverser = new RoundTripReverser(this, monitor, model, factory);
		try
		{
			TaskRunner.runWithProgress(parent, reverser);
		}
		catch (Throwable exc)
		{
			Logger.log(exc);
		}
		ModelElement3[] elements = reverser.getModels();
		clearState();
		return elements;
	}

	public void checkModel(Project2 model)
	{
		Logger.log("JavaCodeSyncDevelopment> checking... "+model.getDisplayName());
		try
		{
			// Diagnostic pass that only logs: each attribute mapping whose element is an
			// "Attribute" is cast to an association end, and its detail's target is printed or the
			// missing detail is flagged by name.
			EjbMetadataMapper mapper = new EjbMetadataMapper(getProjectName());
			CodeSyncEngine registry = new CodeSyncEngine(model, factory, mapper, "java_codesync");
			ClassMapping[] maps = registry.getClassMappings();
			for (int i = 0; i < maps.length; i++)
			{
				AttributeMapping[] atts = maps[i].getAttributes();
				for (int j = 0; j < atts.length; j++)
				{
					ModelElement3 modelElmt = atts[j].getModelElement();
					if ("Attribute".equals(modelElmt.getModelType()))
					{
						AttributeDetail detail = ((AssociationEnd3)modelElmt).getAttributeDetail();
						if (detail == null)
						{
							Logger.log("!!> "+modelElmt.getName());
						}
						else
						{
							ModelElement3 ref = detail.getTarget();
							// Throws if the detail has no target; any such failure ends the whole
							// loop and is logged by the catch below.
							Logger.log("??> "+ref+"; "+ref.getName()+"; "+ref.getId()+"; "+ref.getParent());
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			Logger.logError(t);
		}
	}

	private Component getActiveComponent()
	{
		// The generator's parent component wins; the reverser's is used only when no generator
		// component exists; null when neither task is set.
		Component comp = generator != null ? generator.getParentComponent() : null;
		if (comp == null)
		{
			comp = reverser != null ? reverser.getParentComponent() : null;
		}
		return comp;
	}

	/**
	 * Generates code from "model.vpp" or, when the system property
	 * <code>codesync.java.action</code> is set to anything but "generate", reverses into
	 * "reverse.vpp", then exits the VM.
	 *
	 * @param args not used
	 * @throws ModelException due some error processing the provided model.
	 */
	public static void runStandalone(String[] args) throws ModelException
	{
		// Reads "codesync.java.action": unset or "generate" generates, any other value reverses.
		// Files are resolved against the working directory and written back in place.
		Logger.setEnabled(true);
		Project2 model = new Project2();
		boolean generate = true;
		String action = System.getProperty("codesync.java.action");
		if (action != null)
		{
			generate = "generate".equals(action);
		}
		CodeSync syncer = new CodeSync(SOURCE_ROOT);
		if (generate)
		{
			File vppFile = new File("model.vpp");
			model.load(vppFile.getAbsoluteFile(), false, null);
			syncer.canRoundTripSources((Component)null, model, (SourceEntry[])null);
			model.save(vppFile.getAbsoluteFile(), null);
		}
		else
		{
			// The model registry is cleared before loading the model to reverse into.
			ModelRegistry.getInstance().clear();
			model.load(new File("reverse.vpp").getAbsoluteFile(), false, null);
			syncer.roundTrip((Component)null, model, (RunMonitor)null);
			model.save(new File("reverse.vpp").getAbsoluteFile(), null);
		}
		System.out.println("Finish!");
		// Ends the VM with status 0 even when generation was reported as failed.
		System.exit(0);
	}

	public boolean canRoundTripElements(Component activeComp, Project2 model, ModelElement3[] elements)
	{
		// Delegates with no extra source entries, limiting generation to the given elements.
		return canRoundTripMixed(activeComp, model, (SourceEntry[])null, elements);
	}

	public boolean canRoundTripMixed(Component activeComp, Project2 model,
		SourceEntry[] sourceList, ModelElement3[] elements)
	{
		// Same flow as canRoundTripSources, but the task covers only the given elements.
		generator = new CodeGenerationTask(this, model, elements, factory);
		generator.setExtraMappers(sourceList);
		try
		{
			if (PlatformInfo.isEmbedded() && AppSettings.getInstance().isSdeMode())
			{
				app.task.TaskRunner.run(generator, new Object());
			}
			else
			{
				TaskRunner.runWithProgress(activeComp, generator);
			}
		}
		catch (Throwable exc)
		{
			Logger.log(exc);
		}
		boolean cancelled = generator.isCancelled();
		if (cancelled)
		{
			Dialogs.showMessage(activeComp,
				"Generation failed, please check message pane for more details.",
				"Java Code Generation", JOptionPane.ERROR_MESSAGE);
		}
		clearState();
		return !cancelled;
	}

	public ModelElement3[] roundTripPaths(
		Component activeComp, Project2 model, RunMonitor monitor, String[] paths)
	{
		// The list drops unreadable paths and non-Java files, keeps one entry for nested paths,
		// and expands folders into their Java files.
		SourceFileList sourceList = new SourceFileList();
		int lenPaths = paths != null ? paths.length : 0;
		File each;
		for (int i = 0; i < lenPaths; i++)
		{
			each = new File(paths[i]);
			sourceList.addEntry(each);
		}
		String[] roundList = sourceList.getPaths();
		// The reverser works on the expanded file paths.
		reverser = new RoundTripReverser(this, monitor, model, roundList, factory);
		try
		{
			TaskRunner.runWithProgress(activeComp, reverser);
		}
		catch (Throwable exc)
		{
			Logger.log(exc);
		}
		ModelElement3[] elements = reverser.getModels();
		clearState();
		return elements;
	}

	public ModelElement3[] roundTripElementsWith(Component activeComp, Project2 model,
		RunMonitor monitor, ModelElement3[] mixedList)
	{
		// The reverser works on the given elements instead of on file paths.
		reverser = new RoundTripReverser(this, monitor, model, mixedList, factory);
		try
		{
			TaskRunner.runWithProgress(activeComp, reverser);
		}
		catch (Throwable exc)
		{
			Logger.log(exc);
		}
		ModelElement3[] elements = reverser.getModels();
		clearState();
		return elements;
	}

	public String qualify(NameContext context, String name)
	{
		return provider.mapName(context, name);
	}

	public String escape(String name)
	{
		return NameEscaper.getInstance().escape(name);
	}

	public String getSourceFile(ModelElement3 model)
	{
		String folderPath = null;
		// Only a root of type "Package" or "Subsystem" adds a folder path; otherwise the file path
		// is built from the name alone.
		ModelParent root = ModelUtils.getRootPackage(model);
		if (root != null && (root.getModelType().equals("Package")
				|| root.getModelType().equals("Subsystem")))
		{
			folderPath = ModelUtils.getPackagePath(root);
		}
		String filename = new SourceFileStore().buildFilePath(model.getName(), folderPath);
		FileNode2[] roots = getRoots();
		if (roots != null)
		{
			// Roots are tried in order and the first readable file wins.
			for (FileNode2 src : roots)
			{
				File probable = new File(src.getFile(), filename);
				if (probable.isFile() && probable.canRead())
				{
					return probable.getAbsolutePath();
				}
			}
		}
		else
		{
			// Without roots, the project name value is used as the base folder.
			File probable = new File(getProjectName(), filename);
			if (probable.isFile() && probable.canRead())
			{
				return probable.getAbsolutePath();
			}
		}
		// Null when no readable file exists at any candidate location.
		return null;
	}

	public ElementMapping[] toCodeModels(Project2 vpp, ModelElement3[] elements)
	{
		EjbMetadataMapper processor = new EjbMetadataMapper(getProjectName());
		// Builds a fresh registry for the project on every call.
		ClassMappingRegistry registry = new CodeSyncEngine(vpp, factory, processor, "java_codesync");
		List nodes = new ArrayList(elements.length);
		for (int i = 0; i < elements.length; i++)
		{
			Stack path = new Stack();
			ModelElement3 each = elements[i];
			path.push(each);
			while (each.getParent() != null)
			{
				if ("Package".equals(each.getParent().getModelType()))
				{
					break;
				}
				each = each.getParent();
				path.push(each);
			}
			ModelElement3 modelClass = (ModelElement3)path.pop();
			// Only chains whose outermost element is a class are mapped; all others are skipped.
			if (modelClass.getModelType().equals("Class"))
			{
				PackageElement classBox = (PackageElement)modelClass;
				ElementMapping classMapping = registry.findMapping(classBox);
				if (classMapping != null)
				{
					// Descends one level per stacked element; if a child has no mapping, the
					// current mapping is kept and the descent goes on from there.
					while (!path.isEmpty())
					{
						classMapping = findChildElement(classMapping, (ModelElement3)path.pop());
					}
					nodes.add(classMapping);
				}
			}
		}
		return (ElementMapping[])nodes.toArray(new ElementMapping[nodes.size()]);
	}

	public ElementMapping[] toCodeModelsFromPaths(Project2 vpp, String[] allPaths)
	{
		EjbMetadataMapper processor = new EjbMetadataMapper(getProjectName());
		ClassMappingRegistry registry = new CodeSyncEngine(vpp, factory, processor, "java_codesync");
		List nodes = new ArrayList(allPaths.length);
		for (int i = 0; i < allPaths.length; i++)
		{
			// Each path can yield several class mappings, all kept; repeating a path repeats its
			// mappings.
			ClassMapping[] maps = registry.findMappings(allPaths[i]);
			for (int j = 0; j < maps.length; j++)
			{
				nodes.add(maps[j]);
			}
		}
		return (ElementMapping[])nodes.toArray(new ElementMapping[nodes.size()]);
	}

	/**
	 * Searches inside the given class mapping for the child mapped to the given model element.
	 * Returns the given mapping when no such child exists.
	 */
	private ElementMapping findChildElement(ElementMapping element, ModelElement3 modelElmt)
	{
		// A child is matched by model element id in the list for its type: attributes, enumeration
		// literals, operations or inner classes.
		if (element instanceof ClassMapping)
		{
			ClassMapping parent = (ClassMapping)element;
			if (modelElmt.getModelType().equals("Attribute"))
			{
				AttributeMapping[] attribs = parent.getAttributes();
				for (int i = 0; i < attribs.length; i++)
				{
					if (attribs[i].getModelElement().getId().equals(modelElmt.getId()))
					{
						return attribs[i];
					}
				}
			}
			if (modelElmt.getModelType().equals("EnumerationLiteral"))
			{
				LiteralMapping[] literals = parent.getLiterals();
				for (int i = 0; i < literals.length; i++)
				{
					if (literals[i].getModelElement().getId().equals(modelElmt.getId()))
					{
						return literals[i];
					}
				}
			}
			if (modelElmt.getModelType().equals("Operation"))
			{
				OperationMapping[] operas = parent.getOperations();
				for (int i = 0; i < operas.length; i++)
				{
					if (operas[i].getModelElement().getId().equals(modelElmt.getId()))
					{
						return operas[i];
					}
				}
			}
			if (modelElmt.getModelType().equals("Class"))
			{
				ClassMapping[] children = parent.getInnerClasses();
				for (int i = 0; i < children.length; i++)
				{
					if (children[i].getModelElement().getId().equals(modelElmt.getId()))
					{
						return children[i];
					}
				}
			}
		}
		return element;
	}

	/**
	 * Applies the given style to the format of the generated elements.
	 *
	 * @param style Configured style object for the method.
	 */
	public void setOptions(CodeStyle style)
	{
		provider.setOptions(style);
	}

	public void applyCodeStyle(CodeStyle style)
	{
		// Same as setOptions.
		setOptions(style);
	}

	public void setOutput(CodeStyle style)
	{
		// Same as setOptions.
		setOptions(style);
	}

	/** Readies a reverse: every mapped class counts as deleted until a source file names it. */
	public ActionContext createContext(ClassMappingRegistry registry, ModelRepository2 tree) throws ModelException
	{
		return prepareSync(registry, tree);
	}

	/** The source files of one root, to reverse as a tree; see listSourceFiles. */
	public String[] getFileTree(FileNode2 node)
	{
		return listSourceFiles(node);
	}

	/** Adds the classes of the files to the reverse, under the root model element. */
	public void reverseTree(ActionContext ctx, String[] files, ModelElement3 root) throws ModelException
	{
		addReversedNodes(ctx, files, root);
	}

	/** Applies the reverse to the model; the elements made or changed. */
	public ModelElement3[] collectModels(ActionContext ctx) throws ModelException
	{
		return commitSync(ctx);
	}

	public ModelElement3[] reverseFiles(String[] syncList, ClassMappingRegistry registry,
		ModelRepository2 tree, ModelElement3 root) throws ModelException
	{
		return syncFromFiles(syncList, registry, tree, root);
	}

	public ModelElement3[] reverseFilesInRoot(String[] syncList, ClassMappingRegistry registry,
		ModelRepository2 tree, ModelElement3 root) throws ModelException
	{
		// Reverses through the base class's dalsaVia; the override above then syncs the collected
		// classes.
		return dalsaVia(syncList, registry, tree, root);
	}

	/**
	 * Assigns a list of root paths where source files are searched for.
	 */
	public void setRoots(FileNode2[] paths)
	{
		// The array is kept as given, not copied.
		this.roots = paths;
	}

	public FileNode2[] getRoots()
	{
		return roots;
	}

	public String[] listSourceFiles(FileNode2 node)
	{
		// A FileNode stands for one file and is returned alone; any other node is scanned as a
		// folder for Java files.
		String contextPath = node.getFile().getAbsolutePath();
		if (node instanceof FileNode)
		{
			return new String[] { contextPath };
		}
		FileSystemSource syncList = new FileSystemSource(new String[] { contextPath },
			FileAccess.JAVA_EXTS);
		return syncList.listFiles();
	}
}
