/*
 * Presents a bound ModelElement3 as the plugin's operation by delegating reads, including
 * stereotypes and template parameters, to a ModelPropertyReader that bind creates. Reads catch any
 * Exception and return "", false, 0 or null. disposeModel drops the reader, after which reads give
 * those fallbacks.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.OperationImpl;

import java.util.Iterator;

import app.model.ModelElement3;

public class OperationAdapter extends OperationImpl implements ModelElementHolder {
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
	 * Copies the element's model type and id into the superclass; must run before
	 * r_setModelRepository, which uses the reader with no null check.
	 */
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
	 * After this, r_setModelRepository must not be called, because it dereferences the now null
	 * reader.
	 */
	@Override
	public void disposeModel(){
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

	/**
	 * Iterates the templateParameters collection; any failure, including a missing reader or null
	 * collection, returns null.
	 */
	public Iterator getTemplateParameters() {
		try {
			return modelAccessor.getPropertyAsModelElements("templateParameters").iterator();
		} catch (Exception e) {
			return null;
		}
	}
}
