package app.codesync7;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.NodeX;
import app.model11.ImportResolver;
import app.ast.SyntaxErrorException;
import app.binding2.BeanMethodLinker;
import app.binding2.BeanPostProcessor;
import app.binding2.EmbeddedIdResolver;
import app.binding2.EntityMappingProcessor;
import app.binding2.PathResolver;
import app.binding2.PropertyBinder;
import app.codesync4.CodeSyncException;
import app.codesync4.ElementConsumer;
import app.codesync4.FileAccess;
import app.codesync4.RoundTripHost;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;
import app.codesync5.DetailedModelException;
import app.codesync5.ModelException;
import app.filter2.ModelHolder;
import app.imports2.ClassChangeApplier;
import app.mapping4.ClassMapping;
import model.convert.NameContext;
import app.util.Logger;
import app.comment.CommentEditor;
import app.comment.JavaSourceEditor;
import app.comment.SourceFileStore;
import app.comment.TreeEditor;
import codegen.style.CodeStyle;
import syntax.BeanEntry;
import syntax.BeanRepository;
import app.model11.NodeFactory;
import app.model11.TreeBuilder;
import app.model11.TypeNode;

/**
 * Round trip manager delegates actions that resolve and sync the
 * model to produce output source code.
 */
public class ModelSynchronizer
	implements RoundTripHost
{
	private FileAccess project;
	
	private CodeSync factory;

	private HashMap cache;
	
	private BeanRepository parser;
	
	public ModelSynchronizer(FileAccess fa)
	{
		this.project = fa;
	}
	
	/**
	 * Parse source code and build model.
	 * @param path
	 * @param className
	 * @param friendly
	 * @param resolver
	 * @param frame
	 * @return the parsed classes, or null if the file is ignored or parsing failed
	 * @throws DetailedModelException
	 */
	public ClassDeclaration[] parseSource(String path, String className, boolean friendly, PathResolver resolver, Component frame) throws DetailedModelException
	{
		// A caller's true is kept. A false is replaced by the code style setting, which gives true
		// only when getReverseGetterSetter() returns 1.
		if(!friendly)
			friendly = CodeStyle.getInstance().getReverseGetterSetter()==1;
		ArrayList classes = new ArrayList();
		try
		{
			/*
			 * source code reader
			 */
			SourceFileStore file_reader = new SourceFileStore();
			/*
			 * read file, build tree
			 */
			CompilationUnitNode root = null;
			if(cache != null)
				root = (CompilationUnitNode)cache.get(path);
			if(root == null)
			{
				root = file_reader.readSource(project,path);
				// Only files holding more than one node of type 4 are cached, so sibling classes
				// in the same file reuse one tree. The cache lives until reset().
				if(root.countChildrenOfType(4)>1)
				{
					//no need to re-read classes in the same file
					if(cache == null)
						cache = new HashMap();
					cache.put(path,root);
				}
			}
			BeanRepository reader = this.getParser();
			/*
			 * skip files ignored by the owner
			 */
			String skip = app.imports2.TreeWriter.render(root);
			// This runs after the file is read, so an ignored file still costs a parse. Here
			// factory must already be set through setFactory, or this throws and the catch-all
			// below returns null.
			if(skip!=null && factory.acceptsName(skip))
				return null;
			/*
			 * assign the bean properties
			 */
			if(!friendly)
			{
				PropertyBinder bindx = new PropertyBinder(reader);
				root.accept(bindx,null);
			}
			/*
			 * figure out class names and resolve dependencies
			 */
			ModelFactory rootx = factory.getRootFinder();
			// With a null className every type in the file is built. Otherwise only the named
			// class is built, and it gets no ModelHolder value.
			if(className == null){
				Iterator it = file_reader.iterateTypes(root);
				while(it.hasNext()){
					ClassTree decl = (ClassTree)it.next();
					TreeBuilder builder = new TreeBuilder(rootx,root);
					TypeNode node = builder.buildClass(decl,reader,resolver);
					if(node != null){
						node.setOwner(new ImportResolver(root)); //save model mostly for imports
						node.setLocation(path); //owner file name
						classes.add(node);
						ModelHolder mx = new ModelHolder();
						mx.setModel(root); //to get imports
						node.setValue(mx);
					}
				}
			}
			else
			{
				ClassTree decl = file_reader.findClassNode(root,className);
				if(decl != null){
					TreeBuilder builder = new TreeBuilder(rootx,root);
					TypeNode node = builder.buildClass(decl,reader,resolver);
					if(node != null){
						node.setOwner(new ImportResolver(root)); //save model mostly for imports
						node.setLocation(path); //owner file name
						classes.add(node);
					}
				}
			}
			ClassDeclaration[] array = new ClassDeclaration[classes.size()];
			classes.toArray(array); 
			return array;
		}
		catch(DetailedModelException ex)
		{
			//do not convert into other model exception
			throw ex;
		}
		catch(SyntaxErrorException ex)
		{
			//convert syntax error into model exception
			throw new DetailedModelException("Syntax error in file: "+path,ex);
		}
		catch(Throwable ex)
		{
			Logger.error(ex);
			return null;
		}
	}
	
	/**
	 * Apply the changes of each class declaration.
	 * @param modelX
	 * @param consumer
	 * @param resolver
	 * @param frame
	 * @return false if applying any element failed
	 */
	public boolean applyElements(ClassDeclaration[] modelX,ElementConsumer consumer,PathResolver resolver,Component frame) 
			throws ModelException
	{
		// One failing class does not stop the loop; the remaining classes are still applied and
		// the result becomes false.
		boolean bits = true;
		int count = modelX !=null ? modelX.length : 0;
		for(int i=0; i<count; i++)
		{
			ClassDeclaration decl = modelX[i];
			
			// The consumer sees each declaration before its change is applied, even if applying it
			// then fails.
			if(consumer != null)
				consumer.accept(decl);
						
			try
			{
				/*
				 * apply changes on each class
				 */
				new ClassChangeApplier(project).applyChange(decl);
			}
			catch(Throwable ex)
			{
				Logger.error(ex);
				bits = false;
			}
		}
		return bits;
	}
	
	/**
	 * Writes the class of the mapping into its source: its code node, resolved from the source,
	 * gets the mapping's changes applied as applyElements applies them.
	 */
	public boolean generateCode(ClassMapping mapping, Component comp) throws DetailedModelException
	{
		ClassDeclaration decl = factory.resolveElement(mapping, true);
		if (decl == null)
			return false;
		decl.setMapping(mapping);
		new ClassChangeApplier(project).applyChange(decl);
		return true;
	}

	/**
	 * Return a new model factory
	 */
	public ModelFactory getModel()
	{
		return new NodeFactory();
	}
	
	/**
	 * Delete file if no other classes remains in same source.
	 * If other classes in source, declaration will be removed.
	 */
	public boolean deleteClass(ClassMapping bean,Component comp) 
			throws DetailedModelException
	{
		boolean b = false;
		String filename = bean.getFilePath();
		if(new File(filename).exists())
		{
			try
			{
				TypeNode node = (TypeNode)factory.resolveElement(bean,true);
				if(node != null)
				{
					/*
					 * Whole file deleted if input class (from @bean) is owner
					 */
					CompilationUnitNode root = (CompilationUnitNode)node.getSourceUnit();
					int count = root.countChildrenOfType(4);
					// With more than one node of type 4, the file is rewritten instead of deleted,
					// because other classes remain in it.
					b = count > 1;
					if(b)
					{
						b = false;
						/*
						 * Find if the owner (root)
						 */
						JavaSourceEditor solver = new JavaSourceEditor();
						SourceFileStore file_reader = new SourceFileStore();
						/*
						 * The name of the owner class of the file
						 */
						String owner = solver.getPrimaryClassName(root);
						// If the deleted class owns the file, the remaining classes are written to
						// a new file named after the owner found in the tree. Only when that write
						// succeeds is the old file deleted.
						boolean yes = owner != null && 
							bean.getClassName().equals(owner);
						ClassTree decl = (ClassTree)node.getExtra();
						TreeEditor.getInstance().detachChain(root,decl);
						if(yes)
						{
							/*
							 * build new filename from the package of replaced node
							 * (deleted from target source)
							 */
							String local = solver.getPrimaryClassName(root);
							
							String path = file_reader.getPackagePrefix(
									bean.getClassName(),
									bean.getPackageName(),
									bean.getFilePath());
							// Fallback order for the target directory: package prefix, then the
							// node's output directory, then the project's primary root.
							if(path==null){
								path = node.getOutputDirectory();
								if(path==null)
									path = project.getPrimaryRoot();
							}
							String filename_other = path+File.separator+file_reader.buildFilePath(local,bean.getPackageName());
							/*
							 * write the remaining classes to the file of the new owner
							 */
							if(!file_reader.writeSource(root,project,filename_other))
								Logger.warn("[delete] fail to move out owner source class: "+
									bean.getClassName());
							else
							{
								try
								{
									b = project.deleteFile(filename);
								}
								catch(Throwable x)
								{
									Logger.info(x);
								}
								if(!b)
									MessageLog.getInstance().addMessage(2,"Unable to delete file: ",filename);
							}
						}
						else
						{
							b = file_reader.writeSource(root,project,bean.getFilePath());
							if(!b)
								Logger.warn("[delete] fail to move out non owner source class: "+
									bean.getClassName());
						}
					}
					else
					{
						try
						{
							b = project.deleteFile(filename);
						}
						catch(Throwable x)
						{
							Logger.info(x);
						}
						if(!b)
							MessageLog.getInstance().addMessage(2,"Unable to delete file: ",filename);
					}
				}
			}
			catch(DetailedModelException ex)
			{
				//rethrow unchanged
				throw ex;
			}
			//all others are logged
			catch(Throwable ex)
			{
				Logger.info(ex);
			}
		}
		return b;
	}
	
	/**
	 * This deletes the named file instead of writing it, and returns the delete result.
	 */
	public boolean saveSource(String filename,Component comp) 
			throws CodeSyncException
	{
		return project.deleteFile(filename);
	}

	public boolean isUpToDate(String uri, String key)
	{
		// This uses a fresh repository rooted at uri, not the cached parser, so it does not
		// disturb the cached state.
		BeanRepository parser = new BeanRepository(project);
		parser.addFile(uri);
		parser.scanAll();
		boolean found = parser.findByName(key).length > 0;
		parser.dispose();
		return found;
	}

	/**
	 * Return the file access
	 */
	public FileAccess getFactory()
	{
		return project;
	}

	/**
	 * Return my overall extensions
	 */
	public String[] getExtensions()
	{
		return project.listFiles();
	}
	
	/**
	 * Set owner
	 * @param factory
	 */
	public void setFactory(CodeSync factory)
	{
		this.factory = factory;
	}

	/**
	 * Return owner
	 */
	public CodeSync getFactory2()
	{
		return this.factory;
	}

	public void reset()
	{
		// Closing and dropping both the parser and the tree cache makes the next parse reload all
		// roots.
		if(parser != null)
		{
			parser.dispose();
			parser = null;
		}
		if(cache != null)
		{
			cache.clear();
			cache = null;
		}
	}

	/**
	 * Returns the input unchanged
	 */
	public ClassDeclaration[] confirmElements(ClassDeclaration[] input,Component comp)
	{
		return input;
	}
	
	public ClassDeclaration[] sortElements(ClassDeclaration[] input)
	{
		EntityMappingProcessor solver = new EntityMappingProcessor();
		solver.processClasses(input);
		BeanPostProcessor decorator = new BeanPostProcessor();
		return decorator.filterBeans(input);
	}

	/**
	 * The parser is created lazily, opened and loaded with every project root once, then reused
	 * until reset().
	 */
	private BeanRepository getParser()
	{
		if(parser == null)
		{
			parser = new BeanRepository(project);
			parser.addFiles(project.listFiles());
			parser.registerLibraries();
			parser.scanAll();
		}
		return parser;
	}
	
	public ClassDeclaration[] filterElements(ClassDeclaration[] input)
	{
		if(input == null)
			return input;
		ModelFactory input2 = factory.getRootFinder();
		BeanRepository parser2 = getParser();
		EmbeddedIdResolver solver = new EmbeddedIdResolver(input2,parser2);
		solver.resolveEntities(input);
		BeanMethodLinker linker = new BeanMethodLinker(parser2);
		return linker.linkBeans(input);
	}
	
	/**
	 * Return target language
	 */
	public String getTargetLanguage()
	{
		return project.getPrimaryRoot();
	}

	/**
	 * Mapping data types
	 */
	public String mapName(NameContext resolver,String name)
	{
		String input = name;
		// The resolver must be a ModelHolder, or the cast throws.
		ModelHolder mh = (ModelHolder)resolver;
		ImportResolver rootx = mh.getModelView();
		if(rootx != null)
		{
			// This uses the parser field directly, which is null until getParser has run, for
			// example through parseSource or filterElements. Falls back to the original name when
			// no entry or symbol text is found.
			BeanEntry entry = parser.findEntry(name,rootx);
			syntax.Node2 node = entry != null ? entry.getSymbol() : null;
			name = node != null ? node.getFullName() : null;
			if(name == null)
				name = input;
		}
		return name;
	}

	/**
	 * Pass new options to lower layer
	 * @param options
	 */
	public void setOptions(CodeStyle options)
	{
	}
}
