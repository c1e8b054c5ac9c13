package app.diagram.settings;

import app.options2.OptionReader;
import app.preferences.ClassDiagramPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * This is the option reader for "ZalveVel" options. Every setting lands in the class diagram
 * preferences.
 */
public class ZalveVelSettingsReader extends OptionReader {

	public static final String FORM_DIAGRAM = "ZalveVel";
	public static final String SHOW_SUPER_CLASSES = "ShowSuperClasses";
	public static final String SHOW_SUB_CLASSES = "ShowSubClasses";
	public static final String SHOW_NAVIGABLE_CLASSES = "ShowNavigableClasses";
	public static final String SHOW_NON_NAVIGABLE_CLASSES = "ShowNonNavigableClasses";
	public static final String SHOW_SUPPLIERS = "ShowSuppliers";
	public static final String SHOW_CLIENTS = "ShowClients";
	public static final String SHOW_CONTAINERS = "ShowContainers";
	public static final String SHOW_RESIDENTS = "ShowResidents";
	public static final String SHOW_CONTAINMENTS_CONNECTORS = "ShowContainmentsConnectors";
	public static final String SHOW_ATTRIBUTES_TYPE = "ShowAttributesType";
	public static final String SHOW_INIT_VALUES = "ShowInitValues";
	public static final String SHOW_OPERATION_TYPE = "ShowOperationType";
	public static final String SHOW_PARAMETERS_SIGNATURES = "ShowParametersSignatures";

	/**
	 * Applies only when the root's name is "ZalveVel". Every recognised child overwrites one
	 * preference, and missing or unparsable children leave the existing value in place.
	 */
	@Override
	public boolean apply(XmlElement rootElement, OptionsRegistry hub) {

		// If this is not the version of the root options element
		// which this reader applies to.
		if (! FORM_DIAGRAM.equals(rootElement.getAttribute("name")))

			// Return failure.
			return false;	

		// Get the class diagram preferences.
		ClassDiagramPreferences prefs = hub.getZalveVelOptions();


		// Copy the sub elements to an array.
		XmlElement[] elements = new XmlElement[rootElement.getChildCount()];
		// The array is sized from the child count before iterating, so the iterator must not yield
		// more children than that count. If there is no iterator, the array holds only nulls and
		// no option is found.
		Iterator it = rootElement.getChildren();
		if (it != null) {

			// Iterate over the sub elements
			// and copy them into memory.
			for (int i = 0; it.hasNext(); ++i) {

				// Get the next sub element.
				XmlElement element = (XmlElement) it.next();
				elements[i] = element;


			}

		}

		// Attempt to read the tree of XmlElements.

		XmlElement element = null;
		// These two variables are reused for all options below. Each read is checked by
		// lastReadSucceeded immediately, so a stale value is never applied.
		boolean value;
		int option;

		// Read each element of this version
		// based on it's name to apply it to
		// the model.

		XmlElement showSuperClasses = super.findElement(SHOW_SUPER_CLASSES, elements);
		// Every boolean option below follows this pattern: locate the child by its exact name,
		// read it, and set the preference only if the read succeeded.
		if (showSuperClasses != null) {

			value = super.readBoolean(showSuperClasses);
			if (super.lastReadSucceeded())
				prefs.setSuperClasses(value);

		}

		XmlElement showSubClasses = super.findElement(SHOW_SUB_CLASSES, elements);
		if (showSubClasses != null) {

			value = super.readBoolean(showSubClasses);
			if (super.lastReadSucceeded())
				prefs.setSubClasses(value);

		}

		XmlElement showNavigableClasses = super.findElement(SHOW_NAVIGABLE_CLASSES, elements);
		if (showNavigableClasses != null) {

			value = super.readBoolean(showNavigableClasses);
			if (super.lastReadSucceeded())
				prefs.setNavigableClasses(value);

		}

		XmlElement showNonNavigableClasses = super.findElement(SHOW_NON_NAVIGABLE_CLASSES, elements);
		if (showNonNavigableClasses != null) {

			value = super.readBoolean(showNonNavigableClasses);
			if (super.lastReadSucceeded())
				prefs.setNonNavigableClasses(value);

		}

		XmlElement showSuppliers = super.findElement(SHOW_SUPPLIERS, elements);
		if (showSuppliers != null) {

			value = super.readBoolean(showSuppliers);
			if (super.lastReadSucceeded())
				prefs.setSuppliers(value);

		}

		XmlElement showClients = super.findElement(SHOW_CLIENTS, elements);
		if (showClients != null) {

			value = super.readBoolean(showClients);
			if (super.lastReadSucceeded())
				prefs.setClients(value);

		}

		XmlElement showContainers = super.findElement(SHOW_CONTAINERS, elements);
		if (showContainers != null) {

			value = super.readBoolean(showContainers);
			if (super.lastReadSucceeded())
				prefs.setContainers(value);
			
		}

		XmlElement showResidents = super.findElement(SHOW_RESIDENTS, elements);
		if (showResidents != null) {

			value = super.readBoolean(showResidents);
			if (super.lastReadSucceeded())
				prefs.setResidents(value);		

		}	

		XmlElement showContainmentConnectors = super.findElement(SHOW_CONTAINMENTS_CONNECTORS , elements);
		if (showContainmentConnectors != null) {

			value = super.readBoolean(showContainmentConnectors);
			if (super.lastReadSucceeded())
				prefs.setContainmentsConnectors(value);

		}

		XmlElement attType = super.findElement(SHOW_ATTRIBUTES_TYPE , elements);
		if (attType != null) {

			// The attribute type is an integer passed through without any mapping or range check,
			// unlike the boolean options around it.
			option = super.readInt(attType);
			if (super.lastReadSucceeded())
				prefs.setAttributeType(option);

		}

		XmlElement showInitValues = super.findElement(SHOW_INIT_VALUES, elements);
		if (showInitValues != null) {

			value = super.readBoolean(showInitValues);
			if (super.lastReadSucceeded())
				prefs.setInitValues(value);
			
		}

		XmlElement operType = super.findElement(SHOW_OPERATION_TYPE , elements);
		if (operType != null) {

			// The operation type is passed through as read, with no range check, in the same way
			// as the attribute type.
			option = super.readInt(operType);
			if (super.lastReadSucceeded())
				prefs.setOperatorsType(option);

		}

		XmlElement showParametersSignature = super.findElement(SHOW_PARAMETERS_SIGNATURES, elements);
		if (showParametersSignature != null) {

			value = super.readBoolean(showParametersSignature);
			if (super.lastReadSucceeded())
				prefs.setParametersSignatures(value);

		}

		// Returns true once the root name matched, regardless of how many children were recognised
		// or read successfully.
		return true;

	}
}
