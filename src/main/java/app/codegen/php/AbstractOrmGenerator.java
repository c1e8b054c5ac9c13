package app.codegen.php;

import java.util.ArrayList;
import java.util.List;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * <p>
 * Description: Abstract superclass for persistence solution generators; this
 * class defines structure of generated ORM code
 * </p>
 */
public abstract class AbstractOrmGenerator extends ChainedGenerator {

	/**
	 * Included by generated PHP files to load orm.php from the same directory as the including
	 * file.
	 */
	protected static final String REQUIRE_ORM_STATEMENT = 
		"require_once( realpath(dirname(__FILE__)).'/orm.php');";

	/**
	 * Generates the create, update, delete and list tests for the collected
	 * classes.
	 */
	@Override
	public void generate(GeneratorSettings config, Item item, OrmAdapter adapter, Placeholder context,
			ExtendedOptions options) {
		// generate test methods for each item for which we should generate code
		List entries = collectEntries(item.getRegistry());
        // The four tests are generated in create, update, delete, list order over the same entry
        // list.
        generateCreateTest(config, item, adapter, context, options, entries);
        generateUpdateTest(config, item, adapter, context, options, entries);
        generateDeleteTest(config, item, adapter, context, options, entries);
        generateListTest(config, item, adapter, context, options, entries);
	}

	protected abstract void generateCreateTest(GeneratorSettings config,
			Item item, OrmAdapter adapter, Placeholder context, ExtendedOptions options,
			List entries);

	protected abstract void generateUpdateTest(GeneratorSettings config,
			Item item, OrmAdapter adapter, Placeholder context,
			ExtendedOptions options, List entries);

	protected abstract void generateDeleteTest(GeneratorSettings config,
			Item item, OrmAdapter adapter, Placeholder context,
			ExtendedOptions options, List entries);

	protected abstract void generateListTest(GeneratorSettings config,
			Item item, OrmAdapter adapter, Placeholder context,
			ExtendedOptions options, List entries);

	/**
	 * Collect OrmClassInfo structures for model
	 * 
	 * @param registry
	 * @return
	 */
	protected List collectEntries(Workspace2 registry) {
		// The initial capacity of half the registry size is only a sizing guess; the list grows as
		// needed.
		ArrayList entries = new ArrayList( registry.size()>>1 );
		Item[] items = registry.toArray();
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			if (item instanceof Module2) {
				// class information is added if the class is not marked and
				// either has no required child or has meta information
				Module2 ormClass = (Module2) item;
				// A class is collected only if unmarked and either has no required child or has
				// meta information.
				if (!ormClass.isMarked()
						&& (!ormClass.hasRequiredChild() || ormClass
								.getMeta() != null)) {
					// create OrmClassInfo representing ORM class
					// and add the class information to the list
					entries.add(new OrmClassInfo(this,ormClass));
				}
			}
		}
		return entries;
	}

}
