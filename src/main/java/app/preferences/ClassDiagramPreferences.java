/*
 * Holds sixteen class-diagram settings, three int codes and thirteen flags. Each setting is paired
 * with a public key string that names both its change event and its XML child element. Setters
 * store the new value and then pass the old and new values to the inherited firePropertyChange
 * under that key. writeTo emits one child per setting carrying a single value attribute, and
 * readFrom looks those children up again by key, keeping the current value for any child that is
 * absent. Because readFrom assigns fields directly, loading passes nothing to firePropertyChange.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * Preferences for Class Diagram.
 */
public class ClassDiagramPreferences extends XmlBoundBean {
	/**
	 * Each key is used twice: as the property name given to firePropertyChange, and as the child
	 * element name in writeTo and readFrom. Renaming a key therefore stops readFrom from finding
	 * children written under the old name, and that setting keeps its current value instead.
	 */
	public static final String ATTRIBUTE_TYPE_KEY = "ShowAttributeType"; // int
	public static final String CLIENTS_KEY = "ShowClients"; // boolean
	public static final String CONTAINERS_KEY = "ShowContainers"; // boolean
	public static final String CONTAINMENTS_CONNECTORS_KEY = "ShowContainmentsConnectors"; // boolean
	public static final String INIT_VALUES_KEY = "ShowInitValues"; // boolean
	public static final String NAVIGABLE_CLASSES_KEY = "ShowNavigableClasses"; // boolean
	public static final String NON_NAVIGABLE_CLASSES_KEY = "ShowNonNavigableClasses"; // boolean
	public static final String OPERATORS_TYPE_KEY = "ShowOperatorsType"; // int
	public static final String PARAMETERS_SIGNATURES_KEY = "ShowParametersSignatures"; // boolean
	public static final String RESIDENTS_KEY = "ShowResidents"; // boolean
	public static final String SUB_CLASSES_KEY = "ShowSubClasses"; // boolean
	public static final String SUPER_CLASSES_KEY = "ShowSuperClasses"; // boolean
	public static final String SUPPLIERS_KEY = "ShowSuppliers"; // boolean
	public static final String TYPE_OPTION_KEY = "ShowTypeOption"; // int
	public static final String DEPENDENCY_CLIENTS_KEY = "ShowDependencyClients"; // boolean
	public static final String DEPENDENCY_SUPPLIERS_KEY = "ShowDependencySuppliers"; // boolean

	/**
	 * ClassDiagramPreferences defaults.
	 */
	private int attributeType = 0;
	/**
	 * These initialisers are the values in force until a setter or readFrom replaces them, and
	 * readFrom keeps them for any key absent from the XML. Seven flags start true and six start
	 * false, and the three int codes start at 0.
	 */
	private boolean clients = false;
	private boolean containers = true;
	private boolean containmentsConnectors = false;
	private boolean initValues = false;
	private boolean navigableClasses = true;
	private boolean nonNavigableClasses = false;
	private int operatorsType = 0;
	private boolean parametersSignatures = false;
	private boolean residents = true;
	private boolean subClasses = false;
	private boolean superClasses = true;
	private boolean suppliers = true;
	private int typeOption = 0;
	private boolean dependencyClients = true;
	private boolean dependencySuppliers = true;


	/**
	 * Property Setter.
	 */
	public void setAttributeType(int attributeType) {
		// The old value is captured before the assignment so that firePropertyChange receives both
		// the previous and the new value, boxed as Integer. No range check is made, so any int,
		// negative ones included, is stored. The call is made even when the new value equals the
		// old one.
		int oldAttributeType = this.attributeType;
		this.attributeType = attributeType;
		firePropertyChange(ATTRIBUTE_TYPE_KEY, new Integer(oldAttributeType), new Integer(attributeType));
	}

	/**
	 * Property Getter.
	 */
	public int getAttributeType() {
		return this.attributeType;
	}

	/**
	 * Property Setter.
	 */
	public void setClients(boolean clients) {
		// The flag setters follow the same remember, assign, fire order, boxing both values with
		// Boolean.valueOf; clients starts false.
		boolean oldClients = this.clients;
		this.clients = clients;
		firePropertyChange(CLIENTS_KEY, Boolean.valueOf(oldClients), Boolean.valueOf(clients));
	}

