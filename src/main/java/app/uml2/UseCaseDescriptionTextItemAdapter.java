/*
 * Adapts a bound model element to the plugin's use case description text item. The generic reads
 * go through a property reader created in bind. The item value and the sequence number are read
 * from the "value" and "sequenceNumber" properties through the adapter's own guarded getters. The
 * reader is dropped on disposeModel, so reads after disposal give fallbacks.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseDescriptionTextItemImpl;

import app.model.ModelElement3;

public class UseCaseDescriptionTextItemAdapter extends UseCaseDescriptionTextItemImpl implements ModelElementHolder {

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
	
	public java.lang.String getItemValue() {
		// Routed through the guarded getter, so an unbound or disposed item yields null.
		return getPropertyAsString("value");
	}
	
	public int getSequenceNumber() {
		// Goes through the guarded int getter, so a missing reader gives 0, which cannot be told
		// apart from a real sequence number of 0.
		return getPropertyAsInt("sequenceNumber");
	}
	
	// override to append modelRepository
	@Override
	public void r_setModelRepository(ModelRepository resolver) {
		super.r_setModelRepository(resolver);
		// Throws a NullPointerException if bind has not run, or once disposeModel has cleared the
		// reader.
		this.reader.setModelRepository(resolver);
	}
    
    @Override
    public void disposeModel() {
    	super.disposeModel();
    	// Clearing the reader sends getItemValue to null and getSequenceNumber to 0 from then on.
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
