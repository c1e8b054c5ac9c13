package app.excel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.StereotypeSet;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;

/**
 * Utility for finding Requirement tagged values by name.
 */
public class RequirementTagUtil {

	/**
	 * Collect the tagged value definition names of the Requirement stereotypes whose names are given.
	 *
	 * @param tagNames names of the stereotypes to search
	 * @param repository ModelRepository2
	 * @return List of tagged value names found, or null if no match
	 */
	public static List<String> collectRequirementTagNames(String[] tagNames, ModelRepository2 repository) {
		// A null return means either no names were given or nothing was found; an empty result is
		// turned into null too.
		if (tagNames == null) {
			return null;
		}

		List<String> result = new ArrayList<String>();
		List<String> tagNameList = Arrays.asList(tagNames);

		ModelElement3[] stereotypes = repository.findElementsOfType("Stereotype");
		if (stereotypes == null) {
			return null;
		}

		for (int i = 0, count = stereotypes.length; i < count; i++) {
			Stereotype2 stereotype = (Stereotype2) stereotypes[i];
			// Only stereotypes based on "Requirement" whose name appears in tagNames contribute
			// definitions.
			if ("Requirement".equals(stereotype.getBaseType()) && tagNameList.contains(stereotype.getName())) {

				StereotypeDefinition stereotypeDef = stereotype.getDefinition();
				if (stereotypeDef != null) {
					ModelElement3[] tagDefs = stereotypeDef.toChildrenArray("TaggedValueDefinition");
					if (tagDefs != null) {
						for (ModelElement3 memElement: tagDefs) {
							String tagName = memElement.getName();
							// Names stay in first-seen order and appear once, even if several
							// stereotypes define the same tag.
							if (!result.contains(tagName)) {
								result.add(tagName);
							}
						}
					}
				}
			}
		}

		if (result.isEmpty()) return null;

		return result;
	}

	/**
	 * Find the stereotype of the classifier whose definition owns the given tagged value definition.
	 * With the system property DEBUG_REQ set, the definition's own stereotype is returned.
	 */
	public static Stereotype2 findStereotypeOwning(Classifier2 classifier, ClassDescriptor descriptor) {
		// When the DEBUG_REQ system property is set, the classifier's stereotypes are not
		// consulted at all.
		if(System.getProperty("DEBUG_REQ") != null) {
			return descriptor.getStereotype();
		}

		Stereotype2 candidate = null;

		StereotypeSet stereotypes = classifier.getStereotypes();
		if (stereotypes != null) {
			for (Iterator<?> iter = stereotypes.metaModelElementIterator("Stereotype"); iter != null && iter.hasNext();) {
				Stereotype2 stereotype = (Stereotype2) iter.next();
				StereotypeDefinition stereotypeDef = stereotype.getDefinition();
				if (stereotypeDef != null) {
					for (Iterator<?> tagDefIter = stereotypeDef.childIterator("TaggedValueDefinition"); tagDefIter != null && tagDefIter.hasNext();) {
						ClassDescriptor tagDef = (ClassDescriptor) tagDefIter.next();
						// Definitions are compared by identity. The loop does not stop at a match,
						// so if several stereotypes own the descriptor, the last one iterated
						// wins.
						if (tagDef == descriptor) {
							candidate = stereotype;
						}
					}
				}
			}
		}
		return candidate;
	}

	/**
	 * Format a tag name for a header: {@code <<StereotypeName>>\nTagName} when a stereotype name is given,
	 * {@code TagName (Tagged Value)} when hasStereotypes is set but no stereotype name is given,
	 * and the plain tag name otherwise.
	 *
	 * <p>When the tag name matches a known stereotype field ("Text", "ID", "source", "kind", "verifyMethod",
	 * "risk", "status") and hasStereotypes is set but no stereotype name is given, {@code <<requirement>>} is used.
	 */
	public static String formatLabel(String tagName, String stereotypeName, boolean hasStereotypes) {
		// Known stereotype fields without a stereotype name are labelled as <<requirement>>
		if (hasStereotypes && (stereotypeName == null || stereotypeName.length() == 0)
				&& ("Text".equals(tagName) || "ID".equals(tagName) || "source".equals(tagName)
					|| "kind".equals(tagName) || "verifyMethod".equals(tagName)
					|| "risk".equals(tagName) || "status".equals(tagName))) {
			// For example, tag "status" with no stereotype name and hasStereotypes set becomes
			// "<<requirement>>\nstatus".
			stereotypeName = "requirement";
		}
		// An empty but non-null stereotype name still produces the "<<>>" prefix when the tag is
		// not a known field.
		if (stereotypeName != null) {
			return "<<" + stereotypeName + ">>" + "\n" + tagName;
		}
		if (hasStereotypes) {
			return tagName + " (Tagged Value)";
		}
		return tagName;
	}

