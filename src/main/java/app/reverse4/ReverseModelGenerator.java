/*
 * Rebuilds the repository's database meta model from a reversed Database2. Procedures, triggers,
 * indexes, views and tables are synced first. Foreign key relationships are then matched against
 * stored ones or created, their columns are mapped, and unmatched stored ones are deleted.
 * Indexes, sequences and a column-mapping check follow. generate drives every stage, and the
 * private helpers share only the ForeignKeyMapping list or relationship set passed to them.
 * Created elements are recorded in the ModelContext, whose lists decide what generate returns.
 */
package app.reverse4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import app.util.Logger;
import app.dbsettings.GeneratorSettings;
import app.i18n.Translator;
import app.ddl2.OrmUtils;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Constraint;
import app.model13.Database2;
import app.model13.Index;
import app.model13.Procedure;
import app.model13.Schema;
import app.model13.Synonym;
import app.model13.Trigger;
import app.core.DatabaseSettings;
import app.model.Classifier;
import app.model.ColumnConstraintSet;
import app.model.ColumnElement;
import app.model.AttributeElement;
import app.model.ColumnUtil;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.NameUtil;
import app.model.Relationship2;
import app.bus.MessageBus;

public class ReverseModelGenerator {
	private final ModelContext context;
	
	public ReverseModelGenerator(ModelContext context) {
		this.context = context;
	}
	
	/**
	 * Stage order matters: tableMap must be filled before foreign keys are resolved, FK columns
	 * are mapped before the property pass walks them, and columns are reordered only after those
	 * updates. With addedOnly only elements added through addElement are returned; otherwise those
	 * plus the unique elements.
	 */
	public ModelElement3[] generate(GeneratorSettings settings, Database2 database, boolean addedOnly, ModelElement3 root) {
		long start = System.currentTimeMillis();
		Logger.info("Starting generating meta model elements...");
		
		// Table name -> table model
		HashMap tableMap = new HashMap();
		// Table -> table model
		HashMap schemaToTable = new HashMap();
		
			// This ViewSyncer is used later for synonyms in the object loop; procedures are
			// reversed only when deterministic.
			ViewSyncer procSyncer = new ViewSyncer(context.getModelRepository());
			ProcedureReverser funcSyncer = new ProcedureReverser(context.getModelRepository());
			for (Iterator i = database.getProcedures().iterator(); i.hasNext();) {
				Procedure proc = (Procedure)i.next();
				if (proc.isDeterministic()) {
					funcSyncer.reverseProcedure(proc, context, root);
				}				
			}

			// Only active triggers are synced.
			TriggerSyncer trigSyncer = new TriggerSyncer(context.getModelRepository());
			for (Iterator i = database.getTriggers().iterator(); i.hasNext();) {
				Trigger trig = (Trigger)i.next();
				if (trig.isActive()) {
					trigSyncer.syncTrigger(trig, context, root);
				}				
			}

			// Every index of the database goes to reverseDomain without a filter.
			ColumnDomainReverser indexReverser = new ColumnDomainReverser(context.getModelRepository());
				for (Index index : database.getIndexes()) {
					indexReverser.reverseDomain(index, context, root);
				}
			
				
		// Counts synced synonyms and visible tables together, for the log line only.
		int tables = 0;
			
		// Start sync db
		TableSyncer syncer = new TableSyncer(context.getModelRepository());
		Vector objects = database.getObjects();
		
		Vector tableResults = new Vector();
		
		Logger.info("Generating table/view model...");
		
		// Included synonyms become views; visible schemas become tables whose TableResult is kept
		// for column reordering and whose model is kept for index sync.
		for (Iterator i = objects.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof Synonym) {
				Synonym synonym = (Synonym) o;
				if (synonym.isIncluded()) {
					procSyncer.syncView(synonym, context, root);
					tables++;
				}
			} else if (o instanceof Schema) {
				Schema table = (Schema) o;
				if (table.isVisible()) {
					TableResult tableResult = syncer.syncTable(table, context, root);
					tableResults.add(tableResult);
					
					ModelElement3 tableModel = tableResult.getTable();
					
					// Table mapping
					schemaToTable.put(table, tableModel);
					// Both branches lower-case the key, so lookups are case-insensitive; the same
					// expression is recomputed in the FK pass and must stay identical or no table
					// is found.
					String tableKey = context.lowerCaseNames ? table.getQualifiedName().toLowerCase() : table.getSchemaName().toLowerCase();
					
					tableMap.put(tableKey, tableModel);
					tables++;
				}
			}
		}
		Logger.info("Reversed " + tables + " tables");

