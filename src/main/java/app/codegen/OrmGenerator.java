/*
 * Drives Java ORM code generation. generateCode walks the top-level workspace items, runs the
 * generators that registerGenerators mapped to each item's model class, and then runs
 * whole-workspace generators (DAO factory, index page, test data, web.xml filter) chosen by the
 * settings. Generators call back into this adapter for the names used in emitted code
 * (getDriverName, getDatabaseName, mapAttributeName, getFileExtension) and for the per-kind
 * collection writers that createAdapter builds. The static qualifyTypeName and normalizeName
 * lowercase package parts when isUseSequences is on.
 */
package app.codegen;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.codegen4.ProgressMonitor2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.indexpage.IndexPageWriter;
import v.factory2.DaoFactoryGenerator;
import v.factory2.FactoryTestDataGenerator;
import app.model.Annotation2;
import app.model.Association2;
import app.model.BasicUnit;
import app.model.ClassInfo;
import app.model.ColumnOptions;
import app.model.ColumnRef;
import app.model.Container2;
import app.model.Container4;
import app.model.DocElement;
import app.model.Field2;
import app.model.ForeignKey;
import app.model.Group;
import app.model.Index;
import app.model.IndexDef;
import app.model.Item;
import app.model.KeyColumns;
import app.model.Link2;
import app.model.Link3;
import app.model.LinkInfo;
import app.model.MarkerNode;
import app.model.Module2;
import app.model.NameSpecs;
import app.model.NamedCollection;
import app.model.Namespace;
import app.model.Options;
import app.model.PackageInfo;
import app.model.Relation;
import app.model.RelationDef;
import app.model.ScopedName;
import app.model.SimpleItem;
import app.model.Table2;
import app.model.TableSpec;
import app.model.TypeInfo;
import app.model.TypeReference;
import app.model.Workspace2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;

/**
 * Generator of the Java ORM classes
 */
public class OrmGenerator extends OrmAdapter {
	
