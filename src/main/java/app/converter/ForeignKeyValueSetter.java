/*
 * Imports key-record cells. A "value" cell is linked to the matching key cell of the tables
 * referenced by its column's foreign-key constraints, and a "column" cell is linked to a DBColumn
 * found by nickname. When the column has a non-empty constraint set, the text is searched among
 * the records of each referenced table, and a miss is reported through ExcelDialogs instead of
 * being stored. Without constraints the text is stored as a plain string.
 */
package app.converter;

import java.util.Iterator;

import app.treeui.ExcelDialogs;
import app.excel.TableRecordExporter;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.markup.ModelTypeConfig;
import app.model.ClassElement;
import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ForeignKeyConstraint;
import app.model.KeyColumn;
import app.model.KeyContainer;
import app.model.KeyElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;

public class ForeignKeyValueSetter extends ModelElementImporter {

	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		String name = modelProperty.getName();
		if ("value".equals(name)) {
			ModelProperty2 pro2 = (ModelProperty2) modelProperty;
			Column column = ((KeyColumn) modelProperty.getModelPropertyOwner()).getColumn();
			KeyColumn foundCell = null;
			boolean hasConstraintSet = false;
			try {
				if (column != null) {
					ColumnConstraintSet constraintSet = column.getConstraintSet();
					// hasConstraintSet becomes true as soon as a non-empty constraint set exists,
					// even for an empty value, so an empty value then clears the reference instead
					// of storing text.
					if (constraintSet != null && !constraintSet.isMetaModelElementEmpty()) {
						hasConstraintSet = true;
						if (value != null && !value.equals("")) {
							String keyValue = value;
							// Every foreign-key constraint with a column must find a record cell
							// equal to the value. The first match is kept in foundCell; any miss
							// resets foundCell to null and ends the loop, so a single miss fails
							// the whole lookup.
							Iterator childIterator = constraintSet.metaModelElementIterator("DBForeignKeyConstraint");
							while (childIterator.hasNext()) {
								ForeignKeyConstraint constraint = (ForeignKeyConstraint) childIterator.next();
								Column sourceColumn = constraint.getColumn();
								if (sourceColumn != null) {
									KeyContainer sourceKeyValueContainer = ((ClassElement) sourceColumn.getParent()).getKeyContainer();
									KeyColumn kv = null;
									if (sourceKeyValueContainer != null) {
										Iterator recordIt = sourceKeyValueContainer.childIterator("EntityRecord");
										// Scans the records of the source table's key container.
										// In each record only the cell for sourceColumn is
										// compared, by its exported text, and records without such
										// a cell are skipped.
										while(recordIt.hasNext() && kv == null) {
											KeyElement r= (KeyElement)recordIt.next();
											KeyColumn cell = null;
											Iterator cellIt = r.childIterator("EntityRecordCell");
											while(cellIt.hasNext()) {
												KeyColumn c= (KeyColumn)cellIt.next();
												if(c.getColumn() == sourceColumn) {
													cell  =c;
													break;
												}
											}
											if(cell == null)
												continue;
											String realValue = TableRecordExporter.cellText(cell);
											if(keyValue.equals(realValue)) {
												kv  =cell;
												break;
											}
										}
									}
									if(kv == null) {
										foundCell = null;
										break;
									} else {
										if(foundCell == null)
											foundCell = kv;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.logError(e);
			}
			if(hasConstraintSet) {
				if(foundCell != null)
					pro2.setValue(foundCell);
				else {
					if(isEmptyValue(value))
						pro2.setValue((ModelElement3) null);
					else {
						// The entity nickname is read three levels above the property's owner; if
						// that fails it stays empty and the message is still shown.
						String entityNickname = "";
						try {
							entityNickname = property.getOwner().getParent().getParent().getParent().getModelElement().getNickname();
						}
						catch (Exception e) {
							Logger.logError(e);
						}
						String errorMessage = LanguageManager.getInstance().format("Entity {0} cannot found primary key value \"{1}\" for foreign key {2}",
								new String[]{entityNickname, value, column.getNickname()});
						ExcelDialogs.logMessage(errorMessage, 3);
					}
				}
			} else {
				// Null and empty text are both stored as a null string, so an empty cell and a
				// missing one are treated alike.
				if (isEmptyValue(value)) {
					pro2.setValue((String) null);
				} else
					pro2.setValue(value);
			}
			
		} else if ("column".equals(name)) {
			// The column is looked up by nickname on the ClassElement three levels above the
			// property's owner; when none matches, the property is left unchanged.
			ClassElement owner = (ClassElement) property.getOwner().getParent().getParent().getParent().getModelElement();
			ModelElement3 element = owner.getChildByNickname("DBColumn", value);
			if (element != null) {
				modelProperty.setValueFromObject(element);
			}
		} else {
			super.setPropertyValue(value, modelProperty, property);
		}
	}
	/**
	 * True only for null and the empty string; whitespace counts as a value.
	 */
	private boolean isEmptyValue(String value) {
		 return value == null || "".equals(value);
	}
}