		//
		// Start sync relations
		//
		
		// Create new FK
		List fkMap = new ArrayList(); // list of ForeignKeyMapping s

		// Check old FKs for non-existing tables
		
		Logger.info("Checking existsing FK...");
		
		// Collects stored DBForeignKey relationships for which OrmUtils.isVirtualAssociation holds
		// and whose both ends are tables reversed in this run, each with its FK column count; any
		// left unmatched by the creation pass are deleted later.
		CountingSet existingFKs = new CountingSet();
		for (Iterator i = context.getModelRepository().getElementsByType("DBForeignKey"); i.hasNext();) {
			Relationship2 r = (Relationship2) i.next();

			if (OrmUtils.isVirtualAssociation(r)) {
				// has table mapping
				if (tableMap.values().contains(r.getReferencedClassifier()) &&
				    tableMap.values().contains(r.getReferencingClassifier())) {
				    	
				    // The count is obtained by exhausting the column iterator.
				    int count = 0;
				    for (Iterator i1 = ColumnUtil.getForeignKeyColumns(r); i1.hasNext(); ) {
				    	count++;
				    	i1.next();
				    }					    

					existingFKs.addWithCount(r, count);
				}
			}
		}
		
		// Maps each relationship created in this run to the precision of the definition that
		// created it, so later definitions of the same relationship can reuse it.
		Map fkColumnPrecisions = new HashMap();
		
		Logger.info("Creating FK models...");
		
		// Second pass over the objects: for each unique column of a reversed table, every column
		// definition names a referenced table and yields one ForeignKeyMapping to a matched or new
		// relationship.
		for (Iterator i = objects.iterator(); i.hasNext();) {
			Object o = i.next();
				Schema table = (Schema) o;
				String tableKey = context.lowerCaseNames ? table.getQualifiedName().toLowerCase() : table.getSchemaName().toLowerCase();
				Classifier tableModel = (Classifier) tableMap.get(tableKey);


				if (tableModel != null) {					
					for (Iterator j = table.getColumns().iterator(); j.hasNext();) {
						Column column = (Column)j.next();
						
						if (column.isUnique()) {
							ColumnDef[] colDefs = column.getColumnDefs();
							
							for (int c=0; c < colDefs.length; c++) {
								ColumnDef colDef = colDefs[c];
								// The referenced table key is lower-cased like tableKey, from the
								// definition's qualified name or default value.
								String relKey = context.lowerCaseNames ? colDef.getQualifiedName().toLowerCase() : colDef.getDefaultValue().toLowerCase();
								Classifier relTableModel = (Classifier) tableMap.get(relKey);
	
			                    if (relTableModel != null) {
			                        Relationship2 fk = null;
			                        Relationship2[] rels = tableModel.toToRelationshipArray();
			                        
			                        // A candidate is a relationship of this table to the
			                        // referenced table whose name is null, empty or equal to the
			                        // definition's name.
			                        for (int i1 = 0; i1 < rels.length; i1++) {
										if ((rels[i1].getReferencedClassifier().getId().equals(relTableModel.getId()))
                                            && ((rels[i1].getName() == null) || (rels[i1].getName().length() == 0) || equalsNullable(rels[i1].getName(), colDef.getName()))) {        
                                            
                                            Integer precision = (Integer) fkColumnPrecisions.get(rels[i1]);
                                            // Reused if it is a still-unmatched stored
                                            // relationship, or was created in this run for a
                                            // different precision; e.g. one created for precision
                                            // 1 is reused by a definition with precision 2, while
                                            // another with precision 1 gets a new relationship.
                                            if (existingFKs.contains(rels[i1]) == true || precision != null && precision.intValue() != colDef.getPrecision()) {
                                                fk = rels[i1];
                                                // Taking it out of existingFKs keeps it from the
                                                // deletion loop below.
                                                existingFKs.remove(fk);
                                                break;
                                            }										
										}
			                        }

			                        if (fk == null) {
										
			                        	// New relationships go into the plain elements list, so
			                        	// they are returned even when addedOnly is set.
			                        	fk = (Relationship2) context.getModelRepository().createElement("DBForeignKey");
			                        	context.addElement(fk);
			                        	fk.setName(colDef.getName());
										fk.setReferencedClassifier(relTableModel);
										fk.setReferencingClassifier(tableModel);

										// Definition length selects the update action and scale
										// the delete action; e.g. scale 2 gives Set null.
										fk.setModelPropertyAsStringSelection("onUpdate", getActionName(colDef.getLength()));
										fk.setModelPropertyAsStringSelection("onDelete", getActionName(colDef.getScale()));
										
										// A nullable source column allows a missing parent, 0..1;
										// otherwise exactly 1.
										if (column.isNullable()) { 
                                            fk.setModelPropertyAsStringSelection(
		                                               "fromMultiplicity", "0..1");
										} else {
                                            fk.setModelPropertyAsStringSelection(
                                                    "fromMultiplicity", "1");							
										}
			                        	
			                        	// toMultiplicity is 1 only when the FK columns are exactly
			                        	// the primary key columns of the table, else many.
			                        	if (allRelationsMatch((Schema) o, colDef.getName())) {
			                        		fk.setModelPropertyAsStringSelection("toMultiplicity", "1");
			                        	} else {
			                        		fk.setModelPropertyAsStringSelection("toMultiplicity", "0..*");
			                        	}
			                        	
			                        	fkColumnPrecisions.put(fk, new Integer(colDef.getPrecision()));
			                        } else {
			                        	// A reused relationship takes this definition's name and
			                        	// is listed as a unique element, so it is returned only
			                        	// when addedOnly is false.
			                        	fk.setName(colDef.getName());
			                        	context.addUniqueElement(fk);
			                        }
			                        
			                        // One mapping per column definition; several mappings can
			                        // share a relationship, one per key column.
			                        ForeignKeyMapping fkMapping = new ForeignKeyMapping(column, fk, colDef);
			                        fkMap.add(fkMapping);
	
	
			                    } else {
	                                // A referenced table outside this run only produces a log
	                                // entry and no mapping.
	                                Logger.error(colDef.getDefaultValue() + " table not found!");
			                    }
							}
						}
					}
				}

		}
		
