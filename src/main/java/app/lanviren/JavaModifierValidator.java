/*
 * Copies Java modifiers and EJB settings from code wrappers onto model classes, attributes,
 * operations and parameters, and each sync method returns true when it changed a stored value.
 * Modifiers are rebuilt as a fresh bit set from the source's access string and boolean tests.
 * Illegal combinations are logged through ProblemReporter and their bits are left out, and the set
 * is then merged into the target's flags through BitFlags under a per-element mask. Other
 * properties follow a compare-then-write pattern. Every ticket hook calls
 * ModificationTracker.computeTicketNoCode, while the generalization, realization, type-parameter,
 * return and association hooks change nothing and return false.
 */
package app.lanviren;

import java.lang.reflect.Modifier;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;
import app.ejb4.ElementBase;
import app.ejb4.Member;
import app.flags.BitFlags;
import app.flags.ModelCodeGenerator;
import app.model.importer2.ElementSynchronizer;
import model.java.JavaClassCode;
import model.java.JavaFieldModifiers;
import model.java.JavaOperationCode;
import model.java.JavaParameterCode;
import model.factory.BuilderFactory;
import app.model.updater.UpdaterFactory;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model3.CodeMethod;
import ejb.codedetail.AssociationEndCodeDetail;
import ejb.codedetail.ClassCodeDetail;
import ejb.codedetail.EjbMethodCode;
import app.util.Logger;
import v.settings2.ProjectSettings;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.base3.ProblemReporter;

/**
 * Modifier validation for Java code.
 */
public final class JavaModifierValidator extends ElementSynchronizer {

	/**
	 * Constructor
	 * @param wrapperProvider
	 */
	public JavaModifierValidator(WrapperProvider wrapperProvider) {
		// Passes the fixed language name "Java" to the base synchronizer; createClassReader and
		// createClassWriter below accept only that exact string.
		super(wrapperProvider, "Java");
	}

	@Override
	protected boolean syncGeneralizationDetails(ModelElement3 base, NamespaceSynch target, 
			VisibilityWrapper sourceWrapper) {
		// Returns false: nothing is copied for generalizations, so the caller always sees them as
		// unchanged.
		return false;
	}

	@Override
	protected boolean syncRealizationDetails(ModelElement3 base, DataTypeSynch target, 
			VisibilityHandler visibilityWrapper) {
		return false;
	}
	
	// Code class

	@Override
	protected int classTicket(ModelElement3 base) {
		return ModificationTracker.computeTicketNoCode(base);
	}

