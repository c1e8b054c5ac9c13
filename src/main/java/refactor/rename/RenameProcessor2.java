package refactor.rename;

import java.awt.Component;
import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatusEntry;

import v.codesync.MessagePane;
import app.eclipse.integration.JdtUtils;
import app.imports3.EntryStack;
import app.imports3.NodePaths;
import app.report.LogMessage;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.MethodDeclaration2;
import app.model15.JavaProjectContext;
import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.LiteralImpl;
import app.model16.ModelElement2;
import app.model16.OperationImpl2;
import app.up.PackageNames;
import app.util.Logger;

/**
 * Renames model classifiers' Java counterparts to match the model, moving them to a changed
 * package first, and collects every refactoring outcome in one ChangeList.
 */
public class RenameProcessor2
{
	/**
	 * Run the rename refactoring for each of the given classifiers and report
	 * the errors, warnings and information of the refactoring to the message
	 * pane.
	 * 
	 * @param opps
	 *            the classifiers to rename.
	 * @param context
	 *            the calling component.
	 */
	public void applyRenames(ClassDeclaration[] opps, Component context)
			throws Exception
	{
		// One list gathers the outcomes of all classifiers so their status entries are reported
		// together after every rename has run.
		ChangeList list = new ChangeList();

		for (int index = 0; index < opps.length; index++)
		{
			// Each element must be a ClassifierImpl; another ClassDeclaration type fails the cast.
			ClassifierImpl opp = (ClassifierImpl) opps[index];
			IFile file = opp.getFile();
			// Classifiers without an existing file are skipped silently and add nothing to the
			// list.
			if (file != null && file.exists())
			{
				ICompilationUnit unit = JavaCore.createCompilationUnitFrom(file);
				IType type = (IType) NodePaths.resolveElement(unit, opp.getModelItem());

				// 0. Move to package and locate the CU again
				if (moveToPackage(opp, type, list))
				{
					// The move replaces the file set on the classifier, so the unit and type are
					// resolved again from the new location before members are renamed.
					unit = JavaCore.createCompilationUnitFrom(opp.getFile());
					type = (IType) NodePaths.resolveElement(unit, opp
							.getModelItem());
				}

				// 1. Now, change compilation unit elements
				renameTypeMembers(opp, type, list);
			}
		}
		
		// Show any errors or warnings
		if (list.size() > 0)
		{
			RenameOutcome[] changes = list.toArray();
			for (int index = 0; index < changes.length; index++)
			{
				RenameOutcome change = changes[index];
				
				RefactoringStatusEntry[] entries = change.getStatus().getEntries();
				for (int sub = 0; sub < entries.length; sub++)
				{
					RefactoringStatusEntry entry= entries[sub];
					LogMessage msg = new LogMessage();
					// Default severity, raised to 3 for warnings and 4 for errors
					int severity = 2;
					// Fatal errors are reported with the same severity as ordinary errors.
					if (entry.isError() || entry.isFatalError())
						severity = 4;
					else
						if (entry.isWarning())
							severity = 3;

					msg.setSeverity(severity);
					// The message ends with the outcome name and the resource name of its element,
					// for example "... (Rename Foo.java)".
					msg.setText(cleanMessage(entry.getMessage())
							+ " (" + change.getName() + " " + change.getElement().getResource().getName() + ")"); //$NON-NLS-2$
					
					MessagePane.getInstance().handle(msg);
				}
			}
		}
	}
	
	/**
	 * Only the first "If you proceed, " is removed, while every "preview page" is replaced, so the
	 * text reads correctly without the preview dialog.
	 */
	public static String cleanMessage(String originalMessage)
	{
		// Remove the 'if you proceed' phrase and refer to the code instead of the preview page
		return originalMessage.replaceFirst("If\\syou\\sproceed,\\s", "").replaceAll("preview\\spage", "code");
	}

	/**
	 * Rename the elements of the type that no longer match the model
	 */
	private boolean renameTypeMembers(ClassifierImpl opp, IType type, ChangeList list) throws Exception
	{
		ICompilationUnit unit = type.getCompilationUnit();
		boolean result = false;

		// 1. Attributes
		Attribute2[] attrs = opp.getAttributes();
		for (int sub = 0; sub < attrs.length; sub++)
		{
			AttributeImpl2 attr = (AttributeImpl2) attrs[sub];
			if (attr.getItems() != null)
			{
				EntryStack stacks[] = attr.getItems();
				IJavaElement elements[] = new IJavaElement[stacks.length];
	
				// Field should take priority
				IField field = null;

				// 1. Get all elements and find a field 
				for (int src = stacks.length-1; src >= 0; src--)
				{
					elements[src] = NodePaths.resolveElement(unit, stacks[src]);
					if (elements[src] instanceof IField)
						field = (IField)elements[src];
				}
				
				// When a field resolves, only the field is renamed; getters and setters of the
				// attribute are left to the refactoring of that field.
				if (field != null)
					result |= renameElement(attr, field, attr.getName(), list);
				else
				{
					// No fields, try other elements
					for (int rhs = 0; rhs < elements.length; rhs++)
					{
						// Elements are renamed by prefix: "is" or "get" gives a getter name, "set"
						// a setter name, anything else the plain attribute name.
						String current = elements[rhs].getElementName();
						String newName = attr.getName();
						if (current.startsWith("is") || current.startsWith("get"))
						{
							// Getter method
							newName = JdtUtils.toGetterName(attr.getName(), attr.getType().getName().toLowerCase().equals("boolean"));
						} 
						else if (current.startsWith("set"))
						{
							// Setter method
							newName = JdtUtils.toSetterName(attr.getName());
						}
						
						result |= renameElement(attr, elements[rhs], newName, list);
					}
				}
			}
		}
		
		// 2. Literals
		ChildNode consts[] = opp.getLiterals();
		for (int sub = 0; sub < consts.length; sub++)
		{
			LiteralImpl informer = (LiteralImpl) consts[sub];
			if (informer.getModelItem() != null)
			{
				IField field = (IField)NodePaths.resolveElement(unit, informer.getModelItem());
				result |= renameElement(informer, field, informer.getName(), list);
			}
		}
		
		// 3. Methods
		MethodDeclaration2 opers[] = opp.getMethods();
		for (int sub = 0; sub < opers.length; sub++)
		{
			OperationImpl2 oper = (OperationImpl2) opers[sub];
			if (oper.getModelItem() != null)
			{
				IMethod method = (IMethod)NodePaths.resolveElement(unit, oper.getModelItem());
				result |= renameElement(oper, method, oper.getName(), list);
			}
		}
		
		// 4. Inner Classes
		ClassDeclaration inners[] = opp.getInnerClasses();
		// Nested classifiers recurse through the same unit, so their members and their own names
		// change before the outer type.
		for (int index = 0; index < inners.length; index++)
		{
			ClassifierImpl inner = (ClassifierImpl) inners[index];
			if (inner.getModelItem() != null)
				result |= renameTypeMembers(inner, (IType) NodePaths.resolveElement(unit, inner.getModelItem()), list);
		}
			
		// 5. At the end, rename the type
		IType type1 = (IType)NodePaths.resolveElement(unit, opp.getModelItem());
		result |= renameElement(opp, type1, opp.getName(), list);
		
		return result;
	}
	