	/**
	 * Property Getter.
	 */
	public boolean getClients() {
		return this.clients;
	}

	/**
	 * Property Setter.
	 */
	public void setContainers(boolean containers) {
		// containers starts true, so a fresh instance reports it on until it is cleared.
		boolean oldContainers = this.containers;
		this.containers = containers;
		firePropertyChange(CONTAINERS_KEY, Boolean.valueOf(oldContainers), Boolean.valueOf(containers));
	}

	/**
	 * Property Getter.
	 */
	public boolean getContainers() {
		return this.containers;
	}

	/**
	 * Property Setter.
	 */
	public void setContainmentsConnectors(boolean containmentsConnectors) {
		// containmentsConnectors starts false.
		boolean oldContainmentsConnectors = this.containmentsConnectors;
		this.containmentsConnectors = containmentsConnectors;
		firePropertyChange(CONTAINMENTS_CONNECTORS_KEY, Boolean.valueOf(oldContainmentsConnectors), Boolean.valueOf(containmentsConnectors));
	}

	/**
	 * Property Getter.
	 */
	public boolean getContainmentsConnectors() {
		return this.containmentsConnectors;
	}

	/**
	 * Property Setter.
	 */
	public void setInitValues(boolean initValues) {
		// initValues starts false.
		boolean oldInitValues = this.initValues;
		this.initValues = initValues;
		firePropertyChange(INIT_VALUES_KEY, Boolean.valueOf(oldInitValues), Boolean.valueOf(initValues));
	}

	/**
	 * Property Getter.
	 */
	public boolean getInitValues() {
		return this.initValues;
	}

	/**
	 * Property Setter.
	 */
	public void setNavigableClasses(boolean navigableClasses) {
		// navigableClasses starts true while its counterpart nonNavigableClasses starts false; the
		// two are independent and nothing here keeps them opposite.
		boolean oldNavigableClasses = this.navigableClasses;
		this.navigableClasses = navigableClasses;
		firePropertyChange(NAVIGABLE_CLASSES_KEY, Boolean.valueOf(oldNavigableClasses), Boolean.valueOf(navigableClasses));
	}

	/**
	 * Property Getter.
	 */
	public boolean getNavigableClasses() {
		return this.navigableClasses;
	}

	/**
	 * Property Setter.
	 */
	public void setNonNavigableClasses(boolean nonNavigableClasses) {
		// Can be set true together with navigableClasses; no cross-check exists between the two
		// flags.
		boolean oldNonNavigableClasses = this.nonNavigableClasses;
		this.nonNavigableClasses = nonNavigableClasses;
		firePropertyChange(NON_NAVIGABLE_CLASSES_KEY, Boolean.valueOf(oldNonNavigableClasses), Boolean.valueOf(nonNavigableClasses));
	}

	/**
	 * Property Getter.
	 */
	public boolean getNonNavigableClasses() {
		return this.nonNavigableClasses;
	}

	/**
	 * Property Setter.
	 */
	public void setOperatorsType(int operatorsType) {
		// The second of the three int codes, also starting at 0 and stored without a range check.
		int oldOperatorsType = this.operatorsType;
		this.operatorsType = operatorsType;
		firePropertyChange(OPERATORS_TYPE_KEY, new Integer(oldOperatorsType), new Integer(operatorsType));
	}

	/**
	 * Property Getter.
	 */
	public int getOperatorsType() {
		return this.operatorsType;
	}

	/**
	 * Property Setter.
	 */
	public void setParametersSignatures(boolean parametersSignatures) {
		// parametersSignatures starts false.
		boolean oldParametersSignatures = this.parametersSignatures;
		this.parametersSignatures = parametersSignatures;
		firePropertyChange(PARAMETERS_SIGNATURES_KEY, Boolean.valueOf(oldParametersSignatures), Boolean.valueOf(parametersSignatures));
	}

