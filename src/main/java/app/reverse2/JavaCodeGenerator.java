package app.reverse2;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import app.ast.session.NodeSession;
import app.code.CodeTool;
import app.codegen.java.ClassWriter;
import app.codegen5.GeneratorBase;
import app.codegen5.ReverseOptions;
import app.codesync2.ModelSyncVisitor;
import app.codesync2.SyncVisitor;
import app.diagram.DiagramElement;
import app.finder.Finder;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.parser.ScriptNode;
import app.project.Project2;
import app.query.ModeAwareQuery;
import app.talmeza.ClassCodeInterface;
import app.talmeza.GenerateItem;
import app.talmeza.TalmeZaSetBase;
import app.task.Task;
import app.workspace.ModelSupport;
import classtree.ClassEntry;
import classtree.PackageEntry;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import codegen.engine.LanguageOption;
import codegen.engine.TalmeZa;
import model.node.CodeFile;
import model.node.Context;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.TypeNode;
import parse.tokens.SourceParser;
import source.model.SourceFile;
import v.callback.ViewHandler;
import v.reversemodel.ReverseModelBuilder;

/**
 * The Java code engine of a project, which the script manager registers under "Java": it reverses
 * the Java sources of the project's code settings into model classes (their attributes and
 * operations, read through Eclipse JDT) and writes the classes of the model as Java source. The
 * reverse itself is a JavaReverseEngineTask walking the class tree this engine prepares.
 */
public class JavaCodeGenerator extends GeneratorBase {

	public static final String LANGUAGE = TalmeZa.JAVA_LANGUAGE;

	private final Project2 project;
	private final CodeTool codeTool;
	private final ModelSupport workspace = new ModelSupport();
	private Context codeModel;
	private ReverseModelBuilder reverseModel;
	private NodeSession resolver;

	public JavaCodeGenerator(Project2 project, CodeTool codeTool) {
		// The engine is the project's code generation option (TalmeZa.OPTION_NAME), null where it has none.
		super(project, codeTool, (TalmeZa) project.getOptions().stream().filter(o -> o instanceof TalmeZa).findFirst().orElse(null));
		this.project = project;
		this.codeTool = codeTool;
		setGenerator(new ModeAwareQuery(this));
	}

	@Override
	public String getTypeName() {
		return LANGUAGE;
	}

	@Override
	public Context getCodeModel() {
		if (codeModel == null) {
			codeModel = new Context(project);
		}
		return codeModel;
	}

	@Override
	public TalmeZaSetBase loadCache(boolean create) {
		TalmeZa settings = getSettings();
		if (settings == null || (!create && !settings.hasGenerator(LANGUAGE))) {
			return null;
		}
		return settings.getGenerator(LANGUAGE);
	}

	@Override
	public GenerateItem findUnit(ModelElement3 unit) {
		ClassCodeInterface registry = getRegistry();
		return registry == null ? null : registry.findUnit(unit);
	}

	/** The items of the classes that the engine writes, created with the cache. */
	public ClassCodeInterface getGenerateItems() {
		return findRegistry(true);
	}

	@Override
	public ModelSupport getWorkspace() {
		return workspace;
	}

	// ----- reverse -----

	/** Reads every Java source of the code settings' source paths into a new class tree. */
	public void prepare(CodeReverseOptions options) {
		TalmeZaSetBase cache = loadCache(true);
		resolver = new NodeSession(cache, project, options);
		resolver.addDeclaredNames(cache, options);
		reverseModel = resolver.getResultCache();
	}

	/** As prepare, keeping in the tree only the classes of those qualified names. */
	public void prepare(String[] classNames, CodeReverseOptions options) {
		prepare(options);
		Set<String> names = new HashSet<String>(java.util.Arrays.asList(classNames));
		keepClasses(reverseModel.getRootPackage(), names);
	}

	private static void keepClasses(PackageEntry pkg, Set<String> names) {
		Vector classes = new Vector();
		for (Iterator it = pkg.classIterator(); it.hasNext();) {
			classes.add(it.next());
		}
		for (Iterator it = classes.iterator(); it.hasNext();) {
			ClassEntry entry = (ClassEntry) it.next();
			if (!names.contains(entry.getQualifiedName())) {
				pkg.removeClass(entry);
			}
		}
		for (Iterator it = pkg.packageIterator(); it.hasNext();) {
			keepClasses((PackageEntry) it.next(), names);
		}
	}

