/*
 * A PersistenceAdapter that writes nothing: every write method ignores its arguments, and the
 * three name getters return null. Both capability checks report false. The two prefix methods each
 * append "[]" to the type id.
 */
package app.codegen.csharp;

import app.dbsettings.GeneratorSettings;
import app.model.Link3;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;

/*
 * This class is a simple do-nothing persistence adapter.
 */

public class NullEmitter implements PersistenceAdapter {

	public NullEmitter() {
		super();
	}

	@Override
	public void writeImports(String id, CodeWriter writer) {
		// Do nothing stub.
	}

	@Override
	public void writeHeader(String id, CodeWriter writer) {
		// Do nothing stub.
	}

	@Override
	public void writeField(String id, String name,
			boolean lookup, CodeWriter writer, OrmAdapter cc) {
		// Do nothing stub.
		
	}

	@Override
	public void writeAssociation(String id, boolean lookup,
			CodeWriter writer, OrmAdapter cc, Link3 link) {
		// Do nothing stub.
	}

	@Override
	public void writeAccessors(String id, String packageName,
			boolean lookup, CodeWriter writer, OrmAdapter cc) {
		// Do nothing stub.
	}

	@Override
	public void writeFooter(String id, CodeWriter writer) {
		// Do nothing stub.
	}

	@Override
	public void writeClassBody(String paramName, CodeWriter writer) {
		// Do nothing stub.
		
	}
	
	@Override
	public String getPackageName() {
		return null;
	}
	
	@Override
	public String getTypeName() {
		return null;
	}
	
	@Override
	public String getFileSuffix() {
		return null;
	}
	
	/**
	 * Both stripPrefix and applyPrefix return the same array form, so "Order" becomes "Order[]".
	 * The settings argument is not consulted.
	 */
	@Override
	public String stripPrefix(GeneratorSettings project, String typeId) {
		return typeId+"[]"; //$NON-NLS-1$
	}
	
	@Override
	public String applyPrefix(GeneratorSettings project, String typeId) {
		return typeId+"[]"; //$NON-NLS-1$
	}

	@Override
	public boolean isCollectionSupported() {
		return false;
	}

	@Override
	public boolean requiresSeparateFile() {
		return false;
	}
}
