/*
 * Adapts stereotypes from two sources. The factory creates them by name only, with no reader,
 * while the registry path binds them to a model element. getName prefers the name set directly,
 * and the other reads go through the reader and fall back on failure. r_setModelRepository
 * therefore passes the repository on only when a reader exists.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.StereotypeImpl;

import app.model.ModelElement3;

public class StereotypeAdapter extends StereotypeImpl  implements ModelElementHolder {

	private ModelPropertyReader reader;
	
	@Override
	public String getName() {
		try {
			// For a factory-made stereotype this is the name given to r_setName.
			String name =  super.getName();
			if (name != null) {
				return name;
			} else {
				// Reached only when no name was set directly, so a bound stereotype takes its name
				// from the model element.
				return this.reader.getName();
			}
		} catch (Exception e) {
			// For example, an unbound stereotype with no name set reaches a null reader here and
			// reports an empty name.
			return "";
		}
	}

	public boolean getPropertyAsBoolean(String key) {
		try {
			return this.reader.getPropertyAsBoolean(key);
		} catch (Exception e) {
			return false;
		}
	}

	public String getPropertyAsString(String key) {
		try {
			return this.reader.getPropertyAsString(key);
		} catch (Exception e) {
			return "";
		}
	}

	public int getPropertyAsInt(String key) {
		try {
			return this.reader.getPropertyAsInt(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public ModelElement getPropertyAsModelElement(String key) {
		try {
			return this.reader.getPropertyAsModelElement(key);
		} catch (Exception e) {
			return null;
		}
	}

	public void bind(ModelElement3 mme) {
		this.reader = new ModelPropertyReader(mme);
		this.r_setID(mme.getId());
		this.r_setType(mme.getModelType());
    }

	public ModelElement3 getModelElement() {
		try {
			return this.reader.getModelObject();
		} catch (Exception e) {
			return null;
		}
	}

	// override to append modelRepository
	@Override
	public void r_setModelRepository(ModelRepository resolver) {
		super.r_setModelRepository(resolver);
		// Stereotypes made by the factory have no reader, so only a bound reader is given the repository.
		if (this.reader != null) {
			this.reader.setModelRepository(resolver);
		}
	}

	// stereotypes of the bound element
	public java.util.Iterator getStereotype() {
		try {
			return this.reader.getStereotypes();
		} catch (Exception e) {
			return null;
		}
	}

}
