/*
 * Presents a bound ModelElement3 as the plugin's Java parameter code detail by forwarding every
 * read to a ModelPropertyReader that bind creates. bind must run first: it builds the reader,
 * copies the element's id and model type into the superclass, and r_setModelRepository then uses
 * that reader with no null check. Each read catches any Exception and returns "", false, 0 or
 * null, so before bind or after disposeModel callers get these fallbacks instead of an error.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.JavaParameterCodeDetailImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class JavaParameterCodeDetailAdapter extends JavaParameterCodeDetailImpl implements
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

	/**
	 * Goes through getPropertyAsBoolean, so a missing reader or failed read reports false rather
	 * than throwing.
	 */
	public boolean isJavaFinal() {
		return (getPropertyAsBoolean("javaFinal"));
	}

	@Override
	public void r_setModelRepository(ModelRepository modelRepository) {
		super.r_setModelRepository(modelRepository);
		modelAccessor.setModelRepository(modelRepository);
	}

	@Override
	public void disposeModel(){
		super.disposeModel();
		modelAccessor = null;
	}
	
	/**
	 * Yields null, not an empty iterator, when the read fails, so callers must check for null.
	 */
	public Iterator getStereotype() {
		try {
			return modelAccessor.getStereotypes();
		} catch (Exception e) {
			return null;
		}
	}
}
