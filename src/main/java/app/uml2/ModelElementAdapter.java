/*
 * Presents a bound ModelElement3 as the plugin's generic model element, forwarding name, typed
 * property and stereotype reads to a ModelPropertyReader built in bind. Each read catches any
 * Exception and falls back to "", false, 0 or null, so an unbound or torn-down adapter answers
 * with these values. Teardown of the reader happens in prepareDispose; disposeModel only defers to
 * the superclass.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElementImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class ModelElementAdapter extends ModelElementImpl implements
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
	 * Must precede r_setModelRepository, which dereferences the reader without a null check.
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
	public void prepareDispose() {
		super.prepareDispose();
		// The guard makes a repeat call, or one before bind, skip the reader and run only the
		// superclass step.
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
