package app.codegen.php;

import java.util.ArrayList;
import java.util.List;

import app.codegen.SourceWriter;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;

/**
 * <p>Description: Information of ORM class</p>
 */

public class OrmClassInfo {
	// name of class
	private String phpName;

	// source of information
	private final Module2 ormClass;

	// list of fields
	private List keyFields;
	
	final AbstractOrmGenerator owner;
	
	public OrmClassInfo(AbstractOrmGenerator owner,Module2 ormClass) {
		this.owner=owner;
		this.keyFields=new ArrayList();
		// save module that represents this class
		this.ormClass = ormClass;
		// determine name and collect fields of class
		phpName = new SourceWriter(null,2,true,1).safeName(
				ormClass.getQualifiedName()
				// remove '.' labels in fully qualified name
						.replaceAll("\\.", ""), ormClass.getQualifiedName());
		// collect list of fields
		collectKeyFields(this.ormClass, keyFields);
	}

	/**
	 * Parent fields are collected first, so inherited key fields precede the class's own.
	 */
	public void collectKeyFields(Module2 ormClass, List keyFields) {
		// if ormClass has parent, first goes fields of parent
		Module2 parent = ormClass.getParent2();
		if (parent != null) {
			collectKeyFields(parent, keyFields);
		}
		// in this module, find all public fields; they are always added to this instance's list
		Item[] items = ormClass.toArray();
		for (int j = 0; j < items.length; j++) {
			if (items[j] instanceof DocElement) {
				DocElement docElement = (DocElement) items[j];
				if (docElement.isPublic()) {
					// Fields go into this instance's list, not the keyFields parameter, though the
					// two are the same list when called from the constructor.
					this.keyFields.add(docElement.getProperties());
				}
			}
		}
	}

	public String getTableName() {
		return ormClass.getName();
	}

	public String getPhpName() {
		return phpName;
	}

	/**
	 * @return Returns the keyFields.
	 */
	public List getKeyFields() {
		return keyFields;
	}

}
