/*
 * Adapter whose only registered generator is DoctrineModelWriter for Module2 items. generateCode
 * runs the generators found for each workspace item and advances progress once per Module2 item.
 * Every naming hook and createAdapter return null, so it offers no collection adapters or emitted
 * names to the generators it runs.
 */
package app.orm.array;

import java.util.Hashtable;

import v.orm.ChainedGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import app.codegen4.ProgressMonitor2;
import app.model.Workspace2;

public class ArrayMappingGenerator extends OrmAdapter {
	
	@Override
	public void generateCode(GeneratorSettings options, Workspace2 workspace, ExtendedOptions chunk, ProgressMonitor2 progress) {
		// Stores the settings in the inherited project field before any generator runs, for
		// inherited code that reads them.
		project = options;
		
		Item[] items = workspace.getItems();
		
		if (items != null) {
			int counter = items.length;
			int ticker = progress.getProgress();
			for (int i = 0; i < items.length; i++) {
				Item entity = items[i];
				
				ChainedGenerator[] generators = getGenerators(entity);
				// A null generator array is skipped, and so is each null entry inside an array.
				if (generators != null){
					for (int j = 0; j < generators.length; j++) {
						ChainedGenerator chain = generators[j];
						
						if (chain != null) {
							chain.generate(options, entity, this, null, chunk);
						}
					}
				}
				if (entity instanceof Module2) {
					progress.setProgress(++ticker);
				}
			}
		}
	}

	@Override
	public String getDriverName(){
		return null;
	}
	
	@Override
	public String getDatabaseName(){
		return null;
	}

	@Override
	public String mapAttributeName(String fieldName){
		return null;
	}
	
	@Override
	protected PersistenceAdapter createAdapter(String adapterName) {
		return null;
	}
	
	@Override
	protected void registerGenerators(Hashtable generators) {
		generators.put(
			Module2.class,
			new ChainedGenerator[] {
				new DoctrineModelWriter()
		});

	}
	
	@Override
	public String getFileExtension(){
		return null;
	}
	
	@Override
	public String toJavaType(String typeName) {
		return null;
	}

	@Override
	public String toDefaultValue(String topLevelKey) {
		return null;
	}

}
