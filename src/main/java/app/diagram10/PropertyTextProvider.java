/*
 * Outputs a property of a model element or a diagram as normalized text. The text can be blanked
 * by show-only conditions, and an empty result can be replaced by a default value. Reading a
 * FileObject property can also point the writer at the file's path. The font name is chosen by
 * matching the element's properties against the named attribute sets.
 */
package app.diagram10;

import java.util.Enumeration;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import document.bit.DefaultElementFactory;
import document.bit.ElementAttributes;
import document.bit.FormattedField;
import app.diagram.Diagram2;
import app.util.Logger;

public class PropertyTextProvider extends FormattedField {

	public PropertyTextProvider() {
		super();
		setFactory(new DefaultElementFactory());
	}

	public String getText() {
		Object obj = getValue();
		if(obj!=null){
			Logger.debug("property name: "+getFieldName());
			if(obj instanceof ModelElement3){
			}
			String ret = formatValue(getFieldName(),obj);
			// With showWhenDefault set, an empty or null value is normalized and returned as is;
			// otherwise an empty value is replaced by the default value, or null when there is no
			// default.
			if (isReadOnly()) {
				return normalize(ret);
			} else {
				if(ret==null||ret.length()==0) {
					if(getDefaultValue()!=null) return getDefaultValue();
				}
				else{
					return normalize(ret);
				}
			}
		}
		return null;
	}

	/**
	 * Show-only conditions keep the text only if at least one listed property's string value
	 * equals its configured value: with status=Approved, an element whose status is Draft gives an
	 * empty string.
	 */
	protected String formatValue(String property, Object obj) {
		String text = formatOutput(readProperty(property, obj));
		if (!hasShowOnly()) return text;
		String[] onlys = getShowOnlyNames();
		boolean matches = false;
		for (int i = 0; i < onlys.length; i++) {
			String showVal = getShowOnly(onlys[i]);
			ModelProperty shown = obj instanceof ModelElement3 ? ((ModelElement3) obj).getModelPropertyByName(onlys[i]) : null;
			String value = shown == null ? null : shown.getValueAsString();
			if (value != null && value.equals(showVal)) matches = true;
		}
		if (matches) {
			return text;
		} else {
			return "";
		}
	}
	
	/**
	 * Gives null for values that are neither model elements nor diagrams, and an empty string when
	 * a model element lacks the property.
	 */
	protected String readProperty(String prop, Object obj) {
		if (obj instanceof ModelElement3) {
			ModelElement3 model = (ModelElement3) obj;
			if (model != null) {
				if (model.getModelType().equals("FileObject")) {
					// With links disabled, a FileObject property reads as null and the writer is
					// left unchanged.
					if (!DocumentGenerator.isEnableLinks()) return null;
					String link = model.getModelPropertyAsString("filepath");
					if (link != null && link.length() > 0) {
						// The writer is switched to overwrite the file at the element's filepath
						// before the property itself is read.
						getWriter().setAppend(false);
						getWriter().setFilePath(link);
					}
				}
				if (model.getModelType().equals("DBColumn")) {
					if ("type".equals(prop)) {
					}
					
				}
				
				String val = model.getModelPropertyAsString(prop);

				// An unnamed NARY element uses its model type, "NARY", as its name.
				if (model.getModelType().equals("NARY")) {
					if ("name".equals(prop)) {
						if (val == null || val.length() == 0) {
							return model.getModelType();
						} else {
							return val;
						}
					}
				}
				if (val != null) {

					return val;
				} else {
					return "";
				}
			} else {
				return null;
			}
		} else {
			if (obj instanceof Diagram2) {
				return ((Diagram2) obj).getProperty(prop);
			} else {
				return null;
			}
		}
	}
	
	protected boolean acceptsProperty(ModelElement3 element, String property, String value){
		return false;
	}
	
	/**
	 * Each attribute set matches when every attribute it lists equals the element's property of
	 * the same name. A set that lists no names also matches. The last matching set's name wins,
	 * and if no set matches, the inherited font name is used.
	 */
	public String getFontName() {
		String propList = "";
		String codeList = "";
		String filterType = "";
		String selectedName = "";
		ModelElement3 model = null;
		Object obj = getValue();
		if(obj!=null&&obj instanceof ModelElement3){
			model = (ModelElement3)obj;
		}
		Iterator it = attributeIterator();
		if (it != null&&model!=null) {
			while (it.hasNext()) {
				ElementAttributes attr = (ElementAttributes) it.next();
				Enumeration en = attr.getAttributeNames();
				boolean mismatch = false;
				if (en != null) {
					while (en.hasMoreElements()) {
						String prop = (String) en.nextElement();
						String value = attr.getAttribute(prop);
						String modelVal = model.getModelPropertyAsString(prop);
						if(modelVal!=null&&value!=null){
							if(!modelVal.equals(value)){
								mismatch = true;
							}
						}else{
							// A missing property on either side counts as a mismatch.
							mismatch = true;
						}
					}
				}
				if(!mismatch) selectedName = attr.getName();
			}
			if(selectedName!=null&&selectedName.length()>0) return selectedName;
			else return super.getFontName();
		}
		else {
			return super.getFontName();
		}
	}
	
	public boolean isReadOnly() {
		return showWhenDefault;
	}
}
