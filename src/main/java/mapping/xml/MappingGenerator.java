/*
 * Walks the workspace's top-level items and writes a mapping for each Module2 that passes
 * shouldMapCollection. Hibernate uses HbmXmlWriter and NHibernate uses DotNetClassWriter, and the
 * progress count advances once per module. Table2 items yield type definitions only under
 * Hibernate. The dialect chosen in the constructor decides which writers run.
 */
package mapping.xml;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.Table2;
import app.model.Workspace2;
import app.mapping.nhibernate.DotNetClassWriter;
import app.codegen4.ProgressMonitor2;

public class MappingGenerator {
	static final int MODE_ONE = 1;
	static final int MODE_TWO = 2;

	/**
	 * Set once in the constructor; its runtime class selects the writer for every item.
	 */
	MappingDialect strategy;

	public MappingGenerator(int targetLanguage) {
		// 5 selects the Hibernate dialect, anything else NHibernate
		if (targetLanguage == 5) {
			strategy = new HibernateDialect();
		} else {
			strategy = new NHibernateDialect();
		}
	}

	public void generateChildMappings(GeneratorSettings settings, Workspace2 workspace,//
			ExtendedOptions options, final ProgressMonitor2 monitor, int mode,//
			boolean useOpt//
	) {
		final Item[] children = workspace.getItems();

		// A null item array writes nothing and leaves progress unchanged.
		if (children != null) {
			final int length = children.length;
			// Progress starts from the monitor's current value and rises by one for every Module2,
			// including modules skipped by shouldMapCollection. Table2 items do not advance it, so
			// starting at 10 with three modules ends at 13.
			int progress = monitor.getProgress();

			for (int i = 0; i < length; i++) {
				Item item = children[i];

				if (item instanceof Module2) {
					if (strategy instanceof HibernateDialect) {
						if (shouldMapCollection(settings, (Module2) item)) {
							// A new writer is created for each module.
							new HbmXmlWriter(settings, strategy, useOpt).writeMapping(settings, (Module2) item, options, mode);
						}
					} else if (strategy instanceof NHibernateDialect) {
						if (shouldMapCollection(settings, (Module2) item)) {
							new DotNetClassWriter(settings, strategy, useOpt).writeMapping(settings, (Module2) item, options, mode);
						}
					}

					progress++;
					monitor.setProgress(progress);
				} else if (item instanceof Table2) {
					if (strategy instanceof HibernateDialect) {
						Table2 table = (Table2) item;
						new HbmXmlWriter(settings, strategy, useOpt).writeTypeDefs(table, settings, options);
					}
				} 
			}
		}
	}

	/**
	 * A visible module is never mapped. Otherwise it is mapped when skipExisting is set, when it
	 * has no parent, or when its parent is visible. A hidden module with a hidden parent and
	 * skipExisting off returns false.
	 */
	public static boolean shouldMapCollection(GeneratorSettings settings, Module2 item) {
		if (item.isVisible()) {
			return false;
		}

		return settings.isSkipExisting() || item.getParent2() == null || item.getParent2().isVisible();
	}
}
