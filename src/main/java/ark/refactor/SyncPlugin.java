/*
 * Links model elements to Java source in the IDE. addFiles runs a CodeUpdater over the elements,
 * while removeFiles opens the editor at the PSI class, field or method that matches each element.
 * The class also forwards single-file add and remove events to a LibraryInstaller, raises the IDE
 * frame, and returns one FileSyncHandler for integration events. It shares context with
 * RefreshTask, undoManager with CodeUpdater, and remainingClasses with CodeUpdater and
 * UpdateTracker.
 */
package ark.refactor;

import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

import app.core.AbstractIdeController;
import app.core.BusyFlag;
import app.core.Callback;
import app.core.FileSpec;
import app.core.IntegrationListener;
import app.core.VersionControlBase;
import app.codesync.AbstractCodeElement;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.arm.AppActionRunner;
import app.arm.ClassLocator;
import app.arm.IdeUtils;
import app.arm.NameUtil;
import app.arm.NamedItem;
import app.arm.PsiUtil;
import app.config.AppSettings;
import app.util.Logger;
import v.library.LibraryInstaller;
import v.library.LibraryOps;

public class SyncPlugin extends AbstractIdeController {
	
	private NamedItem selection=null;

	/**
	 * Set by setTeamwork; refreshView does nothing while this is null.
	 */
	VersionControlBase context=null;
	
	public SyncPlugin() {
		// The constructor feeds a new JavaFileSpec to applyFileSpec, whose body is empty, so
		// this call has no effect here.
		applyFileSpec(new JavaFileSpec());
	}

	public void applyFileSpec(FileSpec file) {
	}

	@Override
	public void setTeamwork(VersionControlBase instance) {
		this.context=instance;
	}

	/**
	 * May return null, which activate checks for.
	 */
	public Frame getFrame() {
		return IdeUtils.getInstance().getDefaultFrame();
	}

	public void clearView() {

	}

	/**
	 * Runs synchronously; execute holds the command lock and busy flag until the whole update
	 * ends.
	 */
	public void addFiles(ModelElement2[] elements) {

		final CodeUpdater com=new CodeUpdater(this, elements);
		com.execute();

	}

	/**
	 * Environment handle whose command lock removeFiles takes; CodeUpdater reaches the same object
	 * through plugin.undoManager.
	 */
	BaseAction undoManager=new BaseAction();
	/**
	 * Maps fields, methods and parameters to their enclosing class and drops
	 * duplicates.
	 * 
	 * @param elements
	 */
	private ModelElement2[] filterElements(ModelElement2[] elements) {
		// Fields and methods map to an owning Namespace, and parameters map to the Namespace that
		// owns their CodeMethod. Namespaces and unknown types are kept as they are. If the owner
		// chain does not reach a Namespace this way, the element is dropped. Output follows first
		// appearance, so [field of A, A, method of B] gives [A, B].
		if(elements==null) return null;
		Collection panel = new ArrayList();
		final int length = elements == null ? 0 : elements.length;
		for (int i = 0; i < length; i++) {
			ModelElement2 element = elements[i];
			ModelElement2 enclose = null;
			if (element instanceof Namespace) {
				enclose = element;
				if (!panel.contains(element)) {
					panel.add(element);
				}
			} else if (element instanceof SyncableField) {
				ModelElement2 parent = element.getOwnerElement();
				if (parent instanceof Namespace) {
					enclose = parent;
				} else {
					enclose = null;
				}
			} else if (element instanceof CodeMethod) {
				ModelElement2 parent = element.getOwnerElement();
				if (parent instanceof Namespace) {
					enclose = parent;
				} else {
					enclose = null;
				}
			} else if (element instanceof Parameter2) {
				ModelElement2 parent = element.getOwnerElement();
				if (parent instanceof CodeMethod) {
					ModelElement2 parentOfParent = parent.getOwnerElement();
					if (parentOfParent instanceof Namespace) {
						enclose = parentOfParent;
					} else {
						enclose = null;
					}
				} else {
					enclose = null;
				}
			} else {
				// dont know what it is so be permissive
				enclose = element;
			}
			if (enclose != null) {
				// dont want duplicates
				if (!panel.contains(enclose)) {
					panel.add(enclose);
				}
			}
		}

		ModelElement2[] ret = new ModelElement2[panel.size()];
		panel.toArray(ret);
		return ret;
	}

