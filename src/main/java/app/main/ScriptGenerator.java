package app.main;

import app.tree.AssociationNode;

/**
 * Builds the persistence code of one language for the class panel's menus: the type name and
 * attribute names shape the statements around the persistent object.
 */
public interface ScriptGenerator {
	public String generateInsert(String typeName, String[] attributeNames);

	public String generateLoadById(String typeName, String[] keyAttributeNames);

	public String generateLoadMultiple(String typeName, String[] attributeNames);

	public String generateLoadByCriteria(String typeName, String[] attributeNames);

	public String generateLoadByQualifier(String typeName, String qualifierName, String[] attributeNames);

	public String generateSave(String typeName);

	public String generateUpdate(String typeName, String[] attributeNames, String[] keyAttributeNames);

	public String generateDeleteById(String typeName, String[] keyAttributeNames);

	public String generateDeleteMultiple(String typeName, String[] attributeNames);

	/**
	 * Per-association statement builders, one for each collection operation.
	 */
	public String generateAdd(AssociationNode node);
	public String generateRemove(AssociationNode node);
	public String generateGet(AssociationNode node);
	public String generateToArray(AssociationNode node);
}
