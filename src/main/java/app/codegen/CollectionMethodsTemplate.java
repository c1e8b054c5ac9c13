/*
 * Emits the typed members of a generated collection class: add, remove, contains and three toArray
 * variants. Each signature writer (writeHeader, writeFooter, writeImports) leaves the declaration
 * open. The caller must then start a block, call the matching body writer (writeField,
 * writeAccessors, writeClassBody) and end the block, as CollectionClassGenerator does.
 * getPackageName supplies "ORMCollection", which appears in the Javadoc text and also becomes the
 * superclass name. The field generators use applyPrefix, stripPrefix and requiresSeparateFile to
 * declare and initialize fields held through this adapter.
 */
package app.codegen;

import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import app.model.Link3;
import app.dbsettings.GeneratorSettings;

public class CollectionMethodsTemplate implements PersistenceAdapter {

	/**
	 * The key is ignored, so every field declared through this adapter has the type
	 * java.util.Collection.
	 */
	public String applyPrefix(GeneratorSettings settings, String key) {
        return "java.util.Collection";
	}
	
	/**
	 * The key is ignored; the result names the class that field generators instantiate after "new"
	 * when requiresSeparateFile is true.
	 */
	public String stripPrefix(GeneratorSettings settings, String key) {
		return settings.getTemplateWriter().getName();
	}

    /**
     * adapterType is the element type and becomes the parameter type; no brace is written, so the
     * caller must open the block.
     */
    public void writeHeader(String adapterType, CodeWriter writer) {
		writer.writeLine("/**", true); //$NON-NLS-1$
		writer.write(" * Add the specified persistent object to ", true); //$NON-NLS-1$
		writer.writeLineRaw(getPackageName());
		writer.writeLine(" * @param value the persistent object", true); //$NON-NLS-1$
		writer.writeLine(" */", true); //$NON-NLS-1$
		writer.write("public void add(", true); //$NON-NLS-1$
		writer.writeInline(adapterType);
		writer.writeInline(" value)"); //$NON-NLS-1$
	}

	/**
	 * CollectionClassGenerator passes the file extension as fieldName; for a sorted link the call
	 * becomes super.add(value, value.<fieldName>), otherwise super.add(value, null). The generated
	 * if keeps a null value out of the collection.
	 */
	public void writeField(String adapterType, String fieldName,
            boolean isSorted, CodeWriter writer, OrmAdapter ormAdapter) {
        writer.write("if (value != null)", true); //$NON-NLS-1$
		writer.startDefaultBlock();
        writer.write("super.add(value, ", true); //$NON-NLS-1$
        if (isSorted) {
            writer.writeInline("value."); //$NON-NLS-1$
            writer.writeInline(fieldName);
        } else {
			writer.writeInline("null"); //$NON-NLS-1$
        }
		writer.writeLineRaw(");"); //$NON-NLS-1$
        writer.endBlockOptional(false);
	}

	public String getTypeName() {
		return "contains"; //$NON-NLS-1$
	}

	public boolean isCollectionSupported() {
		return true;
	}

