/*
 * Presents a bound ModelElement3 as the plugin's parameter, sending name, typed property and
 * stereotype reads to a ModelPropertyReader. bind owns that reader's lifecycle together with
 * disposeModel: each replaces or clears it only after disposing the old one. Reads catch any
 * Exception and fall back to "", false, 0 or null, so unbound or disposed adapters still answer.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.ParameterImpl;

import java.util.Iterator;

import app.model.ModelElement3;

public class ParameterAdapter extends ParameterImpl implements ModelElementHolder {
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

	public String getPropertyAsString(String propName) {
		try {
			return modelAccessor.getPropertyAsString(propName);
		} catch (Exception e) {
			return "";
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
	
	/**
	 * Also copies the element's model type and id into the superclass for the plugin model to use.
	 */
	public void bind(ModelElement3 modelElement) {
		// A second initModel call disposes the previous reader before replacing it.
		if (modelAccessor != null) {
			modelAccessor.dispose();
		}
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
	 
	/**
	 * Requires a prior bind and no disposeModel since, as the reader is used without a null check.
	 */
	@Override
	public void r_setModelRepository(ModelRepository modelRepository) {
		super.r_setModelRepository(modelRepository);
		modelAccessor.setModelRepository(modelRepository);
	}
	
	@Override
	public void disposeModel(){
		super.disposeModel();
		// Dropping the reader makes later reads return fallbacks; it is disposed first.
		if (modelAccessor != null) {
			modelAccessor.dispose();
		}
		modelAccessor = null;
	}
	
	/**
	 * Returns null rather than an empty iterator when the read fails.
	 */
	public Iterator getStereotype() {
		try {
			return modelAccessor.getStereotypes();
		} catch (Exception e) {
			return null;
		}
	}
}