	/**
	 * Locates each element's outermost class in the first open project's source packages and walks
	 * down nested classes by name. It then finds the field or method and opens an editor at its
	 * offset. If the element is not found, the root class file opens instead; if the root class is
	 * missing, nothing opens. Each element's failure is logged before moving on. A null or empty
	 * array does nothing, not even the busy flag.
	 */
	public void removeFiles(ModelElement2[] elements) {
		if (elements != null && elements.length > 0) {
			final int length = elements.length;

			BusyFlag.getInstance().set();

			undoManager.getEnvironment().getManagers().getCommandLock().begin();

			for (int i = 0; i < length; i++) {

				try {

					final ModelElement2 element = elements[i];
					Namespace clazz = null;
					if (element instanceof Namespace) {
						clazz = (Namespace) element;
					} else if (element instanceof SyncableField) {
						// If the owner is not a Namespace, this cast throws, and the outer catch
						// logs it for this element.
						clazz = (Namespace) element.getOwnerElement();
					} else if (element instanceof CodeMethod) {
						clazz = (Namespace) element.getOwnerElement();
					} else {
						Logger.warn("Unknown code element on select in code: " + element);
						continue;
					}

					// get the root class
					Namespace root;
					if (clazz.getOwnerElement() instanceof Namespace) {
						root = NameUtil.getOutermostBlock((Namespace) clazz.getOwnerElement());
					} else {
						root = NameUtil.getOutermostBlock(clazz);
					}

					// now search and find class/field to goto
					PsiClass foundClass = null;
					PsiElement foundElement = null;

					PsiClass rootPsiClass = ClassLocator.getInstance().findClass(root, PsiUtil.getInstance().getSourcePackages(
							IdeUtils.getInstance().getFirstOpenProject()), true, false);

					try {
						if (rootPsiClass != null) {

							if (clazz != root) {
								// push onto stack the elements back to root
								Stack s = new Stack();
								ModelElement2 next = clazz;
								while (next != null && next != root) {
									s.add(next);
									next = next.getOwnerElement();
								}
								// found a null meaning not enclosed..
								if (next == null) {
									// foundClass stays null - we will just load rootclass.
								} else {
									// now the stack is populated and we found enclosed class
									PsiClass finder = rootPsiClass;
									ModelElement2 find = (ModelElement2) s.pop();
									while (find != null) {
										// Inner classes are matched by simple name only, and the
										// first match is taken. A level with no match sets finder
										// to null, so foundClass stays null.
										PsiClass[] classes = finder.getAllInnerClasses();
										int length2 = classes == null ? 0 : classes.length;
										PsiClass found = null;
										for (int c = 0; c < length2; c++) {
											PsiClass v = classes[c];
											if (v.getName().equals(find.getName())) {
												found = classes[c];
												break;
											}
										}
										finder = found;
										if (finder == null) {
											find = null;
										} else {
											if (s.size() > 0)
												find = (ModelElement2) s.pop();
											else
												find = null;
										}
									}
									if (finder != null) {
										foundClass = finder;
									}
								}
							} else {
								foundClass = rootPsiClass;
							}

							// if found rootclass then search for element
							if (foundClass != null) {
								if (element instanceof Namespace) {
									foundElement = foundClass;
								} else if (element instanceof SyncableField) {
									// getAllFields includes inherited fields; the first field with
									// the element's name is used.
									PsiField[] fields = foundClass.getAllFields();
									int length2 = fields == null ? 0 : fields.length;
									PsiField foundit = null;
									for (int j = 0; j < length2; j++) {
										PsiField m = fields[j];
										if (m.getName().equals(element.getName())) {
											foundit = m;
											break;
										}
									}

									foundElement = foundit;
								} else if (element instanceof CodeMethod) {

									PsiMethod[] methods = foundClass.getAllMethods();
									int length2 = methods == null ? 0 : methods.length;
									PsiMethod foundit = null;
									for (int j = 0; j < length2; j++) {
										PsiMethod m = methods[j];
										// An overload matches only when the parameter counts are
										// equal and each PSI type text equals the model type's
										// simple or qualified name. A model parameter with a null
										// type rejects the method. For example, model (String,
										// int) against PSI (String) fails on the count.
										if (m.getName().equals(element.getName())) {
											Parameter2[] methodParameters = ((CodeMethod) element).getParameters();
											PsiParameter[] psiParameters = m.getParameterList() == null ? null : m
													.getParameterList().getParameters();
											int length3 = methodParameters == null ? 0 : methodParameters.length;
											int length4 = psiParameters == null ? 0 : psiParameters.length;
											if (length3 != length4)
												foundit = null;
											else {
												boolean ok = true;
												for (int k = 0; ok && k < length3; k++) {
													ParameterSynch p = methodParameters[k].getType();
													if (p == null) {
														ok = false;
														break;
													} else {
														String name = psiParameters[k].getTypeElement().getText();
														// the type text may match either form of the name
														if (!name.equals(p.getTypeName())
																&& !name.equals(p.getQualifiedName())) {
															ok = false;
														}
													}
												}
												if (ok) {
													foundit = m;
												}
											}
											// Stops at the first fully matching overload; a
											// same-named method that fails the match lets the
											// search continue.
											if (foundit != null) {
												break;
											}
										}
									}


									foundElement = foundit;
								}

							}
						}
					} catch (Exception ex) {
						Logger.debug(ex);
					}

					// Both branches use rootPsiClass's file, which also holds any nested class
					// found above, so the element's offset refers to that file.
					if (rootPsiClass != null) {
						if (foundElement == null) {
							// open the root class
							IdeUtils.getInstance().openFile(rootPsiClass.getContainingFile().getVirtualFile(),
									IdeUtils.getInstance().getFirstOpenProject());
						} else {
							try {
								OpenFileDescriptor toOpen = null;
								// The constructors are looked up by reflection, so neither is
								// needed at compile time. Any exception from the lookup or the
								// call moves on to the constructor without a project.
								try {
									Constructor c = OpenFileDescriptor.class.getConstructor(new Class[] { Project.class,
											VirtualFile.class, int.class });
									toOpen = (OpenFileDescriptor) c.newInstance(new Object[] {
											IdeUtils.getInstance().getFirstOpenProject(),
											rootPsiClass.getContainingFile().getVirtualFile(),
											new Integer(foundElement.getTextOffset()) });
								} catch (Exception ex) {
									// fall back to the constructor without a project
									Constructor c = OpenFileDescriptor.class.getConstructor(new Class[] { VirtualFile.class,
											int.class });
									toOpen = (OpenFileDescriptor) c.newInstance(new Object[] {
											rootPsiClass.getContainingFile().getVirtualFile(),
											new Integer(foundElement.getTextOffset()) });
								}

								IdeUtils.getInstance().openTextEditor2(toOpen,
										IdeUtils.getInstance().getFirstOpenProject());
							} catch (Exception ex) {
								// couldnt go to method or field so go to parent
								// class
								IdeUtils.getInstance().openFile(rootPsiClass.getContainingFile().getVirtualFile(),
										IdeUtils.getInstance().getFirstOpenProject());
							}
						}
					}

				} catch (Exception ex) {
					Logger.error(ex);
				}
			}

			// The lock and busy flag are released once, after all elements have been handled.
			undoManager.getEnvironment().getManagers().getCommandLock().end();
			BusyFlag.getInstance().clear();
		}
	}

