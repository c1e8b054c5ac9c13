/*
 * Rebuilds classes, packages, tables, columns, foreign keys and associations in the project
 * repository from Hibernate and NHibernate XML files. scanDirectory walks a folder tree and, when
 * the matching flag is on, sends *.cfg.xml files to readConfigFile, which writes connection
 * settings, and *.hbm.xml files to readMappingFile. readMappingFile creates classes and tables at
 * once but only records relations as EntityMeta entries in relations, and each mapped class is
 * registered in classes under its qualified name. buildAssociations must run after all mapping
 * files are read, because it resolves both ends of each recorded relation through that map.
 */
package app.model2;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.orm.cfg.JDBCConnectionSetting;
import org.orm.ertodb.DialectDBTypeMapper;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorOptions;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;
import app.ddl2.OrmUtils;
import app.model.DataType2;
import app.types.DataTypes;
import app.util.Logger;
import app.project.Project2;
import app.report.LogMessage;
import v.model.Association2;
import app.model.ArrowStyleFactory;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationEndDetail;
import app.model.AssociationLink;
import app.model.AttributeDetail;
import app.model.Classifier;
import app.model.ClassElement;
import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ColumnUtil;
import app.model.CompositeColumnLink;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.StereotypeProperty;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.diagram.layout3.OrmMapper;
import app.bus.MessageBus;

public class HibernateReverser
{
	private final Project2 project;
	private final GeneratorSettings settings;
	/**
	 * Classes and components registered by qualified name, package prefix included, e.g.
	 * "shop.Order". Out-of-line subclass lookups and buildAssociations read it, so a parent must
	 * be registered before a subclass that extends it is read.
	 */
	private Map<String, ModelElement3> classes;
	/**
	 * Pending relations gathered while mapping. Each side of a bidirectional relation first tries
	 * to merge into an existing entry, and only buildAssociations turns the entries into model
	 * elements.
	 */
	private List<EntityMeta> relations;
	/**
	 * Set at the start of each readMappingFile from the root's xmlns and kept until the next
	 * mapping file; stripOptions and findType read it.
	 */
	private boolean nhibernate = false;

	public HibernateReverser(Project2 project, GeneratorSettings settings)
	{
		this.project = project;
		this.settings = settings;
		classes = new HashMap<String, ModelElement3>();
		relations = new ArrayList<EntityMeta>();
	}