	public ReverseModelBuilder getReverseModel() {
		return reverseModel;
	}

	/** The root packages and classes of the project. */
	public CodeTool getRootModel() {
		return codeTool;
	}

	public ModelRepository2 getModelFactory() {
		return project.getModelFactory();
	}

	public Context getRootFolder() {
		return getCodeModel();
	}

	/**
	 * Reads the class's source into its type through the code synchronizer (SyncVisitor): the
	 * type's modifiers, super types, fields (attributes and associations), methods and
	 * constructors with their parameters, and nested types, each type name resolved against the
	 * classes of the prepared tree and the project. Answers the type, or null when the class has
	 * no type or source.
	 */
	public TypeNode[] reverse(ClassEntry entry, CodeReverseOptions options) {
		TypeNode type = (TypeNode) entry.getCodeNode();
		if (type == null || entry.getSource() == null) {
			return null;
		}
		CodeFile file = type.getCodeFile();
		if (file == null) {
			file = new SourceFile(null);
			file.addType(type);
		}
		ScriptNode unit = SourceParser.parseCompilationUnit(entry.getSource().getText());
		unit.accept(new ModelSyncVisitor(findUnit(type.getModelElement())), file);
		unit.accept(new SyncVisitor(this, getCodeModel(), null, options, resolver, entry), file);
		return new TypeNode[] { type };
	}

	/** The reversed classes join the items that the engine writes. */
	public void finishReverse() {
		ClassCodeInterface registry = getGenerateItems();
		addItems(reverseModel.getRootPackage(), registry);
	}

	private static void addItems(PackageEntry pkg, ClassCodeInterface registry) {
		for (Iterator it = pkg.classIterator(); it.hasNext();) {
			ModelElement3 element = ((ClassEntry) it.next()).getModelElement();
			if (element != null && !registry.contains(element)) {
				registry.addClassItem(element);
			}
		}
		for (Iterator it = pkg.packageIterator(); it.hasNext();) {
			addItems((PackageEntry) it.next(), registry);
		}
	}

	/** Drops the class tree of the last reverse. */
	public void clearTemporaryModel() {
		if (resolver != null) {
			resolver.clear();
		}
	}

	@Override
	protected void prepareReport(CodeReverseOptions opt) {
		prepare(opt);
	}

	@Override
	protected void prepareReport(ModelElement3[] elements, CodeReverseOptions opt) {
		String[] names = new String[elements.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = TypeNode.signatureOf(elements[i]);
		}
		prepare(names, opt);
	}

	@Override
	protected void prepareReport(GenerateItem[] items, CodeReverseOptions opt) {
		ModelElement3[] elements = new ModelElement3[items.length];
		for (int i = 0; i < items.length; i++) {
			elements[i] = items[i].getClassModel();
		}
		prepareReport(elements, opt);
	}

	@Override
	protected void prepareUnitReport(GenerateItem item, CodeReverseOptions opt) {
		prepareReport(new GenerateItem[] { item }, opt);
	}

	@Override
	protected void doGenerateReport(DiagramElement unit, ViewHandler vh, CodeReverseOptions opt) {
		generateNodeReport(unit.getModel(), vh, opt);
	}

	/** Reverses the element's class, of the tree prepared, into the element through its type. */
	@Override
	protected void generateNodeReport(ModelElement3 element, ViewHandler vh, CodeReverseOptions opt) {
		Finder finder = getRootFolder().getFinder();
		TypeNode type = finder.findType(element);
		if (type == null) {
			type = finder.createType(element);
		}
		finder.setCurrentFolder((FolderNode) null);
		reverseInto(type, opt);
	}

	private boolean reverseInto(TypeNode type, CodeReverseOptions opt) {
		ClassEntry entry = reverseModel.findClass(TypeNode.signatureOf(type.getModelElement()), new ClassEntry());
		if (entry == null) {
			return false;
		}
		entry.setModelElement(type.getModelElement());
		entry.setTypeNode(type);
		return reverse(entry, opt) != null;
	}

