/*
 * Singleton that finds columns claimed by more than one virtual-association foreign key and lets
 * the user choose which foreign key keeps each column. resolveDuplicates groups foreign keys by
 * column and shows a selection dialog for each shared column. It collects every foreign key that
 * was not chosen, and getRemovedElements returns that collection until the next resolveDuplicates
 * call clears it.
 */
package app.obverix;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

import app.ddl2.OrmUtils;
import app.fkdialog.ForeignKeySelectionDialog;
import app.diagram.ClassDiagram2;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;

public class ForeignKeyResolver {
	
    /**
     * Holds the foreign keys the user rejected in the latest resolveDuplicates call.
     */
    private ArrayList removedElements = new ArrayList();
    private static ForeignKeyResolver instance;
	
	public static ForeignKeyResolver getInstance(){
		if (instance == null) {
			instance = new ForeignKeyResolver();
		}
		return instance;
	}
	
	private ForeignKeyResolver(){
	}
	
	/**
	 * Returns false as soon as any dialog is cancelled, leaving only the choices made before that
	 * point. Foreign keys of read-only associations and non-virtual foreign keys are never
	 * grouped.
	 */
	public boolean resolveDuplicates(ModelRepository2 repository, ClassDiagram2 schemaDiagram, Component c){
		removedElements.clear();
		Iterator fks = repository.getElementsByType("DBForeignKey");
		HashMap duplicates = new HashMap();
		
		if (fks != null) {
			while (fks.hasNext()) {
				ModelElement3 element = (ModelElement3) fks.next();
				if (element instanceof ForeignKey) {
					ForeignKey fk = (ForeignKey) element;
					
					if (OrmUtils.isVirtualAssociation(fk)) {
						RelationshipEnd2 relModel = (RelationshipEnd2) fk.getModelPropertyAsMetaModelElement("relationshipEndModel");
						if (relModel != null && relModel.getAssociation() != null) {
							ModelElement3 ormDetail = relModel.getAssociation().getModelPropertyAsCompositeMetaModelElement("ormDetail");
							if (ormDetail != null && ormDetail.getModelPropertyAsBoolean("readOnly")) {
								// Don't need to resolve duplicates for foreign keys from read-only associations.
								continue;
							}
						}
						Iterator columns = ColumnUtil.getColumns(fk);
						while (columns.hasNext()) {
							ModelElement3 column = (ModelElement3) columns.next();
							// Maps each column to every foreign key that uses it.
							ArrayList relatedFKs = (ArrayList) duplicates.get(column);
							if (relatedFKs == null) {
								relatedFKs = new ArrayList();
								duplicates.put(column, relatedFKs);
							}
							relatedFKs.add(fk);
						}
					}
				}
			}
		}

		Iterator duplicateColumns = duplicates.keySet().iterator();
		while (duplicateColumns.hasNext()) {
			ModelElement3 column = (ModelElement3) duplicateColumns.next();
			ArrayList relatedFKs = (ArrayList) duplicates.get(column);
			// Only columns shared by two or more foreign keys need a choice.
			if (relatedFKs.size() > 1) {
				ModelElement3 relatedFKsArray[] = (ModelElement3[])relatedFKs.toArray(new ModelElement3[relatedFKs.size()]);
				// The dialog's owner is the nearest window above c.
				ForeignKeySelectionDialog dialog = new ForeignKeySelectionDialog((java.awt.Frame) getOwnerWindow(c), column, relatedFKsArray);
				dialog.setVisible(true);
				
				if (dialog.isCancelled()) {
					return false;
				}
				ModelElement3 selectedForeignKey = dialog.getSelectedForeignKey();
				for (int i=0; i<relatedFKsArray.length; i++) {
					if (relatedFKsArray[i] != selectedForeignKey) {
						removedElements.add(relatedFKsArray[i]);
					}
				}
			}
		}
		return true;
	}
	
	public ModelElement3[] getRemovedElements() {
		return (ModelElement3[]) removedElements.toArray(new ModelElement3[removedElements.size()]);
	}
	
	/**
	 * Walks up the parent chain to the first Window, falling back to the JOptionPane root frame
	 * for a null component or when no window is found.
	 */
	public static Window getOwnerWindow(Component component) {
		if (component == null)
			return JOptionPane.getRootFrame();
		if (component instanceof Window)
			return (Window) component;
		return getOwnerWindow(component.getParent());
	}
}