	@Override
	public void generateCode(GeneratorSettings options, Workspace2 workspace, ExtendedOptions outputHandler, ProgressMonitor2 progress) {
	
		Item[] items = workspace.getItems();
		
		// Nothing is generated, not even the workspace-wide outputs, when the workspace has no
		// item array.
		if (items != null) {
			int i = 0;
			int counter = items.length;
			// Progress continues from the monitor's current value and advances once per Module2
			// item, whatever generators ran for it.
			int ticker = progress.getProgress();
			for (i = 0; i < counter; i++) {
				Item entity = items[i];
				
				ChainedGenerator[] generators = getGenerators(entity);
				for (int j = 0; j < generators.length; j++) {
					ChainedGenerator chain = generators[j];
					
					if (chain != null) {
						// These four DAO-related generator kinds are gated by settings, and every
						// other generator runs unconditionally. Module2 is the only class
						// registered with them, and its JavaClassGenerator runs at every cascade
						// level.
						if (chain instanceof DaoFactoryGenerator || chain instanceof v.daoimpl.DaoGenerator || chain instanceof codegen.factory.DaoGenerator || chain instanceof CriteriaGenerator){
								// Cascade level 0 runs only the v.factory2 DaoFactoryGenerator;
								// level 3 runs v.daoimpl.DaoGenerator; level 5 runs both
								// v.daoimpl.DaoGenerator and codegen.factory.DaoGenerator;
								// CriteriaGenerator depends only on isUseLazy.
								if (chain instanceof DaoFactoryGenerator && options.getCascadeLevel() == 0){
										chain.generate(options, entity, this, null, outputHandler);								
								}
								else if (chain instanceof v.daoimpl.DaoGenerator && (options.getCascadeLevel() == 3 || options.getCascadeLevel() == 5 )){
									chain.generate(options, entity, this, null, outputHandler);
								}
								else if (chain instanceof codegen.factory.DaoGenerator && options.getCascadeLevel() == 5){
									chain.generate(options, entity, this, null, outputHandler);
								}
								else if (chain instanceof CriteriaGenerator && options.isUseLazy()){
									chain.generate(options, entity, this, null, outputHandler);
								}
						}
						else{
							// Top-level generators get a null holder, so generators that read
							// their writer from a GeneratorContext, such as CollectionClassWriter,
							// only work when reached through a member loop that supplies one.
							chain.generate(options, entity, this, null, outputHandler);
						}						
					}
				}
				if (entity instanceof Module2) {
					progress.setProgress(++ticker);
				}
			}
			
			// The level-5 factory works on the whole workspace and runs once, after every item has
			// been generated.
			if (options.getCascadeLevel() == 5) {
				codegen.factory.DaoFactoryGenerator daoFactory = new codegen.factory.DaoFactoryGenerator();
				daoFactory.generate(workspace, outputHandler, options, this);
			}
			
			if (options.getTemplateWriter().isGenerateIndexPage()) {
				IndexPageWriter indexPage = new IndexPageWriter();
				indexPage.generate(workspace, outputHandler, options, this);
			}
			
			// Levels 0, 1, 2, 3 and 5 each pick their own test data generator; any other level,
			// such as 4, produces none even when the flags are set.
			if (options.isGenerateSetters() || options.getTemplateWriter().isGenerateTestData()) {
				ChainedGenerator daoTest = null;
				if (options.getCascadeLevel() == 1) {
					daoTest = new TestDataGenerator(options);
				}
				else if (options.getCascadeLevel() == 0) {
					daoTest = new FactoryTestDataGenerator(options);
				}
				else if (options.getCascadeLevel() == 2) {
					daoTest = new app.codegen.testdata.TestDataGenerator(options);
				}
				else if (options.getCascadeLevel() == 3){
					daoTest = new codegen.testdata.TestDataGenerator(options);
				}
				else if (options.getCascadeLevel() == 5){
					daoTest = new codegen.factory.DaoTestDataGenerator(options);
				}
				if (daoTest != null){
					// The test data generator receives the whole workspace wrapped as one
					// Annotation2 item rather than a single entity.
					Annotation2 oCatalog = new Annotation2(workspace);
					daoTest.generate(options, oCatalog, this, null, outputHandler);
				}
			}
			
			if (options.getTemplateWriter().isGenerateWebXml()) {
				ChainedGenerator filterGenerator = new FilterGenerator();
				filterGenerator.generate(options, new MarkerNode(workspace), this, null, outputHandler);
			}
		}
	}
	

	/**
	 * Name of the delegate called by the setOwner method that CollectionClassWriter emits for lazy
	 * entities.
	 */
	@Override
	public String getDriverName(){
		return "this_setOwner";
	}
	
	/**
	 * Name of that emitted owner method itself.
	 */
	@Override
	public String getDatabaseName(){
		return "setOwner";
	}
	
	/**
	 * Delegate called by each collection accessor; for example, "Set" yields "this_getSet".
	 */
	@Override
	public String mapAttributeName(String fieldName){
		return "this_get" + fieldName;
	}
	
	/**
	 * A null or unrecognised kind name yields null.
	 */
	@Override
	protected PersistenceAdapter createAdapter(String adapterName) {
		PersistenceAdapter adapter = null;
		if ("Set".equals(adapterName)) {
			adapter = new SetTypeMapping();
		} else if ("List".equals(adapterName)) {
			adapter = new OrmListGenerator();
		} else if ("Bag".equals(adapterName)) {
			adapter = new CollectionMethodsTemplate();
		} else if ("Map".equals(adapterName)) {
			adapter = new MapCollectionWriter();
		} else if ("Array".equals(adapterName)) {
			adapter = new NoopGeneratorListener();
		}
		return adapter;
	}
	