    /**
     * The generated methods depend only on the link's element type and its fields. The arrays are
     * sized with size() and cast to the element type, for example (Item[]) super.toArray(new
     * Item[size()]).
     */
    public void writeAssociation(String adapterType, boolean isSorted,
                                 CodeWriter writer, OrmAdapter ormAdapter,
                                 Link3 collectionLink) {

        writer.writeLine("/**", true); //$NON-NLS-1$
        writer.write(" * Return an array containing all of the persistent objects in ", //$NON-NLS-1$
                true);        
        writer.writeLineRaw(getPackageName());
        writer.writeLine(" * @return The persistent objects array", true); //$NON-NLS-1$
        writer.writeLine(" */", true); //$NON-NLS-1$
        writer.write("public ", true); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeInline("[] toArray()"); //$NON-NLS-1$
        writer.startDefaultBlock();
        writer.write("return (", true); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeInline("[]) super.toArray(new "); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeLineRaw("[size()]);"); //$NON-NLS-1$
        writer.endBlock();

        writer.writeLine("/**", true); //$NON-NLS-1$
        writer.write(" * Return an sorted array containing all of the persistent objects in ", //$NON-NLS-1$
                true);
        writer.writeLineRaw(getPackageName());
        writer.writeLine(" * @param propertyName Name of the property for sorting:<ul>", true); //$NON-NLS-1$
        ((SourceWriter) writer).writeFieldListItems(collectionLink.getLink());
        writer.writeLine(" * </ul>", true); //$NON-NLS-1$
        writer.writeLine(" * @return The persistent objects sorted array", true); //$NON-NLS-1$
        writer.writeLine(" */", true); //$NON-NLS-1$

        writer.write("public ", true); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeInline("[] toArray(String propertyName)"); //$NON-NLS-1$
        writer.startDefaultBlock();
        // The one-argument form delegates with ascending set to true, so sorting is ascending by
        // default.
        writer.writeLine("return toArray(propertyName, true);", true); //$NON-NLS-1$
        writer.endBlock();

        writer.writeLine("/**", true); //$NON-NLS-1$
        writer.write(" * Return an sorted array containing all of the persistent objects in ", //$NON-NLS-1$
                true);
        writer.writeLineRaw(getPackageName());
        writer.writeLine(" * @param propertyName Name of the property for sorting:<ul>", true); //$NON-NLS-1$
        ((SourceWriter) writer).writeFieldListItems(collectionLink.getLink());
        writer.writeLine(" * </ul>", true); //$NON-NLS-1$
        writer.writeLine(" * @param ascending true for ascending, false for descending", true);  //$NON-NLS-1$ 
        writer.writeLine(" * @return The persistent objects sorted array", true); //$NON-NLS-1$
        writer.writeLine(" */", true); //$NON-NLS-1$

        writer.write("public ", true); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeInline("[] toArray(String propertyName, boolean ascending)"); //$NON-NLS-1$
        writer.startDefaultBlock();
        writer.write("return (", true); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeInline("[]) super.toArray(new "); //$NON-NLS-1$
        writer.writeInline(collectionLink.getElementType());
        writer.writeLineRaw("[size()], propertyName, ascending);"); //$NON-NLS-1$
        writer.endBlock();
    }

	/**
	 * CollectionClassGenerator also uses this value as the simple name of the generated class's
	 * superclass.
	 */
	public String getPackageName() {
		return "ORMCollection"; //$NON-NLS-1$
	}
	
	public String getFileSuffix() {
        return "getCollection"; //$NON-NLS-1$
	}

	public void writeFooter(String adapterType, CodeWriter writer) {
		writer.writeLine("/**", true); //$NON-NLS-1$
		writer.write(" * Remove the specified persistent object from ", true); //$NON-NLS-1$
		writer.writeLineRaw(getPackageName());
		writer.writeLine(" * @param value the persistent object", true); //$NON-NLS-1$
		writer.writeLine(" */", true); //$NON-NLS-1$
		writer.write("public void remove(", true); //$NON-NLS-1$
		writer.writeInline(adapterType);
		writer.writeInline(" value)"); //$NON-NLS-1$
	}
	
	/**
	 * The sorted or unsorted second argument follows the same rule as writeField, but no null
	 * check is generated around remove.
	 */
	public void writeAccessors(String adapterType, String fieldName,
            boolean isSorted, CodeWriter writer, OrmAdapter ormAdapter) {
        writer.write("super.remove(value, ", true); //$NON-NLS-1$
        if (isSorted) {
            writer.writeInline("value."); //$NON-NLS-1$
            writer.writeInline(fieldName);
            writer.writeLineRaw(");"); //$NON-NLS-1$
        } else {
			writer.writeLineRaw("null);"); //$NON-NLS-1$
        }
	}

	public void writeImports(String adapterType, CodeWriter writer) {
		writer.writeLine("/**", true); //$NON-NLS-1$
		writer.write(" * Return true if ", true); //$NON-NLS-1$
		writer.writeInline(getPackageName());
		writer.writeLineRaw(" contains the specified persistent object"); //$NON-NLS-1$
		writer.writeLine(" * @param value the persistent object", true); //$NON-NLS-1$
		writer.writeLine(" * @return True if this contains the specified persistent object", true); //$NON-NLS-1$
		writer.writeLine(" */", true); //$NON-NLS-1$
		writer.write("public boolean contains(", true); //$NON-NLS-1$
		writer.writeInline(adapterType);
		writer.writeInline(" value)"); //$NON-NLS-1$
		
	}

	/**
	 * The body forwards to the superclass contains unchanged.
	 */
	public void writeClassBody(String adapterType, CodeWriter writer) {
		// Contains Override Begin
		writer.writeLine("return super.contains(value);", true); //$NON-NLS-1$
	}

	/**
	 * Returning true makes SimpleFieldTemplate and PropertyAccessorTemplate append an initializer
	 * that creates the stripPrefix class.
	 */
	public boolean requiresSeparateFile() {
		return true;
	}
	
}
