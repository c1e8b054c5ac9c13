/*
 * Exposes a bound ModelElement3 as the plugin's object actor, handing each read to a
 * ModelPropertyReader that bind creates. Reads catch any Exception and return a fallback, so an
 * unbound adapter yields "" for its name, null for strings, elements and stereotypes, false and 0.
 * disposeModel leaves the reader in place.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.ObjectActorImpl;

import java.util.Iterator;

import app.model.ModelElement3;

public class ObjectActorAdapter extends ObjectActorImpl implements
		ModelElementHolder {
	private ModelPropertyReader modelAccessor;

	/**
	 * Copies the element's model type and id into the superclass; must run before
	 * r_setModelRepository, which uses the reader unguarded.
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
			// A failed string read gives null here, while getName gives "", so callers handle
			// both.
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

	@Override
	public void r_setModelRepository(ModelRepository modelRepository) {
		super.r_setModelRepository(modelRepository);
		modelAccessor.setModelRepository(modelRepository);
	}

	@Override
	public void disposeModel() {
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