	@Override
	protected boolean syncClassDetails(ModelElement3 base, Namespace target, 
			ClassWrapper sourceWrapper, ModificationTracker detector, ComponentBase fa) {

		boolean changed = false;
		// The cast requires the caller to pass a JavaClassCode; any other ClassWrapper fails here
		// with ClassCastException.
		JavaClassCode wrapper = (JavaClassCode) sourceWrapper;
		// Specializable decides whether non-public access is accepted: when it is false, only
		// public or package access passes without a logged problem.
		boolean specializable = wrapper.isSpecializable(base);
		
		// Access level
		int flags = 0;
		String access = fa.getAccess();
		
		// Access maps to bits as follows: public gives 1, private 2 and protected 4, while package
		// adds no bit. On a non-specializable class, any access other than public or package,
		// including null, is logged and adds no bit. For example, "protected" on a
		// non-specializable class logs one message and flags stays 0.
		if ("public".equals(access)) {
			flags |= 1;
		} else {
			if (!"package".equals(access)) {
				if (!specializable) {
					String name = fa.getOwner();
					ProblemReporter.logElement(base, "Illegal visibility for the class " + name + ", only public is permitted");
				} else {
					if ("private".equals(access)) {
						flags |= 2;
					} else if ("protected".equals(access)) {
						flags |= 4;
					}
				}
			}
		}
		
		// Each of these is read once and drives one bit below: isFinal gates 0x10, isSynthetic
		// gates 0x400, isAbstract gates 8 and isVisible gates 0x200.
		boolean interfaceLike = fa.isFinal();
		boolean visible = fa.isVisible();
		boolean abstractLike = fa.isAbstract();
		boolean synthetic = fa.isSynthetic();
		
		// final
		if (interfaceLike) {
			// Bit 0x10 is kept only if none of the three conflicts applies. Every conflict found
			// is logged, so one class can log up to three messages in this block.
			boolean start = true;
			if (visible) {
				String name = fa.getOwner();
				ProblemReporter.logElement(base, "Illegal modifier for the interface " + name + ", final interface is not permitted");
				start = false;
			}
			if (synthetic) {
				String name = fa.getOwner();
				ProblemReporter.logElement(base, "The class " + name + " can be either abstract or final, not both");
				start = false;
			}
			if (abstractLike && !specializable) {
				String name = fa.getOwner();
				ProblemReporter.logElement(base, "Illegal modifier for the class " + name + "; only public, abstract & final are permitted");
				start = false;
			}
			if (start) {
				flags |= 0x10;
			}
		}
		
		// abstract
		if (synthetic) {
			// Bit 0x400 is withheld when isFinal is also true. That pairing was already logged in
			// the block above as "either abstract or final", so nothing is logged here.
			boolean start = true;
			if (interfaceLike) {
				start = false;
			}
			if (start) {
				flags |= 0x400;
			}
		}

		if (abstractLike) {
			// When the class is not specializable, bit 8 is dropped and one of two messages is
			// logged, chosen by isVisible.
			boolean start = true;
			if (!specializable) {
				String name = fa.getOwner();
				start = false;
				if (visible) {
					ProblemReporter.logElement(base, "Illegal modifier for the interface " + name + "; only public & abstract are permitted");
				} else {
					ProblemReporter.logElement(base, "Illegal modifier for the class " + name + "; only public, abstract & final are permitted");
				}
			}
			if (start) {
				flags |= 8;
			}
		}

		// Bit 0x200 is set whenever isVisible holds and isFinal does not; unlike the checks above,
		// this step never logs anything.
		if (visible) {
			if (!interfaceLike) {
				flags |= 0x200;
			}
		}
		
		// Update
		int current = target.getFlags();
		// The new bits are merged into the stored flags under BitFlags.ACTIVE_FLAGS. The target is
		// written only when the merged value differs, so an unchanged class does not set changed
		// here.
		int updated = BitFlags.getInstance().mergeFlags(current, flags, BitFlags.ACTIVE_FLAGS);
		if (updated != current) {
			target.setFlags(updated);
			changed = true;
		}

		// Bean type
		ClassCodeDetail classCodeDetail = wrapper.getClassDetail();
		short target2 = target.getLevel();
		// The bean type reported by the class detail is copied as-is into the target's level.
		short source = classCodeDetail.getBeanType(base);
		if (target2 != source) {
			target.setLevel(source);
			changed = true;
		}
		
		// Kind codes h, k, l, o and r copy only the label into alias2. Codes e, s and m copy the
		// label plus the title, caption, hint and several class-detail values below. Any other
		// code leaves all of these fields untouched.
		char kw = fa.getKindCode();
		switch (kw) {
		
		case 'h':
		case 'k':
		case 'l':
		case 'o':
		case 'r':
			{
				String source2 = target.getAlias2();
				String target3 = fa.getLabel();
				// Two strings count as different when exactly one is null or when both are set and
				// unequal; two nulls count as equal, so no write happens.
				if (source2 == null && target3 != null || source2 != null && target3 == null || 
						source2 != null && !source2.equals(target3)) {
					target.setAlias2(target3);
					changed = true;
				}
			}
			break;
		
		default:
			break;
		}
		
		if (kw == 'e' || kw == 's' || kw == 'm') {
			String source2 = target.getAlias2();
			String target3 = fa.getLabel();
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setAlias2(target3);
				changed = true;
			}
			source2 = target.getNote();
			target3 = fa.getTitle();
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setNote(target3);
				changed = true;
			}
			source2 = target.getSummary();
			target3 = fa.getCaption();
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setSummary(target3);
				changed = true;
			}
			source2 = target.getDescription();
			target3 = fa.getHint();
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setDescription(target3);
				changed = true;
			}
			
			source2 = target.getTitle();
			target3 = classCodeDetail.getDisplayName(base);
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setTitle(target3);
				changed = true;
			}
			
			short source3 = target.getPriority();
			// Persistence management 0 maps to priority 1 and any other value to 2; for example, a
			// detail returning 3 stores 2.
			int target4 = 0 == classCodeDetail.getPersistenceManagement(base) ? 1 : 2;
			if (source3 != target4) {
				target.setPriority((short) target4);
				changed = true;
			}
			
			source2 = target.getPath();
			target3 = classCodeDetail.getPrimaryKeyName(base, true);
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setPath(target3);
				changed = true;
			}
			
			// Re-entrant flag
			boolean source3b = target.isEnabled();
			// The re-entrant value from the class detail is stored in the target's enabled flag.
			boolean target4b = classCodeDetail.getReEntrant(base);
			if (source3b != target4b) {
				target.setEnabled(target4b);
				changed = true;
				
			}
			
			source2 = target.getVersion();
			target3 = classCodeDetail.getAbstractSchemaName(base);
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setVersion(target3);
				changed = true;
			}
			
			source2 = target.getRelease();
			target3 = classCodeDetail.getCmpVersion(base);
			if (source2 == null && target3 != null || source2 != null && target3 == null || 
					source2 != null && !source2.equals(target3)) {
				target.setRelease(target3);
				changed = true;
			}
			
			// The session type is reduced to one of two char codes: 0 gives 108 and any other
			// value gives 102. The transaction type below follows the same pattern, with 0 giving
			// 99 and anything else 98.
			int target5 = classCodeDetail.getSessionType(base) == 0 ? 108 : 102;
			if (target.getSyncFlag() != target5) {
				target.setSyncFlag((char) target5);
				changed = true;
			}

			int target5b = classCodeDetail.getTransactionType(base) == 0 ? 99 : 98;
			if (target5b != target.getMark()) {
				target.setMark((char) target5b);
				changed = true;
			}
		}

		return changed;
	}
	
	// Code attribute
	
	@Override
	protected int attributeTicket(ModelElement3 base) {
		return ModificationTracker.computeTicketNoCode(base);
	}

	@Override
	protected boolean syncAttributeDetails(ModelElement3 feature, SyncableField attr, 
			ModelElementAccessor typeWrapper, Member fa) {
		
		JavaFieldModifiers wrapper = null;
		String modelType = feature.getModelType();
		if ("Attribute".equals(modelType)) {
			// The field wrapper is chosen by model type: the shared attribute wrapper for
			// "Attribute", the association-end wrapper for "AssociationEnd", and otherwise fa's
			// renderer after logging an error. Every branch casts to JavaFieldModifiers, so a
			// wrapper of any other type fails with ClassCastException.
			wrapper = (JavaFieldModifiers) getContext().getAttributeWrapper();
		} else if ("AssociationEnd".equals(modelType)) {
			AssociationEndSupport wrapper2 = getContext().getAssociationEndWrapper();
			String cname = wrapper2.getJavaCodeAttributeName(feature);
			wrapper2.setJavaCodeAttributeName(feature, cname);
			wrapper = (JavaFieldModifiers) wrapper2;
		} else {
			Logger.error("Invalid modelType=" + modelType);
			wrapper = (JavaFieldModifiers) fa.getRenderer();
		}
		
		// Owning interface
		ModelElement2 parent = attr.getOwnerElement();
		// Modifier.isInterface tests bit 0x200 of the owner's flags, the same bit syncClassDetails
		// sets for a visible, non-final class. The result decides whether private and protected
		// access are refused below.
		boolean attrOwner = Modifier.isInterface(parent.getFlags());
		boolean changed = false;

		// Stereotype
		char source = attr.getSyncState();
		// The sync state is 112 when the wrapper reports a "Property" stereotype on the feature,
		// and 97 otherwise.
		int target = 97;
		if (wrapper.hasStereotype(feature, "Property")) {
			target = 112;
		}
		if (source != target) {
			attr.setSyncState((char) target);
			changed = true;
		}
		
		// Access
		int flags = 0;
		String access = fa.getAccess();
		
		// Access bits are: public 1, private 2, protected 4, "internal" 0x2000 and "protected
		// internal" 0x4000. Private or protected on a field owned by an interface is logged and
		// adds no bit, and any other string adds nothing.
		if ("public".equals(access)) {
			flags |= 1;
		} else if ("private".equals(access)) {
			if (attrOwner) {
				ModelElement2 parents2 = attr.getOwnerElement();
				ModelUtil.getQualifiedName(parents2.getDiagram());
				ProblemReporter.logElement(feature, "Illegal modifier for the interface field " + feature.getName() + "; only public, static & final are permitted");
			} else {
				flags |= 2;
			}
		} else if ("protected".equals(access)) {
			if (attrOwner) {
				ModelElement2 parents2 = attr.getOwnerElement();
				ModelUtil.getQualifiedName(parents2.getDiagram());
				ProblemReporter.logElement(feature, "Illegal modifier for the interface field " + feature.getName() + "; only public, static & final are permitted");
			} else {
				flags |= 4;
			}
		} else if ("internal".equals(access)) {
			flags |= 0x2000;
		} else if ("protected internal".equals(access)) {
			flags |= 0x4000;
		}
		// Static, transient and abstract each add their bit with no conflict check.
		if (wrapper.isStatic(feature)) {
			flags |= 8;
		}
		
		// transient
		if (wrapper.isTransient(feature)) {
			flags |= 0x80;
		}
		
		// abstract
		if (wrapper.isAbstract(feature)) {
			flags |= 0x400;
		}

		// final & volatile
		boolean sf = wrapper.isFinal(feature);
		boolean sv = wrapper.isVolatile(feature);
		// Final together with volatile is logged, and then neither 0x10 nor 0x40 is set; either
		// one on its own sets its own bit.
		if (sf && sv) {
			ModelElement2 parents2 = attr.getOwnerElement();
			String ao = ModelUtil.getQualifiedName(parents2.getDiagram());
			ProblemReporter.logElement(feature, "The field " + feature.getName() + " in the class " + ao + " can be either final or volatile, not both");
		} else {
			if (sf) {
				flags |= 0x10;
			}
			if (sv) {
				flags |= 0x40;
			}
		}

		// Update
		int current = attr.getFlags();
		// Field flags are merged under BitFlags.VISIBLE_FLAGS, a different mask from the ones the
		// class and operation paths use.
		int visible = BitFlags.getInstance().mergeFlags(current, flags, BitFlags.VISIBLE_FLAGS);
		if (visible != current) {
			attr.setFlags(visible);
			changed = true;
		}
		
		// readOnly
		boolean source2 = wrapper.isReadOnly(feature);
		if (source2 != attr.isReadOnly()) {
			attr.setReadOnly(source2);
			changed = true;
		}

		// opaque
		source2 = wrapper.isOpaque(feature);
		if (source2 != attr.isOpaque()) {
			attr.setOpaque(source2);
			changed = true;
		}
		
		// Initial value
		String source3 = wrapper.getInitialValue(feature);
		// The wrapper's initial value is kept in the attribute's owner-name slot, using the same
		// null-aware comparison as the class strings.
		String target3 = attr.getOwnerName();
		if (source3 != null && target3 == null || source3 == null && target3 != null || 
				source3 != null && !source3.equals(target3)) {
			attr.setOwnerName(source3);
			changed = true;
		}

		// The lower and upper bounds are copied as plain ints into lengthA and lengthB.
		int source4 = wrapper.getLowerBound(feature);
		if (source4 != attr.getLengthA()) {
			attr.setLengthA(source4);
			changed = true;
		}
		
		int source5 = wrapper.getUpperBound(feature);
		if (source5 != attr.getLengthB()) {
			attr.setLengthB(source5);
			changed = true;
		}
		
		// Type
		String declaredType = "";
		// These defaults apply to every kind other than 'r': an empty declared type, no cascade
		// delete, modifier 32 and not navigable. As a result, a non-'r' field clears any
		// association values stored earlier.
		boolean linked = false;
		int modifier = 32;
		boolean navigable = false;
		
		String extraText = null;
		// Only kind 'r' reads association-end data: the owner name as declared type, cascade
		// delete, multiplicity and navigability.
		if (fa.getKindCode() == 'r') {
			AssociationEndSupport links = getContext().getAssociationEndWrapper();
			AssociationEndCodeDetail details = links.getCollectionTypes();
			
			declaredType = links.getOwnerName(feature);
			
			// Cascade delete flag
			linked = details.getCascadeDelete(feature);
			
			// Multiplicity
			String fs = links.getMultiplicity(feature);

			// Only the multiplicity's last character matters, and 42 and 49 are the char codes of
			// '*' and '1'. For example, "0..*" gives 42, "0..1" gives 49 and "2" gives 32, the
			// code of a space.
			if (fs.endsWith("*")) {
				modifier = 42;
			} else if (fs.endsWith("1")) {
				modifier = 49;
			} else {
				modifier = 32;
			}
			
			// Navigable
			navigable = links.isNavigable(feature);
			
			// A name equal to the project's default name is replaced on the attribute by an empty
			// string.
			if (ProjectSettings.getDefaultName().equals(attr.getName())) {
				attr.setName("");
			}

			ModelUtil.getOppositeEnd((RelationshipEnd2) feature);
			
			// Extra text
			ModelElement3 to = parent.getDiagram();
			// The extra text is the qualified name of the owner's diagram element, as computed by
			// the class wrapper's detail.
			extraText = getContext().getClassWrapper().getClassDetail().getQualifiedName(to);
		}
		String source4b = attr.getDeclaredType();
		// Empty strings are turned into null on both sides before comparing, so "" and null count
		// as equal and a change stores null, never "". For example, a stored "" and a computed ""
		// both become null, and no write happens.
		if (source4b != null && source4b.length() == 0) {
			source4b = null;
		}
		if (declaredType != null && declaredType.length() == 0) {
			declaredType = null;
		}
		if (source4b == null && declaredType != null || source4b != null && declaredType == null || 
				source4b != null && !source4b.equals(declaredType)) {
			attr.setDeclaredType(declaredType);
			changed = true;
		}
		
		String source5b = attr.getExtraText();
		if (source5b != null && source5b.length() == 0) {
			source5b = null;
		}
		if (extraText != null && extraText.length() == 0) {
			extraText = null;
		}
		if (source5b == null && extraText != null || source5b != null && extraText == null || 
				source5b != null && !source5b.equals(extraText)) {
			attr.setExtraText(extraText);
			changed = true;
		}
		
		// Cascade deletion flag
		if (attr.isCascadeDelete() != linked) {
			attr.setCascadeDelete(linked);
			changed = true;
		}
		
		if (attr.isNavigable() != navigable) {
			attr.setNavigable(navigable);
			changed = true;
		}
		
		// Multiplicity
		if (modifier != attr.getModifier()) {
			// The multiplicity code chosen above is stored as a char in the attribute's modifier.
			attr.setModifier((char) modifier);
			changed = true;
		}
		return changed;
	}
	
	// Code operation
	
	@Override
	protected int operationTicket(ModelElement3 base) {
		return ModificationTracker.computeTicketNoCode(base);
	}

	@Override
	protected boolean syncOperationDetails(ModelElement3 fa, CodeMethod target, 
			WrapperProvider wrappers, ElementBase source) {
		boolean changed = false;
		JavaOperationCode wrapper = (JavaOperationCode) wrappers.getFeatureWrapper();
		ModelElement3 owner = source.getParentElement(fa);
		// Both wrappers are cast to their Java types, so the provider must hold JavaOperationCode
		// and JavaClassCode instances. Owner is the parent of fa, and every interface, abstract
		// and static-class test below looks at it.
		JavaClassCode wrapper2 = (JavaClassCode) wrappers.getClassWrapper();
		
		boolean interfaceMode = wrapper2.isInterface(owner);
		
		// reported lets only the first problem for an operation be logged; later checks still
		// withhold their bits but stay silent. For example, a private native method in an
		// interface logs only the private message, and neither bit 2 nor bit 0x100 is set.
		boolean reported = false;
		boolean classLike = wrapper2.isAbstract(owner);
		boolean staticLike = source.isStatic();
		boolean destructor = false;
		
		// Access
		int flags = 0;
		// Access comes from source.getDescriptor(), and only public, internal, protected internal,
		// private and protected add bits. Private sets destructor whether or not the owner is an
		// interface, and destructor later blocks bit 0x400.
		String access = source.getDescriptor();
		
		if ("public".equals(access)) {
			flags |= 1;
		} else if ("internal".equals(access)) {
			flags |= 0x2000;
		} else if ("protected internal".equals(access)) {
			flags |= 0x4000;
		} else if ("private".equals(access)) {
			destructor = true;
			if (!interfaceMode) {
				flags |= 2;
			} else {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "Illegal modifier for the interface method " + source.getName() + " in the class " + className + "; only public & abstract are permitted");
				}
			}
		} else if ("protected".equals(access)) {
			if (!interfaceMode) {
				flags |= 4;
			} else {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "Illegal modifier for the interface method " + source.getName() + " in the class " + className + "; only public & abstract are permitted");
				}
			}
		}

		// abstract
		if (staticLike) {
			// Bit 0x400 is driven by source.isStatic(). It needs an abstract or interface owner
			// and non-private access; otherwise message A is logged.
			if (!(classLike || interfaceMode) || destructor) {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "A: The abstract method " + source.getName() + " in the class " + className + " can only be defined by an abstract class");
				}
			} else {
				flags |= 0x400;
			}
		}
		
		// final
		if (source.isDeprecated()) {
			// isDeprecated gates bit 0x10, which is refused in interfaces and whenever isStatic
			// holds.
			if (interfaceMode) {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "Illegal modifier for the interface method " + source.getName() + " in the class " + className + "; only public & abstract are permitted");
				}
			} else {
				if (staticLike) {
					if (!reported) {
						reported = true;
						String className = ModelUtil.getQualifiedName(owner);
						ProblemReporter.logElement(fa, "B: The abstract method " + source.getName() + " in the class " + className + " can only set visibility modifier, one of public or protected");
					}
				} else {
					flags |= 0x10;
				}
			}
		}
		
		// native
		if (wrapper.isNative(fa)) {
			// isNative gates bit 0x100 under the same two refusals as the bit above.
			if (interfaceMode) {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "Illegal modifier for the interface method " + source.getName() + " in the class " + className + "; only public & abstract are permitted");
				}
			} else {
				if (staticLike) {
					if (!reported) {
						reported = true;
						String className = ModelUtil.getQualifiedName(owner);
						ProblemReporter.logElement(fa, "C: The abstract method " + source.getName() + " in the class " + className + " can only set visibility modifier, one of public or protected");
					}
				} else {
					flags |= 0x100;
				}
			}
		}
		
		// static
		if (source.isSealed()) {
			// isSealed gates bit 8. It is refused in interfaces and when isStatic holds on an
			// abstract owner; otherwise it is allowed only if the owner is a static or top-level
			// class.
			if (interfaceMode) {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "Illegal modifier for the interface method " + source.getName() + " in the class " + className + "; only public & abstract are permitted");
				}
			} else {
				if (staticLike && classLike) {
					if (!reported) {
						reported = true;
						String className = ModelUtil.getQualifiedName(owner);
						ProblemReporter.logElement(fa, "D: The abstract method " + source.getName() + " in the class " + className + " can only set visibility modifier, one of public or protected");
					}
				} else {
					if (wrapper2.isStaticClass(owner) || wrapper2.isTopLevel(owner)) {
						flags |= 8;
					} else {
						if (!reported) {
							reported = true;
							String name = source.getName();
							ProblemReporter.logElement(fa, "The method " + name + " cannot be declared static; static methods can only be declared in static or top level class");
						}
					}
				}
			}
		}
		
		// synchronized
		if (wrapper.isSynchronized(fa)) {
			// isSynchronized gates bit 0x20 under the same refusals as native.
			if (interfaceMode) {
				if (!reported) {
					reported = true;
					String className = ModelUtil.getQualifiedName(owner);
					ProblemReporter.logElement(fa, "Illegal modifier for the interface method " + source.getName() + " in the class " + className + "; only public & abstract are permitted");
				}
			} else {
				if (staticLike) {
					if (!reported) {
						reported = true;
						String className = ModelUtil.getQualifiedName(owner);
						ProblemReporter.logElement(fa, "E: The abstract method " + source.getName() + " in the class " + className + " can only set visibility modifier, one of public or protected");
					}
				} else {
					flags |= 0x20;
				}
			}
		}

		// Abstract state before the update
		boolean classLike2 = Modifier.isAbstract(target.getFlags());
		int current = target.getFlags();
		// Operation bits are merged under BitFlags.DIRTY_FLAGS.
		int mergeFlags = BitFlags.getInstance().mergeFlags(current, flags, BitFlags.DIRTY_FLAGS);
		if (mergeFlags != current) {
			target.setFlags(mergeFlags);
			changed = true;
		}
		
		// The static flag mirrors source.isSynthetic() in both directions and is written only when
		// it differs.
		if (source.isSynthetic()) {
			if (!target.isStaticFlag()) {
				target.setStaticFlag(true);
				changed |= true;
			}
		} else {
			if (target.isStaticFlag()) {
				target.setStaticFlag(false);
				changed |= true;
			}
		}
		
		// Throws
		String source2 = target.getExceptionName();
		if (source2 != null && source2.length() == 0) {
			source2 = null;
		}
		
		// The throws text is source.getOwner(), with empty strings on both sides treated as null,
		// as for attributes.
		String target2 = source.getOwner();
		if (target2 != null && target2.length() == 0) {
			target2 = null;
		}
		if (source2 == null && target2 != null || source2 != null && target2 == null || 
				source2 != null && !source2.equals(target2)) {
			target.setExceptionName(target2);
			changed = true;
		}
		
		// When this applies, the body and its pending flag are written every time. Only isFinalLike
		// marks changed, so writes made because of star or native constructors alone are not
		// reported.
		boolean star = classLike2 && !source.isStatic();
		boolean constructor = source.getKindCodeValue() == 'c';
		
		if (source.isNative() && constructor || star || source.isFinalLike()) {
			target.setBody(source.getSuffix());
			target.setBodyPending(true);
			changed |= source.isFinalLike();
		}
		
		// EJB details come from the operation wrapper's EjbMethodCode and drive the remaining
		// fields.
		EjbMethodCode wrapper3 = wrapper.getEjbCode();
		
		// Finder query
		String source3 = target.getFinderQuery();
		if (source3 != null && source3.length() == 0) {
			source3 = null;
		}
		String target3 = wrapper3.getFinderQuery(fa);
		if (target3 != null && target3.length() == 0) {
			target3 = null;
		}
		if (source3 == null && target3 != null || source3 != null && target3 == null || 
				source3 != null && !source3.equals(target3)) {
			target.setFinderQuery(target3);
			changed = true;
		}
		
		// Result type mapping
		short source4 = target.getResultTypeMapping();
		// A result type mapping of 1 is stored as 2; every other value, including 0, is stored as
		// 1.
		int target4 = wrapper3.getResultTypeMapping(fa) == 1 ? 2 : 1;
		if (source4 != target4) {
			target.setResultTypeMapping((short) target4);
			changed = true;
		}
		
		// Local method mode
		short source5 = target.getLevel();
		int target5 = 0;
		char kj = target.getKind();
		// Kinds 'g' and 'h' use the per-kind local and remote queries, which receive the kind; all
		// other kinds use the interface-based queries. The same kj test picks the source for both
		// level and modifier.
		if (kj == 'g' || kj == 'h') {
			target5 = wrapper3.getLocalMethodTransactionAttribute(fa, kj);
		} else {
			target5 = wrapper3.getTransactionAttributeInLocalInterface(fa);
		}
		
		// levels
		if (source5 != target5) {
			target.setLevel((short) target5);
			changed = true;
		}
		
		// Remote method mode
		short source6 = target.getModifier();
		int target6 = 0;
		if (kj == 'g' || kj == 'h') {
			target6 = wrapper3.getRemoteMethodTransactionAttribute(fa, kj);
		} else {
			target6 = wrapper3.getTransactionAttributeInRemoteInterface(fa);
		}
		
		// modifier
		if (source6 != target6) {
			target.setModifier((short) target6);
			changed = true;
		}
		return changed;
	}
	
	// Code parameter
	
	@Override
	protected int defaultValueTicket(ModelElement3 base) {
		return ModificationTracker.computeTicketNoCode(base);
	}

	@Override
	protected boolean syncDefaultValueDetails(ModelElement3 base, Parameter2 target, 
			ParameterTypeHandler sourceWrapper) {
		boolean changed = false;
		JavaParameterCode engine = (JavaParameterCode) sourceWrapper;
		
		// Final
		int flags = 0;
		// Only the final bit 0x10 is derived for parameters, and it is merged under
		// BitFlags.LOCKED_FLAGS.
		if (engine.isFinal(base)) {
			flags |= 0x10;
		}
		
		// Update result
		int current = target.getFlags();
		int merge = BitFlags.getInstance().mergeFlags(current, flags, BitFlags.LOCKED_FLAGS);
		if (merge != current) {
			target.setFlags(merge);
			changed = true;
		}
		return changed;
	}
	
	// Code type parameter
	
	@Override
	protected int parameterTicket(ModelElement3 base) {
		return ModificationTracker.computeTicketNoCode(base);
	}

	@Override
	protected boolean syncParameterDetails(ModelElement3 base, TypeParameter2 target, 
			TypeInfoHandler wrapper) {
		// Type parameters and return values copy nothing here, so both report no change.
		return false;
	}

	// Code return
	@Override
	protected int returnTicket(ModelElement3 type) {
		return ModificationTracker.computeTicketNoCode(type);
	}

	@Override
	protected boolean syncReturnDetails(ModelElement3 base, Variable target, 
			ReturnTypeHandler wrapper) {
		return false;
	}

	@Override
	protected int ticketOf(ModelElement3 base) {
		return ModificationTracker.computeTicketNoCode(base);
	}

	@Override
	protected UpdaterFactory createClassReader(String ext) {
		BuilderFactory engine = null;

		// Java
		if (ext.equals("Java")) {
			// Only the exact string "Java" yields a BuilderFactory; any other language is logged
			// and null is returned. A null ext throws NullPointerException from equals.
			engine = new BuilderFactory();

		// Not supported
		} else {
			Logger.error("Unsupport language: " + ext);
		}
		return engine;
	}

	@Override
	protected ModelCodeGenerator createClassWriter(String ext) {
		ModelCodeGenerator engine = null;

		// Java
		if (ext.equals("Java")) {
			// Unlike the reader, an unsupported language still gets a generator: the error is
			// logged and the shared ModelCodeGenerator instance is returned instead.
			engine = new EmptyTraverser();

		// Not supported
		} else {
			Logger.error("Unsupport language: " + ext);
			engine = ModelCodeGenerator.getInstance();
		}
		return engine;
	}

	// Association

	@Override
	protected boolean isAssociated(ModelElement3 base) {
		return false;
	}
}
