/*
 * Decides whether a getter or setter may be added by looking for a matching association in an
 * EntityClassMapper, and answers true when none matches. Nested classes are reached through child,
 * which wraps the nested mapping in a new resolver that shares the same NameQualifier. The mapper
 * itself carries the path, so setBase stores nothing. Setter checks look only at associations
 * without ends, and getter checks only at associations with exactly one end. The plain checks also
 * compare against a type name formatted for the declaration, while the binding variants first
 * resolve an accessor node and compare only raw type names.
 */
package app.proxy;

import app.signature.ClassKind;
import app.signature.TypeReference;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ParameterMapping;
import model.convert.NameQualifier;
import model.convert.SignatureFormatter;
import app.model11.ImportResolver;
import app.ast2.TargetedAstNode;
import app.comment.DeclarationEditor;
import app.comment.FieldWriter;
import app.comment.ParseTreeEditor;
import app.binding2.AccessorInfo;
import app.binding2.AccessorNames;
import app.binding2.PathResolver;
import app.association.EntityClassMapper;
import app.model18.ClassDeclaration;
import syntax.BeanRepository;

/**
 * Direct class resolver.
 * <p>
 * Checks methods directly against the entries of an entity class mapper.
 */
public class DirectPathResolver implements PathResolver {
	/**
	 * Mapping of the class being checked; the checks search its nested classes, attributes and
	 * associations.
	 */
	private EntityClassMapper mapper;
	/**
	 * This qualifier is passed to every child resolver and is used when formatting an
	 * association's type for comparison in checkSetter and checkGetter.
	 */
	private NameQualifier nameQualifier;
	
	public DirectPathResolver(EntityClassMapper mapper, NameQualifier comparator) {
		this.mapper = mapper; this.nameQualifier = comparator;
	}

	/**
	 * Ignored, because the mapper already identifies the class and no names need storing.
	 */
	public void setBase(String name, String name2) {}
	
	public boolean isContainer() {
		return false;
	}
	
	public boolean isTerminal() {
		return true;
	}

	/**
	 * Find child for the specifies class name.
	 */
	public PathResolver child(String name) {
		EntityClassMapper result = findClass(name);
		// Returns null when no nested class has that name, so callers must check for null before
		// descending.
		return (result != null) ? new DirectPathResolver(result, nameQualifier) : null;
	}
	
	/**
	 * Find nested class map in the entity class mapper.
	 */
	private EntityClassMapper findClass(String name) {
		EntityClassMapper found = null;
		ClassMapping[] children = mapper.getNestedClasses();
		// A null array counts as empty. The loop stops at the first exact name match, so when
		// names are duplicated the earlier entry wins.
		int size = (children != null) ? children.length : 0;
		for(int i = 0; i < size && found == null; i++) {
			if (name.equals(children[i].getName())) {
				// The cast assumes the matching nested mapping is an EntityClassMapper; any other
				// implementation throws ClassCastException.
				found = (EntityClassMapper)children[i];
			}
		}
		return found;
	}
	
	/**
	 * Find attribute map in the entity class mapper.
	 */
	private app.association.AssociationMapping findType(String name) {
		app.association.AssociationMapping found = null;
		AttributeMapping[] children = mapper.getAttributes();
		int size = (children != null) ? children.length : 0;
		for(int i = 0; i < size && found == null; i++) {
			if (name.equals(children[i].getName())) {
				found = (app.association.AssociationMapping)children[i];
			}
		}
		return found;
	}
	
	public boolean checkSetter(String qualifier, String typeName, String name, ClassDeclaration declaration) {
		app.association.AssociationMapping found = null;
		AssociationMapping[] children = mapper.getAssociations();
		int size = (children != null) ? children.length : 0;
		for(int i = 0; i < size && found == null; i++) {
			AssociationMapping aMapping = children[i];
			ParameterMapping[] ends = aMapping.getEnds();
			int endCount = (ends != null) ? ends.length : 0;
			// Only associations with no ends, whether the array is null or empty, are setter
			// candidates.
			if (endCount == 0) {
				if (name.equals(aMapping.getName())) {
					TypeReference delegate = aMapping.getFeature();
					if (typeName.equals(delegate.getTypeName())) {
						found = (app.association.AssociationMapping)children[i];
					} else {
						// Falls back to the feature type formatted relative to the declaration,
						// and a null result means no match. For example, an association "owner"
						// with no ends and feature type name "Person" matches checkSetter(q,
						// "Person", "owner", d) directly, so the method returns false.
						String tname = SignatureFormatter.formatType(delegate, declaration, nameQualifier);
						if (tname != null) {
							if (typeName.equals(tname)) {
								found = (app.association.AssociationMapping)children[i];
							}
						}
					}
				}
			}
		}
		// True means no matching association exists, so the setter may be added.
		return (found == null);
	}
	