	/**
	 * Property Getter.
	 */
	public boolean getParametersSignatures() {
		return this.parametersSignatures;
	}

	/**
	 * Property Setter.
	 */
	public void setResidents(boolean residents) {
		// residents starts true.
		boolean oldResidents = this.residents;
		this.residents = residents;
		firePropertyChange(RESIDENTS_KEY, Boolean.valueOf(oldResidents), Boolean.valueOf(residents));
	}

	/**
	 * Property Getter.
	 */
	public boolean getResidents() {
		return this.residents;
	}

	/**
	 * Property Setter.
	 */
	public void setSubClasses(boolean subClasses) {
		// subClasses starts false, unlike superClasses, which starts true.
		boolean oldSubClasses = this.subClasses;
		this.subClasses = subClasses;
		firePropertyChange(SUB_CLASSES_KEY, Boolean.valueOf(oldSubClasses), Boolean.valueOf(subClasses));
	}

	/**
	 * Property Getter.
	 */
	public boolean getSubClasses() {
		return this.subClasses;
	}

	/**
	 * Property Setter.
	 */
	public void setSuperClasses(boolean superClasses) {
		// superClasses starts true.
		boolean oldSuperClasses = this.superClasses;
		this.superClasses = superClasses;
		firePropertyChange(SUPER_CLASSES_KEY, Boolean.valueOf(oldSuperClasses), Boolean.valueOf(superClasses));
	}

	/**
	 * Property Getter.
	 */
	public boolean getSuperClasses() {
		return this.superClasses;
	}

	/**
	 * Property Setter.
	 */
	public void setSuppliers(boolean suppliers) {
		// suppliers starts true, while clients starts false.
		boolean oldSuppliers = this.suppliers;
		this.suppliers = suppliers;
		firePropertyChange(SUPPLIERS_KEY, Boolean.valueOf(oldSuppliers), Boolean.valueOf(suppliers));
	}

	/**
	 * Property Getter.
	 */
	public boolean getSuppliers() {
		return this.suppliers;
	}

	/**
	 * Property Setter.
	 */
	public void setTypeOption(int typeOption) {
		// The third int code, starting at 0, boxed as Integer for the change call like the other
		// two.
		int oldTypeOption = this.typeOption;
		this.typeOption = typeOption;
		firePropertyChange(TYPE_OPTION_KEY, new Integer(oldTypeOption), new Integer(typeOption));
	}

	/**
	 * Property Getter.
	 */
	public int getTypeOption() {
		return this.typeOption;
	}

	/**
	 * Property Setter.
	 */
	public void setDependencyClients(boolean dependencyClients) {
		// dependencyClients and dependencySuppliers both start true, and each fires under its own
		// key.
		boolean oldDependencyClients = this.dependencyClients;
		this.dependencyClients = dependencyClients;
		firePropertyChange(DEPENDENCY_CLIENTS_KEY, Boolean.valueOf(oldDependencyClients), Boolean.valueOf(dependencyClients));
	}

	/**
	 * Property Getter.
	 */
	public boolean getDependencyClients() {
		return this.dependencyClients;
	}

	/**
	 * Property Setter.
	 */
	public void setDependencySuppliers(boolean dependencySuppliers) {
		boolean oldDependencySuppliers = this.dependencySuppliers;
		this.dependencySuppliers = dependencySuppliers;
		firePropertyChange(DEPENDENCY_SUPPLIERS_KEY, Boolean.valueOf(oldDependencySuppliers), Boolean.valueOf(dependencySuppliers));
	}

	/**
	 * Property Getter.
	 */
	public boolean getDependencySuppliers() {
		return this.dependencySuppliers;
	}