	/**
	 * Recurses into subdirectories. Each file is handled in its own try block, so a parse error or
	 * a RuntimeException such as a many-to-one without a class only skips that file; the failure
	 * is published on the MessageBus as a level 3 LogMessage with the path and exception message,
	 * and the scan goes on.
	 */
	public void scanDirectory(File dir, boolean configReversed, boolean mappingFileReversed)
	{
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			try
			{
				if (file.isDirectory())
				{
					scanDirectory(file, configReversed, mappingFileReversed);
				}
				else
				{
					if (file.isFile())
					{
						// A name ending ".cfg.xml" cannot also end ".hbm.xml", so each file goes
						// to at most one reader; with the matching flag off the file is ignored.
						if (configReversed && file.getName().endsWith(".cfg.xml"))
						{
							readConfigFile(file);
						}
						else
						{
							if (mappingFileReversed && file.getName().endsWith(".hbm.xml"))
							{
								readMappingFile(file);
							}
						}
					}
				}
			}
			catch (Throwable t)
			{
				LogMessage msg = new LogMessage();
				msg.setLevel(3);
				msg.setMessage("Cannot reverse file \"" + file.getAbsolutePath() + "\". (Reason :" + t.getMessage() + ")");
				MessageBus.getInstance().publish(msg);
			}
		}
	}

	/**
	 * Reads the first root element, which must be hibernate-configuration, and for each
	 * session-factory child copies its property elements into the generator settings, then fills
	 * the default JDBC connection setting and saves the options to the project. Documents with any
	 * other root are ignored.
	 */
	public void readConfigFile(File file)
	{
		XmlDocument2 xmlParser = new XmlDocument2();
		xmlParser.setValidating(true);
		XmlDocument doc = xmlParser.parse(file);

		if (doc.getRootCount() > 0)
		{
			XmlElement rootTag = doc.getRoot(0);
			if (rootTag.getTagName().equalsIgnoreCase("hibernate-configuration"))
			{
				Iterator tags = rootTag.getChildren();
				while (tags.hasNext())
				{
					XmlElement tag = (XmlElement) tags.next();
					if (tag.getTagName().equalsIgnoreCase("session-factory"))
					{
						DatabaseSettings dbsettings = settings.getTemplateWriter();
						GeneratorOptions options = settings.getSchemaReader();

						Iterator props = tag.getChildrenNamed("property");
						while (props.hasNext())
						{
							XmlElement propTag = (XmlElement) props.next();
							String name = propTag.getAttribute("name");
							// A property element without content yields "" rather than null, so
							// the string branches store an empty value.
							String value = "";
							if (propTag.getContentCount() > 0)
							{
								value = propTag.getContent(0).getText();
							}
							if (name.equalsIgnoreCase("dialect"))
							{
								// The dialect class name is mapped to a database type code, which
								// is OR-ed into the project's database flags and also becomes its
								// database type; both values are mirrored into the template writer
								// settings, and the dialect text itself is kept through setUrl so
								// it can be read back after the loop.
								int typ = DialectDBTypeMapper.instance().getDBType(value);
								app.core.DatabaseSettings dbs = project.getDatabaseSettings(true);
								dbs.setFlags(typ | dbs.getFlags());
								dbs.setDbType(typ);
								dbsettings.setQueryTimeout(dbs.getFlags());
								dbsettings.setPoolSize(dbs.getDbType());
								dbsettings.setUrl(value);
							}
							else if (name.equalsIgnoreCase("connection.driver_class"))
							{
								dbsettings.setUsername(value);
							}
							else if (name.equalsIgnoreCase("connection.url"))
							{
								dbsettings.setHost(value);
							}
							else if (name.equalsIgnoreCase("connection.username"))
							{
								dbsettings.setSchema(value);
							}
							else if (name.equalsIgnoreCase("connection.password"))
							{
								dbsettings.setCatalog(value);
							}
							else if (name.equalsIgnoreCase("hibernate.c3p0.acquire_increment"))
							{
								// The c3p0 values go through Integer.parseInt; a non-numeric value
								// throws NumberFormatException, which ends processing of this file
								// and is reported by scanDirectory.
								options.setBatchSize(Integer.parseInt(value));
							}
							else if (name.equalsIgnoreCase("hibernate.c3p0.idle_test_period"))
							{
								options.setOffset(Integer.parseInt(value));
							}
							else if (name.equalsIgnoreCase("hibernate.c3p0.min_size"))
							{
								options.setDepth(Integer.parseInt(value));
							}
							else if (name.equalsIgnoreCase("hibernate.c3p0.max_size"))
							{
								options.setMaxLength(Integer.parseInt(value));
							}
							else if (name.equalsIgnoreCase("hibernate.c3p0.timeout"))
							{
								options.setFlags(Integer.parseInt(value));
							}
						}
						// The project's database type is read after the loop, so a dialect
						// property anywhere in the session-factory decides which default JDBC
						// connection setting is filled; without one the previously stored type is
						// used.
						int type = ((project.getDatabaseSettings(true)).getDbType());
						JDBCConnectionSetting cs = (dbsettings.getJdbcSettings())
								.getDefaultJDBCConnectionSetting(type);
						// Each value is read back from the getter paired with the setter used in
						// the loop: getHost holds connection.url, getUrl the dialect, getUsername
						// the driver class, getSchema the user name and getCatalog the password.
						cs.setConnectionURL(dbsettings.getHost());
						cs.setDialect(dbsettings.getUrl());
						cs.setDriverClass(dbsettings.getUsername());
						cs.setUserName(dbsettings.getSchema());
						cs.setPassword(dbsettings.getCatalog());

						(new HibernateOptionsStore(settings)).save2(project);
					}
				}
			}
		}
	}

	/**
	 * Handles one hibernate-mapping document: sets the dialect mode from xmlns, reads the package
	 * attribute as a prefix for class names, and maps each top-level class, subclass and
	 * joined-subclass. Other top-level elements and documents with another root are ignored.
	 */
	public void readMappingFile(File file)
	{
		XmlDocument2 xmlParser = new XmlDocument2();
		xmlParser.setValidating(true);
		XmlDocument doc = xmlParser.parse(file);

		if (doc.getRootCount() > 0)
		{
			XmlElement rootTag = doc.getRoot(0);
			if (rootTag.getTagName().equalsIgnoreCase("hibernate-mapping"))
			{
				String xmlns = rootTag.getAttribute("xmlns");
				// Any xmlns starting with urn:nhibernate-mapping, whatever suffix follows,
				// switches on NHibernate handling for this file.
				if ((xmlns != null) && (xmlns.startsWith("urn:nhibernate-mapping")))
				{
					nhibernate = true;
				}
				else
				{
					nhibernate = false;
				}

				// Null when the package attribute is absent; the mappers then use class names as
				// written.
				String packagePrefix = rootTag.getAttributeOrDefault("package", null);

				Iterator tags = rootTag.getChildren();
				while (tags.hasNext())
				{
					XmlElement tag = (XmlElement) tags.next();
					String nodeName = tag.getTagName();
					if (nodeName.equalsIgnoreCase("class"))
					{
						createClass(tag, packagePrefix);
					}
					else
					{
						if (nodeName.equalsIgnoreCase("subclass"))
						{
							// Top-level subclasses name their parent with extends; the value is
							// looked up as written, without the package prefix, so it must equal
							// the key the parent was registered under. If the parent has not been
							// read yet, in this file or an earlier one, the subclass is skipped
							// without a message.
							ModelElement3 parentClass = classes.get(tag.getAttribute("extends"));
							if (parentClass != null)
							{
								// The parent's table comes from its ORMClassDetail, so a
								// single-table subclass adds its columns to that table while a
								// joined subclass links its own table to it.
								ModelElement3 parentTable = ModelUtil.getDetailModel(parentClass,
										"ORMClassDetail", project.getRepository())
										.getModelPropertyAsMetaModelElement("tableModel");
								mapSubclass(tag, parentClass, parentTable, packagePrefix);
							}
						}
						else
						{
							if (nodeName.equalsIgnoreCase("joined-subclass"))
							{
								ModelElement3 parentClass = classes.get(tag.getAttribute("extends"));
								if (parentClass != null)
								{
									ModelElement3 parentTable = ModelUtil.getDetailModel(parentClass,
											"ORMClassDetail", project.getRepository())
											.getModelPropertyAsMetaModelElement("tableModel");
									mapJoinedSubclass(tag, parentClass, parentTable, packagePrefix);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Turns each recorded EntityMeta into an Association between the two registered classes, plus
	 * foreign keys. When size is 1 the relation becomes a direct key from the source class's table
	 * to the target table; otherwise a new link table receives two identifying keys. Entries whose
	 * classes were never registered are logged and skipped.
	 */
	public void buildAssociations()
	{
		Iterator rels = this.relations.iterator();
		while (rels.hasNext())
		{
			EntityMeta meta = (EntityMeta) rels.next();
			String fromClass = meta.getEntityClass();
			String toClass = meta.getTargetClass();
			ModelElement3 fromClassModel = this.classes.get(fromClass);
			ModelElement3 toClassModel = this.classes.get(toClass);
			if ((fromClassModel == null) || (toClassModel == null))
			{
				Logger.error("From or To Class not found: " + fromClass + ", " + toClass);
			}
			else
			{
				Association2 assoc = null;

				// An association with the same two classes and the same end names is reused, so
				// reading the same mappings twice updates rather than duplicates it; names compare
				// null-safely, so two unnamed ends match.
				Iterator it = this.project.getRepository().getElements("Association");
				if (it != null)
				{
					while (it.hasNext())
					{
						Association2 assoc2 = (Association2) it.next();
						if ((assoc2.getFromModelElement() == fromClassModel)
								&& (assoc2.getToModelElement() == toClassModel)
								&& (equalsNullSafe(assoc2.getFrom().getName(),
										meta.getColumnName()))
								&& (equalsNullSafe(assoc2.getTo().getName(),
										meta.getPropertyName())))
						{
							assoc = assoc2;
							break;
						}
					}
				}

				if (assoc == null)
				{
					assoc = (Association2) this.project.getRepository().createElement("Association");
				}

				assoc.getFrom().setClassifier((Classifier) fromClassModel);
				// A named from end gets navigable 0 and an unnamed one 2. Multiplicity follows
				// size and scale: a many-to-one entry has size 1 and scale 2, giving "1" on the
				// from end and "0..*" on the to end; a one-to-one gives "1" on both.
				if (meta.getColumnName() != null)
				{
					assoc.getFrom().setName(meta.getColumnName());
					assoc.getFrom().setModelPropertyAsInt("navigable", 0);
				}
				else
				{
					assoc.getFrom().setModelPropertyAsInt("navigable", 2);
				}
				assoc.getFrom().setModelPropertyAsStringSelection("multiplicity",
						meta.getSize() == 1 ? "1" : "0..*");

				assoc.getTo().setClassifier((Classifier) toClassModel);
				if (meta.getPropertyName() != null)
				{
					assoc.getTo().setName(meta.getPropertyName());
					assoc.getTo().setModelPropertyAsInt("navigable", 0);
				}
				else
				{
					assoc.getTo().setModelPropertyAsInt("navigable", 2);
				}
				assoc.getTo().setModelPropertyAsStringSelection("multiplicity",
						meta.getScale() == 1 ? "1" : "0..*");

				ModelElement3 assocDetail = ModelUtil.getDetailModel(assoc, "ORMAssociationDetail",
						this.project.getRepository());
				assocDetail.setModelPropertyAsInt("persistable", 1);
				// meta.getName holds the collection kind from collectionTypeName, such as "Set" or
				// "Bag".
				assocDetail.setModelPropertyAsStringSelection(
						"collectionType", meta.getName());

				// getTable resolves through the inheritance root, so a subclass sharing its
				// parent's table yields that table here.
				ModelElement3 fromTable = getTable(fromClassModel);
				if (meta.getSize() == 1)
				{
					ModelElement3 fromDetail = ModelUtil.getDetailModel(assoc.getFrom(),
							"ORMAssociationEndDetail", this.project.getRepository());
					// When the target is a component, a key is built for each table of the classes
					// collected under it and stored per table on the end detail; otherwise the
					// only destination is the target's table.
					boolean componentSource = OrmUtils.isComponent(toClassModel);
					ModelElement3[] destinations;
					if (componentSource)
					{
						destinations = collectLeaves(toClassModel);
					}
					else
					{
						destinations = new ModelElement3[]
						{ getTable(toClassModel) };
					}

					for (ModelElement3 toItem : destinations)
					{
						Relationship2 fk;
						if (componentSource)
						{
							fk = ((AssociationEndDetail) fromDetail).getForeignKey((ClassElement) toItem);
						}
						else
						{
							fk = (Relationship2) fromDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
						}

						// Lookup order: the key already attached to the end detail, then an
						// existing key between the two tables whose columns carry the recorded key
						// names, and only then a new DBForeignKey.
						if (fk == null)
						{
							String[] keys = new String[meta.getKeyProperties().length];
							for (int i = 0; i < keys.length; i++)
							{
								keys[i] = meta.getKeyProperties()[i].getName();
							}
							fk = findForeignKey(keys, toItem, fromTable);
						}

						if (fk == null)
						{
							fk = (Relationship2) this.project.getRepository().createElement("DBForeignKey");
						}

						fk.setFromClassifier((Classifier) fromTable);
						fk.setModelPropertyAsStringSelection("fromMultiplicity", "1");
						fk.setToClassifier((Classifier) toItem);
						// A scale above 1 makes the key's target side "0..*", otherwise "0..1".
						fk.setModelPropertyAsStringSelection("toMultiplicity",
								meta.getScale() > 1 ? "0..*" : "0..1");

						// Without recorded key columns the target's primary-key column names are
						// used. The result is written back into meta, so with several component
						// destinations the names found for the first one are kept for the rest.
						if (meta.getKeyProperties().length == 0)
						{
							List<ColumnMeta> idColumns = new ArrayList<ColumnMeta>();
							ModelElement3[] children = toItem.toChildrenArray("DBColumn");
							for (int col = 0; col < children.length; col++)
							{
								Column curCol = (Column) children[col];
								if (curCol.isPrimaryKey())
								{
									ColumnMeta m = new ColumnMeta();
									m.setName(curCol.getName());
									idColumns.add(m);
								}
							}
							meta.setKeyProperties(idColumns
									.toArray(new ColumnMeta[idColumns.size()]));
						}

						// Key columns are paired with recorded key properties by position; key
						// columns beyond the recorded list keep their names.
						Iterator cols = ColumnUtil.getColumns(fk);
						int colidx = 0;
						while (cols.hasNext())
						{
							Column col = (Column) cols.next();

							if (meta.getKeyProperties().length > colidx)
							{
								String name = meta.getKeyProperties()[colidx].getName();
								if (name != null)
								{
									Column existingColumn = (Column) toItem.getChildByName(
											"DBColumn", name);
									// If the target table already has a column with the wanted
									// name, that column takes over the key column's constraint set
									// and the key column is renamed by NameUtil, so no second
									// column with that name appears; otherwise the key column
									// itself gets the name, uniqueness and not-null from the
									// mapping.
									if ((existingColumn != null) && (existingColumn != col))
									{
										ColumnConstraintSet constraint = col.getConstraintSet();
										col.setConstraintSet(null);
										existingColumn.setConstraintSet(constraint);
										NameUtil.normalizeName(col);
									}
									else
									{
										col.setName(name);
										col.setUnique(meta.getKeyProperties()[colidx].getUnique());
										col.setNotNull(
												!meta.getKeyProperties()[colidx].isNullable());
									}
								}

								// defaultValue carries the mapping's index attribute, so a key
								// column with index="IX_CUST" is added to the DBIndex of that name
								// on the target table.
								String defaultValue = meta.getKeyProperties()[colidx].getDefaultValue();
								if (defaultValue != null)
								{
									addIndex(toItem, col, defaultValue);
								}
							}
							colidx++;
						}

						// The lock property holds the collection's index, list-index or map-key
						// column. It is found or created on the target table, typed when its SQL
						// type is known, with a length of 0 or less falling back to the type's
						// default, and set as the key's indexColumn.
						if (meta.getLockProperty() != null)
						{
							ColumnMeta lockMeta = meta.getLockProperty();
							ModelElement3 lockColumn = findOrCreateColumn(toItem, lockMeta.getName());
							if (lockMeta.getSqlType() != null)
							{
								DataType2 type = findType(lockMeta.getSqlType());
								if (type != null)
								{
									lockColumn.setModelPropertyAsInt("type",
											type.getTypeCode());
									if (lockMeta.getLength() <= 0)
									{
										lockColumn.setModelPropertyAsInt(
												"length", type.getDefaultLength());
									}
									else
									{
										lockColumn.setModelPropertyAsInt(
												"length", lockMeta.getLength());
									}
								}
							}

							fk.setModelPropertyAsMetaModelElement("indexColumn", lockColumn);
						}

						// The key is stored back where it was looked up, per table for component
						// targets, and linked to the association's to end.
						if (componentSource)
						{
							((AssociationEndDetail) fromDetail).setForeignKey((ForeignKey) fk, (ClassElement) toItem);
						}
						else
						{
							fromDetail.setModelPropertyAsMetaModelElement("foreignKeyModel", fk);
						}

						fk.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getTo());
					}
				}
				else
				{
					// Size above 1 means a many-to-many. A new DBTable named from the collection's
					// table attribute is created on each pass, even when the association or its
					// keys are reused, and both class tables point to it with identifying keys.
					ModelElement3 toTable = getTable(toClassModel);

					ModelElement3 relTable = this.project.getRepository().createElement("DBTable");
					relTable.setName(meta.getTableName());

					ModelElement3 ae = ModelUtil.getDetailModel(assoc.getFrom(),
							"ORMAssociationEndDetail", this.project.getRepository());
					ModelElement3 otherAe = ModelUtil.getDetailModel(assoc.getTo(),
							"ORMAssociationEndDetail", this.project.getRepository());

					Relationship2 fk = (Relationship2) ae.getModelPropertyAsMetaModelElement("foreignKeyModel");
					if (fk == null)
					{
						fk = (Relationship2) this.project.getRepository().createElement("DBForeignKey");
					}
					Relationship2 otherfk = (Relationship2) otherAe.getModelPropertyAsMetaModelElement("foreignKeyModel");
					if (otherfk == null)
					{
						otherfk = (Relationship2) this.project.getRepository().createElement("DBForeignKey");
					}

					fk.setFromClassifier((Classifier) fromTable);
					fk.setToClassifier((Classifier) relTable);
					fk.setModelPropertyAsBoolean("identifying", true);
					otherfk.setFromClassifier((Classifier) toTable);
					otherfk.setToClassifier((Classifier) relTable);
					otherfk.setModelPropertyAsBoolean("identifying", true);

					// properties name the columns of the from side's key by position; when
					// properties is null those columns keep their names.
					if (meta.getProperties() != null)
					{
						Iterator cols = ColumnUtil.getColumns(fk);
						int colidx = 0;
						while (cols.hasNext())
						{
							ModelElement3 col = (ModelElement3) cols.next();
							col.setName(meta.getProperties()[colidx].getName());

							String defaultValue = meta.getProperties()[colidx].getDefaultValue();
							if (defaultValue != null)
							{
								addIndex(relTable, col, defaultValue);
							}

							colidx++;
						}
					}

					// The id property, from the collection's index element, becomes a column on
					// the to side's table and the from key's indexColumn.
					if (meta.getIdProperty() != null)
					{
						ColumnMeta idMeta = meta.getIdProperty();
						ModelElement3 idColumn = findOrCreateColumn(toTable, idMeta.getName());
						DataType2 type = findType(idMeta.getSqlType());
						if (type != null)
						{
							idColumn.setModelPropertyAsInt("type", type.getTypeCode());
							if (idMeta.getLength() <= 0)
							{
								idColumn.setModelPropertyAsInt("length", type.getDefaultLength());
							}
							else
							{
								idColumn.setModelPropertyAsInt("length", idMeta.getLength());
							}
						}

						fk.setModelPropertyAsMetaModelElement("indexColumn", idColumn);
					}

					ae.setModelPropertyAsMetaModelElement("foreignKeyModel", fk);
					fk.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getFrom());

					// keyProperties, filled when the other side of the many-to-many was merged,
					// name the columns of the to side's key by position.
					if (meta.getKeyProperties() != null)
					{
						Iterator cols = ColumnUtil.getColumns(otherfk);
						int colidx = 0;
						while (cols.hasNext())
						{
							ModelElement3 col = (ModelElement3) cols.next();
							col.setName(meta.getKeyProperties()[colidx].getName());

							String defaultValue = meta.getKeyProperties()[colidx].getDefaultValue();
							if (defaultValue != null)
							{
								addIndex(relTable, col, defaultValue);
							}
							colidx++;
						}
					}

					// The lock property, set when the inverse many-to-many side was merged,
					// becomes a column on the to side's table and the to key's indexColumn; an
					// unknown SQL type leaves that column untyped.
					if (meta.getLockProperty() != null)
					{
						ColumnMeta lockMeta = meta.getLockProperty();
						ModelElement3 lockColumn = findOrCreateColumn(toTable, lockMeta.getName());
						DataType2 type = findType(lockMeta.getSqlType());
						if (type != null)
						{
							lockColumn.setModelPropertyAsInt("type", type.getTypeCode());
							if (lockMeta.getLength() <= 0)
							{
								lockColumn.setModelPropertyAsInt("length", type.getDefaultLength());
							}
							else
							{
								lockColumn.setModelPropertyAsInt("length", lockMeta.getLength());
							}
						}

						otherfk.setModelPropertyAsMetaModelElement("indexColumn", lockColumn);
					}

					otherAe.setModelPropertyAsMetaModelElement("foreignKeyModel", otherfk);
					otherfk.setModelPropertyAsMetaModelElement("relationshipEndModel", assoc.getTo());
				}
			}
		}
	}

	/**
	 * Collects the classes under a component with OrmMapper.collectChildren and returns the table
	 * of each, skipping classes without one; tables are added without a duplicate check.
	 */
	private ModelElement3[] collectLeaves(ModelElement3 parent)
	{
		List<ModelElement3> classes = new ArrayList<ModelElement3>();
		OrmMapper.collectChildren((PackageElement) parent, classes);
		List<ModelElement3> tables = new ArrayList<ModelElement3>();

		Iterator it = classes.iterator();
		while (it.hasNext())
		{
			ModelElement3 classModel = (ModelElement3) it.next();
			ModelElement3 table = getTable(classModel);
			if (table != null)
			{
				tables.add(table);
			}
		}
		return tables.toArray(new ModelElement3[tables.size()]);
	}

	/**
	 * Creates or finds the class for a class element and its DBTable, links them both ways through
	 * the ORMClassDetail tableModel and the table's classModel, maps the nested elements, then
	 * registers the class.
	 */
	private ModelElement3 createClass(XmlElement tag, String packagePrefix)
	{
		String qualifiedName = tag.getAttributeValue("name");
		// Name example: package="shop" and name="Order" give qualified "shop.Order", namespace
		// "shop" and simple name "Order"; without a prefix and without dots the namespace stays
		// null and the class is looked up at top level.
		qualifiedName = stripOptions(qualifiedName);

		if (packagePrefix != null)
		{
			qualifiedName = packagePrefix + "." + qualifiedName;
		}
		String fullName = qualifiedName;

		String namespaceName = null;
		if (fullName.indexOf('.') >= 0)
		{
			namespaceName = fullName.substring(0, fullName.lastIndexOf('.'));
			fullName = fullName.substring(namespaceName.length() + 1);
		}

		// A missing or empty table attribute falls back to the simple class name; backticks around
		// a quoted name are removed.
		String tableName = unquote(tag.getAttributeValue("table"));
		if ((tableName == null) || (tableName.length() == 0))
		{
			tableName = fullName;
		}
		String discriminatorValue = tag.getAttributeValue("discriminator-value");

		ModelRepository2 repository = this.project.getRepository();

		ModelElement3 classModel = findOrCreateClass(repository, namespaceName, fullName);

		ClassElement tableModel = (ClassElement) repository.findElement("DBTable", tableName);
		// An existing DBTable is reused only when its kind is 2; otherwise a new table is created
		// with the same name.
		if ((tableModel == null) || (tableModel.getKind() != 2))
		{
			tableModel = (ClassElement) repository.createElement("DBTable");
			tableModel.setName(tableName);
		}

		((StereotypeProperty) classModel.getModelPropertyByName("stereotypes"))
				.addStereotype("ORM Persistable", repository);
		ModelElement3 classDetail = ModelUtil.getOrCreateDetail(classModel, "ORMClassDetail", repository);

		if ((discriminatorValue != null) && (discriminatorValue.length() > 0))
		{
			classDetail.setModelPropertyAsString("discriminatorValue", discriminatorValue);
		}
		classDetail.setModelPropertyAsMetaModelElement("tableModel", tableModel);
		tableModel.setModelPropertyAsMetaModelElement("classModel", classModel);

		mapProperties(tag, classModel, tableModel, packagePrefix);

		// The class is registered only after its nested elements are mapped, under the qualified
		// name that includes the package prefix.
		this.classes.put(qualifiedName, classModel);

		return classModel;
	}

	// NHibernate names may carry extra comma-separated parts; only the first part is kept
	private String stripOptions(String value)
	{
		// The trimming applies only in NHibernate mode and only when a comma appears after the
		// first character; "My.Order, MyAssembly" becomes "My.Order".
		if ((this.nhibernate) && (value != null))
		{
			int ix = value.indexOf(',');
			if (ix > 0)
			{
				return value.substring(0, ix).trim();
			}
		}

		return value;
	}

	/**
	 * Dispatches each child element by tag name, ignoring case. Relation tags only add EntityMeta
	 * entries, while ids, properties, versions, arrays, components and joins create columns at
	 * once. Unknown tags are ignored.
	 */
	private void mapProperties(XmlElement parentTag, ModelElement3 classModel, ModelElement3 tableModel,
			String packagePrefix)
	{
		Iterator tags = parentTag.getChildren();
		while (tags.hasNext())
		{
			XmlElement tag = (XmlElement) tags.next();
			if (tag.getTagName().equalsIgnoreCase("id"))
			{
				mapId(tag, classModel, tableModel);
			}
			else
			{
				if (tag.getTagName().equalsIgnoreCase("composite-id"))
				{
					mapCompositeId(tag, classModel, tableModel, packagePrefix);
				}
				else
				{
					if (tag.getTagName().equalsIgnoreCase("discriminator"))
					{
						mapDiscriminator(tag, tableModel);
					}
					else
					{
						if (tag.getTagName().equalsIgnoreCase("property"))
						{
							mapProperty(tag, classModel, tableModel);
						}
						else
						{
							// A nested subclass gets the current table, so its columns land in the
							// same table, while a joined-subclass builds its own.
							if (tag.getTagName().equalsIgnoreCase("subclass"))
							{
								mapSubclass(tag, classModel, tableModel, packagePrefix);
							}
							else
							{
								if (tag.getTagName().equalsIgnoreCase("joined-subclass"))
								{
									mapJoinedSubclass(tag, classModel, tableModel, packagePrefix);
								}
								else
								{
									if (tag.getTagName().equalsIgnoreCase("join"))
									{
										mapJoin(tag, classModel, tableModel);
									}
									else
									{
										// Entity collections are only recorded for
										// buildAssociations; arrays of values get their own table
										// immediately.
										if (tag.getTagName().equalsIgnoreCase("set")
												|| tag.getTagName().equalsIgnoreCase("list")
												|| tag.getTagName().equalsIgnoreCase("map")
												|| tag.getTagName().equalsIgnoreCase("bag"))
										{
											mapCollectionRelation(tag, classModel, tableModel, packagePrefix);
										}
										else
										{
											if (tag.getTagName().equalsIgnoreCase("array")
													|| tag.getTagName().equalsIgnoreCase("primitive-array"))
											{
												mapCollection(tag, classModel, tableModel);
											}
											else
											{
												if (tag.getTagName().equalsIgnoreCase("many-to-one"))
												{
													// The last argument becomes the entry's scale: 2 for
													// many-to-one, 1 for one-to-one, which also switches
													// on the property-ref and constrained handling.
													mapManyToOne(tag, classModel, tableModel, packagePrefix, 2);
												}
												else if (tag.getTagName().equalsIgnoreCase("one-to-one"))
												{
													mapManyToOne(tag, classModel, tableModel, packagePrefix, 1);
												}
												else if ((tag.getTagName().equalsIgnoreCase("sql-insert"))
														|| (tag.getTagName().equalsIgnoreCase("sql-update"))
														|| (tag.getTagName().equalsIgnoreCase("sql-delete")))
												{
													mapSqlStatement(tag, classModel);
												}
												else
												{
													if (tag.getTagName().equalsIgnoreCase("timestamp"))
													{
														mapTimestamp(tag, classModel, tableModel);
													}
													else
													{
														if (tag.getTagName().equalsIgnoreCase("version"))
														{
															mapVersion(tag, classModel, tableModel);
														}
														else
														{
															if (tag.getTagName().equalsIgnoreCase(
																	"component"))
															{
																mapComponent(tag, classModel, tableModel,
																		packagePrefix);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Maps a component as its own class with the "ORM Component" stereotype, tied to the owner by
	 * a composite Association, while its columns go into the owner's table. The component is
	 * registered in classes so relations can target it.
	 */
	private void mapComponent(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel, String packagePrefix)
	{
		String name = tag.getAttributeValue("name");
		String qualifiedName = stripOptions(tag.getAttribute("class"));
		// Unlike createClass, an empty package attribute adds no prefix here.
		if ((packagePrefix != null) && (packagePrefix.length() > 0))
		{
			qualifiedName = packagePrefix + "." + qualifiedName;
		}

		String fullName = qualifiedName;
		String namespaceName = null;
		if (fullName.indexOf('.') >= 0)
		{
			namespaceName = fullName.substring(0, fullName.lastIndexOf('.'));
			fullName = fullName.substring(namespaceName.length() + 1);
		}

		ModelElement3 componentModel = findOrCreateClass(this.project.getRepository(), namespaceName, fullName);
		this.classes.put(qualifiedName, componentModel);
		((StereotypeProperty) componentModel.getModelPropertyByName("stereotypes")).addStereotype("ORM Component",
				this.project.getRepository());

		AssociationLink assoc = null;
		Iterator it = this.project.getRepository().getElements("Association");
		if (it != null)
		{
			while (it.hasNext())
			{
				Association2 assoc2 = (Association2) it.next();
				// An existing composite association is matched by both classes, the to end's name
				// and a COMPOSITE from end; a new one is created only if none matches, and its
				// ends are set only then.
				if ((assoc2.getFromModelElement() == classModel)
						&& (assoc2.getToModelElement() == componentModel)
						&& (equalsNullSafe(assoc2.getTo().getName(),
								name)) && (((AssociationEnd2) assoc2.getFrom())
								.getAggregation() == ArrowStyleFactory.COMPOSITE))
				{
					assoc = (AssociationLink) assoc2;
					break;
				}
			}
		}

		if (assoc == null)
		{
			assoc = (AssociationLink) this.project.getRepository().createElement("Association");

			AssociationEnd2 st = assoc.getFrom();
			st.setAggregation(ArrowStyleFactory.COMPOSITE);

			st.setClassifier((Classifier) classModel);

			RelationshipEnd2 et = assoc.getTo();
			et.setName(name);
			et.setClassifier((Classifier) componentModel);
		}

		Iterator children = tag.getChildren();
		while (children.hasNext())
		{
			XmlElement child = (XmlElement) children.next();
			if (child.getTagName().equalsIgnoreCase("property"))
			{
				// Component properties become attributes of the component class but columns of the
				// owning table. When the returned attribute is an AssociationEnd3, a
				// CompositeAssociationDBColumn records which association the column comes through.
				ModelElement3 mel = mapProperty(child, componentModel, tableModel);
				if ((mel instanceof AssociationEnd3))
				{
					AssociationEnd3 ae = (AssociationEnd3) mel;
					AttributeDetail adet = ae.getAttributeDetail();

					CompositeColumnLink cc = (CompositeColumnLink) this.project.getRepository().createElement(
							"CompositeAssociationDBColumn");
					cc.setAssociation(assoc);
					cc.setColumnModel(adet.getColumnModel());
					adet.getOrCreateDetail(true).setCompositeColumn(cc);
				}
			}
			else
			{
				if (child.getTagName().equalsIgnoreCase("many-to-one"))
				{
					// A many-to-one inside a component is recorded with the component as the
					// owning class.
					mapManyToOne(child, componentModel, tableModel, packagePrefix, 2);
				}
			}
		}
	}

	/**
	 * A version element without a type attribute is treated as "integer".
	 */
	private void mapVersion(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel)
	{
		String name = tag.getAttributeValue("name");
		String columnName = resolveColumnName(tag, name);
		String type = stripOptions(tag.getAttributeValue("type"));
		if (type == null)
		{
			type = "integer";
		}

		mapVersionColumn(classModel, tableModel, name, columnName, type);
	}

	private void mapTimestamp(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel)
	{
		String name = tag.getAttributeValue("name");
		String columnName = resolveColumnName(tag, name);

		mapVersionColumn(classModel, tableModel, name, columnName, "timestamp");
	}

	/**
	 * Shared by version and timestamp: finds or creates the attribute and column, types them when
	 * findType knows the type, and links them as persistable. Without a known type only the
	 * attribute gets the raw type name and the column keeps its current type.
	 */
	private void mapVersionColumn(ModelElement3 classModel, ModelElement3 tableModel, String name, String columnName,
			String columnType)
	{
		ModelElement3 attribute = findOrCreateAttribute(classModel, name);

		ModelElement3 column = findOrCreateColumn(tableModel, columnName);
		DataType2 typeInfo = findType(columnType);
		if (typeInfo != null)
		{
			column.setModelPropertyAsInt("type", typeInfo.getTypeCode());
			column.setModelPropertyAsInt("length", typeInfo.getDefaultLength());
			attribute.setModelPropertyAsTextMetaModelElement("type", typeInfo.getNotNullTypeName());
		}
		else
		{
			attribute.setModelPropertyAsTextMetaModelElement("type", columnType);
		}

		// addColumn is called only when both objects have the expected concrete types.
		if ((tableModel instanceof ClassElement) && (column instanceof Column))
		{
			((ClassElement) tableModel).addColumn((Column) column);
		}

		ModelElement3 ormDetail = ModelUtil.getDetailModel(attribute, "ORMAttributeDetail", this.project.getRepository());
		ormDetail.setModelPropertyAsInt("persistable", 1);
		ormDetail.setModelPropertyAsMetaModelElement("columnModel", column);
		column.setModelPropertyAsMetaModelElement("attributeModel", attribute);
	}

	/**
	 * Copies the text of the element's first content node into the insertSQL, updateSQL or
	 * deleteSQL property of the class's ORMClassDetail; other tag names change nothing.
	 */
	private void mapSqlStatement(XmlElement tag, ModelElement3 classModel)
	{
		ModelElement3 ormDetail = ModelUtil.getDetailModel(classModel, "ORMClassDetail", this.project.getRepository());

		String property = null;
		if (tag.getTagName().equalsIgnoreCase("sql-insert"))
		{
			property = "insertSQL";
		}
		else if (tag.getTagName().equalsIgnoreCase("sql-update"))
		{
			property = "updateSQL";
		}
		else if (tag.getTagName().equalsIgnoreCase("sql-delete"))
		{
			property = "deleteSQL";
		}

		if (property != null)
		{
			ormDetail.setModelPropertyAsString(property, tag.getContent(0).getText());
		}
	}

	/**
	 * Maps array and primitive-array elements: builds a new collection table with an identifying
	 * key from the owner's table, 1 to 0..*, a primary-key index column and a value column, and
	 * adds an array-typed attribute to the class.
	 */
	private void mapCollection(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel)
	{
		String propertyName = tag.getAttribute("name");

		String collectionTableName = unquote(tag.getAttributeOrDefault("table", null));

		String[] keyColumns = null;
		String indexColumn = null;

		String columnName = null;
		String columnType = null;
		int length = -1;

		Iterator tags = tag.getChildren();
		while (tags.hasNext())
		{
			XmlElement ele = (XmlElement) tags.next();
			if (ele.getTagName().equalsIgnoreCase("key"))
			{
				// A key without children gives its single column attribute; with children, each
				// nested column's name is used in order.
				if (ele.getChildCount() == 0)
				{
					keyColumns = new String[]
					{ unquote(ele.getAttribute("column")) };
				}
				else
				{
					List<String> columns = new ArrayList<String>();
					Iterator colTags = ele.getChildrenNamed("column");
					while (colTags.hasNext())
					{
						XmlElement subEle = (XmlElement) colTags.next();
						columns.add(unquote(subEle.getAttribute("name")));
					}
					keyColumns = columns.toArray(new String[columns.size()]);
				}
			}
			else if ((ele.getTagName().equalsIgnoreCase("index"))
					|| (ele.getTagName().equalsIgnoreCase("list-index")))
			{
				indexColumn = unquote(ele.getAttribute("column"));
			}
			else if (ele.getTagName().equalsIgnoreCase("element"))
			{
				columnName = unquote(ele.getAttribute("column"));
				columnType = ele.getAttribute("type");
				length = ele.getIntAttribute("length", -1);
			}
		}

		ModelElement3 collectionTable = this.project.getRepository().createElement("DBTable");
		collectionTable.setName(collectionTableName);

		Relationship2 fk = (Relationship2) this.project.getRepository().createElement("DBForeignKey");
		fk.setFromClassifier((Classifier) tableModel);
		fk.setToClassifier((Classifier) collectionTable);
		fk.setModelPropertyAsBoolean("identifying", true);
		fk.setModelPropertyAsStringSelection("fromMultiplicity", "1");
		fk.setModelPropertyAsStringSelection("toMultiplicity", "0..*");

		// Each column ColumnUtil reports for the new key is named from keyColumns by position.
		Iterator cols = ColumnUtil.getColumns(fk);
		int colidx = 0;
		while (cols.hasNext())
		{
			ModelElement3 col = (ModelElement3) cols.next();
			col.setName(keyColumns[(colidx++)]);
		}

		// The index or list-index column becomes the collection table's primary key; the element
		// column, found or created next, holds the values and is the one linked to the attribute.
		ModelElement3 idcolumn = findOrCreateColumn(collectionTable, indexColumn);
		idcolumn.setModelPropertyAsBoolean("primaryKey", true);
		idcolumn = findOrCreateColumn(collectionTable, columnName);

		DataType2 type = findType(columnType);
		if (type != null)
		{
			idcolumn.setModelPropertyAsInt("type", type.getTypeCode());
			// A missing length attribute reads as -1 and falls back to the type's default length.
			if (length == -1)
			{
				idcolumn.setModelPropertyAsInt("length", type.getDefaultLength());
			}
			else
			{
				idcolumn.setModelPropertyAsInt("length", length);
			}
		}

		ModelElement3 attribute = findOrCreateAttribute(classModel, propertyName);
		// An unknown element type is stored as written; typeModifier "[]" marks the attribute as
		// an array.
		attribute.setModelPropertyAsTextMetaModelElement("type", (type != null ? type.getNotNullTypeName() : columnType));
		attribute.setModelPropertyAsStringSelection("typeModifier", "[]");

		ModelElement3 ormDetail = ModelUtil.getDetailModel(attribute, "ORMAttributeDetail", this.project.getRepository());
		ormDetail.setModelPropertyAsInt("persistable", 1);
		ormDetail.setModelPropertyAsMetaModelElement("columnModel", idcolumn);

		idcolumn.setModelPropertyAsMetaModelElement("attributeModel", attribute);
		collectionTable.setModelPropertyAsInt("type", 2);
	}

	/**
	 * Records a set, list, map or bag of entities as an EntityMeta entry. A one-to-many child
	 * keeps scale 1 and a many-to-many child sets 2. Key columns come from the key element, and an
	 * index, list-index or map-key element gives the extra column kept as lock or id property.
	 * Without a one-to-many or many-to-many child nothing is recorded.
	 */
	private void mapCollectionRelation(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel,
			String packagePrefix)
	{
		String className = OrmUtils.getQualifiedName(classModel);
		String propertyName = tag.getAttribute("name");

		String collectionTableName = unquote(tag.getAttributeOrDefault("table", null));
		String otherClassName = null;
		int scale = 1;
		ColumnMeta idColumn = null;

		List<ColumnMeta> keyList = new ArrayList<ColumnMeta>();

		Iterator tags = tag.getChildren();
		while (tags.hasNext())
		{
			XmlElement ele = (XmlElement) tags.next();
			if (ele.getTagName().equalsIgnoreCase("key"))
			{
				// Nested column names are taken as written while the single-column form removes
				// backticks. In both forms index is kept as defaultValue so buildAssociations can
				// place the column in that named index.
				if (ele.countChildrenNamed("column") > 0)
				{
					Iterator colTags = ele.getChildrenNamed("column");
					while (colTags.hasNext())
					{
						XmlElement subEle = (XmlElement) colTags.next();
						ColumnMeta meta = new ColumnMeta();
						meta.setName(subEle.getAttribute("name"));
						if (subEle.hasAttribute("unique"))
						{
							meta.setUnique(subEle.getBooleanAttribute("unique"));
						}
						if (subEle.hasAttribute("not-null"))
						{
							// The not-null value is inverted before it is passed to setNullable.
							meta.setNullable(!subEle.getBooleanAttribute("not-null"));
						}
						if (subEle.hasAttribute("index"))
						{
							meta.setDefaultValue(subEle.getAttributeValue("index"));
						}
						keyList.add(meta);
					}
				}
				else
				{
					ColumnMeta meta = new ColumnMeta();
					meta.setName(unquote(ele.getAttribute("column")));
					if (ele.hasAttribute("unique"))
					{
						meta.setUnique(ele.getBooleanAttribute("unique"));
					}
					if (ele.hasAttribute("not-null"))
					{
						meta.setNullable(!ele.getBooleanAttribute("not-null"));
					}
					if (ele.hasAttribute("index"))
					{
						meta.setDefaultValue(ele.getAttributeValue("index"));
					}
					keyList.add(meta);
				}
			}
			else
			{
				if (ele.getTagName().equalsIgnoreCase("one-to-many"))
				{
					otherClassName = stripOptions(ele.getAttribute("class"));
					if (otherClassName == null)
					{
						otherClassName = ele.getAttribute("entity-name");
					}
					else if (packagePrefix != null)
					{
						otherClassName = packagePrefix + "." + otherClassName;
					}
				}
				else
				{
					if (ele.getTagName().equalsIgnoreCase("many-to-many"))
					{
						scale = 2;
						otherClassName = stripOptions(ele.getAttribute("class"));
						if (otherClassName == null)
						{
							otherClassName = ele.getAttribute("entity-name");
						}
						else if (packagePrefix != null)
						{
							otherClassName = packagePrefix + "." + otherClassName;
						}
					}
					else
					{
						if ((ele.getTagName().equalsIgnoreCase("index"))
								|| (ele.getTagName().equalsIgnoreCase("list-index"))
								|| (ele.getTagName().equalsIgnoreCase("map-key")))
						{
							// The element's own column, type and length attributes are the
							// defaults; the first nested column element overrides the name, and
							// overrides type and length together when it has a type attribute.
							ColumnMeta column = new ColumnMeta();
							column.setName(unquote(ele.getAttributeValue("column")));
							column.setSqlType(ele.getAttributeOrDefault("type", null));
							column.setLength(ele.getIntAttribute("length", -1));

							Iterator subTags = ele.getChildrenNamed("column");
							if (subTags.hasNext())
							{
								XmlElement subEle = (XmlElement) subTags.next();
								if (subEle.hasAttribute("name"))
								{
									column.setName(unquote(subEle.getAttributeValue("name")));
								}
								if (subEle.hasAttribute("type"))
								{
									column.setSqlType(subEle.getAttributeOrDefault("type", null));
									column.setLength(subEle.getIntAttribute("length", -1));
								}
							}

							idColumn = column;
						}
					}
				}
			}
		}

		// Before adding a new entry, an existing one from the other side is looked for. For a
		// many-to-many, matchesTyped is given the element class, the collection table and this
		// class, and a match is completed as the inverse side: this class becomes its target,
		// these keys its keyProperties and this property its column name.
		if (otherClassName != null)
		{
			ColumnMeta[] keys = keyList.toArray(new ColumnMeta[keyList.size()]);

			Iterator it = this.relations.iterator();
			while (it.hasNext())
			{
				EntityMeta item = (EntityMeta) it.next();
				if (scale > 1)
				{
					if (item.matchesTyped(otherClassName, collectionTableName, className))
					{
						item.setName(collectionTypeName(tag.getTagName()));
						item.setTargetClass(className);
						item.setKeyProperties(keys);
						item.setColumnName(propertyName);
						item.setLockProperty(idColumn);
						return;
					}
				}
				else
				{
					// For a one-to-many, a matching entry gets the collection kind, property name,
					// size, index column and table; its keys are kept unless it has none.
					if (item.matches(className, otherClassName, keys))
					{
						if (item.getKeyProperties() == null)
						{
							item.setKeyProperties(keys);
						}

						item.setName(collectionTypeName(tag.getTagName()));
						item.setPropertyName(propertyName);
						item.setSize(scale);
						item.setLockProperty(idColumn);
						item.setTableName(collectionTableName);
						return;
					}
				}
			}

			// New entries take this class as source and the element class as target, with scale
			// fixed at 2 so the target end becomes "0..*". Example: a Customer set of Order via
			// one-to-many gives size 1 and a direct key from Customer's table to Order's table; a
			// many-to-many gives size 2 and a link table.
			EntityMeta meta = new EntityMeta();
			meta.setName(collectionTypeName(tag.getTagName()));
			meta.setEntityClass(className);
			meta.setTargetClass(otherClassName);
			if (scale > 1)
			{
				meta.setProperties(keys);
			}
			else
			{
				meta.setKeyProperties(keys);
			}
			meta.setPropertyName(propertyName);
			meta.setSize(scale);
			meta.setScale(2);
			if (scale > 1)
			{
				meta.setIdProperty(idColumn);
			}
			else
			{
				meta.setLockProperty(idColumn);
			}
			meta.setTableName(collectionTableName);
			this.relations.add(meta);
		}
	}

	/**
	 * Records a many-to-one (scale 2), one-to-one or key-many-to-one (scale 1) as an EntityMeta
	 * entry. The referenced class becomes the source and this class the target, so the key runs
	 * from the referenced table to this class's table, unless a one-to-one swaps the roles first.
	 */
	private void mapManyToOne(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel,
			String packagePrefix, int scale)
	{
		String className = OrmUtils.getQualifiedName(classModel);
		String propertyName = tag.getAttribute("name");

		String otherClassName = stripOptions(tag.getAttribute("class"));
		if (otherClassName == null)
		{
			otherClassName = tag.getAttribute("entity-name");
		}
		else if (packagePrefix != null)
		{
			otherClassName = packagePrefix + "." + otherClassName;
		}
		// Without class or entity-name the RuntimeException aborts the rest of the file and is
		// reported by scanDirectory.
		if (otherClassName == null)
		{
			throw new RuntimeException("Missing class or entity-name attribute in many-to-one (Class: " + className
					+ ")");
		}

		List<ColumnMeta> keyList = new ArrayList<ColumnMeta>();
		if (scale == 1)
		{
			// With property-ref the roles are swapped and the key columns are copied from the
			// first entry whose column name equals the referenced property; no such entry leaves
			// the key list empty.
			String ref = tag.getAttribute("property-ref");
			if (ref != null)
			{
				EntityMeta foundMeta = null;

				String tmp = className;
				className = otherClassName;
				otherClassName = tmp;

				Iterator it = this.relations.iterator();
				while (it.hasNext())
				{
					EntityMeta emeta = (EntityMeta) it.next();
					if (ref.equals(emeta.getColumnName()))
					{
						foundMeta = emeta;
						break;
					}
				}

				if (foundMeta != null)
				{
					keyList.addAll(Arrays.asList(foundMeta.getKeyProperties()));
				}
			}
			else if (!"true".equals(tag.getAttribute("constrained")))
			{
				// Without property-ref a one-to-one is swapped unless constrained="true", so an
				// unconstrained one-to-one makes this class the source. A one-to-one never reads
				// column attributes, so its key list stays empty unless property-ref supplied one,
				// and buildAssociations then falls back to the target's primary-key columns.
				String tmp = className;
				className = otherClassName;
				otherClassName = tmp;
			}
		}

		if (scale != 1)
		{
			if (tag.countChildrenNamed("column") > 0)
			{
				Iterator colTags = tag.getChildrenNamed("column");
				while (colTags.hasNext())
				{
					XmlElement subEle = (XmlElement) colTags.next();
					ColumnMeta meta = new ColumnMeta();
					meta.setName(subEle.getAttribute("name"));
					if (subEle.hasAttribute("unique"))
					{
						meta.setUnique(subEle.getBooleanAttribute("unique"));
					}
					if (subEle.hasAttribute("not-null"))
					{
						meta.setNullable(!subEle.getBooleanAttribute("not-null"));
					}
					if (subEle.hasAttribute("index"))
					{
						meta.setDefaultValue(subEle.getAttributeValue("index"));
					}
					keyList.add(meta);
				}
			}
			else
			{
				// The single-column form removes backticks and defaults the column name to the
				// property name, so many-to-one name="customer" without a column gives key column
				// "customer".
				ColumnMeta meta = new ColumnMeta();
				meta.setName(unquote(tag.getAttribute("column")));
				if (meta.getName() == null)
				{
					meta.setName(propertyName);
				}
				if (tag.hasAttribute("unique"))
				{
					meta.setUnique(tag.getBooleanAttribute("unique"));
				}
				if (tag.hasAttribute("not-null"))
				{
					meta.setNullable(!tag.getBooleanAttribute("not-null"));
				}
				if (tag.hasAttribute("index"))
				{
					meta.setDefaultValue(tag.getAttributeValue("index"));
				}
				keyList.add(meta);
			}
		}

		ColumnMeta[] keys = keyList.toArray(new ColumnMeta[keyList.size()]);

		// A matching existing entry is completed instead: if it has a property name but no column
		// name, as a collection side recorded first leaves it, these keys and this property fill
		// its key side; otherwise they go into properties and propertyName.
		Iterator it = this.relations.iterator();
		while (it.hasNext())
		{
			EntityMeta meta = (EntityMeta) it.next();
			if (meta.matches(otherClassName, className, keys))
			{
				if ((meta.getPropertyName() != null) && (meta.getColumnName() == null))
				{
					meta.setKeyProperties(keys);
					meta.setColumnName(propertyName);
				}
				else
				{
					meta.setProperties(keys);
					meta.setPropertyName(propertyName);
				}

				return;
			}
		}

		// A new entry gets size 1 and the given scale, so buildAssociations builds a direct key.
		// E.g. Order's many-to-one to Customer becomes source Customer, target Order, giving "1"
		// to "0..*".
		EntityMeta meta = new EntityMeta();
		meta.setEntityClass(otherClassName);
		meta.setTargetClass(className);
		meta.setKeyProperties(keys);
		meta.setColumnName(propertyName);
		meta.setSize(1);
		meta.setScale(scale);
		this.relations.add(meta);
	}

	/**
	 * Maps the id element as an attribute and a primary-key column placed at position 0, typed
	 * when findType knows the type name, and reads an optional generator.
	 */
	private void mapId(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel)
	{
		String name = tag.getAttributeValue("name");
		String column = resolveColumnName(tag, name);
		String typeName = stripOptions(tag.getAttributeValue("type"));

		ModelElement3 attribute = findOrCreateAttribute(classModel, name);
		ModelElement3 columnElement = findOrCreateColumn(tableModel, column);
		columnElement.setModelPropertyAsBoolean("primaryKey", true);
		if (columnElement instanceof Column)
		{
			((Column) columnElement).setPosition(0);
		}

		DataType2 type = findType(typeName);
		if (type != null)
		{
			columnElement.setModelPropertyAsInt("type", type.getTypeCode());
			columnElement.setModelPropertyAsInt("length", type.getDefaultLength());
			attribute.setModelPropertyAsTextMetaModelElement("type", type.getNotNullTypeName());
		}
		else
		{
			attribute.setModelPropertyAsTextMetaModelElement("type", typeName);
		}

		ModelElement3 ormDetail = ModelUtil.getDetailModel(attribute, "ORMAttributeDetail", this.project.getRepository());
		ormDetail.setModelPropertyAsInt("persistable", 1);
		ormDetail.setModelPropertyAsMetaModelElement("columnModel", columnElement);
		columnElement.setModelPropertyAsMetaModelElement("attributeModel", attribute);

		// The generator is read only when it is the id's sole child; an id that also has a column
		// child skips it. The generator class is stored as idGenerator, and the text of its first
		// child's first content node, such as a param value, as idGeneratorKey.
		if (tag.getChildCount() == 1)
		{
			XmlElement genTag = tag.getChild(0);
			if (genTag.getTagName().equalsIgnoreCase("generator"))
			{
				columnElement.setModelPropertyAsStringSelection("idGenerator", genTag.getAttributeValue("class"));
				if (genTag.getChildCount() > 0)
				{
					columnElement.setModelPropertyAsString("idGeneratorKey", genTag.<XmlElement>getChild(0)
							.getContent(0).getText());
				}
			}
		}
	}

	/**
	 * Column name precedence: the column attribute, then the first nested column element's name,
	 * then defaultName; empty strings count as missing and backticks are removed.
	 */
	private String resolveColumnName(XmlElement tag, String defaultName)
	{
		String column = unquote(tag.getAttributeValue("column"));
		if ((column == null) || (column.length() == 0))
		{
			Iterator subTags = tag.getChildrenNamed("column");
			if (subTags.hasNext())
			{
				XmlElement subEle = (XmlElement) subTags.next();
				column = unquote(subEle.getAttribute("name"));
			}
		}

		if ((column == null) || (column.length() == 0))
		{
			column = defaultName;
		}

		return column;
	}

	/**
	 * key-property children become primary-key columns via mapProperty; key-many-to-one children
	 * are recorded with scale 1, so they take the one-to-one path in mapManyToOne, including its
	 * role swap.
	 */
	private void mapCompositeId(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel,
			String packagePrefix)
	{
		Iterator tags = tag.getChildren();
		while (tags.hasNext())
		{
			XmlElement ele = (XmlElement) tags.next();
			if (ele.getTagName().equalsIgnoreCase("key-property"))
			{
				mapProperty(ele, classModel, tableModel);
			}
			else
			{
				if (ele.getTagName().equalsIgnoreCase("key-many-to-one"))
				{
					mapManyToOne(ele, classModel, tableModel, packagePrefix, 1);
				}
			}
		}
	}

	private void mapDiscriminator(XmlElement tag, ModelElement3 tableModel)
	{
		String columnName = unquote(tag.getAttributeValue("column"));
		String typeName = stripOptions(tag.getAttributeValue("type"));

		// A nested column element overrides the column name and type only for the attributes it
		// has.
		Iterator tags = tag.getChildrenNamed("column");
		if (tags.hasNext())
		{
			XmlElement ele = (XmlElement) tags.next();
			if (ele.hasAttribute("name"))
			{
				columnName = unquote(ele.getAttributeValue("name"));
			}
			if (ele.hasAttribute("type"))
			{
				typeName = stripOptions(ele.getAttributeValue("type"));
			}
		}

		ModelElement3 column = findOrCreateColumn(tableModel, columnName);
		DataType2 type = findType(typeName);
		if (type != null)
		{
			column.setModelPropertyAsInt("type", type.getTypeCode());
			column.setModelPropertyAsInt("length", type.getDefaultLength());
		}

		// The table's discriminator property points to the column, which is typed only when the
		// type is known.
		tableModel.setModelPropertyAsMetaModelElement("discriminator", column);
	}

	/**
	 * Maps a property or key-property: finds or creates the attribute and column, sets uniqueness,
	 * nullability, type and size, an optional index, links both ways, and returns the attribute so
	 * mapComponent can inspect it.
	 */
	private ModelElement3 mapProperty(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel)
	{
		String name = tag.getAttributeValue("name");
		String columnName = resolveColumnName(tag, name);
		String typeName = stripOptions(tag.getAttributeValue("type"));
		// Missing length and precision read as -1 and are replaced by the type's default length; a
		// missing scale reads as 0.
		int length = tag.getIntAttribute("length", -1);
		int precision = tag.getIntAttribute("precision", -1);
		int scale = tag.getIntAttribute("scale", 0);
		boolean unique = tag.getBooleanAttribute("unique", false);
		boolean notNull = tag.getBooleanAttribute("not-null", false);
		String index = tag.getAttributeOrDefault("index", null);

		ModelElement3 attribute = findOrCreateAttribute(classModel, name);
		ModelElement3 column = findOrCreateColumn(tableModel, columnName);
		column.setModelPropertyAsBoolean("unique", unique);
		column.setModelPropertyAsBoolean("nullable", !notNull);

		DataType2 type = findType(typeName);
		if (type != null)
		{
			column.setModelPropertyAsInt("type", type.getTypeCode());
			// For types of category 7 the precision is stored as the column's length and the scale
			// is stored too; other categories store length only. E.g. precision="10" scale="2"
			// gives length 10 and scale 2.
			if (type.getCategory() == 7)
			{
				if (precision == -1)
				{
					precision = type.getDefaultLength();
				}
				column.setModelPropertyAsInt("length", precision);
				column.setModelPropertyAsInt("scale", scale);
			}
			else
			{
				if (length == -1)
				{
					length = type.getDefaultLength();
				}
				column.setModelPropertyAsInt("length", length);
			}
			String colTypeName;
			// not-null selects the type's not-null name for the attribute, otherwise its nullable
			// name; an unknown type keeps the raw name and leaves the column's type untouched.
			if (notNull)
			{
				colTypeName = type.getNotNullTypeName();
			}
			else
			{
				colTypeName = type.getNullableTypeName();
			}

			attribute.setModelPropertyAsTextMetaModelElement("type", colTypeName);
		}
		else
		{
			attribute.setModelPropertyAsTextMetaModelElement("type", typeName);
		}

		if (index != null)
		{
			addIndex(tableModel, column, index);
		}

		ModelElement3 ormDetail = ModelUtil.getDetailModel(attribute, "ORMAttributeDetail", this.project.getRepository());
		ormDetail.setModelPropertyAsInt("persistable", 1);
		ormDetail.setModelPropertyAsMetaModelElement("columnModel", column);
		column.setModelPropertyAsMetaModelElement("attributeModel", attribute);

		// key-property columns are marked as primary key after all other settings.
		if (tag.getTagName().equalsIgnoreCase("key-property"))
		{
			column.setModelPropertyAsBoolean("primaryKey", true);
		}
		return attribute;
	}

	/**
	 * Adds the column to the table's DBIndex of exactly that name, compared case-sensitively, and
	 * creates the index with an empty column list when none matches.
	 */
	private void addIndex(ModelElement3 tableModel, ModelElement3 column, String indexName)
	{
		ModelElementCollection modelList = null;

		Iterator indices = tableModel.childIterator("DBIndex");
		if (indices != null)
		{
			while (indices.hasNext())
			{
				ModelElement3 idxModel = (ModelElement3) indices.next();
				if (idxModel.getName().equals(indexName))
				{
					modelList = idxModel.getModelPropertyAsMetaModelElementCollection("columns");
					break;
				}
			}
		}

		if (modelList == null)
		{
			ModelElement3 idxModel = tableModel.createChild("DBIndex");
			idxModel.setName(indexName);
			modelList = new ModelElementList();
			idxModel.setModelPropertyAsMetaModelElementCollection("columns", modelList);
		}

		modelList.addMetaModelElement(column);
	}

	/**
	 * Maps a single-table subclass: the class, its stereotype, discriminator value and a
	 * Generalization from parent to subclass are created, and its properties go into parentTable;
	 * it gets no table or tableModel of its own.
	 */
	private ModelElement3 mapSubclass(XmlElement tag, ModelElement3 parentClass, ModelElement3 parentTable,
			String packagePrefix)
	{
		String name = tag.getAttributeValue("name");
		name = stripOptions(name);
		if (packagePrefix != null)
		{
			name = packagePrefix + "." + name;
		}
		String fullName = name;

		String namespaceName = null;
		if (fullName.indexOf('.') >= 0)
		{
			namespaceName = fullName.substring(0, fullName.lastIndexOf('.'));
			fullName = fullName.substring(namespaceName.length() + 1);
		}

		String discriminatorValue = tag.getAttributeValue("discriminator-value");

		ModelRepository2 repository = this.project.getRepository();

		ModelElement3 classModel = findOrCreateClass(repository, namespaceName, fullName);

		((StereotypeProperty) classModel.getModelPropertyByName("stereotypes"))
				.addStereotype("ORM Persistable", repository);
		ModelElement3 classDetail = ModelUtil.getOrCreateDetail(classModel, "ORMClassDetail", repository);
		if ((discriminatorValue != null) && (discriminatorValue.length() > 0))
		{
			classDetail.setModelPropertyAsString("discriminatorValue", discriminatorValue);
		}

		// A Generalization is created on each call, even if the same subclass was mapped before.
		Relationship2 classifier = (Relationship2) repository.createElement("Generalization");
		classifier.setFromClassifier((Classifier) parentClass);
		classifier.setToClassifier((Classifier) classModel);

		mapProperties(tag, classModel, parentTable, packagePrefix);

		this.classes.put(name, classModel);
		return classModel;
	}

	/**
	 * Maps a joined subclass: creates or reuses its own table, sets inheritanceStrategy 1, links
	 * class and table both ways, adds a Generalization from the parent, and joins the table to the
	 * parent's table through its first key element.
	 */
	private ModelElement3 mapJoinedSubclass(XmlElement tag, ModelElement3 parentClass, ModelElement3 parentTable,
			String packagePrefix)
	{
		String name = tag.getAttributeValue("name");
		name = stripOptions(name);
		if (packagePrefix != null)
		{
			name = packagePrefix + "." + name;
		}
		String fullName = name;

		String namespaceName = null;
		if (fullName.indexOf('.') >= 0)
		{
			namespaceName = fullName.substring(0, fullName.lastIndexOf('.'));
			fullName = fullName.substring(namespaceName.length() + 1);
		}

		String tableName = unquote(tag.getAttributeValue("table"));
		if ((tableName == null) || (tableName.length() == 0))
		{
			tableName = fullName;
		}

		ModelRepository2 repository = this.project.getRepository();

		ModelElement3 classModel = findOrCreateClass(repository, namespaceName, fullName);

		ClassElement tableModel = (ClassElement) repository.findElement("DBTable", tableName);
		boolean isExistingTable = true;
		if ((tableModel == null) || (tableModel.getKind() != 2))
		{
			isExistingTable = false;
			tableModel = (ClassElement) repository.createElement("DBTable");
			tableModel.setName(tableName);
		}
		((StereotypeProperty) classModel.getModelPropertyByName("stereotypes"))
				.addStereotype("ORM Persistable", repository);
		ModelElement3 classDetail = ModelUtil.getOrCreateDetail(classModel, "ORMClassDetail", repository);
		classDetail.setModelPropertyAsInt("inheritanceStrategy", 1);
		classDetail.setModelPropertyAsMetaModelElement("tableModel", tableModel);
		tableModel.setModelPropertyAsMetaModelElement("classModel", classModel);

		Relationship2 classifier = (Relationship2) repository.createElement("Generalization");
		classifier.setFromClassifier((Classifier) parentClass);
		classifier.setToClassifier((Classifier) classModel);

		XmlElement keyTag = tag.getChildElement("key", 0);
		if (keyTag != null)
		{
			// A newly created table always gets a new key; for a reused table mapKey first looks
			// for an existing key with the same column names.
			mapKey(keyTag, tableModel, parentTable, !isExistingTable);
		}

		mapProperties(tag, classModel, tableModel, packagePrefix);

		this.classes.put(name, classModel);
		return classModel;
	}

	/**
	 * Maps a join element: a new table named by the table attribute gets an identifying key from
	 * the class's table and receives the listed properties, which stay attributes of the class.
	 * Its type is set to 3 unless the join sits inside a subclass.
	 */
	private void mapJoin(XmlElement tag, ModelElement3 classModel, ModelElement3 tableModel)
	{
		String tableName = unquote(tag.getAttributeValue("table"));
		ModelElement3 table = this.project.getRepository().createElement("DBTable");
		table.setName(tableName);

		Iterator tags = tag.getChildren();
		while (tags.hasNext())
		{
			XmlElement ele = (XmlElement) tags.next();
			if (ele.getTagName().equalsIgnoreCase("key"))
			{
				mapKey(ele, table, tableModel, true);
			}
			else if (ele.getTagName().equalsIgnoreCase("property"))
			{
				mapProperty(ele, classModel, table);
			}
		}

		if (!tag.getParent().getTagName().equalsIgnoreCase("subclass"))
		{
			table.setModelPropertyAsInt("type", 3);
		}
	}

	/**
	 * Links relClass to tableModel with an identifying one-to-one DBForeignKey and names its
	 * columns from the key element. With primaryKey false an existing key with matching column
	 * names is reused; otherwise a new key from tableModel to relClass is created.
	 */
	private void mapKey(XmlElement tag, ModelElement3 relClass, ModelElement3 tableModel, boolean primaryKey)
	{
		Relationship2 fk = null;
		if (!primaryKey)
		{
			String[] keyColumns;
			// With child elements each child's name attribute is taken as a column name in order;
			// otherwise the single column attribute is used.
			if (tag.getChildCount() > 0)
			{
				keyColumns = new String[tag.getChildCount()];
				for (int i = 0; i < keyColumns.length; i++)
				{
					keyColumns[i] = unquote(tag.<XmlElement>getChild(i)
							.getAttributeValue("name"));
				}
			}
			else
			{
				keyColumns = new String[]
				{ unquote(tag.getAttributeValue("column")) };
			}
			fk = findForeignKey(keyColumns, relClass, tableModel);
		}

		if (fk == null)
		{
			fk = (Relationship2) this.project.getRepository().createElement("DBForeignKey");
			fk.setFromClassifier((Classifier) tableModel);
			fk.setToClassifier((Classifier) relClass);
		}

		fk.setModelPropertyAsStringSelection("fromMultiplicity", "1");
		fk.setModelPropertyAsStringSelection("toMultiplicity", "1");
		fk.setModelPropertyAsBoolean("identifying", true);

		Iterator cols = ColumnUtil.getColumns(fk);
		String columnName;
		boolean unique;
		// Child columns are paired with key columns by position, and nullable is the inverse of
		// not-null, so not-null="true" gives nullable false. The single-column form sets only name
		// and uniqueness on the first key column.
		if (tag.getChildCount() > 0)
		{
			int idx = 0;
			while (cols.hasNext())
			{
				ModelElement3 col = (ModelElement3) cols.next();
				XmlElement colTag = tag.getChild(idx++);
				columnName = unquote(colTag.getAttributeValue("name"));
				unique = colTag.getBooleanAttribute("unique", false);
				boolean nullable = colTag.getBooleanAttribute("not-null", false);
				col.setName(columnName);
				col.setModelPropertyAsBoolean("unique", unique);
				col.setModelPropertyAsBoolean("nullable", !nullable);
			}
		}
		else
		{
			ModelElement3 col = (ModelElement3) cols.next();
			columnName = unquote(tag.getAttributeValue("column"));
			unique = tag.getBooleanAttribute("unique", false);
			col.setName(columnName);
			col.setModelPropertyAsBoolean("unique", unique);
		}
	}

	/**
	 * Searches the relationships that toToRelationshipArray returns for fromTable and returns the
	 * first whose from element is toTable and whose columns carry the names in cols by position;
	 * null if none does.
	 */
	private Relationship2 findForeignKey(String[] cols, ModelElement3 fromTable, ModelElement3 toTable)
	{
		Relationship2 foundKey = null;
		Classifier classifier = (Classifier) fromTable;
		Relationship2[] relations = classifier.toToRelationshipArray();
		if (relations != null)
		{
			for (int i = 0; i < relations.length; i++)
			{
				if (relations[i].getFromModelElement() == toTable)
				{
					Iterator columns = ColumnUtil.getColumns(relations[i]);
					int colidx = 0;
					boolean found = true;
					while (columns.hasNext())
					{
						ModelElement3 col = (ModelElement3) columns.next();
						// Only the key's own columns are checked: extra names in cols are ignored,
						// so {"a","b"} matches a key with the single column "a", and a key with no
						// columns matches any names.
						if ((colidx >= cols.length) || (!col.getName().equals(cols[colidx++])))
						{
							found = false;
							break;
						}
					}
					if (found)
					{
						return relations[i];
					}
				}
			}
		}
		return foundKey;
	}

	/**
	 * Finds or creates the class, creating missing packages along the way. Without a namespace the
	 * class is looked up with a null parent and created at top level.
	 */
	private ModelElement3 findOrCreateClass(ModelRepository2 repository, String namespaceName, String className)
	{
		ModelElement3 classModel = null;
		if (namespaceName == null)
		{
			classModel = repository.findElement("Class", className, (ModelElement3) null);
			if (classModel == null)
			{
				classModel = repository.createElement("Class");
				classModel.setName(className);
			}
		}
		else
		{
			ModelElement3 packageElement = null;
			// Each dotted segment is resolved in turn, the first as a root package and later ones
			// as children of the previous package; missing ones are created. E.g. "shop.sales"
			// finds or creates root "shop" and its child "sales".
			StringTokenizer st = new StringTokenizer(namespaceName, ".");
			while (st.hasMoreTokens())
			{
				String pkgName = st.nextToken();
				ModelElement3 foundPackage = null;
				if ((packageElement instanceof ModelParent))
				{
					foundPackage = ((ModelParent) packageElement).getChildByName(
							"Package", pkgName);
				}
				else
				{
					foundPackage = repository.findRoot("Package", pkgName);
				}

				if (foundPackage == null)
				{
					if (packageElement == null)
					{
						packageElement = repository.createElement("Package");
					}
					else
					{
						packageElement = packageElement.createChild("Package");
					}
					packageElement.setName(pkgName);
				}
				else
				{
					packageElement = foundPackage;
				}
			}

			classModel = repository.findElement("Class", className,
					(ModelParent) packageElement);
			if (classModel == null)
			{
				classModel = packageElement.createChild("Class");
				classModel.setName(className);
			}
		}

		return classModel;
	}

	/**
	 * Returns the tableModel stored on the ORMClassDetail of the class
	 * OrmUtils.getInheritanceRootClass returns, so subclasses sharing the root's table resolve to
	 * it.
	 */
	public ModelElement3 getTable(ModelElement3 classModel)
	{
		return ModelUtil.getDetailModel(OrmUtils.getInheritanceRootClass(classModel),
				"ORMClassDetail", classModel.getModelRepository())
				.getModelPropertyAsMetaModelElement("tableModel");
	}

	/**
	 * Null names give null. NHibernate files try the NHibernate type names first, others the
	 * Hibernate names; either way DataTypes.find(name, null) is the last attempt.
	 */
	private DataType2 findType(String name)
	{
		if (name == null)
		{
			return null;
		}

		DataType2 type;
		if (this.nhibernate)
		{
			type = DataTypes.findNHibernate(name);
		}
		else
		{
			type = DataTypes.find(name);
		}
		if (type == null)
		{
			type = DataTypes.find(name, null);
		}

		return type;
	}

	/**
	 * Maps set, list, bag and map to "Set", "List", "Bag" and "Map", ignoring case; any other name
	 * gives "Unspecified".
	 */
	private String collectionTypeName(String name)
	{
		if (name.equalsIgnoreCase("set"))
		{
			return "Set";
		}
		if (name.equalsIgnoreCase("list"))
		{
			return "List";
		}
		if (name.equalsIgnoreCase("bag"))
		{
			return "Bag";
		}
		if (name.equalsIgnoreCase("map"))
		{
			return "Map";
		}

		return "Unspecified";
	}

	/**
	 * Removes one pair of surrounding backticks, as in "`order`" to "order"; null, empty and
	 * unquoted names are returned unchanged.
	 */
	private String unquote(String id)
	{
		if ((id == null) || (id.length() == 0))
		{
			return id;
		}
		if ((id.startsWith("`")) && (id.endsWith("`")))
		{
			return id.substring(1, id.length() - 1);
		}
		return id;
	}

	/**
	 * Columns are found by name among the table's DBColumn children; new ones come from
	 * OrmUtils.createDbColumn for this table.
	 */
	private ModelElement3 findOrCreateColumn(ModelElement3 tableModel, String name)
	{
		ModelElement3 column = tableModel.getChildByName("DBColumn", name);
		if (column == null)
		{
			column = OrmUtils.createDbColumn(tableModel);
			column.setName(name);
		}
		return column;
	}

	/**
	 * Attributes are found by name among the class's children, so mapping the same property twice
	 * updates one attribute.
	 */
	private ModelElement3 findOrCreateAttribute(ModelElement3 classModel, String name)
	{
		ModelElement3 attribute = classModel.getChildByName("Attribute", name);
		if (attribute == null)
		{
			attribute = classModel.createChild("Attribute");
			attribute.setName(name);
		}
		return attribute;
	}

	/**
	 * Two nulls are equal; one null never equals a non-null.
	 */
	private boolean equalsNullSafe(String a, String b)
	{
		if ((a == null) && (b == null))
		{
			return true;
		}
		if ((a == null) && (b != null))
		{
			return false;
		}
		if ((b == null) && (a != null))
		{
			return false;
		}
		return a.equals(b);
	}

	/**
	 * Accepts any file, since checkFile returns true whatever its arguments.
	 */
	public boolean acceptFile(Component parent, File file)
	{
		return checkFile(parent, file);
	}

	public boolean checkFile(Component parent, File file)
	{
		return true;
	}
}