	/**
	 * Maps each model class to the generators run for it, in array order; Module2 has five, and
	 * every other class has one.
	 */
	@Override
	protected void registerGenerators(Hashtable generators) {
		generators.put(
			BasicUnit.class,
			new ChainedGenerator[] {
				new ToStringGenerator()
		});
		
		generators.put(
			DocElement.class,
			new ChainedGenerator[] {
				new ForeignKeyFieldTemplate()
		});
		
		generators.put(
			Module2.class,
			new ChainedGenerator[] {
				new JavaClassGenerator(),
				new DaoFactoryGenerator(),
				new v.daoimpl.DaoGenerator(),
				new codegen.factory.DaoGenerator(),
				new CriteriaGenerator()
		});
		
		generators.put(
			TableSpec.class,
			new ChainedGenerator[] {
				new SimpleFieldTemplate()
		});
		
		generators.put(
			Field2.class,
			new ChainedGenerator[] {
				new RelationFieldTemplate()
		});
		
		generators.put(
			Container4.class,
			new ChainedGenerator[] {
				new InterfaceGenerator()
		});
		
		generators.put(
			KeyColumns.class,
			new ChainedGenerator[] {
				new CollectionAccessorGenerator()
		});
		
		generators.put(
			TypeReference.class,
			new ChainedGenerator[] {
				new IntConstantGenerator()
		});
		
		generators.put(
			ColumnOptions.class,
			new ChainedGenerator[] {
				new CollectionClassWriter()
		});
		
		generators.put(
			RelationDef.class,
			new ChainedGenerator[] {
				new AccessorGenerator2()
		});
		
		generators.put(
			NameSpecs.class,
			new ChainedGenerator[] {
				new KeyedSetterGenerator()
		});
		
		generators.put(
			Link3.class,
			new ChainedGenerator[] {
				new CollectionClassGenerator()
		});
		
		generators.put(
			Index.class,
			new ChainedGenerator[] {
				new ListLevelGenerator()
		});
		
		generators.put(
			Association2.class,
			new ChainedGenerator[] {
				new EntityClassGenerator2()
		});
		
		generators.put(
			PackageInfo.class,
			new ChainedGenerator[] {
				new SourceFileWriter()
		});
		
		generators.put(
			ScopedName.class,
			new ChainedGenerator[] {
				new UserTypeGenerator2()
		});
		
		generators.put(
			Table2.class,
			new ChainedGenerator[] {
				new UserTypeGenerator()
		});
		
		generators.put(
			ClassInfo.class,
			new ChainedGenerator[] {
				new FieldGenerator()
		});
		
		generators.put(
			TypeInfo.class,
			new ChainedGenerator[] {
				new MethodGenerator()
		});
		
		generators.put(
			IndexDef.class,
			new ChainedGenerator[] {
				new PersistentManagerGenerator()
		});
		
		generators.put(
			LinkInfo.class,
			new ChainedGenerator[] {
				new AccessorGenerator()
		});
		
		generators.put(
			Relation.class,
			new ChainedGenerator[] {
				new ProcedureClassWriter()
		});
		
		generators.put(
			Namespace.class,
			new ChainedGenerator[] {
				new BeanGenerator()
		});
		
		generators.put(
			Container2.class,
			new ChainedGenerator[] {
				new CallableStatementWrapperGenerator()
		});
		
		generators.put(
			NamedCollection.class,
			new ChainedGenerator[] {
				new IdentifierGeneratorWriter()
		});

		generators.put(
			ForeignKey.class,
			new ChainedGenerator[] {
				new EntityClassWriter()
		});
		
		generators.put(
			ColumnRef.class,
			new ChainedGenerator[] {
				new PropertyAccessorWriter()
		});
		
		generators.put(
			Link2.class,
			new ChainedGenerator[] {
				new PropertyConstantWriter()
		});
		
		generators.put(
			SimpleItem.class,
			new ChainedGenerator[] {
				new PropertyGenerator()
		});
		
		generators.put(
			Options.class,
			new ChainedGenerator[] {
				new PropertyAccessorTemplate()
		});
		
		generators.put(
			Group.class,
			new ChainedGenerator[] {
				new EntityClassGenerator()
		});
	}
	
	/**
	 * Used by CollectionClassWriter as the name of the field holding the anonymous adapter.
	 */
	@Override
	public String getFileExtension(){
		return "_ormAdapter";
	}

	/**
	 * Type naming mapping function for Java
	 * @param typeName Name of the type
	 * @return Constant name for the type
	 */
	@Override
	public String toJavaType(String typeName) {
		// "STATUS" becomes "ORM_STATUS", while a mixed-case name goes through
		// CodeWriter.uncapitalize after the prefix; a name with no letters equals its upper case
		// and is kept as is.
		StringBuffer buffer = new StringBuffer("ORM_");
		if (typeName.equals(typeName.toUpperCase())) {
			// Enumerated constant
			buffer.append(typeName);
		} else {
			buffer.append(CodeWriter.uncapitalize(typeName));
		}
		return buffer.toString();
	}

