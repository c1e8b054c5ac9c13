package app.mapping;

import java.util.HashMap;
import java.util.Map;

import app.elements.ElementSet;
import app.model.ModelElement3;
import app.preferences.ProjectPreference;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.sync.ModelMappingEntry;
import app.sync.DefaultSyncPolicy;

/**
 * What one synchronization between classes and tables works with: its mode (1 tables to classes,
 * 2 classes to tables), the project, the set of elements it works on, the names it gives them
 * (its policy), the problems its checks found, and the ORM options that choose the types.
 */
public class ElementSetBuilder {

	private final ElementSet set;
	private ElementSet names;
	private final DefaultSyncPolicy policy;
	private final int mode;
	private final Project2 project;
	private final SyncStatus status = new SyncStatus();

	public ElementSetBuilder(int mode, Project2 project) {
		this(new ElementSet(), new DefaultSyncPolicy(), mode, project);
	}

	public ElementSetBuilder(ElementSet set, DefaultSyncPolicy policy, int mode, Project2 project) {
		this.set = set;
		this.policy = policy;
		this.mode = mode;
		this.project = project;
	}

	/** The elements the synchronization works on, each with the element mapped to it. */
	public ElementSet getSet() {
		return set;
	}

	/** The classes with the attribute chosen as each one's id: the set made by createSet, else getSet. */
	public ElementSet getNames() {
		return names != null ? names : getSet();
	}

	/** A new, empty set beside this synchronization's own, in which the classes' ids are chosen (getNames). */
	public ElementSet createSet() {
		names = new ElementSet();
		return names;
	}

	public SyncStatus getStatus() {
		return status;
	}

	/**
	 * A synchronization from tables to classes made the classes' attributes, so the class nodes
	 * are expanded to show them.
	 */
	public boolean needsRefresh() {
		return mode == 1;
	}

	/** The names given in this synchronization: tables', classes', columns' and attributes'. */
	public DefaultSyncPolicy getRenderer() {
		return policy;
	}

	public DefaultSyncPolicy getNameMap() {
		return policy;
	}

	public DefaultSyncPolicy getNameOverrides() {
		return policy;
	}

	public DefaultSyncPolicy getNameProvider() {
		return policy;
	}

	public DefaultSyncPolicy getNamingRules() {
		return policy;
	}

	/** The column names given to attributes in this synchronization. */
	public Map<ModelElement3, String> getCustomColumnNames() {
		Map<ModelElement3, String> names = new HashMap<ModelElement3, String>();
		ModelMappingEntry[] mappings = policy.getMappings();
		for (int i = 0; i < mappings.length; i++) {
			names.put(mappings[i].getElement(), mappings[i].getName());
		}
		return names;
	}

	private static ProjectPreference options() {
		return OptionsRegistry.getInstance().getOrmOptions();
	}

	/** The ORM option "StringToColumnType": 0 the first type, 1 varchar, 2 nvarchar. */
	public byte getStringTypePreference() {
		return options().getStringToColumnType();
	}

	/** The ORM option "BooleanToColumnType": 0 the first type, 1 boolean. */
	public byte getBooleanTypePreference() {
		return options().getBooleanToColumnType();
	}

	/** No option set holds a blob preference, so the first type is taken, as the others' default. */
	public byte getBlobTypePreference() {
		return 0;
	}

	/** The ORM option "NumericToClassType": the type an untyped numeric attribute gets (0 the column's). */
	public int getTypeMode() {
		return options().getNumericToClassType();
	}

	/**
	 * Whether primary key attributes get the PK stereotype; no option set holds it, and non-key
	 * attributes always lose it, so keys always get it.
	 */
	public boolean isMarkPrimaryKeys() {
		return true;
	}

	public boolean isPrimaryKeySync() {
		return isMarkPrimaryKeys();
	}
}