		// Runs first so that each relationship has one FK column per definition position when the
		// property pass below walks them.
		mapForeignKeyColumns(fkMap);
		
		
		Logger.info("Deleting invalid fk...");
		
		// Remove FK, that are not used in metamodel
		for (Iterator i = existingFKs.iterator(); i.hasNext();) {
			// Whatever remains had no matching column definition in this run.
			Relationship2 fk = (Relationship2) i.next();

			deleteForeignKey(fk);
		}
		
		Logger.info("Updating fk column...");
		
		// Map FK columns
		HashMap columnMap = new HashMap();
		// A relationship ends TRUE only if all its mapping columns are primary keys: a key column
		// sets TRUE only when nothing is set yet, and any non-key column overwrites with FALSE.
		HashMap isIdentifyingMap = new HashMap();
		
		for (Iterator i = fkMap.iterator(); i.hasNext(); ) {
			ForeignKeyMapping fkMapping = (ForeignKeyMapping) i.next();
			Column column = fkMapping.getRelation();
			
			Relationship2 fk = fkMapping.getForeignKey();
			ColumnDef addDef = fkMapping.getColumn();
			
			if (column.isPrimaryKey()) {
				// A same-named column of the referencing table with no or an empty constraint set
				// becomes the merge target for this key column.
				ColumnElement col = (ColumnElement)fk.getReferencingClassifier().getChildByName("DBColumn", column.getName());
				if (col != null && (col.getConstraintSet() == null || col.getConstraintSet().isMetaModelElementEmpty())) {
					columnMap.put(column, col);
				}

				if (isIdentifyingMap.get(fk) == null) {
					isIdentifyingMap.put(fk, Boolean.TRUE);
				}
			} else {
				isIdentifyingMap.put(fk, Boolean.FALSE);
			}		
			
			Iterator cols = ColumnUtil.getForeignKeyColumns(fk);
			
			if (cols != null) {
				// FK columns are counted from 1, and the definition's precision picks the one for
				// this mapping; e.g. precision 2 selects the second.
				int count = 1;
				while (cols.hasNext()) {
					ModelElement3 c = (ModelElement3) cols.next();

					if (count == addDef.getPrecision()) {
						// Check if it should be a new column
						if (columnMap.containsKey(column)) {
							// IF already added skipp
							ModelElement3 existingColumn = (ModelElement3) columnMap.get(column);
							// If the selected FK column is not the registered target, its
							// constraint at index 0 is moved onto the target and the column is
							// deleted, so the key reuses the existing column.
							if (c != existingColumn) {
								// Drop c fk constraints & merge into another
								ModelElementCollection targetCc = existingColumn.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
								ModelElementCollection sourceCc = c.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
								ModelElement3 sourceCon = sourceCc.getMetaModelElementAt(0);
								sourceCc.removeMetaModelElementAt(0);
								targetCc.addMetaModelElement(sourceCon);
								
								NameUtil.delete(c);
							}
							break;
						}
				
						// When names differ, a sibling already carrying the source column's name
						// is deleted before the properties are applied to c.
						if (!column.getName().equals(c.getName())) {
							ModelElement3 existingColumn = c.getParent().getChildByName("DBColumn", column.getName());
							if (existingColumn != null) {
								existingColumn.delete(null);
							}
						}

						// Updt column prop's
						ColumnReverser colReverser = new ColumnReverser();
						colReverser.applyColumnProperties(column, (ColumnElement) c);
						
						// Primary key FK columns get the assigned id generator.
						if (column.isPrimaryKey()) {
							c.setModelPropertyAsStringSelection("idGenerator", "assigned");
						}
						// Once registered, later mappings of the same source column merge into c
						// instead of updating again.
						columnMap.put(column, c);
						
						// Add column into corect place in table map
						ModelParent parent = c.getParent();// table
						// The owning table's TableResult column map is updated so reorderColumns
						// can position c with the source column.
						for (Iterator tr = tableResults.iterator(); tr.hasNext();) {
							TableResult tableResult = (TableResult) tr.next();
							if (tableResult.getTable() == parent) {
								tableResult.getColumnMap().put(column, c);
								break;
							}
						}
						break;
					}
					count++;
				}
			}			
		}
		