	/**
	 * Split a header label back into tag name and optional stereotype qualifier.
	 *
	 * @return String array: [tagName, stereotypeName] where stereotypeName is null for non-stereotype tags
	 */
	public static String[] splitStereotypeLabel(String label) {
		String tagName = label;
		String stereotypeName = null;

		final String openMark = ModelUtil.OPEN_MARK;   // "<<"
		final String closeMark = ModelUtil.CLOSE_MARK;  // ">>"

		// This reverses formatLabel: "<<req>>\nText" gives ["Text", "req"]; labels without a
		// newline, or whose first line is not wrapped in the marks, come back whole with a null
		// stereotype.
		int newlineIndex = label.indexOf("\n");
		if (newlineIndex >= 0) {
			String firstLine = label.substring(0, newlineIndex).trim();
			if (firstLine.startsWith(openMark) && firstLine.endsWith(closeMark)) {
				stereotypeName = firstLine.substring(openMark.length(), firstLine.length() - closeMark.length());
				// Only the first newline is split on, so any later newlines remain part of the tag
				// name.
				tagName = label.substring(newlineIndex + 1); // skip the newline
			}
		}

		return new String[] { tagName, stereotypeName };
	}

	/**
	 * Find a tagged value on an element by tag name, scoped to the stereotype that owns it.
	 * <p>
	 * A null stereotypeName matches only tagged values that no stereotype owns.
	 *
	 * @param ctxParent the ModelElement3 holding the tagged values
	 * @param tagName the tagged value name
	 * @param stereotypeName the stereotype name that owns this tagged value, or null
	 * @return TaggedValue if found, null otherwise
	 */
	public static TaggedValue findTaggedValue(ModelElement3 ctxParent, String tagName, String stereotypeName) {
		TaggedValue result = null;

		ModelProperty taggedValuesProp = ctxParent.getModelPropertyByName("taggedValues");
		TaggedValueContainer taggedValueContainer = null;
		if (taggedValuesProp != null) {
			taggedValueContainer = (TaggedValueContainer)taggedValuesProp.getValueAsObject();
		}
		if (taggedValueContainer == null) {
			return null;
		}

		ModelElement3[] children = taggedValueContainer.toChildrenArray("TaggedValue");
		if (children == null) {
			return null;
		}

		for (int i = 0, count = children.length; i < count; i++) {
			TaggedValue tagged = (TaggedValue) children[i];
			// Several tagged values can share a name; the stereotype owning each one decides which
			// is returned.
			if (tagName.equals(tagged.getName())) {
				String owningName = null;
				// For classifiers, the owner is taken from the classifier's own stereotypes; for
				// other elements, from the definition's stereotype.
				if (ctxParent instanceof Classifier2) {
					Stereotype2 owner = findStereotypeOwning((Classifier2) ctxParent, tagged.getDefinition());
					owningName = (owner != null) ? owner.getName() : null;
				} else {
					ClassDescriptor td = tagged.getDefinition();
					if (td != null) {
						Stereotype2 owner = td.getStereotype();
						owningName = (owner != null) ? owner.getName() : null;
					}
				}
				// The first tagged value whose owner matches is returned; both names being null
				// counts as a match.
				if (ModelUtil.equalsNullSafe(stereotypeName, owningName)) {
					result = tagged;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Check if a tagged value is the classifier's Text field.
	 */
	public static boolean isTextValue(Classifier2 classifier, TaggedValue tagged) {
		// Compared by identity, so a different tagged value with the same name and type is not
		// treated as Text.
		return tagged == findTextTaggedValue(classifier);
	}

	/**
	 * Find the classifier's own TaggedValue of type 3 named "Text".
	 */
	private static TaggedValue findTextTaggedValue(Classifier2 classifier) {
		TaggedValueContainer container = classifier.getTaggedValues();
		if (container == null) {
			return null;
		}
		ModelElement3[] tvChildren = container.toChildrenArray();
		if (tvChildren == null) {
			return null;
		}
		for (int i = 0, count = tvChildren.length; i < count; i++) {
			TaggedValue tv = (TaggedValue) tvChildren[i];
			// Only a value of type 3 named "Text" qualifies; the first such child is returned.
			if (tv.getType() == 3
					&& "Text".equals(tv.getName())) {
				return tv;
			}
		}
		return null;
	}

	/**
	 * Check if a tagged value is the classifier's ID field.
	 */
	public static boolean isIdTaggedValue(Classifier2 classifier, TaggedValue tagged) {
		if (!"ID".equals(tagged.getName())) {
			return false;
		}

		// Identified by being the classifier's own child named "ID"
		if (tagged.getType() == 0
				|| tagged.getType() == 4) {
			TaggedValueContainer container = classifier.getTaggedValues();
			if (container != null && container.getChildByName("ID") == tagged) {
				return true;
			}
		}

		return false;
	}
}