	/**
	 * Write to the XML element.
	 */
	@Override
	public void writeTo(XmlElement elem) {
		{
			// Each block copies one field into a local and appends a child named by its key, whose
			// value attribute holds that field. Int codes go through setIntAttribute and flags
			// through setBooleanAttribute, and nothing here clears elem first.
			int attributeType = this.attributeType;
			// The write order follows the key constants, but readFrom finds children by name, so
			// reordering these blocks does not affect reading.
			elem.addChild(ATTRIBUTE_TYPE_KEY).setIntAttribute("value", attributeType);
		}
		{
			boolean clients = this.clients;
			elem.addChild(CLIENTS_KEY).setBooleanAttribute("value", clients);
		}
		{
			boolean containers = this.containers;
			elem.addChild(CONTAINERS_KEY).setBooleanAttribute("value", containers);
		}
		{
			boolean containmentsConnectors = this.containmentsConnectors;
			elem.addChild(CONTAINMENTS_CONNECTORS_KEY).setBooleanAttribute("value", containmentsConnectors);
		}
		{
			boolean initValues = this.initValues;
			elem.addChild(INIT_VALUES_KEY).setBooleanAttribute("value", initValues);
		}
		{
			boolean navigableClasses = this.navigableClasses;
			elem.addChild(NAVIGABLE_CLASSES_KEY).setBooleanAttribute("value", navigableClasses);
		}
		{
			boolean nonNavigableClasses = this.nonNavigableClasses;
			elem.addChild(NON_NAVIGABLE_CLASSES_KEY).setBooleanAttribute("value", nonNavigableClasses);
		}
		{
			int operatorsType = this.operatorsType;
			elem.addChild(OPERATORS_TYPE_KEY).setIntAttribute("value", operatorsType);
		}
		{
			boolean parametersSignatures = this.parametersSignatures;
			elem.addChild(PARAMETERS_SIGNATURES_KEY).setBooleanAttribute("value", parametersSignatures);
		}
		{
			boolean residents = this.residents;
			elem.addChild(RESIDENTS_KEY).setBooleanAttribute("value", residents);
		}
		{
			boolean subClasses = this.subClasses;
			elem.addChild(SUB_CLASSES_KEY).setBooleanAttribute("value", subClasses);
		}
		{
			boolean superClasses = this.superClasses;
			elem.addChild(SUPER_CLASSES_KEY).setBooleanAttribute("value", superClasses);
		}
		{
			boolean suppliers = this.suppliers;
			elem.addChild(SUPPLIERS_KEY).setBooleanAttribute("value", suppliers);
		}
		{
			int typeOption = this.typeOption;
			elem.addChild(TYPE_OPTION_KEY).setIntAttribute("value", typeOption);
		}
		{
			boolean dependencyClients = this.dependencyClients;
			elem.addChild(DEPENDENCY_CLIENTS_KEY).setBooleanAttribute("value", dependencyClients);
		}
		{
			boolean dependencySuppliers = this.dependencySuppliers;
			elem.addChild(DEPENDENCY_SUPPLIERS_KEY).setBooleanAttribute("value", dependencySuppliers);
		}
	}