		// Update isIdentifying
		for(Iterator i = isIdentifyingMap.keySet().iterator(); i.hasNext(); ) {
			Relationship2 fk = (Relationship2) i.next();
			
            // Only ForeignKey instances take the identifying flag; other relationships are left as
            // they are.
            if (fk instanceof ForeignKey) {
                ((ForeignKey)fk).setIdentifying(((Boolean)isIdentifyingMap.get(fk)).booleanValue());
            }
		}
		
		// Reorder columns
		for(Iterator i = tableResults.iterator(); i.hasNext(); ) {
			TableResult tableResult = (TableResult) i.next();
			// Reordering runs after every column creation, merge and deletion above.
			TableSyncer.reorderColumns(tableResult);
		}
		
		
		// Add indexes
		Logger.info("Generating indices...");
		// Indexes are synced per reversed schema once columns are final.
		for (Iterator i = schemaToTable.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			syncer.syncIndexes((Schema) entry.getKey(), (ModelElement3) entry.getValue());
		}
		
		Logger.info("Generating sequences...");
		// Each database constraint name is added as a sequence to the settings returned for
		// argument true.
		DatabaseSettings generatorSettings = context.getModelRepository().getDatabaseSettings().getSequenceSettings(true);
		Constraint[] constraints = database.getConstraints();
		if (constraints != null) {
			for (int i = 0; i < constraints.length; i++) {
				Constraint constraint = constraints[i];
				
				generatorSettings.addSequence(constraint.getName());
			}
		}

		
		Logger.info("Check invalid FK column mapping...");
		
		// A set so a relationship shared by several mappings is checked once.
		Set relations = new HashSet();
		for (Iterator i = fkMap.iterator(); i.hasNext();) {
			ForeignKeyMapping fkMap1 = (ForeignKeyMapping) i.next();
			
			relations.add(fkMap1.foreignKey);
		}
		