	/**
	 * Resolves the accessor of the member and checks it like {@link #checkSetter} 
	 * without formatting the type name.
	 */
	public boolean checkSetterBinding(TargetedAstNode member, BeanRepository environment, ImportResolver classInfo, FieldWriter signatureBuilder, DeclarationEditor nameResolver, ParseTreeEditor accessResolver) {
		String name = nameResolver.getIdentifier(member);
    AccessorInfo info = AccessorNames.resolveAccessor(
    	member, environment, classInfo, ClassKind.INTERFACE.equals(mapper.getKind()), nameResolver, accessResolver);
		String typeName = info.getType().getName();
		app.association.AssociationMapping found = null;
		AssociationMapping[] children = mapper.getAssociations();
		int size = (children != null) ? children.length : 0;
		for(int i = 0; i < size && found == null; i++) {
			AssociationMapping aMapping = children[i];
			ParameterMapping[] ends = aMapping.getEnds();
			int endCount = (ends != null) ? ends.length : 0;
			if (endCount == 0) {
				if (name.equals(aMapping.getName())) {
					TypeReference delegate = aMapping.getFeature();
					if (typeName.equals(delegate.getTypeName())) {
						found = (app.association.AssociationMapping)children[i];
					} 
				}
			}
		}
		return (found == null);
	}
	
	public boolean checkGetter(String qualifier, String typeName, String name, ClassDeclaration declaration) {
		app.association.AssociationMapping found = null;
		AssociationMapping[] children = mapper.getAssociations();
		int size = (children != null) ? children.length : 0;
		for(int i = 0; i < size && found == null; i++) {
			AssociationMapping aMapping = children[i];
			ParameterMapping[] ends = aMapping.getEnds();
			int qualifiedSize = (ends != null) ? ends.length : 0;
			// Getter candidates are associations with exactly one end. The type compared comes
			// from that end's feature, not from the association's own feature.
			if (qualifiedSize == 1) {
				if (name.equals(aMapping.getName())) {
					// check feature of the end with the property type.
					TypeReference feature = ends[0].getFeature();
					if (typeName.equals(feature.getTypeName())) {
						found = (app.association.AssociationMapping)children[i];
					} else {
						// qualified name of expected name.
						String tname = SignatureFormatter.formatType(feature, declaration, nameQualifier);
						if (tname != null) {
							if (typeName.equals(tname)) {
								found = (app.association.AssociationMapping)children[i];
							}
						}
					}
				}
			}
		}
		return (found == null); // <> null if the property is already declared.
	}
	
	public boolean checkGetterBinding(TargetedAstNode member, BeanRepository environment, ImportResolver classInfo, FieldWriter signatureBuilder, DeclarationEditor nameResolver, ParseTreeEditor accessResolver) {
		String name = nameResolver.getIdentifier(member);
    AccessorInfo info = AccessorNames.resolveAccessor(
    	member, environment, classInfo, ClassKind.INTERFACE.equals(mapper.getKind()), nameResolver, accessResolver);
		// Uses the resolved accessor's type name and the member's identifier, and compares only
		// unformatted type names against the single end's feature.
		String typeName = info.getType().getName();
		app.association.AssociationMapping found = null;
		AssociationMapping[] children = mapper.getAssociations();
		int size = (children != null) ? children.length : 0;
		for(int i = 0; i < size && found == null; i++) {
			AssociationMapping aMapping = children[i];
			ParameterMapping[] ends = aMapping.getEnds();
			int qualifiedSize = (ends != null) ? ends.length : 0;
			if (qualifiedSize == 1) {
				if (name.equals(aMapping.getName())) {
					// check feature of the end with the property type.
					TypeReference feature = ends[0].getFeature();
					if (typeName.equals(feature.getTypeName())) {
						found = (app.association.AssociationMapping)children[i];
					} 
				}
			}
		}
		return (found == null); // <> null if the property is already declared.
	}
}
