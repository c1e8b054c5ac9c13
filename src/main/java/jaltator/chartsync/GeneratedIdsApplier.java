/*
 * Creates or updates the generated-ID setting for one model type in the project's schema change,
 * using properties of an imported XML element. applyGeneratedIds indexes the properties by name,
 * takes defaults from the model type's options and lets each XML property override its default. It
 * then either adds a new setting or rewrites the existing one. Nothing happens without a
 * targetModelType property or a schema change, and the method always returns null.
 */
package jaltator.chartsync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.diagram7.ModelTypeDefaults;
import app.settings2.OptionsRegistry;
import app.schema.GeneratedIdSetting;
import app.schema.SchemaChange;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

@Deprecated
public class GeneratedIdsApplier implements ModelTags {
	@Deprecated
	public static final String GENERATED_IDS_CONTAINER = "GeneratedIDsContainer";

	@Deprecated
	public static final String GENERATED_IDS = "GeneratedIDs";

	/**
	 * Property names looked up in the map built by applyGeneratedIds; targetModelType picks the
	 * setting and the _id ones override its fields.
	 */
	@Deprecated
	public static final String TARGET_MODEL_TYPE = "targetModelType";

	@Deprecated
	public static final String ID_LAST_NUMERIC_VALUE = "_idLastNumericValue";

	@Deprecated
	public static final String ID_PREFIX = "_idPrefix";

	@Deprecated
	public static final String ID_SUFFIX = "_idSuffix";

	@Deprecated
	public static final String ID_DIGITS = "_idDigits";

	@Deprecated
	public static final String ID_GUID = "_idGuid";

	public ModelElement3 applyGeneratedIds(XmlElement xe,
			ModelElement3 target, DiagramContext dc) {
		Map<String, XmlElement> props = new HashMap<String, XmlElement>();

		XmlElement pe = xe.getChild("properties", 0);
		if (pe != null) {
			Iterator i = pe.childrenNamed("property");
			while (i.hasNext()) {
				XmlElement prop = (XmlElement) i.next();
				String name = prop.getAttribute("name", (String) null);
				// A repeated property name keeps the last occurrence, since each put replaces the
				// element stored earlier.
				if (name != null)
					props.put(name, prop);
			}
		}

		String targetModelType = getStringProperty(props, TARGET_MODEL_TYPE,
				null);
		if (targetModelType != null) {
			SchemaChange pr = dc.getProject().getSchemaChange();
			if (pr != null) {
				GeneratedIdSetting container = pr.getSetting(targetModelType);

				ModelTypeDefaults mtdIdProps = OptionsRegistry.getInstance()
						.getDiagramOptions().getModelTypeDefaults(targetModelType);

				String mtdPrefix = "";
				String mtdSuffix = "";
				int mtdDigits = 0;
				boolean mtdGuids = false;
				int mtdLastValue = 0;

				// The model type's options supply the defaults: label as prefix, default value as
				// suffix, priority as digit count and the enabled flag as the GUID switch; the
				// counter default stays 0.
				if (mtdIdProps != null) {
					mtdPrefix = mtdIdProps.getLabel();
					mtdSuffix = mtdIdProps.getDefaultValue();
					mtdDigits = mtdIdProps.getPriority();
					mtdGuids = mtdIdProps.isEnabled();
				}

				String idPrefix = getStringProperty(props, ID_PREFIX,
						mtdPrefix);

				String idSuffix = getStringProperty(props, ID_SUFFIX,
						mtdSuffix);

				int idDigits = getIntProperty(props, ID_DIGITS, mtdDigits);

				boolean idGuid = getBooleanProperty(props, ID_GUID, mtdGuids);

				int idLastValue = getIntProperty(props, ID_LAST_NUMERIC_VALUE,
						mtdLastValue);

				// Example for an existing setting: an imported counter of 10 against a stored 42
				// keeps 42, while 50 raises it to 50; prefix, suffix, digits and GUID are
				// overwritten without such a check.
				if (container == null) {
					pr.addSetting(targetModelType, idPrefix, idSuffix,
							idDigits, idGuid, idLastValue);
				} else {
					// Never lower the counter of an existing setting
					idLastValue = Math.max(idLastValue, container.getLastNumericValue());

					container.setPrefix(idPrefix);
					container.setSuffix(idSuffix);
					container.setDigits(idDigits);
					container.setGuid(idGuid);
					container.setLastNumericValue(idLastValue);
				}
			}
		}

		return null;
	}

	/**
	 * Each getter returns the default when the property is absent and otherwise passes the default
	 * on to the attribute read for a missing value.
	 */
	private String getStringProperty(Map<String, XmlElement> props,
			String propName, String defaultValue) {
		String result = defaultValue;
		XmlElement e = props.get(propName);
		if (e != null)
			result = e.getAttribute("value", defaultValue);
		return result;
	}

	private int getIntProperty(Map<String, XmlElement> props, String propName,
			int defaultValue) {
		int result = defaultValue;
		XmlElement e = props.get(propName);
		if (e != null)
			result = e.getIntAttribute("value", defaultValue);
		return result;
	}

	private boolean getBooleanProperty(Map<String, XmlElement> props,
			String propName, boolean defaultValue) {
		boolean result = defaultValue;
		XmlElement e = props.get(propName);
		if (e != null)
			result = e.getBooleanAttribute("value", defaultValue);
		return result;
	}
}
