/*
 * Presents a bound ModelElement3 as the plugin's sequence message, delegating name, typed
 * property, stereotype and sequence number reads to a ModelPropertyReader built in bind. Reads
 * catch any Exception; strings and elements fall back to null, the name to "". bind must precede
 * r_setModelRepository, and disposeModel clears the reader.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.SequenceMessageImpl;

import java.util.Iterator;

import app.model.ModelElement3;

public class SequenceMessageAdapter extends SequenceMessageImpl implements
		ModelElementHolder {
	private ModelPropertyReader modelAccessor;

	public String getName() {
		try {
			return modelAccessor.getName();
		} catch (Exception e) {
			return "";
		}
	}

	public boolean getPropertyAsBoolean(String propName) {
		try {
			return modelAccessor.getPropertyAsBoolean(propName);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Null here rather than "", and getSequenceNumber inherits this fallback.
	 */
	public String getPropertyAsString(String propName) {
		try {
			return modelAccessor.getPropertyAsString(propName);
		} catch (Exception e) {
			return null;
		}
	}

	public int getPropertyAsInt(String propName) {
		try {
			return modelAccessor.getPropertyAsInt(propName);
		} catch (Exception e) {
			return 0;
		}
	}

	public ModelElement getPropertyAsModelElement(String propName) {
		try {
			return modelAccessor.getPropertyAsModelElement(propName);
		} catch (Exception e) {
			return null;
		}
	}

	public void bind(ModelElement3 modelElement) {
		modelAccessor = new ModelPropertyReader(modelElement);
		r_setType(modelElement.getModelType());
		r_setID(modelElement.getId());
	}

	public ModelElement3 getModelElement() {
		try {
			return modelAccessor.getModelObject();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void r_setModelRepository(ModelRepository modelRepository) {
		super.r_setModelRepository(modelRepository);
		modelAccessor.setModelRepository(modelRepository);
	}

	/**
	 * Reads the sequenceNumber property, so a missing reader or failed read gives null.
	 */
	public String getSequenceNumber() {
		return getPropertyAsString("sequenceNumber");
	}

	/**
	 * Afterwards reads return fallbacks, and r_setModelRepository must not be called since it uses
	 * the reader unguarded.
	 */
	@Override
	public void disposeModel() {
		super.disposeModel();
		modelAccessor = null;
	}

	public Iterator getStereotype() {
		try {
			return modelAccessor.getStereotypes();
		} catch (Exception e) {
			return null;
		}
	}
}
