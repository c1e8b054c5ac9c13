/*
 * Hands out one reusable writer per node kind, each held in a field of one shared factory. A read
 * method creates its writer on first use, binds it to the given node and returns it; the writer
 * stays bound until the caller sets its node back to null. Asking for a writer that is still bound
 * unbinds it and throws, so callers release a writer after each use, as ClassWriter does with
 * setFolder(null) and setClause(null).
 */
package app.codegen.java;

import model.node.ClassNode;
import model.node.Entry;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.ImportNode;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.TypeNode;

public class JavaModelReaderFactory {

	/**
	 * Created on the first getInstance call and shared by every caller afterwards, so all callers
	 * share the same writers.
	 */
	private static JavaModelReaderFactory instance;

	public static JavaModelReaderFactory getInstance() {
		if (instance == null) {
			instance = new JavaModelReaderFactory();
		}
		return instance;
	}

	/**
	 * Each field stays null until its first read and then holds a writer that is either bound to a
	 * node or free.
	 */
	private ClassWriter classReader;

	private AttributeWriter attributeReader;

	private JavaMethod operationReader;

	private InnerClassWriter innerClassReader;

	private JavaAttribute parameterReader;

	private PackageWriter containerReader;

	private GeneralizationWriter generalizationReader;

	private ImportWriter dependencyReader;

	private AssociationEndWriter associationEndReader;

	private JavaModelReaderFactory() {
	}

	/**
	 * Picks the read method by the node's runtime type in the order written; MethodNode goes to
	 * readAttribute and ImplementsClause to readOperation. Any other kind, including null, throws
	 * UnsupportedOperationException.
	 */
	public JavaElementWriter readModel(Entry domain) {
		if (domain instanceof TypeNode) {
			return readClass((TypeNode) domain);
		} else if (domain instanceof MethodNode) {
			return readAttribute((MethodNode) domain);
		} else if (domain instanceof ImplementsClause) {
			return readOperation((ImplementsClause) domain);
		} else if (domain instanceof JavaParameterDetail) {
			return readParameter((JavaParameterDetail) domain);
		} else if (domain instanceof FolderNode) {
			return readContainer((FolderNode) domain);
		} else if (domain instanceof ExtendsClause) {
			return readGeneralization((ExtendsClause) domain);
		} else if (domain instanceof ImportNode) {
			return readDependency((ImportNode) domain);
		} else if (domain instanceof ClassNode) {
			return readAssociationEnd((ClassNode) domain);
		}
		throw new UnsupportedOperationException("Not yet support of " + domain);
	}

	/**
	 * Nested classes go to readInnerClass so they get the indented writer; only top-level classes
	 * use the shared ClassWriter.
	 */
	public ClassWriter readClass(TypeNode classNode) {
		if (classNode.hasEnclosing()) {
			return readInnerClass(classNode);
		}
		if (classReader == null) {
			classReader = new ClassWriter();
		} else if (classReader.getClassNode() != null) {
			// The writer is unbound before the exception, so the call after this failure gets the
			// writer instead of failing again.
			classReader.setClassNode(null);
			throw new RuntimeException(
					"JavaClassModelReader is using by other");
		}
		classReader.setClassNode(classNode);
		return classReader;
	}

	public InnerClassWriter readInnerClass(TypeNode classNode) {
		if (innerClassReader == null) {
			innerClassReader = new InnerClassWriter();
		} else if (innerClassReader.getClassNode() != null) {
			innerClassReader.setClassNode(null);
			throw new RuntimeException(
					"JavaInnerClassModelReader is using by other");
		}
		innerClassReader.setClassNode(classNode);
		return innerClassReader;
	}

	public AttributeWriter readAttribute(MethodNode attributeNode) {
		if (attributeReader == null) {
			attributeReader = new AttributeWriter();
		} else if (attributeReader.getOwnerElement() != null) {
			attributeReader.setMethodNode(null);
			throw new RuntimeException(
					"JavaAttributeModelReader is using by other");
		}
		attributeReader.setMethodNode(attributeNode);
		return attributeReader;
	}

	/**
	 * Operations are bound through ImplementsClause nodes, which readModel routes here.
	 */
	public JavaMethod readOperation(ImplementsClause detail) {
		if (operationReader == null) {
			operationReader = new JavaMethod();
		} else if (operationReader.getNode() != null) {
			operationReader.setNode(null);
			throw new RuntimeException(
					"JavaOperationModelReader is using by other");
		}
		operationReader.setNode(detail);
		return operationReader;
	}

	public JavaAttribute readParameter(JavaParameterDetail parameterNode) {
		if (parameterReader == null) {
			parameterReader = new JavaAttribute();
		} else if (parameterReader.getNode() != null) {
			parameterReader.setNode(null);
			throw new RuntimeException(
					"JavaParameterModelReader is using by other");
		}

		parameterReader.setNode(parameterNode);
		return parameterReader;
	}

	public PackageWriter readContainer(FolderNode folder) {
		if (containerReader == null) {
			containerReader = new PackageWriter();
		} else if (containerReader.getFolderNode() != null) {
			containerReader.setFolder(null);
			throw new RuntimeException(
					"JavaContainerModelReader is using by other");
		}
		containerReader.setFolder(folder);
		return containerReader;
	}

	public GeneralizationWriter readGeneralization(ExtendsClause clause) {
		if (generalizationReader == null) {
			generalizationReader = new GeneralizationWriter();
		} else if (generalizationReader.getClause() != null) {
			generalizationReader.setClause(null);
			throw new RuntimeException(
					"JavaGeneralizationModelReader is using by other");
		}
		generalizationReader.setClause(clause);
		return generalizationReader;
	}

	public ImportWriter readDependency(ImportNode importNode) {
		if (dependencyReader == null) {
			dependencyReader = new ImportWriter();
		} else if (dependencyReader.getDependencyModel() != null) {
			dependencyReader.setImportNode(null);
			throw new RuntimeException(
					"JavaDependencyModelReader is using by other");
		}
		dependencyReader.setImportNode(importNode);
		return dependencyReader;
	}

	public AssociationEndWriter readAssociationEnd(ClassNode classNode) {
		if (associationEndReader == null) {
			associationEndReader = new AssociationEndWriter();
		} else if (associationEndReader.getClassNode() != null) {
			associationEndReader.setClassNode(null);
			throw new RuntimeException(
					"JavaAssociationEndModelReader is using by other");
		}
		associationEndReader.setClassNode(classNode);
		return associationEndReader;
	}


	// The writer of each kind, under the name readModel its callers give it.
	public ClassWriter readModel(TypeNode classNode) {
		return readClass(classNode);
	}

	public AttributeWriter readModel(MethodNode attributeNode) {
		return readAttribute(attributeNode);
	}

	public PackageWriter readModel(FolderNode folder) {
		return readContainer(folder);
	}

	public AssociationEndWriter readModel(ClassNode classNode) {
		return readAssociationEnd(classNode);
	}

	public ImportWriter readModel(ImportNode importNode) {
		return readDependency(importNode);
	}
}
