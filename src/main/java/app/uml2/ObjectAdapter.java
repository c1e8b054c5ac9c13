/*
 * Presents a bound ModelElement3 as the plugin's object, forwarding reads to a ModelPropertyReader
 * made in bind, which also copies the id and model type into the superclass. bind must precede
 * r_setModelRepository, since that method uses the reader without a guard. Reads catch any
 * Exception; in this class the name and string fallbacks are null, not "".
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.ObjectImpl;

import java.util.Iterator;

import app.model.ModelElement3;

public class ObjectAdapter extends ObjectImpl implements ModelElementHolder {
	private ModelPropertyReader modelAccessor;

	/**
	 * Null, not an empty string, when the reader is missing or the read throws.
	 */
	public String getName() {
		try {
			return modelAccessor.getName();
		} catch (Exception e) {
			return null;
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
		r_setID(modelElement.getId());
		r_setType(modelElement.getModelType());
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
	 * A missing reader, a failed read or a null collection all end in the caught exception and a
	 * null result.
	 */
	public Iterator getAttributeLinks() {
		try {
			return modelAccessor.getPropertyAsModelElements("attributeLinks")
					.iterator();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Keeps the reader, so reads still reach it after this call.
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
