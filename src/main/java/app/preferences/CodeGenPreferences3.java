/*
 * Holds code-generation settings as fields with defaults: naming prefixes, indentation, a pattern
 * for unnamed attributes, a replacement for invalid characters and several on/off switches. Each
 * setting has a getter and a setter, and the setter reports the change through the inherited
 * firePropertyChange under the matching key constant. writeTo saves every setting as a child
 * element with a single "value" attribute. readFrom loads them back by the same element names, and
 * any setting whose element is absent keeps its current value.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class CodeGenPreferences3 extends XmlBoundBean {

	/**
	 * Each key constant is used twice: as the property-change name in the setter, and (as a
	 * literal of the same text) as the element name in writeTo and readFrom. Renaming one means
	 * changing all three places, or saved files stop loading into that field.
	 */
	public static final String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";

	public static final String PARAMETER_PREFIX_KEY = "ParameterPrefix";

	public static final String INDENTATION_KEY = "Indentation";

	public static final String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";

	public static final String UNNAMED_ATTRIBUTE_KEY = "UnnamedAttribute";

	public static final String INVALID_CHAR_REPLACEMENT_KEY = "InvalidCharReplacement";

	public static final String IMPLEMENT_ABSTRACT_OPERATIONS_KEY = "ImplementAbstractOperations";

	public static final String GENERATE_ASSOCIATION_OPERATIONS_KEY = "GenerateAssociationOperations";

	public static final String LOCAL_VARIABLE_PREFIX_KEY = "LocalVariablePrefix";

	public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY = "GenerateSimpleCollectionOperations";

	public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY = "GenerateAdditionalCollectionOperations";

	public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";

	public static final String GENERATE_DEPENDENCIES_KEY = "GenerateDependencies";

	// prefixes
	private String attributePrefix = "_";

	/**
	 * These initial values apply to a fresh instance. They also stay in force for any setting
	 * whose element readFrom does not find, so older or partial files still load with sensible
	 * values.
	 */
	private String parameterPrefix = "a";

	private String indentation = "\t";

	/**
	 * The switch and the unnamedAttribute pattern are stored separately. Turning the switch off
	 * leaves the pattern in place, and writeTo still saves it.
	 */
	private boolean generateUnnamedAttribute = true;

	/**
	 * This class stores, returns and saves the pattern unchanged, including the ${classname}
	 * placeholder; nothing here substitutes it.
	 */
	private String unnamedAttribute = "Unnamed_${classname}_";

	// replacement string for invalid characters
	private String invalidCharReplacement = "_";

	private boolean implementAbstractOperations = true;

	private boolean generateAssociationOperations = true;

	private String localVariablePrefix = "l";

	private boolean generateSimpleCollectionOperations = false;

	private boolean generateAdditionalCollectionOperations = true;

	/**
	 * allowFromLinkedProject and generateSimpleCollectionOperations are the only switches that
	 * start false; every other boolean here defaults to true.
	 */
	private boolean allowFromLinkedProject = false; 

	private boolean generateDependencies = true;

	public CodeGenPreferences3() {
		super();
		
	}

	/**
	 * Stores the new value before firing, so a listener that calls getAttributePrefix during the
	 * event already sees the new prefix. The argument is not checked, so null or an empty string
	 * is stored and later saved as given. The other setters follow the same store-then-fire order.
	 */
	public void setAttributePrefix(String attributePrefix3) {
		String old = this.attributePrefix;
		this.attributePrefix = attributePrefix3;
		firePropertyChange(ATTRIBUTE_PREFIX_KEY, old, attributePrefix3);
	}

	public String getAttributePrefix() {
		return attributePrefix;
	}

	public void setParameterPrefix(String parameterPrefix2) {
		String old = this.parameterPrefix;
		this.parameterPrefix = parameterPrefix2;
		firePropertyChange(PARAMETER_PREFIX_KEY, old, parameterPrefix2);
	}

	public String getParameterPrefix() {
		return parameterPrefix;
	}

	public void setIndentation(String indentation2) {
		String old = this.indentation;
		this.indentation = indentation2;
		firePropertyChange(INDENTATION_KEY, old, indentation2);
	}

	public String getIndentation() {
		return indentation;
	}

	/**
	 * Boolean setters wrap the old and new values with Boolean.valueOf, so the event carries
	 * Boolean objects rather than primitives.
	 */
	public void setGenerateUnnamedAttribute(boolean generateUnnamedAttribute2) {
		boolean old = this.generateUnnamedAttribute;
		this.generateUnnamedAttribute = generateUnnamedAttribute2;
		firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE_KEY,
				Boolean.valueOf(old), Boolean
						.valueOf(generateUnnamedAttribute2));
	}

	public boolean isGenerateUnnamedAttribute() {
		return generateUnnamedAttribute;
	}

	/**
	 * Replaces the whole pattern. There is no check that the new text still contains ${classname}.
	 */
	public void setUnnamedAttribute(String unnamedAttribute2) {
		String old = this.unnamedAttribute;
		this.unnamedAttribute = unnamedAttribute2;
		firePropertyChange(UNNAMED_ATTRIBUTE_KEY, old, unnamedAttribute2);
	}

	public String getUnnamedAttribute() {
		return unnamedAttribute;
	}

	/**
	 * Any string is accepted, including one longer than a single character or an empty one.
	 */
	public void setInvalidCharReplacement(String invalidCharReplacement3) {
		String old = this.invalidCharReplacement;
		this.invalidCharReplacement = invalidCharReplacement3;
		firePropertyChange(INVALID_CHAR_REPLACEMENT_KEY, old,
				invalidCharReplacement3);
	}

	public String getInvalidCharReplacement() {
		return invalidCharReplacement;
	}

	public void setImplementAbstractOperations(
			boolean implementAbstractOperations3) {
		boolean old = this.implementAbstractOperations;
		this.implementAbstractOperations = implementAbstractOperations3;
		firePropertyChange(IMPLEMENT_ABSTRACT_OPERATIONS_KEY, Boolean
				.valueOf(old), Boolean.valueOf(implementAbstractOperations3));
	}

	public boolean isImplementAbstractOperations() {
		return implementAbstractOperations;
	}

	public void setGenerateAssociationOperations(
			boolean generateAssociationOperations3) {
		boolean old = this.generateAssociationOperations;
		this.generateAssociationOperations = generateAssociationOperations3;
		firePropertyChange(GENERATE_ASSOCIATION_OPERATIONS_KEY, Boolean
				.valueOf(old), Boolean.valueOf(generateAssociationOperations3));
	}

	public boolean isGenerateAssociationOperations() {
		return generateAssociationOperations;
	}

	/**
	 * Same store-then-fire pattern as the other setters; the field is just referenced without
	 * this.
	 */
	public void setLocalVariablePrefix(String localVariablePrefix2) {
		String old = localVariablePrefix;
		localVariablePrefix = localVariablePrefix2;
		firePropertyChange(LOCAL_VARIABLE_PREFIX_KEY, old, localVariablePrefix2);
	}

	public String getLocalVariablePrefix() {
		return localVariablePrefix;
	}

	public void setGenerateSimpleCollectionOperations(
			boolean generateSimpleCollectionOperations2) {
		boolean old = this.generateSimpleCollectionOperations;
		this.generateSimpleCollectionOperations = generateSimpleCollectionOperations2;
		firePropertyChange(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, Boolean
				.valueOf(old),
				Boolean.valueOf(generateSimpleCollectionOperations2));
	}

	public boolean isGenerateSimpleCollectionOperations() {
		return generateSimpleCollectionOperations;
	}

	public void setGenerateAdditionalCollectionOperations(
			boolean generateAdditionalCollectionOperations2) {
		boolean old = this.generateAdditionalCollectionOperations;
		this.generateAdditionalCollectionOperations = generateAdditionalCollectionOperations2;
		firePropertyChange(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY,
				Boolean.valueOf(old),
				Boolean.valueOf(generateAdditionalCollectionOperations2));
	}

	public boolean isGenerateAdditionalCollectionOperations() {
		return generateAdditionalCollectionOperations;
	}

	public void setAllowFromLinkedProject(boolean allowFromLinkedProject2) {
		boolean old = this.allowFromLinkedProject;
		this.allowFromLinkedProject = allowFromLinkedProject2;
		firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY, Boolean.valueOf(old),
				Boolean.valueOf(allowFromLinkedProject2));
	}

	public boolean isAllowFromLinkedProject() {
		return allowFromLinkedProject;
	}

	public void setGenerateDependencies(boolean generateDependencies2) {
		boolean old = this.generateDependencies;
		this.generateDependencies = generateDependencies2;
		firePropertyChange(GENERATE_DEPENDENCIES_KEY, Boolean.valueOf(old),
				Boolean.valueOf(generateDependencies2));
	}

	public boolean isGenerateDependencies() {
		return generateDependencies;
	}

	/**
	 * Adds one child per setting under parent, in field order, writing strings with setString and
	 * switches with setBoolean into a "value" attribute. It only adds children, so calling it
	 * twice on the same parent yields two elements of each name. readFrom would then read only the
	 * first of each (index 0).
	 */
	@Override
	public void writeTo(XmlElement parent) {
		
		String attributePrefix2 = this.attributePrefix;
		parent.addChild("AttributePrefix").setString("value", attributePrefix2);

		String parameterPrefix2 = this.parameterPrefix;
		parent.addChild("ParameterPrefix").setString("value", parameterPrefix2);

		// Whatever indentation text is held, such as the default tab, is passed to setString
		// unchanged.
		String indentation2 = this.indentation;
		parent.addChild("Indentation").setString("value", indentation2);

		boolean generateUnnamedAttribute2 = this.generateUnnamedAttribute;
		parent.addChild("GenerateUnnamedAttribute").setBoolean("value",
				generateUnnamedAttribute2);

		String unnamedAttribute2 = this.unnamedAttribute;
		parent.addChild("UnnamedAttribute").setString("value", unnamedAttribute2);

		String invalidCharReplacement2 = this.invalidCharReplacement;
		parent.addChild("InvalidCharReplacement").setString("value", invalidCharReplacement2);

		boolean implementAbstractOperations2 = this.implementAbstractOperations;
		parent.addChild("ImplementAbstractOperations").setBoolean("value",
				implementAbstractOperations2);

		boolean generateAssociationOperations2 = this.generateAssociationOperations;
		parent.addChild("GenerateAssociationOperations").setBoolean("value",
				generateAssociationOperations2);

		String localVariablePrefix2 = localVariablePrefix;
		parent.addChild("LocalVariablePrefix").setString("value", localVariablePrefix2);

		boolean generateSimpleCollectionOperations2 = this.generateSimpleCollectionOperations;
		parent.addChild("GenerateSimpleCollectionOperations").setBoolean("value",
				generateSimpleCollectionOperations2);

		boolean generateAdditionalCollectionOperations2 = this.generateAdditionalCollectionOperations;
		parent.addChild("GenerateAdditionalCollectionOperations").setBoolean("value",
				generateAdditionalCollectionOperations2);

		boolean allowFromLinkedProject2 = this.allowFromLinkedProject;
		parent.addChild("AllowFromLinkedProject").setBoolean("value",
				allowFromLinkedProject2);

		boolean generateDependencies2 = this.generateDependencies;
		parent.addChild("GenerateDependencies").setBoolean("value",
				generateDependencies2);
	}

	/**
	 * For each of the thirteen settings, looks up the first child with that setting's name. When
	 * the child exists, it reads its "value" attribute, passing the current field as the second
	 * argument; otherwise the field stays as it was. Example: a parent holding only an Indentation
	 * element changes indentation and leaves the other twelve settings untouched.
	 */
	@Override
	public void readFrom(XmlElement parent) {
		String attributePrefix2 = this.attributePrefix;
		// e is reused for every lookup below, and each block reassigns it before the null test, so
		// one setting's element never leaks into the next.
		XmlElement e = parent.getChild("AttributePrefix", 0);
		if (e != null) {
			attributePrefix2 = e.getString("value", this.attributePrefix);
		}
		// Assigns the field directly rather than calling setAttributePrefix, so loading raises no
		// property-change event for this or any later setting.
		this.attributePrefix = attributePrefix2;

		String parameterPrefix2 = this.parameterPrefix;
		e = parent.getChild("ParameterPrefix", 0);
		if (e != null) {
			parameterPrefix2 = e.getString("value", this.parameterPrefix);
		}
		this.parameterPrefix = parameterPrefix2;

		String indentation2 = this.indentation;
		e = parent.getChild("Indentation", 0);
		if (e != null) {
			indentation2 = e.getString("value", this.indentation);
		}
		this.indentation = indentation2;

		// Switches follow the same lookup, with getBoolean in place of getString and the current
		// boolean passed as the second argument.
		boolean generateUnnamedAttribute2 = this.generateUnnamedAttribute;
		e = parent.getChild("GenerateUnnamedAttribute", 0);
		if (e != null) {
			generateUnnamedAttribute2 = e.getBoolean("value",
					this.generateUnnamedAttribute);
		}
		this.generateUnnamedAttribute = generateUnnamedAttribute2;

		String unnamedAttribute2 = this.unnamedAttribute;
		e = parent.getChild("UnnamedAttribute", 0);
		if (e != null) {
			unnamedAttribute2 = e.getString("value", this.unnamedAttribute);
		}
		this.unnamedAttribute = unnamedAttribute2;

		String invalidCharReplacement2 = this.invalidCharReplacement;
		e = parent.getChild("InvalidCharReplacement", 0);
		if (e != null) {
			invalidCharReplacement2 = e.getString("value",
					this.invalidCharReplacement);
		}
		this.invalidCharReplacement = invalidCharReplacement2;

		boolean implementAbstractOperations2 = this.implementAbstractOperations;
		e = parent.getChild("ImplementAbstractOperations", 0);
		if (e != null) {
			implementAbstractOperations2 = e.getBoolean("value",
					this.implementAbstractOperations);
		}
		this.implementAbstractOperations = implementAbstractOperations2;

		boolean generateAssociationOperations2 = this.generateAssociationOperations;
		e = parent.getChild("GenerateAssociationOperations", 0);
		if (e != null) {
			generateAssociationOperations2 = e.getBoolean("value",
					this.generateAssociationOperations);
		}
		this.generateAssociationOperations = generateAssociationOperations2;

		// Same lookup as the other string settings. A missing LocalVariablePrefix element keeps
		// the current prefix, "l" on a fresh instance.
		String localVariablePrefix2 = localVariablePrefix;
		e = parent.getChild("LocalVariablePrefix", 0);
		if (e != null) {
			localVariablePrefix2 = e.getString("value", localVariablePrefix);
		}
		localVariablePrefix = localVariablePrefix2;

		boolean generateSimpleCollectionOperations2 = this.generateSimpleCollectionOperations;
		e = parent.getChild("GenerateSimpleCollectionOperations", 0);
		if (e != null) {
			generateSimpleCollectionOperations2 = e.getBoolean("value",
					this.generateSimpleCollectionOperations);
		}
		this.generateSimpleCollectionOperations = generateSimpleCollectionOperations2;

		boolean generateAdditionalCollectionOperations2 = this.generateAdditionalCollectionOperations;
		e = parent.getChild("GenerateAdditionalCollectionOperations", 0);
		if (e != null) {
			generateAdditionalCollectionOperations2 = e.getBoolean("value",
					this.generateAdditionalCollectionOperations);
		}
		this.generateAdditionalCollectionOperations = generateAdditionalCollectionOperations2;

		boolean allowFromLinkedProject2 = this.allowFromLinkedProject;
		e = parent.getChild("AllowFromLinkedProject", 0);
		if (e != null) {
			allowFromLinkedProject2 = e.getBoolean("value",
					this.allowFromLinkedProject);
		}
		this.allowFromLinkedProject = allowFromLinkedProject2;

		boolean generateDependencies2 = this.generateDependencies;
		e = parent.getChild("GenerateDependencies", 0);
		if (e != null) {
			generateDependencies2 = e.getBoolean("value",
					this.generateDependencies);
		}
		// The last setting read; the order of these blocks does not matter, since each lookup is
		// by name.
		this.generateDependencies = generateDependencies2;
	}

}
