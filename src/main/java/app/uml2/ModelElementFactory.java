/*
 * Builds plugin model objects for meta model elements. createElement asks the registry for the
 * adapter class that matches the element, instantiates it by reflection and binds the element when
 * the class is a holder. The other methods build stereotype and data type objects directly and
 * return null for null input.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.DataType;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.Stereotype;

import app.model.ModelElement3;
import app.util.Logger;

public class ModelElementFactory {
	
	public ModelElement createElement(ModelElement3 mme) {
		// A null element is only logged; lookupClass then yields null, so the method returns null.
		if (mme == null) {
			Logger.error("at factory: mme is NULL!!!");
		}
		
		Class clazz = ModelElementRegistry.getInstance().lookupClass(mme);

		ModelElement result = null;
		if(clazz != null) {
			try {
				// Needs a public no-argument constructor; a failure here or in bind is logged and
				// turns into a null result.
				result = (ModelElement) clazz.newInstance();
				if(result instanceof ModelElementHolder) {
					((ModelElementHolder) result).bind(mme);
				}
			} catch(Exception e) {
				Logger.warn("unable to create Model Element");
				Logger.error(e);
				result = null;
			}
		}
		return result;
	}
	
	public Stereotype createStereotype(String name) {
		if(name != null) {
			// The stereotype is left unbound, so it carries only its name.
			StereotypeAdapter res = new StereotypeAdapter();
			res.r_setName(name);
			return res;
		}
		return null; 
	}
	
	public DataType createDataType(String name) {
		if(name != null) {
			DataTypeWrapper res = new DataTypeWrapper();
			res.r_setTypeString(name);
			return  res;
		}
		return null; 
	}
	
	public DataType createDataTypeFor(ModelElement3 mme) {
		if (mme != null) {
			DataTypeWrapper res = new DataTypeWrapper();
			res.bind(mme);
			return res;
		}
		return null;
	}
	
}
