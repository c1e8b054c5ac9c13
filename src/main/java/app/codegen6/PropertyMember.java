package app.codegen6;

import static app.ejb2.EjbTypeNames.ejbExceptionsB;
import static app.ejb2.EjbTypeNames.ejbExceptionsC;
import static app.ejb2.EjbTypeNames.ejbRemoteExceptionsI;

import app.model3.CodeMethod;
import app.model3.ModelSynch;
import app.model3.Namespace;
import ejb.codedetail.ClassCodeDetail;
import app.util.Logger;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.ejb.naming.NamingHelper;
import v.settings2.ProjectSettings;
import app.model.wrapper.AttributeSupport;
import app.codegen7.ModelUtil;

/*
 * Model element for generating property methods (getter&setter).
 */
public abstract class PropertyMember
	extends ElementBase
{
	protected final AttributeSupport accessor;

	private CodeMethod model;

	private char kind;

	private boolean useIsPrefix;

	private boolean booleanType;

	/**
	 * Relationship flag, initialized in constructor.
	 */
	private boolean checkParent;

	/**
	 * The property name does not match the field name.
	 */
	private boolean renamed;

	final PropertyModelBase owner;

	/**
	 * Default constructor.
	 *
	 * @param parent Parent element.
	 * @param owner The model element.
	 */
	protected PropertyMember(
		final PropertyModelBase parent,
		final ModelElement3 owner,
		final CodeMethod method,
		final AttributeSupport accessor,
		final char kind
	) {
		super(owner);

		this.owner = parent;

		this.accessor = accessor;
		this.model = method;
		this.kind = kind;

		NamingHelper naming = NamingHelper.getInstance();
		// The kind sets both flags together, and the flags pick the name arrays in
		// getParameterNames.
		this.useIsPrefix = naming.isRemoteOrLocal(kind);
		this.booleanType = naming.isOperationOrLocal(kind);

		final ClassCodeDetail helper =
			parent.synchronizer.getContext().getInstance().getHelper();

		// The relationship check runs only for kind 'e' when the persistence management value is
		// 0; otherwise checkParent stays false.
		if (kind == 'e') {
			boolean ejb10PlusBmp =
				helper.getPersistenceManagement(owner.getParent()) == 0;
			if (ejb10PlusBmp) {
				checkParent =
					this.accessor.getAttributeTypes().getContainerManagedPersistenceField(owner);
			}
		}

		if (method != null) {
			// For a method whose kind char is not 'c', the three-character accessor prefix is
			// dropped and the rest is uncapitalized, e.g. "setFirstName" becomes "firstName".
			if (method.getKindChar() != 'c') {
				String fieldName = owner.getName();
				// This assumes the accessor name has at least three characters; a shorter name
				// throws StringIndexOutOfBoundsException.
				String name = method.getAccessorName().substring(3);
				String propertyName =
					NamingHelper.getInstance().uncapitalize(name);
				// The property counts as renamed when its name differs from the field name.
				this.renamed = !fieldName.equals(propertyName);
			}
		}
		
		Logger.log("property name=" + owner.getName() + "; renamed=" + renamed);
	}

	@Override
	public String getDescriptor() {
		return "public";
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public String getDisplayName() {
		// The project return type is the fallback when the value is neither a String nor a model
		// element.
		String value = ProjectSettings.getReturnType();

		Object type = getValue();

		if (type instanceof String) {
			value = (String) type;
		} else if (type instanceof ModelElement3) {
			value = ((ModelElement3) type).getName();
		}

		return value;
	}

	@Override
	public String getQualifiedName() {
		// A ModelElement type gives its fully qualified name; a String is used as it stands.
		String leaf = ProjectSettings.getReturnType();

		Object type = getValue();

		if (type instanceof String) {
			leaf = (String) type;
		} else if (type instanceof ModelElement3) {
			leaf = ModelUtil.getQualifiedName((ModelElement3) type);
		}

		return leaf;
	}

	@Override
	public String getGeneratedName() {
		// Start with an empty string buffer
		final StringBuffer buf = new StringBuffer(getAccessorPrefix());

		// Capitalized name
		buf.append(capitalize(getElement().getName()));

		return buf.toString();
	}

	/**
	 * Get prefix for method name.
	 *
	 * @return Prefix to add to element name.
	 */
	protected abstract String getAccessorPrefix();

	/**
	 * Get the names for the current kind.
	 *
	 * @return Names chosen by the kind flags.
	 */
	private String[] getParameterNames() {
		String[] parameterNames = null;
		// The is-prefix flag decides between the two groups of names, and booleanType only matters
		// inside the first group.
		if (useIsPrefix) {
			parameterNames =
				booleanType
					? ejbExceptionsB
					: ejbRemoteExceptionsI;
		} else {
			parameterNames =
				ejbExceptionsC;
		}
		return parameterNames;
	}

	@Override
	public String getOwner() {
		// A null method gives a null exception name to resolveNames.
		String exceptionName = model != null
			? model.getExceptionName()
			: null;

		return resolveNames(exceptionName, getParameterNames());
	}

	/**
	 * Return the relationship flag set in the constructor.
	 *
	 * @return The relationship flag.
	 */
	@Override
	public final boolean isStatic() {
		// Returns the relationship flag computed in the constructor, not any static modifier.
		return checkParent;
	}

	@Override
	public boolean isHidden() {
		boolean hidden = false;

		// Throws NullPointerException when the owning model has no method.
		Namespace owner = (Namespace) this.owner.getMethod().getOwnerElement();
		if (owner != null) {
			// Hidden when the namespace's order and priority differ.
			hidden = owner.getOrder() != owner.getPriority();
		}

		return hidden ;
	}

	@Override
	public boolean isFinalLike() {
		return renamed;
	}

	@Override
	public boolean isNative() {
		boolean isNative = false;

		final CodeMethod method = owner.getMethod();
		final ModelElement3 element = getElement();

		if (method == null) {
			isNative = true;
		} else {
			String elementName = element.getName();
			String methodName = method.getMethodName();

			// Compare names
			if (methodName != null && methodName.length() > 3) {
				// The three-character accessor prefix is dropped, e.g. "getName" becomes "Name".
				// It is compared case-sensitively with the element name capitalized as
				// getGeneratedName does, so "name" and "Name" both match.
				methodName = methodName.substring(3);
			}
			if (elementName != null) {
				isNative = !capitalize(elementName).equals(methodName);
			}

			// Test return type
			if (!isNative) {
				String returnTypeName = null;
				String returnTypeQualifiedName = null;

				final Object returnType =
					accessor.getModelValue(getElement());
				if (returnType instanceof String) {
					returnTypeName = (String) returnType;
					returnTypeQualifiedName = (String) returnType;
				} else if (returnType instanceof ModelElement3) {
					final ModelElement3 rt = (ModelElement3) returnType;
					returnTypeName = rt.getName();
					returnTypeQualifiedName = ModelUtil.getQualifiedName(rt);
				}

				final ModelSynch model = getSourceModel();
				// A missing source model forces regeneration, even when the names match.
				if (model == null) {
					isNative = true;
				} else if (returnTypeName != null) {
					// The simple names are compared first; the qualified names are checked only if
					// those match.
					isNative = !returnTypeName.equals(model.getName());
					if (!isNative) {
						if (returnTypeQualifiedName != null) {
							isNative =
								!returnTypeQualifiedName.equals(
									model.getQualifiedName()
								);
						}
					}
				}
			}
		}

		return isNative;
	}

	/**
	 * Get return type from native model.
	 *
	 * @return Return type.
	 */
	protected abstract ModelSynch getSourceModel();

	/**
	 * Decapitalize the first character in the string.
	 *
	 * @param value Value to decapitalize.
	 */
	protected String decapitalize(
		final String value
	) {
		final StringBuffer buf = new StringBuffer();

		// An empty string gives an empty result; a single character is only lowercased.
		final int length = value.length();
		if (length > 0) {
			buf.append(Character.toLowerCase(value.charAt(0)));
		}
		if (length > 1) {
			buf.append(value.substring(1));
		}

		return buf.toString();
	}

	/**
	 * Capitalize the first character in the string.
	 *
	 * @param value Value to capitalize.
	 */
	protected String capitalize(
		final String value
	) {
		final StringBuffer buf = new StringBuffer();
		// An empty string gives an empty result; for example "name" becomes "Name".
		final int length = value.length();
		if (length > 0) {
			buf.append(Character.toUpperCase(value.charAt(0)));
		}
		if (length > 1) {
			buf.append(value.substring(1));
		}

		return buf.toString();
	}

	@Override
	public ModelElement3 getParentElement(
		final ModelElement3 element
	) {
		return element.getParent();
	}
}