	/**
	 * Does nothing while the modeler is active. Otherwise it restores a minimized frame to normal,
	 * or to maximized if it was minimized from a maximized state, then raises it.
	 */
	public void activate() {

		if(AppSettings.getInstance().isModelerActive()) return;
		
		Frame frame = getFrame();
		if (frame != null) {
			if (frame.getExtendedState() == Frame.ICONIFIED) {
				try {
					frame.setExtendedState(Frame.NORMAL);
				} catch (Exception ex) {
					Logger.error(ex);
				}
			} else if (frame.getExtendedState() == (Frame.ICONIFIED | Frame.MAXIMIZED_BOTH)) {
				try {
					frame.setExtendedState(Frame.MAXIMIZED_BOTH);
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
			frame.toFront();
		}
	}

	public void handleObject(Object changeEvent) {

	}

	/**
	 * Returns the same cache object that RefreshTask and CodeUpdater read.
	 */
	public AbstractCodeElement getStore() {
		return ProjectState.getInstance().getCache();
	}

	/**
	 * Set from addElements in CodeUpdater.execute and decremented by UpdateTracker after each
	 * action.
	 */
	int remainingClasses = 0;

	public void executeAction(Callback callback) {
		// Runs the callback synchronously on the calling thread.
		callback.run();
	}

	public void refreshView() {
		if(context!=null) {
			// RefreshTask runs inside a read action only once a context has been set.
			AppActionRunner.getInstance().runInReadAction(new RefreshTask(this));
		}
	}
	
	
	@Override
	public void onFileAdded(String key, File sourceFile) {
		LibraryInstaller li = new LibraryInstaller();
		// key is passed as the relative folder within the source root.
		li.copyToSourceRoot(key, sourceFile);
	}

	@Override
	public void onFileRemoved(String relativePathName, File sourceFile) {
		LibraryInstaller djli = new LibraryInstaller();
		djli.deleteFromSourceRoot(relativePathName, sourceFile);
	}
	
	/**
	 * The same instance is returned by every getTeamworkSupport call.
	 */
	private FileSyncHandler fileOperations=new FileSyncHandler();
	
	@Override
	public IntegrationListener getTeamworkSupport() {
		return fileOperations;
	}

	/**
	 * Splits each name into a relative folder like FileSyncHandler does, but joins path and name
	 * with File.separator and sends each file to deleteFromSourceRoot. For example, path "/p" and
	 * "lib/a.jar" give relPath "lib". Entries are not null-checked.
	 */
	private void addFiles(LibraryOps li, String path, String[] filePathNames) {
		final int length = filePathNames == null ? 0 : filePathNames.length;
		for (int i = 0; i < length; i++) {
			File f = null;
			if (path != null) {
				f = new File(path + File.separator + filePathNames[i]);
			} else {
				f = new File(filePathNames[i]);
			}

			String name = null, relPath = null;

			int index = filePathNames[i].lastIndexOf("/");
			if (index < 0) {
				index = filePathNames[i].lastIndexOf("\\");
			}

			if (index < 0) {
				relPath = "";
				name = filePathNames[i];//file name
			} else {
				relPath = filePathNames[i].substring(0, index);
				name = filePathNames[i].substring(index, filePathNames[i].length());//filename
			}

			li.deleteFromSourceRoot(relPath, f);
		}
	}
	
}
