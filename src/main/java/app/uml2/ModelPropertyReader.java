/*
 * Reads names and properties from one meta model element for the adapters. Properties that hold
 * other elements are turned into plugin model objects through the repository passed to
 * setModelRepository. Until a repository is set, those lookups return null while plain string,
 * boolean and int reads still work.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.Stereotype;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.uml.view.ProjectModelRepository;
import app.util.Logger;

public class ModelPropertyReader {
	
	private ModelElement3 modelObject;
	/**
	 * Set only by setModelRepository, and only when the repository is a ProjectModelRepository.
	 */
	private ProjectModelRepository resolver;
	
	public ModelPropertyReader(ModelElement3 modelObject) {
		this.modelObject = modelObject;
	}
	
	public String getName() {
		return this.modelObject.getName();
	}
	
	public String getPropertyAsString(String key) {
		return this.modelObject.getModelPropertyAsString(key);
	}
	
	public boolean getPropertyAsBoolean(String key) {
		return this.modelObject.getModelPropertyAsBoolean(key);
	}
	
	public int getPropertyAsInt(String key) {
		return this.modelObject.getModelPropertyAsInt(key);
	}

	public ModelElement getPropertyAsModelElement(String key) {
		ModelElement3 mme = null;
		mme = this.modelObject.getModelPropertyAsMetaModelElement(key);
		// Returns null when the property is empty and also when no resolver is set, so a missing
		// repository looks the same as an unset property.
		if(mme != null && this.resolver != null) {
			return this.resolver.getOrCreateModel(mme);
		}
		return null;
	}
	
	public Collection getPropertyAsModelElements(String key) {
		ModelElementCollection mc = null;
		mc = modelObject.getModelPropertyAsMetaModelElementCollection(key);
		// A null collection or a missing resolver gives null, not an empty collection.
		if(mc != null && this.resolver != null) {
			Iterator mmc = mc.metaModelElementIterator();
			Vector result = new Vector();
			ModelElement me;
			// A collection without an iterator gives an empty Vector.
			if(mmc != null) {
				while(mmc.hasNext()) {
					me = this.resolver.getOrCreateModel((ModelElement3) mmc.next());
					// Elements the resolver cannot map are dropped, so the result can be shorter
					// than the property collection.
					if(me != null) {
						result.add(me);
					}
				}
			}
			return result;
		}
		return null;
	}
	
	public void dispose() {
		this.modelObject = null;
	}
	
	protected ModelElement3 getModelObject() {
		return this.modelObject;
	}
	
	public void setModelRepository(ModelRepository repository) {
		// Other repository types leave the previous resolver in place.
		if (repository instanceof ProjectModelRepository) {
			resolver = (ProjectModelRepository) repository;
		}
	}    
	
	private Stereotype findStereotype(String stereotypeId) {
		try {
			return (Stereotype) this.resolver.getOrCreateStereotype(stereotypeId);
        } catch (Exception ex) {
        	Logger.error(ex);
        }
		return null;
	}
	
	// iterator over the 'stereotypes' property
	public Iterator getStereotypes() {
		// Reads the "stereotypes" property through getPropertyAsModelElements; a missing property,
		// a missing resolver or any exception all give null.
		try {
			Collection stereotypes = getPropertyAsModelElements(
					"stereotypes");
	        if (stereotypes == null) {
	            return null;
	        } else {
	        	return stereotypes.iterator();
	        }
		} catch (Exception e) {
			return null;
		}
	}

}
