/*
 * Adapts a bound model element to the plugin's use case type. bind creates a property reader and
 * copies the element's id and type, and the getters forward to the reader and return a fallback if
 * anything throws. disposeModel drops the reader, so later reads return those fallbacks.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseImpl;

import app.model.ModelElement3;

public class UseCaseAdapter extends UseCaseImpl implements ModelElementHolder {

	private ModelPropertyReader reader;

	public String getName() {
		try {
			return this.reader.getName();
		} catch (Exception e) {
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
		}
		// A failed read gives null rather than an empty string.
		return null;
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
		// Throws a NullPointerException if bind has not run, or if it runs after disposeModel has
		// cleared the reader.
		this.reader.setModelRepository(resolver);
	}
    
    @Override
    public void disposeModel() {
    	super.disposeModel();
    	// After this, every getter falls into its catch block and answers with its fallback value.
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