	/**
	 * Read from the XML element.
	 */
	@Override
	public void readFrom(XmlElement elem) {
		{
			// Each block starts from the current field value and replaces it only when a child is
			// found for the key at index 0. When a child is found, the current value is passed as
			// the fallback argument of getIntAttribute. For example, after setAttributeType(2),
			// reading an element without a ShowAttributeType child leaves attributeType at 2
			// rather than resetting it to 0.
			int attributeType = this.attributeType;
			XmlElement e = elem.getChild(ATTRIBUTE_TYPE_KEY, 0);
			if (e != null) {
				attributeType = e.getIntAttribute("value", this.attributeType);
			}
			this.attributeType = attributeType;
		}
		{
			boolean clients = this.clients;
			// Flags are read the same way through getBooleanAttribute, with the current flag as
			// the fallback argument.
			XmlElement e = elem.getChild(CLIENTS_KEY, 0);
			if (e != null) {
				clients = e.getBooleanAttribute("value", this.clients);
			}
			this.clients = clients;
		}
		{
			boolean containers = this.containers;
			XmlElement e = elem.getChild(CONTAINERS_KEY, 0);
			if (e != null) {
				containers = e.getBooleanAttribute("value", this.containers);
			}
			this.containers = containers;
		}
		{
			boolean containmentsConnectors = this.containmentsConnectors;
			XmlElement e = elem.getChild(CONTAINMENTS_CONNECTORS_KEY, 0);
			if (e != null) {
				containmentsConnectors = e.getBooleanAttribute("value", this.containmentsConnectors);
			}
			this.containmentsConnectors = containmentsConnectors;
		}
		{
			boolean initValues = this.initValues;
			XmlElement e = elem.getChild(INIT_VALUES_KEY, 0);
			if (e != null) {
				initValues = e.getBooleanAttribute("value", this.initValues);
			}
			this.initValues = initValues;
		}
		{
			boolean navigableClasses = this.navigableClasses;
			XmlElement e = elem.getChild(NAVIGABLE_CLASSES_KEY, 0);
			if (e != null) {
				navigableClasses = e.getBooleanAttribute("value", this.navigableClasses);
			}
			this.navigableClasses = navigableClasses;
		}
		{
			boolean nonNavigableClasses = this.nonNavigableClasses;
			XmlElement e = elem.getChild(NON_NAVIGABLE_CLASSES_KEY, 0);
			if (e != null) {
				nonNavigableClasses = e.getBooleanAttribute("value", this.nonNavigableClasses);
			}
			this.nonNavigableClasses = nonNavigableClasses;
		}
		{
			// operatorsType is read as an int like attributeType, with no check on the value that
			// comes back.
			int operatorsType = this.operatorsType;
			XmlElement e = elem.getChild(OPERATORS_TYPE_KEY, 0);
			if (e != null) {
				operatorsType = e.getIntAttribute("value", this.operatorsType);
			}
			this.operatorsType = operatorsType;
		}
		{
			boolean parametersSignatures = this.parametersSignatures;
			XmlElement e = elem.getChild(PARAMETERS_SIGNATURES_KEY, 0);
			if (e != null) {
				parametersSignatures = e.getBooleanAttribute("value", this.parametersSignatures);
			}
			this.parametersSignatures = parametersSignatures;
		}
		{
			boolean residents = this.residents;
			XmlElement e = elem.getChild(RESIDENTS_KEY, 0);
			if (e != null) {
				residents = e.getBooleanAttribute("value", this.residents);
			}
			this.residents = residents;
		}
		{
			boolean subClasses = this.subClasses;
			XmlElement e = elem.getChild(SUB_CLASSES_KEY, 0);
			if (e != null) {
				subClasses = e.getBooleanAttribute("value", this.subClasses);
			}
			this.subClasses = subClasses;
		}
		{
			boolean superClasses = this.superClasses;
			XmlElement e = elem.getChild(SUPER_CLASSES_KEY, 0);
			if (e != null) {
				superClasses = e.getBooleanAttribute("value", this.superClasses);
			}
			this.superClasses = superClasses;
		}
		{
			boolean suppliers = this.suppliers;
			XmlElement e = elem.getChild(SUPPLIERS_KEY, 0);
			if (e != null) {
				suppliers = e.getBooleanAttribute("value", this.suppliers);
			}
			this.suppliers = suppliers;
		}
		{
			// typeOption is read like the other int codes.
			int typeOption = this.typeOption;
			XmlElement e = elem.getChild(TYPE_OPTION_KEY, 0);
			if (e != null) {
				typeOption = e.getIntAttribute("value", this.typeOption);
			}
			this.typeOption = typeOption;
		}
		{
			boolean dependencyClients = this.dependencyClients;
			XmlElement e = elem.getChild(DEPENDENCY_CLIENTS_KEY, 0);
			if (e != null) {
				dependencyClients = e.getBooleanAttribute("value", this.dependencyClients);
			}
			this.dependencyClients = dependencyClients;
		}
		{
			// This is the last setting. A new setting needs a key constant, a field, a block in
			// writeTo and a block here, or its value will not survive a write-then-read round
			// trip.
			boolean dependencySuppliers = this.dependencySuppliers;
			XmlElement e = elem.getChild(DEPENDENCY_SUPPLIERS_KEY, 0);
			if (e != null) {
				dependencySuppliers = e.getBooleanAttribute("value", this.dependencySuppliers);
			}
			this.dependencySuppliers = dependencySuppliers;
		}
	}

}