	/**
	 * Returns true when the element already needed a new name, even for constructors that are only
	 * logged and not renamed; returns false when the name already matches.
	 */
	private boolean renameElement(ModelElement2 elem, IJavaElement delegate, String newName, ChangeList list)
	throws Exception
	{
		boolean result = false; 
		if (!delegate.getElementName().equals(newName))
		{
			// Ignore if constructor
			if (delegate instanceof IMethod && ((IMethod)delegate).isConstructor())
			{
				Logger.info("  Ignore rename constuctor :" + delegate.getElementName() + "[" + delegate.getPath() + "] => " + newName);
				result = true;
			}
			else
			{
				// Rename the Attribute in the Compilation Unit 
				Logger.info("  Rename " + delegate.getElementName() + "[" + delegate.getPath() + "] => " + newName);
				JdtUtils.renameElement(delegate, newName, list);
				
				// A renamed top-level classifier's file is assumed to be newName plus ".java" in the
				// same package folder; a nested one keeps its compilation unit's file.
				if (elem instanceof ClassifierImpl)
				{
					// The file may have been changed as the result of the rename operation
					String fileName = ((IType)delegate).getDeclaringType() == null ? newName + ".java" : ((IType)delegate).getCompilationUnit().getElementName();
					IFile file = ((IContainer)((IType)delegate).getPackageFragment().getResource()).getFile(new Path(fileName));
					((ClassifierImpl)elem).setFile(file);
				}
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * If the package holding the type has changed, move the type to the correct package
	 * 
	 * @param classifier the classifier holding the new package name
	 * @param type the type to move
	 * @param changes the list collecting the refactoring outcomes
	 * 
	 * @return true if the package has changed
	 */
	private boolean moveToPackage(ClassifierImpl classifier, IType type, ChangeList changes)
	throws Exception
	{
		boolean result = false;
		
		IPackageFragment fragment = type.getPackageFragment();
		String packageName = fragment == null ? "" : fragment.getElementName();
		
		// Package association has changed
		String newPack = classifier.getPackageName() == null ? "" : classifier.getPackageName();
		if (!packageName.equals(newPack)) 
		{
			result = true;
			
			// The target is always the first source root of the project, whichever root held the
			// type before.
			IPackageFragmentRoot root = JdtUtils.getSourceRoots(((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject(),true)[0];
			
			//	Check to see if the package exists, create it if it doesn't, then move the CompilationUnit to the package 
			IJavaElement toPackage = root;
			boolean located = false;
			if (!newPack.equals(""))
			{
				toPackage = JdtUtils.getOrCreatePackage(root, newPack,false);
				if (!toPackage.exists())
				{
					// Create the package on the fly if it doesn't exist 
					try
					{
						// If creation fails but a folder for the package is already on disk, that
						// folder's package is renamed to the new name instead, and the unit is not
						// moved.
						toPackage = root.createPackageFragment(newPack, true, null);
					}
					catch (Throwable err)
					{
						// The package could not be created: if its folder exists already, 
						// rename the package of that folder instead 
						File dir = new File(root.getResource().getLocation().toOSString(), newPack.replace('.', '/'));
						if (dir.exists() && dir.isDirectory()) 
						{						
							IJavaElement folderElement = JdtUtils.findFolder(dir.getCanonicalPath()).getAdapter(IJavaElement.class);
							
							// Now, go the actual refactoring on the corresponding model element
							JdtUtils.renameElement(folderElement, newPack, changes);
							Logger.info("  Rename " + folderElement.getPath() + " => " + newPack);
							located = true;
						}
						else
							throw new Exception(err);
					}
				}
			}

			// Finally, move the compilation unit (if a refactoring rename has not already done this job)
			ICompilationUnit unit = type.getCompilationUnit();
			// A move happens unless the folder rename above took place; an empty new package moves
			// the unit to the source root itself.
			if (!located)
			{
				Logger.info("  Moving " + unit.getPath() + " => " + toPackage);
				JdtUtils.moveElement(unit, toPackage, changes);
			}
			
			// So references to the file are still correct 
			classifier.setFile(((IContainer) toPackage.getResource()).getFile(new Path(unit.getElementName())));
			
		}
		
		return result;
	}	
}