		checkColumnMappings(relations);
		
		ModelElement3[] c = null;
		
		List newElements = null;
		
		// addedOnly limits the result to elements added through addElement, i.e. relationships
		// created in this run.
		if (addedOnly) {
			newElements = context.getElements();
		} else {		
			newElements = context.getAllElements();
		}
		
		Logger.info("Done generating model on " + (System.currentTimeMillis() - start) + " ms");
		
		return (ModelElement3[]) newElements.toArray(new ModelElement3[newElements.size()]);
	}
	
    /**
     * Deletes the relationship and, for a ForeignKey, the referencing-table columns whose foreign
     * key constraint set holds only this relationship's constraint; columns constrained by other
     * keys stay. Columns are collected first and deleted after the relationship.
     */
    private void deleteForeignKey(Relationship2 fk) {
        /// delete fk
	    /// and relate column - that have only one FK
	    
	    List relColumnList = new ArrayList();
	    
	    if (fk instanceof ForeignKey) {
		    ModelElement3[] columns = ((ForeignKey)fk).getReferencingClassifier().toChildrenArray("DBColumn");
		    for (int i = 0, n = columns.length; i < n; i++) {
		    	ColumnElement column = (ColumnElement) columns[i];
		    	ColumnConstraintSet constraintSet = column.getForeignKeyConstraints(false);
		    	if (constraintSet != null && !constraintSet.isMetaModelElementEmpty()) {
		    		ForeignKeyConstraint[] constraints = constraintSet.getConstraints();
		    		
		    		for (ForeignKeyConstraint constraint : constraints) {
						if (constraint.getRelationship() == fk) {
							// have only one fk
							if (constraints.length == 1) {		    			
								relColumnList.add(column);
							}
							break;
						}		    			
					}
		    	}
			}
	    }
	    
		NameUtil.delete(fk);
	    for (Iterator i = relColumnList.iterator(); i.hasNext(); ) {
	    	ColumnElement column = (ColumnElement) i.next();
	    	
	    	NameUtil.delete(column);
	    }
    }
	
	/*
	 * Map FK columns
	 */
	private void mapForeignKeyColumns(List fkList) {
		// For each distinct relationship in fkList, aligns the referencing table's FK columns with
		// its definitions by position: constrained columns are remapped, surplus ones deleted,
		// missing ones created; e.g. three definitions against one constrained column keep it and
		// create two more. updatedFKs limits this to one pass per relationship.
		Set updatedFKs = new HashSet();
		for (Iterator i = fkList.iterator(); i.hasNext(); ) {
			ForeignKeyMapping mapping = (ForeignKeyMapping) i.next();
			Relationship2 fk = mapping.getForeignKey();
			
			if (updatedFKs.contains(fk)) {
				// Already processed
				continue;
			}
			
			List columnDefs = new ArrayList();
			
			// Definitions are gathered in fkList order, the order in which the creation pass met
			// them.
			for (Iterator i1 = fkList.iterator(); i1.hasNext(); ) {
				ForeignKeyMapping mapping2 = (ForeignKeyMapping) i1.next();
				if (fk == mapping2.getForeignKey()) {
					columnDefs.add(mapping2.getColumn());
				}
			}
			
			Classifier tableModel = fk.getReferencingClassifier();
			Iterator children = tableModel.childIterator("DBColumn");
			
			// Column defs pos
			int pos = 0;
			
			List deletedColumnList = new ArrayList();
			
			// Columns are visited in child order, and each constraint on this relationship takes
			// the next definition.
			while (children.hasNext()) {
				ColumnElement column = (ColumnElement) children.next();
				ForeignKeyConstraint[] constraints = column.getConstraintSet().getConstraints();
				if (constraints != null) {
					for (int j = 0; j < constraints.length; j++) {
						ForeignKeyConstraint c = constraints[j];
						if (c.getRelationship() == fk) {
							// More constrained columns than definitions: the extra columns are
							// marked for deletion.
							if (pos >= columnDefs.size()) {
								deletedColumnList.add(column);
							} else {
								// References FK
								ColumnDef colDef = (ColumnDef) columnDefs.get(pos);
								// Check if mapping still exisist
								
								if (!(constraints[j].getColumn().getName().equals(colDef.getDataType()))) {
									// Mapping changed
									ColumnElement newMappedColumn = (ColumnElement) fk.getReferencedClassifier().getChildByName("DBColumn", colDef.getDataType()); 
									// The referenced column may itself be an FK column created in
									// this run, so findMappedColumn resolves it through fkList;
									// the result can still be null.
									if (newMappedColumn == null) {
										newMappedColumn = findMappedColumn(fkList, fk.getReferencedClassifier(), colDef.getDataType());
									}
									constraints[j].setColumn(newMappedColumn);
								}
								
								// Increase pos
								pos++;
							}
						}
					}
				}
			}
			
			
			// Deletion waits until the walk over the children is done, so the child iterator is
			// not changed mid-walk.
			for (Iterator i1 = deletedColumnList.iterator(); i1.hasNext(); ) {
				ModelElement3 dcolumn = (ModelElement3) i1.next();
				NameUtil.delete(dcolumn);
			}
			
			// Create new pos
			for (int j = pos; j < columnDefs.size(); j++) {
				
				// Each remaining definition gets a new column with a new constraint tied to the
				// relationship and to a referenced column found as above.
				ColumnElement newColumn = (ColumnElement)tableModel.createChild("DBColumn");
				ForeignKeyConstraint newfkc = (ForeignKeyConstraint)tableModel.getModelRepository().createElement("DBForeignKeyConstraint");
				newfkc.setForeignKey((ForeignKey) fk);
				ColumnDef columnDef = (ColumnDef) columnDefs.get(j);
				
				ModelElement3 mappedColumn = fk.getReferencedClassifier().getChildByName("DBColumn", columnDef.getDataType());
				if (mappedColumn == null) {
					mappedColumn = findMappedColumn(fkList, fk.getReferencedClassifier(), columnDef.getDataType());
				}

				newColumn.getConstraintSet().addConstraint(newfkc);
				newfkc.setColumn((ColumnElement) mappedColumn);
			}
			
			updatedFKs.add(fk);
		}
		
	}


	/*
	 * Check the column mapping - generate error if invalid mapping
	 */
	private void checkColumnMappings(Set fkSet) {
		// For each relationship, compares the set from ColumnUtil.getConstrainedColumns with
		// candidate key sets of the referenced table and posts a severity 3 error to the
		// MessageBus when none is equal; set equality ignores column order.
		for (Iterator i = fkSet.iterator(); i.hasNext(); ) {
			Relationship2 r = (Relationship2) i.next();
			
			Set refColumnSet = new HashSet();
			
			Iterator refColumns = ColumnUtil.getConstrainedColumns(r);
			while (refColumns.hasNext()) {
				ColumnElement column = (ColumnElement) refColumns.next();
				
				refColumnSet.add(column);
			}
			
			List relatedKeySets = new ArrayList();
			HashSet keysSet = new HashSet();
			Set uniqueKeysSet = new HashSet();
			
			Classifier classifier = r.getReferencedClassifier();
			
			Iterator columns = classifier.childIterator("DBColumn");
			while (columns.hasNext()) {
				ColumnElement column = (ColumnElement) columns.next();
				// Primary keys give growing prefixes in child order: key columns A then B add {A}
				// and {A,B}.
				if (column.isPrimaryKey()) {
					keysSet.add(column);
					
					relatedKeySets.add(new HashSet(keysSet));
				}
				
				// Each unique column alone is a candidate.
				if (column.isUnique()) {
					uniqueKeysSet.add(column);
				}
			}
			
			for (Iterator i1 = uniqueKeysSet.iterator(); i1.hasNext(); ) {
				ModelElement3 uniqueKeyColumn = (ModelElement3) i1.next();
				
				Set uniqueKeySet = new HashSet();
				uniqueKeySet.add(uniqueKeyColumn);
				relatedKeySets.add(uniqueKeySet);
			}
			
			ModelElementCollection constraintCollection = classifier.getModelPropertyAsMetaModelElementCollection("constraints");
			if (constraintCollection != null) {
				// get unique constraints
				ModelElement3[] uConstraints = constraintCollection.toMetaModelElementArray("DBUniqueConstraint");
				if (uConstraints != null) {
					for (int j = 0; j < uConstraints.length; j++) {
						AttributeElement uniqueConstraint = (AttributeElement) uConstraints[j];
						
						ColumnElement[] uniqueKeyColumns = uniqueConstraint.getColumnSet().getColumns();
						// Each leading prefix of a unique constraint's columns counts: X, Y, Z add
						// {X}, {X,Y} and {X,Y,Z}.
						for (int k = 1; k <= uniqueKeyColumns.length; k++) {
							ColumnElement[] subSelection = new ColumnElement[k];
							System.arraycopy(uniqueKeyColumns, 0, subSelection, 0, k);
							relatedKeySets.add(new HashSet(Arrays.asList(subSelection)));
						}
					}
				}
			}
						
			// Index column prefixes are candidates in the same way.
			for (Iterator itr = classifier.childIterator("DBIndex"); itr.hasNext(); ) {
				IndexElement indexElement = (IndexElement) itr.next();
				
				ColumnElement[] indexColumns = indexElement.getColumnSet().getColumns();
				for (int k = 1; k <= indexColumns.length; k++) {
					ColumnElement[] subSelection = new ColumnElement[k];
					System.arraycopy(indexColumns, 0, subSelection, 0, k);
					relatedKeySets.add(new HashSet(Arrays.asList(subSelection)));
				}
			}
			
			// Check the rest
			if (!relatedKeySets.contains(refColumnSet)) {
				ErrorMessage m = new ErrorMessage();
								
				m.setMessage(Translator.format("Foreign key {0} has invalid column mapping.", r.getName()));
				m.setElement(r);
				m.setSeverity(3);

				MessageBus.getInstance().post(m);
				
				continue;
			}
		}
	}

	/*
	 * Try to find mapped column in list
	 */
	private ColumnElement findMappedColumn(List fkList, Classifier dbClass, String dataType) {
		// Finds a mapping whose relationship starts from dbClass and whose source column has the
		// wanted name, then returns that relationship's FK column at position precision; e.g.
		// precision 3 skips two and returns the third. Returns null when no mapping matches.
		for (Iterator i = fkList.iterator(); i.hasNext(); ) {
			ForeignKeyMapping mapping = (ForeignKeyMapping) i.next();
			
			Relationship2 fk = mapping.getForeignKey();
			
			if (((Object) fk.getReferencingClassifier()).equals(dbClass)) {
				if (mapping.getRelation().getName().equals(dataType)) {
					short order = mapping.getColumn().getPrecision();
					
					Iterator iterator = ColumnUtil.getForeignKeyColumns(fk);
					for (int j = 0; j < order - 1; j++) {
						iterator.next();
					}
					return (ColumnElement) iterator.next();
				}
			}
			
		}
		
		return null;
	}
	
	private String getActionName(short type) {
		// Codes 0 to 4 map to referential action names; any other value gives an empty string.
		switch (type) {
		case 0:
			return "Cascade";
		case 1:
			return "Restrict";
		case 2:
			return "Set null";
		case 3:
			return "No action";
		case 4:
			return "Set default";
		default:
			return "";
		}
	}
	
	private boolean equalsNullable(String s1, String s2) {
		// Equality that also treats two nulls as equal.
		if (s1 == null) {
			return s2 == null;
		}
		return s1.equals(s2);
	}

	/**
	 * Checks that exactly the primary key columns of the table belong to the named relation.
	 */
	private boolean allRelationsMatch(Schema table, String columnName) {
		// True when, for every source column, being a primary key coincides with being unique and
		// having a definition named columnName; e.g. key columns A and B carrying it and non-key C
		// without it give true. A table with no columns gives true.
		for (Iterator i = table.getColumns().iterator(); i.hasNext(); ) {
			Column column = (Column) i.next();
			
			if (column.isPrimaryKey() != (column.isUnique() && hasColumnNamed(column, columnName))) {
				return false;
			}
		}
		return true;
	}

	private boolean hasColumnNamed(Column column, String name) {
		// Definitions with a null name never match.
		ColumnDef[] colDefs = column.getColumnDefs();
		for (int j = 0; j < colDefs.length; j++) {
			if (colDefs[j].getName() != null && colDefs[j].getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
	
}
