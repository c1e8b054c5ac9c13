package app.bpmn.convert;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for PROCESS
 * Has nested children inside pool
 */
public class ProcessConverter extends ActivityElementBase {
	private PoolConverter pool;

	/**
	 * Constructor
	 */
	public ProcessConverter() {
		super();
	}

	/**
	 * Setter for pool
	 * @param value PoolConverter
	 */
	public void setPool(PoolConverter value) {
		pool = value;
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		// Same child sections as a sub-process: activity sets, activities and transitions.
		return new KeyValuePair[] {
				new KeyValuePair("ActivitySets", "ActivitySet"), //$NON-NLS-1$ //$NON-NLS-2$
				new KeyValuePair("Activities", "Activity"), //$NON-NLS-1$ //$NON-NLS-2$
				new KeyValuePair("Transitions", "Transition"), //$NON-NLS-1$ //$NON-NLS-2$
		};
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importers, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		// No model is created for a process
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected ModelElementView getOwnerView() {
		// Children belong under the pool when the pool linked itself in its onLoad; otherwise the
		// default owner is used.
		if (pool != null) {
			return pool;
		}
		return super.getOwnerView();
	}

}
