/*
 * Presents a bound ModelElement3 as the plugin's relationship end, forwarding each read to a
 * ModelPropertyReader created in bind. Reads catch any Exception and return "", false, 0 or null.
 * prepareDispose disposes and clears the reader, while disposeModel only defers to the superclass,
 * so teardown of the reader relies on prepareDispose.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.RelationshipEndImpl;

import java.util.Iterator;

import app.model.ModelElement3;

public class RelationshipEndAdapter extends RelationshipEndImpl implements ModelElementHolder {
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

	public int getPropertyAsInt(String propName) {
		try {
			return modelAccessor.getPropertyAsInt(propName);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getPropertyAsString(String propName) {
		try {
			return modelAccessor.getPropertyAsString(propName);
		} catch (Exception e) {
			return "";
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
	 * Copies the element's model type and id into the superclass; must precede
	 * r_setModelRepository, which uses the reader unguarded.
	 */
	public void bind(ModelElement3 modelElement) {
		modelAccessor = new ModelPropertyReader(modelElement);
		r_setType(modelElement.getModelType());
		r_setID(modelElement.getId());
	}
	
	@Override
	public void prepareDispose(){
		super.prepareDispose();
		
		// Skips the reader when it is already gone, so repeated calls only rerun the superclass
		// step.
		if (modelAccessor != null) {
			modelAccessor.dispose();
			modelAccessor = null;
		}
	}

	
	@Override
	public void r_setModelRepository(ModelRepository modelRepository) {
		super.r_setModelRepository(modelRepository);
		modelAccessor.setModelRepository(modelRepository);
	}


	public ModelElement3 getModelElement() {
		try {
			return modelAccessor.getModelObject();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Keeps the reader; reads still reach it until prepareDispose clears it.
	 */
	@Override
	public void disposeModel(){
		super.disposeModel();
	}
	
	public Iterator getStereotype() {
		try {
			return modelAccessor.getStereotypes();
		} catch (Exception e) {
			return null;
		}
	}
}
