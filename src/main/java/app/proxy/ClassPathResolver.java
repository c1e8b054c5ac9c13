/*
 * Checks whether accessor methods can be added under a class member path by passing each check to
 * an OperationConflictChecker. The resolver keeps an owner name and a member path, both set
 * through setBase. The child method derives a resolver for a nested name by appending that name to
 * the path, so checks made on the derived resolver carry the longer path. The binding variants
 * first resolve a parse-tree accessor into a property name and type, then make the same engine
 * call.
 */
package app.proxy;

import app.signature.ClassKind;
import model.convert.OperationConflictChecker;
import app.model11.ImportResolver;
import app.ast2.TargetedAstNode;
import app.comment.DeclarationEditor;
import app.comment.FieldWriter;
import app.comment.ParseTreeEditor;
import app.binding2.AccessorNames;
import app.binding2.AccessorInfo;
import app.binding2.PathResolver;
import app.model18.ClassDeclaration;
import syntax.BeanRepository;

/**
 * Class path resolver.
 * <p>
 * Builds the member path and delegates the checks to the conflict checker.
 */
public class ClassPathResolver implements PathResolver {
	private OperationConflictChecker engine;
	/**
	 * These hold the owner name and the dotted member path. Set them through setBase or enter
	 * before calling child or any check, because every engine call passes them. For example, after
	 * enter("p", "A") and then child("B"), the child holds "p" and "A.B".
	 */
	private String ownerName, memberName;
	
	public ClassPathResolver(OperationConflictChecker value) {
		this.engine = value;
	}
	
	public boolean isContainer() {
		return true;
	}
	
	public boolean isTerminal() {
		return false;
	}
	
	public void setBase(String name, String name2) {
		ownerName = name; memberName = name2;
	}
	
	public PathResolver child(String name) {
		ClassPathResolver r = new ClassPathResolver(engine);
		r.setBase(this.ownerName, this.memberName + "." + name);
		return r;
	}
	
	public boolean checkSetter(String qualifier, String typeName, String name, ClassDeclaration declaration) {
		return engine.canAddGetter(ownerName, memberName, qualifier, typeName, name, declaration);
	}
	
	/**
	 * Resolves the accessor of the member and checks it like {@link #checkSetter}.
	 */
	public boolean checkSetterBinding(TargetedAstNode member, BeanRepository environment, ImportResolver classInfo, FieldWriter signatureBuilder, DeclarationEditor nameResolver, ParseTreeEditor accessResolver, ClassDeclaration declaration) {
		String name = nameResolver.getIdentifier(member);
    // The interface flag comes from the declaration's kind. The resolved property name then takes
    // the qualifier position of the engine call, and the resolved type's simple name takes the
    // type position.
    AccessorInfo info = AccessorNames.resolveAccessor(
    	member, environment, classInfo, ClassKind.INTERFACE.equals(declaration.getKind()), nameResolver, accessResolver);
		String type = info.getType().getName();
		return engine.canAddGetter(ownerName, memberName, info.getProperty(), type, name, declaration);
	}

	public boolean checkGetter(String qualifier, String typeName, String name, ClassDeclaration declaration) {
		return engine.canAddSetter(ownerName, memberName, qualifier, typeName, name, declaration);
	}

	/**
	 * Resolves the accessor of the member and checks it like {@link #checkGetter}.
	 */
	public boolean checkGetterBinding(TargetedAstNode member, BeanRepository environment, ImportResolver classInfo, FieldWriter signatureBuilder, DeclarationEditor nameResolver, ParseTreeEditor accessResolver, ClassDeclaration declaration) {
		String name = nameResolver.getIdentifier(member);
    AccessorInfo info = AccessorNames.resolveAccessor(
    	member, environment, classInfo, ClassKind.INTERFACE.equals(declaration.getKind()), nameResolver, accessResolver);
		String type = info.getType().getName();
		return engine.canAddSetter(ownerName, memberName, info.getProperty(), type, name, declaration);
	}
}
