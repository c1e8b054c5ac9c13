package app.dordario;

import java.util.ArrayList;

import app.model5.ModelElement2;
import app.propertymodel.PropertyValueList;

/**
 * A Use Case in the use case diagram
 */
public class UseCase2 extends ModelElement2 {

	/**
	 * Shared by all use cases and never reset here, so default names number on across the program
	 * run.
	 */
	public static int useCaseCount = 0;

	private ArrayList features;
	private ArrayList associations;
	private ArrayList suites;
	private ArrayList extensionPoints;
	/**
	 * Not created by the constructor, so it stays null until setPropertyValues is called.
	 */
	private PropertyValueList propertyValues;

	/**
	 * Add a feature to this use case element
	 *
	 * @param feature - the feature
	 */
	public void addFeature(FlowGroup feature) {
		this.features.add(feature);
	}

	/**
	 * Get the feature at the given index of this use case element
	 *
	 * @return FlowGroup - the feature
	 */
	public FlowGroup getFeature(int index) {
		// Throws IndexOutOfBoundsException when the index is outside 0 to size minus 1.
		return (FlowGroup) this.features.get(index);
	}

	/**
	 * Get the list of features associated with this use case element.
	 *
	 * @return FlowGroup[] - the features
	 */
	public FlowGroup[] getFeatures() {
		// Returns features in the order they were added, as a fresh array.
		return (FlowGroup[]) this.features.toArray(new FlowGroup[this.features.size()]);
	}

	/**
	 * Get the justification content of this use case element
	 *
	 * @return String containing the justification for this item
	 */
	public String getJustification() {
		return super.getPropertyValue(UseCaseKeys.justificationKey);
	}

	/**
	 * Get the rank content of this use case element
	 *
	 * @return String containing the rank for this item
	 */
	public String getRank() {
		// The rank is held as free text and is not parsed as a number.
		return super.getPropertyValue(UseCaseKeys.rankKey);
	}

	/**
	 * Set the justification content of this use case element
	 *
	 * @param justification - the justification
	 */
	public void setJustification(String justification) {
		super.setProperty(UseCaseKeys.justificationKey, justification);
	}

	/**
	 * Set the rank content of this use case element
	 *
	 * @param rank - the rank
	 */
	public void setRank(String rank) {
		super.setProperty(UseCaseKeys.rankKey, rank);
	}

	/**
	 * Each NAME request uses up a number, e.g. UseCase0 and then UseCase1.
	 */
	@Override
	public String defaultValueFor(String property) {
		// The counter is not synchronized, so concurrent calls can repeat a name.
		if (property.equals("NAME"))
			return "UseCase" + useCaseCount++;
		else return "";
	}

	/**
	 * Create a new UseCase instance
	 */
	public UseCase2() {
		// The three lists are created here; propertyValues is left null.
		super();
		this.features = new ArrayList();
		this.associations = new ArrayList();
		this.suites = new ArrayList();
		this.extensionPoints = new ArrayList();
	}

	/**
	 * Get this element's isAbstract flag
	 *
	 * @return String - if the String "true" is returned then this flag is set
	 */
	public String getAbstract() {
		return super.getPropertyValue(UseCaseKeys.abstractKey);
	}

	/**
	 * Get this element's isLeaf flag
	 *
	 * @return String - if the String "true" is returned then this flag is set
	 */
	public String getLeaf() {
		return super.getPropertyValue(UseCaseKeys.leafKey);
	}

	/**
	 * Get this element's isRoot flag
	 *
	 * @return String - if the String "true" is returned then this flag is set
	 */
	public String getRoot() {
		return super.getPropertyValue(UseCaseKeys.rootKey);
	}

	/**
	 * Set this element's isAbstract flag
	 *
	 * @param value if this is the String "true" then the flag is set true,
	 *              otherwise it is set false
	 */
	public void setAbstract(String value) {
		// Any string is stored; only the exact text "true" counts as set.
		super.setProperty(UseCaseKeys.abstractKey, value);
	}

	/**
	 * Set this element's isLeaf flag
	 *
	 * @param value if this is the String "true" then the flag is set true,
	 *              otherwise it is set false
	 */
	public void setLeaf(String value) {
		super.setProperty(UseCaseKeys.leafKey, value);
	}

	/**
	 * Set this element's isRoot flag
	 *
	 * @param value if this is the String "true" then the flag is set true,
	 *              otherwise it is set false
	 */
	public void setRoot(String value) {
		super.setProperty(UseCaseKeys.rootKey, value);
	}

	/**
	 * Get all of the associations in this Use Case element
	 *
	 * @return Association2[] - an array of all associations belonging to this element
	 */
	public Association2[] getAssociations() {
		return (Association2[]) this.associations.toArray(new Association2[this.associations.size()]);
	}

	/**
	 * Add an association to this Use Case element
	 *
	 * @param association - an Association2 object
	 */
	public void addAssociation(Association2 association) {
		// Duplicates and nulls are accepted.
		this.associations.add(association);
	}

	/**
	 * Add an extension point to this Use Case element
	 */
	public void addExtensionPoint(ExtensionPoint point) {
		this.extensionPoints.add(point);
	}

	/**
	 * Set the id of the diagram that describes this Use Case element
	 */
	public void setDescriptionDiagramId(String id) {
		super.setProperty(UseCaseKeys.descriptionDiagramIdKey, id);
	}

	/**
	 * Add a test suite to this Use Case element's list of test suites
	 */
	public void addSuite(TestSuite suite) {
		this.suites.add(suite);
	}

	/**
	 * Get the list of test suites belonging to this Use Case element
	 *
	 * @return TestSuite[] - an array of TestSuite objects
	 */
	public TestSuite[] getSuites() {
		return (TestSuite[]) this.suites.toArray(new TestSuite[this.suites.size()]);
	}

	/**
	 * Set this element's showTestingProcedures flag
	 *
	 * @param showTestingProcedure if this is the String "true" then the flag is set true,
	 *              otherwise it is set false
	 */
	public void setShowTestingProcedure(String showTestingProcedure) {
		// Any string is stored; only the exact text "true" counts as set.
		super.setProperty(UseCaseKeys.showTestingProcedureKey, showTestingProcedure);
	}

	/**
	 * Get this element's showTestingProcedures flag
	 *
	 * @return String - if the String "true" is returned then this flag is set
	 */
	public String getShowTestingProcedure() {
		return super.getPropertyValue(UseCaseKeys.showTestingProcedureKey);
	}

	/**
	 * Get this element's property values list
	 *
	 * @return PropertyValueList - the property values list
	 */
	public PropertyValueList getPropertyValues() {
		return this.propertyValues;
	}

	/**
	 * Set this element's property values list
	 *
	 * @param propertyValues - the property values list
	 */
	public void setPropertyValues(PropertyValueList propertyValues) {
		// Stored by reference, so later edits to the list show through this use case.
		this.propertyValues = propertyValues;
	}
}