	public static String qualifyTypeName(GeneratorSettings options, String typeName) {
		if (typeName != null) {
			String className = typeName;
			int leftStartIndex = className.indexOf('<');
			// A '<' marks type arguments only when it is not the first character and the name ends
			// with '>'; otherwise the whole string is treated as a plain name.
			if (leftStartIndex >= 0 && (leftStartIndex == 0 || !className.endsWith(">"))) {
				leftStartIndex = -1;
			}
			int dotIndex;
			if (leftStartIndex < 0) {
				dotIndex = className.lastIndexOf('.');
			} else {
				// Searching back from the '<' stops dots inside the arguments from being taken as
				// the package separator.
				dotIndex = className.lastIndexOf('.', leftStartIndex);
			}
			// Only a dot after index 0 marks a package part, so an unqualified name or one
			// starting with '.' is returned unchanged, as is every name when isUseSequences is
			// off; for example, "Com.Acme.Order" becomes "com.acme.Order".
			if (options.isUseSequences() && dotIndex > 0) {					
				StringBuffer buffer = new StringBuffer(className.substring(0, dotIndex).toLowerCase());
				if (leftStartIndex < 0) {
					buffer.append(className.substring(dotIndex));
				} else {
					buffer.append(className.substring(dotIndex, leftStartIndex));
					buffer.append("<");
					// For example "a.B<x.Y, z.W>" becomes "a.B<" plus each argument qualified
					// recursively and joined with ", ", then ">"; commas nested inside an
					// argument's own generic part do not split that argument.
					String typeVariables = className.substring(leftStartIndex + 1, className.length() - 1);
					String[] items = splitTypeArguments(typeVariables);
					for (int i = 0; i < items.length; i++) {
						if (i > 0){
							buffer.append(", ");
						}
						buffer.append(qualifyTypeName(options, items[i].trim()));
					}
					buffer.append(">");
				}
				typeName = buffer.toString();
			}
		}
		return typeName;
	}
	
	/**
	 * Splits on commas only at nesting depth 0, so "Map<K,V>, T" gives "Map<K,V>" and " T". Parts
	 * are not trimmed here, and an empty input gives one empty part.
	 */
	private static String[] splitTypeArguments(String typeVariables) {
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		int start = 0;
		for (int k = 0; k < typeVariables.length(); k++) {
			char c = typeVariables.charAt(k);
			if (c == '<') {
				depth++;
			} else if (c == '>') {
				depth--;
			} else if (c == ',' && depth == 0) {
				parts.add(typeVariables.substring(start, k));
				start = k + 1;
			}
		}
		parts.add(typeVariables.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Lowercases the whole name, package and class alike, when isUseSequences is on;
	 * EntityClassWriter and IdentifierGeneratorWriter use it for the package and path of their
	 * output files.
	 */
	public static String normalizeName(GeneratorSettings options, String qualifiedName) {
		String name = qualifiedName;
		if (options.isUseSequences()) {
			name = name.toLowerCase();
		}
		return name;
	}

	/**
	 * Same rule as toJavaType without the ORM_ prefix: an all-caps key such as "ACTIVE" is kept as
	 * is.
	 */
	@Override
	public String toDefaultValue(String topLevelKey) {
		if (topLevelKey.equals(topLevelKey.toUpperCase())) {
			// Enumerated constant
			return topLevelKey;
		}
		return CodeWriter.uncapitalize(topLevelKey);
	}

	@Override
	public void setPackagePrefix(String packagePrefix) {
		// A null prefix is ignored and leaves the inherited prefix unchanged; the lowercase choice
		// reads the inherited project settings, so they must be set before this is called.
		if (packagePrefix != null) {
			if (project.isUseSequences()) {
				super.setPackagePrefix(packagePrefix.toLowerCase());
			} else {
			    super.setPackagePrefix(packagePrefix);
			}
		}
	}
}
