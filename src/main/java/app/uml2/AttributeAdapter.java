/*
 * Adapts a bound model element to the plugin's attribute type by forwarding name and property
 * reads to a property reader created in bind. Failed reads fall back to an empty string, false, 0
 * or null instead of throwing. Calls must run as bind, then r_setModelRepository, then reads, then
 * disposeModel. Disposal drops the reader, and after that every getter returns its fallback.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.AttributeImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import app.model.ModelElement3;

public class AttributeAdapter extends AttributeImpl implements ModelElementHolder {

	private ModelPropertyReader reader;

	public String getName() {
		try {
			return this.reader.getName();
		} catch (Exception e) {
			// An unbound or disposed attribute reports an empty name, not null.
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
		this.r_setType(mme.getModelType());
		this.r_setID(mme.getId());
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
		// Throws a NullPointerException if bind has not run, since the reader is created only
		// there.
		this.reader.setModelRepository(resolver);
	}
    
    @Override
    public void disposeModel() {
    	super.disposeModel();
    	// With the reader gone, each later read lands in its catch block and answers with the
    	// fallback value.
    	this.reader = null;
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