	@Override
	protected boolean doGenerateWithReport(TypeNode node, DiagramElement unit, CodeReverseOptions opt,
			boolean incremental) {
		prepareReport(new ModelElement3[] { node.getModelElement() }, opt);
		boolean reversed = reverseInto(node, opt);
		clearTemporaryModel();
		return reversed;
	}

	@Override
	protected void finishReport() {
		finishReverse();
	}

	@Override
	protected void cleanupTemporaryModel() {
		clearTemporaryModel();
	}

	@Override
	public void generateTimed(long msec, final ViewHandler vh, final CodeReverseOptions opts) {
		javax.swing.Timer timer = new javax.swing.Timer((int) msec, e -> {
			JavaReverseEngineTask task = new JavaReverseEngineTask(this);
			task.setup(vh, opts);
			task.run();
		});
		timer.setRepeats(false);
		timer.start();
	}

	// ----- generation -----

	@Override
	public String generateSource(GenerateItem item, ViewHandler vh, CodeGenerateOptions opt) throws Throwable {
		return writeSource((TypeNode) item.getGenerateOwner(), opt);
	}

	private static String writeSource(TypeNode type, CodeGenerateOptions opt) {
		ClassWriter writer = type.getWriter();
		try {
			return writer.toSource(opt);
		} finally {
			writer.release((TypeNode) null);
		}
	}

	@Override
	protected boolean doGenerateClass(TypeNode node, DiagramElement unit, ViewHandler vh, CodeGenerateOptions opt) {
		CodeFile file = node.getCodeFile();
		if (file == null) {
			return false;
		}
		file.setText(writeSource(node, opt));
		return true;
	}

	@Override
	protected boolean doGenerateCheckedClass(TypeNode node, DiagramElement unit, CodeGenerateOptions opt) {
		return doGenerateClass(node, unit, null, opt);
	}

	@Override
	protected void generateClassCode(DiagramElement diag, ViewHandler vh, CodeGenerateOptions opt,
			ReverseOptions config, int mode, boolean force) {
		generateClassCode(diag.getModel(), vh, opt, config, mode, force);
	}

	@Override
	protected void generateClassCode(ModelElement3 element, ViewHandler vh, CodeGenerateOptions opt,
			ReverseOptions config, int mode, boolean force) {
		TypeNode type = getClassCode(element);
		if (type != null && (force || isSupported(element))) {
			doGenerateClass(type, null, vh, opt);
		}
	}

	@Override
	protected void prepareGeneration() {
		findRegistry(true);
	}

	@Override
	public void synchronizePackages() {
		for (Iterator it = codeTool.elements(); it.hasNext();) {
			resolveCodeUnit((ModelElement3) it.next(), true);
		}
	}

	@Override
	protected void reset() {
		codeModel = null;
		reverseModel = null;
	}

	@Override
	protected boolean isSupported(ModelElement3 element) {
		return element != null && "Class".equals(element.getModelType());
	}

	@Override
	protected void endCheck() {
		clearTemporaryModel();
	}

	@Override
	protected boolean checkFile(File file) {
		return file.isFile() && file.getName().endsWith(".java");
	}

	@Override
	public void setSource(ModelElement3 element, String payload, boolean notify) {
		TypeNode type = getClassCode(element);
		if (type != null && type.getCodeFile() != null) {
			type.getCodeFile().setText(payload);
		}
	}

	@Override
	public boolean setClassCode(TypeNode node, LanguageOption opt) {
		node.updateCodeSignature();
		return true;
	}

	@Override
	public boolean updateClassCode(TypeNode node, DiagramElement uml, ViewHandler vh, LanguageOption opt) {
		return setClassCode(node, opt);
	}

	@Override
	public TypeNode findClassCode(ModelElement3 element, String typeName) {
		return getTypeName().equals(typeName) ? getClassCode(element) : null;
	}

	// ----- source roots: no job of this engine runs one as a task -----

	@Override
	public Task getSourceRoot() {
		return null;
	}

	@Override
	public Task findSourceRoot(ModelElement3 unit) {
		return null;
	}

	@Override
	public Task loadSourceRoots(ModelElement3[] units) {
		return null;
	}
}
