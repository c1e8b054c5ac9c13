/*
 * Maps a C++ class between parsed code (ClassInfo) and a model element, adding a typedef target
 * reference and base-list modifiers to the base class mapping. The typedef target is loaded from
 * the element's detail (binding, classifier or type name), checked in matchesElement, written back
 * through a queued SetTypeAction, and exchanged with the code as the class signature.
 * Generalization modifiers become extra text on the inherited features. applyInheritance pairs
 * generalizations with those features, copies code-side modifier text onto matched
 * generalizations, and queues an AccessModifierGenerator action for each inherited type left
 * unpaired. The raw inheritance text lives in a detail that is created on demand.
 */
package app.uml.codegen;

import builder.ClassInfo;
import app.codesync5.ActionBatch;
import app.codesync5.SetTypeAction;
import model.convert.ModelUtils;
import model.convert.TextUtil;
import v.cppcodesync.AccessModifierGenerator;
import app.mapping.impl.ModelClass;
import app.mapping4.ClassMappingRegistry;
import app.model.Classifier;
import app.model.DependencyKind;
import app.model.Generalization;
import app.model.Generalization2;
import v.model.GeneralizationCodeDetail;
import app.model.ModelBody;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model18.ClassDeclaration;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.TypeReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ClassSync extends ModelClass {

	/**
	 * Target of a typedef class. It is null for other class kinds and for a typedef with no
	 * detail.
	 */
	private TypeReference typeRef;


	public TypeReference getTypeRef() {
		return this.typeRef;
	}

	public void setTypeRef(TypeReference value) {
		this.typeRef = value;
	}

	public ClassSync(ClassMappingRegistry registry) {
		super(registry);
	}

	/**
	 * Builds "virtual" when the generalization's detail says so, then appends the access kind's
	 * text unless the kind is UNSPECIFIED. The result is trimmed, and it is "" when neither
	 * applies.
	 */
	private String describeModifiers(Generalization gen) {
		String result = "";
		GeneralizationCodeDetail attr = gen.getDetail();
		if (attr != null) {
			if (attr.isVirtual()) {
            result += "virtual ";
         }
		}
		if (gen.getAccess() != DependencyKind.UNSPECIFIED) {
         result += gen.getAccess().toString() + " ";
      }
		return result.trim();
	}

	/* -extends ModelClass*/
	@Override
	public void loadFromElement(PackageElement element) {
		// After the base load, modifier text is copied onto the inherited features. The typedef
		// target is then resolved from the detail in priority order: template binding, then
		// classifier, then plain type name.
		super.loadFromElement(element);
		addModifiers(element, getInheritedFeatures());
		if (getModelInfo() == ClassKind.TYPEDEF) {
			ModelBody body = element.getDotNetDetail();
			if (body != null) {
				if (body.getBinding() != null) {
					setTypeRef(ModelUtils.toTypeRefWithBindings(body.getBinding(), getTypeRef()));
				}
				else if (body.getClassifier() != null) {
					ModelElement3 classifier = body.getClassifier();
					// Name and path name come from the classifier, extra text comes from the body,
					// and the classifier is attached as the model element.
					TypeReference result = new TypeReference(classifier.getName(), ModelUtils.getPathName(classifier), body.getExtraText());
					result.setModelElement(classifier);
					setTypeRef(result);
				}
				else {
					String typeName = body.getTypeName();
					// When the body's type name equals the held reference's text, the held short
					// name is kept and the type name becomes the path name. For example, held name
					// Foo with text ns::Foo stays Foo with path ns::Foo. Otherwise both name and
					// path take the type name.
					if (getTypeRef() != null && typeName != null && typeName.equals(getTypeRef().getText())) {
						setTypeRef(new TypeReference(getTypeRef().getName(), typeName, body.getExtraText()));
					}
					else {
						setTypeRef(new TypeReference(typeName, typeName, body.getExtraText()));
					}
				}
			}
			else {
				setTypeRef(null);
			}
		}
		else {
         setTypeRef(null);
      }
	}

	/**
	 * Generalizations with empty modifiers still advance the position, other relationship kinds do
	 * not, and positions past the end of the list are skipped.
	 */
	private void addModifiers(PackageElement element, MemberList result) {
		MemberList modifiers = result;
		// Index follows the generalizations, so each non-empty modifier goes to its own member.
		int index = 0;
		Relationship2[] relationships = element.toToRelationshipArray();
		for(int i=0; i < relationships.length; ++i) {
			Relationship2 relationship = relationships[i];
			if (relationship instanceof Generalization) {
				Generalization gen = (Generalization) relationship;
				String modifier = describeModifiers(gen);
				// Taken before the checks so that a skipped generalization keeps later ones
				// aligned.
				int current = index++;
            if (modifier == null || modifier.length() <= 0 || current >= modifiers.getTypes().length) {
               continue;
            }
            modifiers.get(current).setExtraText(modifier);
			}
		}
	}

	/* -extends ModelClass*/
	@Override
	protected boolean matchesOwnedFlags(PackageElement element) {
		// Rebuilds the inherited list from the stored inheritance text plus the generalization
		// modifiers. The element matches only if that list equals the held one.
		String extendsText = getInheritanceText(element);
		MemberList result = new MemberList();
		ModelUtils.fillProperties(element, extendsText, result);
		addModifiers(element, result);
		return getInheritedFeatures().equals(result);
	}

	/* -extends ModelClass*/
	@Override
	public boolean matchesElement(PackageElement element) {
		if (!super.matchesElement(element)) {
         return false;
      }
		if (getModelInfo() == ClassKind.TYPEDEF) {
			// type/value
         ModelBody body = element.getDotNetDetail();
			// A typedef without detail matches only when no type reference is held, as in loadFromElement.
			if (body == null) {
				return getTypeRef() == null;
			}
			// A binding must convert to a reference equal to the held one.
			if (body.getBinding() != null) {
				if (!ModelUtils.toTypeRef(body.getBinding()).equals(getTypeRef())) {
               return false;
            }
			}
			else {
				// Without a binding, a held reference that has bindings never matches.
				if (getTypeRef() != null && getTypeRef().hasBindings()) {
               return false;
            }
				else if (body.getClassifier() != null) {
					ModelElement3 classifier = body.getClassifier();
					// A classifier target needs the same name and path name, and then extra texts
					// that compare equal as names.
					if (getTypeRef() != null && classifier.getName().equals(getTypeRef().getName()) && ModelUtils.getPathName(classifier).equals( getTypeRef().getPathName() )) {
						if (!TextUtil.namesEqual(body.getExtraText(), getTypeRef().getExtraText())) {
                     return false;
                  }
					}
					else {
                  return false;
               }
				}
				else if (getTypeRef() == null) {
					if (body.getTypeName() != null) {
                  return false;
               }
				}
				else if (!getTypeRef().getPathName().equals(body.getTypeName()) || !TextUtil.namesEqual(body.getExtraText(), getTypeRef().getExtraText())) {
               return false;
            }
			}
		}
		return true;
	}

	/* -extends ModelClass*/
	@Override
	public void applyInheritance(PackageElement element, ActionBatch batch, boolean removeUnmatched) {
		// Mutable copy of the inherited features. Each generalization found in the model removes
		// its entries, and whatever remains is queued at the end as a new generalization.
		List list = new ArrayList(Arrays.asList(getInheritedFeatures().getTypes()));
		Relationship2[] relationships = element.toToRelationshipArray();
		for (int i=0; i < relationships.length; ++i) {
			Relationship2 relationship = relationships[i];
			if (relationship instanceof Generalization) {
				Generalization gen = (Generalization) relationship;
				Classifier sc = gen.getSuperClassifier();
				TypeReference ref;
				// The reference is built the same way as the inherited entries, including modifier
				// text, so an exact match also needs identical modifiers.
				if (gen.getBinding() != null) {
					ref = ModelUtils.toTypeRef(gen.getBinding());
				}
				else {
					ref = new TypeReference(sc.getName(), ModelUtils.getPathName(sc));
					ref.setModelElement(sc);
				}
				String modifier = describeModifiers(gen);
				if (modifier != null && modifier.length() > 0) {
               ref.setExtraText(modifier);
            }
				// Without an exact match, the comparison is retried with modifier text ignored on
				// both sides. Each hit copies the code's modifier text onto the generalization and
				// removes that entry. With removeUnmatched set, a generalization with no
				// counterpart is deleted from the model.
				if (!list.contains(ref)) {
					ref.setExtraText(null);
					boolean matched = false;
					TypeReference[] types = getInheritedFeatures().getTypes();
					for (int j=0; j < types.length; ++j) {
						TypeReference type = types[j];
						TypeReference copy = TypeReference.copyOf(type);
						copy.setExtraText(null);
						if (ref.equals(copy)) {
							AccessModifierGenerator.applyModifierText(gen, type.getExtraText());
							list.remove(type);
							matched = true;
						}
					}
					if (removeUnmatched && !matched) {
                  NameUtil.delete(relationship);
               }
				}
				else {
               list.remove(ref);
            }
			}
		}
      // The stored inheritance text is emptied on every call, even when nothing is queued.
      setInheritanceText(element, "");
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			TypeReference type = (TypeReference) it.next();
			// Each leftover inherited type is added to the batch as an action instead of being
			// applied directly.
			AccessModifierGenerator action = new AccessModifierGenerator(element, this, type);
			batch.addAction(action);
		}
	}

	/* -extends ModelClass*/
	@Override
	public String getInheritanceText(PackageElement element) {
		// Returns null when the element has no such detail, whereas setInheritanceText creates
		// one.
		String result = null;
		if (element.getPrineVio() != null) {
			Generalization2 dotnetDetail = element.getPrineVio();
			result = dotnetDetail.getExtendsText();
		}
		return result;
	}

	/* -extends ModelClass*/
	@Override
	public void setInheritanceText(PackageElement element, String newValue) {
		Generalization2 dotnetDetail = element.getPrineVio();
		if (dotnetDetail == null) {
			dotnetDetail = (Generalization2) element.getModelRepository().createObject("JavaClassCodeDetail");
			element.setPrineVio(dotnetDetail);
		}
		dotnetDetail.setExtendsText(newValue);
	}

	/* -extends ModelClass*/
	@Override
	public void applyToElement(PackageElement element, ActionBatch batch) {
		super.applyToElement(element, batch);
		// Only a typedef with a target writes it back. The type goes through a queued
		// SetTypeAction, while the extra text is set on the body immediately.
		if (getModelInfo() == ClassKind.TYPEDEF && getTypeRef() != null) {
			ModelBody body = element.getDotNetDetail();
			if (body == null) {
				body = (ModelBody) element.getModelRepository().createObject("DotNetClassCodeDetail");
				element.setDotNetDetail(body);
			}
			SetTypeAction typeAction = new SetTypeAction(body, getTypeRef());
			batch.addAction(typeAction);
			body.setExtraText(getTypeRef().getExtraText());
		}
	}

	/* -extends ModelClass*/
	@Override
	public void writeTo(ClassDeclaration _class) {
		// The code class's signature receives the typedef target, which is null for non-typedefs.
		super.writeTo(_class);
		ClassInfo variable = (ClassInfo) _class;
		variable.setSignature(getTypeRef());
	}

	/* -extends ModelClass*/
	@Override
	public void readFrom(ClassDeclaration _class) {
		// The code signature becomes the typedef target. A source that is not a String clears the
		// stereotype.
		super.readFrom(_class);
		ClassInfo variable = (ClassInfo) _class;
		setTypeRef(variable.getSignature());
		// the header the class was read from, which Generate Code writes the class back into
		setPath(variable.getFilePath());
		// the namespace a top-level class was read under, from which its definitions are renamed
		setStereotype(variable.getSource() instanceof String ? (String) variable.getSource() : null);
	}

	/* -extends ModelClass*/
	@Override
	public boolean matchesModel(ClassDeclaration _class) {
		// Also requires equal typedef targets, compared with TextUtil.typesEqual.
		return super.matchesModel(_class) && TextUtil.typesEqual(getTypeRef(), ((ClassInfo)_class).getSignature());
	}

}
