/*
 * Looks annotations up across three AnnotationSet layers in a fixed order: override, then base,
 * then fallback. Each lookup returns the first non-null or true result and skips unset layers, so
 * a hit in an earlier layer hides the same entry in later ones. The get-or-create lookups pass
 * each layer the same arguments, so what an earlier layer returns decides whether later layers are
 * asked at all. Clearing and removal act on every set layer.
 */
package app.ejb5;

import app.model12.Annotation2;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.AttributeList;
import app.signature.TypeSpec;

public class LayeredLookup
{
	/**
	 * Any layer may be null; each method checks a layer before using it.
	 */
	private AnnotationSet baseLayer; 
	private AnnotationSet overrideLayer; 
	private AnnotationSet fallbackLayer; 

	public AnnotationSet getBaseLayer()
	{
		return baseLayer;
	}

	public void setBaseLayer(AnnotationSet aValue)
	{
		baseLayer = aValue;
	}

	public AnnotationSet getOverrideLayer()
	{
		return overrideLayer;
	}

	public void setOverrideLayer(AnnotationSet aValue)
	{
		overrideLayer = aValue;
	}

	public AnnotationSet getFallbackLayer()
	{
		return fallbackLayer;
	}

	public void setFallbackLayer(AnnotationSet aValue)
	{
		fallbackLayer = aValue;
	}
	
	/**
	 * Test if there is an entry of aSpec.
	 */
	public boolean hasEntry(TypeSpec aSpec)
	{
		boolean found = false;
		// The override layer is asked first, so its entries hide those in the base and fallback
		// layers.
		if (overrideLayer != null)
			found = overrideLayer.containsKey(aSpec);
		if (! found && baseLayer != null)
			found = baseLayer.containsKey(aSpec);
		if (! found && fallbackLayer != null)
			found = fallbackLayer.containsKey(aSpec);
		return found;
	}
	
	/**
	 * Find an entry of aSpec.
	 */
	public Annotation2 findEntry(TypeSpec aSpec)
	{
		Annotation2 found = null;
		if (overrideLayer != null)
			found = overrideLayer.findFirst(aSpec);
		if (found == null && baseLayer != null)
			found = baseLayer.findFirst(aSpec);
		if (found == null && fallbackLayer != null)
			found = fallbackLayer.findFirst(aSpec);
		return found;
	}
	
	/**
	 * Search the layers in turn and return the first attribute list found for aQualifier.
	 */
	public AttributeList findSection(TypeSpec aQualifier, boolean allowNesting, boolean isPlural)
	{
		// If the override layer returns a list, the base and fallback layers are not asked. A
		// later layer is reached only when every earlier one returns null.
		AttributeList ann = null;
		if (overrideLayer != null)
			ann = overrideLayer.getOrCreateStringAnnotation(aQualifier, allowNesting, isPlural);
		if (ann == null && baseLayer != null)
			ann = baseLayer.getOrCreateStringAnnotation(aQualifier, allowNesting, isPlural);
		if (ann == null && fallbackLayer != null)
			ann = fallbackLayer.getOrCreateStringAnnotation(aQualifier, allowNesting, isPlural);
		return ann;
	}
	
	/**
	 * Find aQualifier in the layers and return its list
	 */
	public AttributeList findAnnotations(TypeSpec aQualifier)
	{
		AttributeList ret = null;
		if (overrideLayer != null)
			ret = overrideLayer.findFirstStringAnnotation(aQualifier);
		if (ret == null && baseLayer != null)
			ret = baseLayer.findFirstStringAnnotation(aQualifier);
		if (ret == null && fallbackLayer != null)
			ret = fallbackLayer.findFirstStringAnnotation(aQualifier);
		return ret;
	}

	/**
	 * Find aQualifier in the layers and return its array annotation
	 */
	public ArrayAnnotation findMarker(TypeSpec aQualifier, boolean allowNesting, boolean isPlural)
	{
		// Uses the same order as findSection: a layer that returns null passes the request on to
		// the next.
		ArrayAnnotation ret = null;
		if (overrideLayer != null)
			ret = overrideLayer.getOrCreateArrayAnnotation(aQualifier, allowNesting, isPlural);
		if (ret == null && baseLayer != null)
			ret = baseLayer.getOrCreateArrayAnnotation(aQualifier, allowNesting, isPlural);
		if (ret == null && fallbackLayer != null)
			ret = fallbackLayer.getOrCreateArrayAnnotation(aQualifier, allowNesting, isPlural);
		return ret;
	}

	/**
	 * Find aQualifier in the layers and return its annotation entry
	 */
	public AnnotationEntry findLabel(TypeSpec aQualifier)
	{
		AnnotationEntry ret = null;
		if (overrideLayer != null)
			ret = overrideLayer.findAnnotationRef(aQualifier);
		if (ret == null && baseLayer != null)
			ret = baseLayer.findAnnotationRef(aQualifier);
		if (ret == null && fallbackLayer != null)
			ret = fallbackLayer.findAnnotationRef(aQualifier);
		return ret;
	}

	public void resetAll()
	{
		// Clears in override, fallback, base order; this differs from the lookup order, but each
		// set layer is cleared once.
		if (overrideLayer != null)
			overrideLayer.clear();
		if (fallbackLayer != null)
			fallbackLayer.clear();
		if (baseLayer != null)
			baseLayer.clear();
	}
	
	/**
	 * Remove aQualifier from every layer
	 */
	public void removeEntry(TypeSpec aQualifier)
	{
		// Unlike the lookups, removal does not stop at the first layer that has the entry, so the
		// entry is taken from each set layer.
		if (overrideLayer != null)
			overrideLayer.takeAll(aQualifier);
		if (baseLayer != null)
			baseLayer.takeAll(aQualifier);
		if (fallbackLayer != null)
			fallbackLayer.takeAll(aQualifier);
	}

}
