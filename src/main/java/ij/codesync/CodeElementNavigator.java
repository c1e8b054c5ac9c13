/*
 * Links model mappings and IDE selections to source files and editors in an IntelliJ project. Both
 * execute overloads bracket the inherited run with the ActionState running flag. toKeys, toLabels
 * and toNames turn selected packages, modules and classes into file paths, getFactory supplies a
 * SourceFileSystem, onNameResolved opens a file by path, and collectNames resolves class, field
 * and method mappings to PSI elements and opens an editor at them. The project from setProject is
 * read by getFactory, onNameResolved and collectNames, so it must be set before those run.
 */
package ij.codesync;

import app.arm.IdeUtils;
import app.arm.PsiUtil;
import app.codesync4.FileAccess;
import app.core.BusyFlag;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ElementMapping;
import app.mapping4.ParameterMapping;
import app.model3.ModelElement2;
import v.handler.OperationHandler;
import app.project.Project2;
import app.model.ModelElement3;
import app.signature.TypeReference;
import app.codegen.sync.ActionState;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiParameter;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Responsible for code builder and restore locaction for user selected elements in the source code
 */
public class CodeElementNavigator extends OperationHandler {
    /**
     * Null until setProject; each project-bound lookup below passes it to the IDE.
     */
    private Project project;

    /**
     * Sets the project used to locate source files.
     * @param p
     */
    public void setProject(Project p) {
        this.project = p;
    }

    /**
     * @param parentView the observer component to use
     * @param context UML element
     */
    @Override
    public void execute(Component parentView, Project2 context) {
        // The running flag is held for the whole run; the finally block ends it even when the
        // run throws.
        ActionState.getInstance().setRunning(true);
        try {
		    super.execute(parentView, context);
        } finally {
            ActionState.getInstance().setRunning(false);        }
    }

    /**
     * @param parentView the observer component to use
     * @param context UML element
     * @param elements selected UML elements
     */
    @Override
    public void execute(Component parentView, Project2 context, ModelElement3[] elements) {
        // Same running-flag bracket as the execute above, for a run over explicitly selected
        // elements.
        ActionState.getInstance().setRunning(true);
        try {
		    super.execute(parentView, context, elements);
        } finally {
            ActionState.getInstance().setRunning(false);
        }
    }

    /**
     * Collects the path of each Java file under the selected packages' directories and the
     * selected modules' source roots, walking each tree with collectFiles; elements of other types
     * add nothing. The list keeps duplicates, so a file reached through two selected elements
     * appears twice.
     */
    @Override
    protected String[] toKeys(Object[] elements) {
        Collection paths = new ArrayList();
        int ic = (elements==null)? 0: elements.length;
        for(int i = 0; i < ic; i++) {
            if (elements[i] instanceof PsiPackage) {
                PsiPackage pkg = (PsiPackage)elements[i];
                PsiDirectory[] dirs = pkg.getDirectories();
                int dc = (dirs==null)? 0: dirs.length;
                for(int j = 0; j < dc; j++)
                    collectFiles(dirs[j].getVirtualFile(), paths);
            } else if (elements[i] instanceof Module) {
                Module m = (Module)elements[i];
                VirtualFile[] vfs = ModuleRootManager.getInstance(m).getSourceRoots();
                int vc = (vfs==null)? 0: vfs.length;
                for(int j = 0; j < vc; j++)
                    collectFiles(vfs[j], paths);
            }
        }

        // An empty result is returned as null, not a zero-length array; null or empty input ends
        // here too.
        String[] t = null;
        if (paths.size() > 0) {
            t = new String[paths.size()];
            paths.toArray(t);
        }
        return t;
    }

    /**
     * Depth-first walk: subdirectories recurse, and files whose path SourceFileSystem.isJavaFile
     * accepts are added by path. root itself must not be null, since its children are read at
     * once.
     */
    private void collectFiles(VirtualFile root, Collection files) {
        VirtualFile[] vfs = root.getChildren();
        int ic = (vfs==null)? 0: vfs.length;
        for(int i = 0; i < ic; i++) {
            if (vfs[i].isDirectory()) {
                collectFiles(vfs[i], files);
            } else if (SourceFileSystem.isJavaFile(vfs[i].getPath())) {
                files.add(vfs[i].getPath());
            }
        }
    }

    @Override
    protected String[] toNames(Object[] elements) {
        // Names are the same file paths that toLabels builds.
        return toLabels(elements);
    }

    /**
     * Each PsiClass selection yields the path of its containing file; classes with no file or no
     * virtual file, and non-class selections, are skipped. Two classes from one file give the same
     * path twice, and an empty result comes back as null.
     */
    @Override
    protected String[] toLabels(Object[] elements) {
        Collection lbls = new ArrayList();
        int ic = (elements==null)? 0: elements.length;
        for(int i = 0; i < ic; i++) {
            if (elements[i] instanceof PsiClass) {
                PsiFile f = ((PsiClass)elements[i]).getContainingFile();
                if (f != null) {
                    VirtualFile vf = f.getVirtualFile();
                    if (vf != null) {
                        lbls.add(vf.getPath());
                    }
                }
            }
        }
        String[] t = null;
        if (lbls.size() > 0) {
            t = new String[lbls.size()];
            lbls.toArray(t);
        }
        return t;
    }

    @Override
    public FileAccess getFactory() {
        // A new SourceFileSystem is built on each call over the current project.
        return new SourceFileSystem(project);
    }

    @Override
    public void onNameResolved(String name) {
        // name is taken as a file path in the file system of the project's file; a path that does
        // not resolve is ignored.
        VirtualFile vFile = IdeBridge.getInstance().getProjectFile(project).getFileSystem().findFileByPath(name);
        if (vFile != null) {
            IdeUtils.getInstance().openFile(vFile, project);
        }
    }
    
    @Override
    protected void collectNames(ElementMapping[] elements) {
        int c = (elements==null)? 0: elements.length;
        if (c > 0) {
            // Busy is marked once for the whole batch; each element's exceptions are caught and
            // logged inside the loop, so one bad element neither stops the rest nor skips
            // markIdle.
            BusyFlag.getInstance().markBusy();
            for(int i = 0; i < c; i++) {
                try {
                	ClassMapping ree = null;
                	// Reduce each mapping to the ClassMapping that holds it: a class is itself, an
                	// attribute uses its owner class, an association its delegate.
                	if (elements[i] instanceof ClassMapping) {
                		ree = (ClassMapping)elements[i];
                	} else if (elements[i] instanceof AttributeMapping) {
                		ree = ((AttributeMapping)elements[i]).getOwnerClass();
                	} else if (elements[i] instanceof AssociationMapping) {
                		ree = ((AssociationMapping)elements[i]).getDelegate();
                	} else {
		                Logger.error("Unknown code element on select in code: " + elements[i]);
        		        continue;
                	}
                	// Only the outermost class is looked up in PSI; nested classes are then found
                	// by walking inward from it.
                	ClassMapping rre = findRootElement(ree);
                	PsiPackage[] pkgs = PsiUtil.getInstance().getSourcePackages(project);
                	PsiClass pc = null;
                	PsiElement pe = null;
                	PsiClass ppc = findPsiClass(rre, pkgs, false);
                	if (ppc != null) {
                		try {
                			if (ree != rre) {
                				// Push the chain from ree up to, but not including, the root;
                				// popping then gives outermost first. Example: root A with B
                				// inside it and C inside B, ree C: the stack holds C then B, so B
                				// is matched among A's inner classes, then C among B's.
                				Stack sectors = new Stack();
                				ClassMapping iree = ree;
	                			while(iree != null && iree != rre) {
    	            				sectors.add(iree);
        	        				iree = iree.getParent();
            	    			}
            	    			if (iree != null) {
	            	    			PsiClass fnd = ppc;
	            	    			ModelElement2 ie = (ModelElement2)sectors.pop();
	            	    			// walk down the inner classes from the outermost class
	            	    			while(ie != null) {
		            					// getAllInnerClasses also lists inner classes inherited
		            					// from superclasses; the first with a matching simple name
		            					// wins.
		            					PsiClass[] pcs = fnd.getAllInnerClasses();
		            					int pcc = (pcs==null)? 0: pcs.length;
			            				fnd = null;
        		        				for(int j = 0; j < pcc; j++)
    	                					if (pcs[j].getName().equals(ie.getName())) {
        	            						fnd = pcs[j];
            	        						break;
                	    					}
	    	            				// A name with no match ends the walk with fnd null, so pc
	    	            				// stays null and the top-level class's file is opened
	    	            				// below.
	    	            				if (fnd == null) {
	    	            					ie = null;
            	    	    			} else if (sectors.size() > 0) {
			            					ie = (ModelElement2)sectors.pop();
    			        				} else {
		    	        					ie = null;
        	        					}
	            					}
	            					if (fnd != null) {
	            						pc = fnd;
	            					}
            					}
                			} else {
                				pc = ppc;
	                		}
                			if (pc != null) {
		                		// With the class found, pick the target: the class itself, the
		                		// first field with the mapping's name (inherited fields included),
		                		// or a method whose name and parameter types both match.
		                		if (elements[i] instanceof ClassMapping) {
        		        			pe = pc;
                				} else if (elements[i] instanceof AttributeMapping) {
		                			PsiField[] flds = pc.getAllFields();
        			        		int fc = (flds==null)? 0: flds.length;
                					for(int j = 0; j < fc; j++) {
                						PsiField f = flds[j];
                						if (f.getName().equals(elements[i].getName())) {
		                					pe = f;
        		        					break;
                						}
                					}
                				} else if (elements[i] instanceof AssociationMapping) {
    	        					PsiMethod[] mthds = pc.getAllMethods();
        	    					int mc = (mthds==null)? 0: mthds.length;
            						for(int j = 0; j < mc; j++) {
            							PsiMethod m = mthds[j];
            							if (m.getName().equals(elements[i].getName())) {
            								// A method matches when it has as many parameters as
            								// the association has ends and each parameter's source
            								// type text equals the full or simple name of the
            								// matching end's feature type; for example parameter
            								// text String matches a feature whose simple name is
            								// String. A null feature fails the match, and a method
            								// with no parameters matches an association with no
            								// ends.
            								ParameterMapping[] lps = ((AssociationMapping)elements[i]).getEnds();
            								PsiParameter[] rps = (m.getParameterList()==null)? null: m.getParameterList().getParameters();
	           								int lpc = (lps==null)? 0: lps.length;
            								int rpc = (rps==null)? 0: rps.length;
        	    							boolean ok = (lpc == rpc);
            								for(int k = 0; k < lpc && ok; k++) {
            									TypeReference lp = lps[k].getFeature();
            									if (lp == null) {
            										ok = false;
		            							} else {
            										String rpt = rps[k].getTypeElement().getText();
            										ok = rpt.equals(lp.getName()) || rpt.equals(lp.getSimpleName());
            									}
            								}
            								if (ok) {
            									pe = m;
            									break;
	            							}
            							}
                					}
                				}
            				}
                		} catch (Exception e) {
                			Logger.logException(e);
                		}
					}
	                if (ppc != null) {
                		// With no target found, the top-level class's file is opened without a
                		// position.
                		if (pe == null) {
    	                	IdeUtils.getInstance().openFile(ppc.getContainingFile().getVirtualFile(), project);
        	            } else {
            	            try {
            	            	OpenFileDescriptor ofd = null;
            	            	try {
	            	            	// Two OpenFileDescriptor constructors are tried by reflection:
	            	            	// first (Project, VirtualFile, int), and if looking it up or
	            	            	// calling it throws, (VirtualFile, int); both place the caret
	            	            	// at the element's text offset.
	            	            	Constructor cts = OpenFileDescriptor.class.getConstructor(new Class[] {Project.class, VirtualFile.class, int.class});
    	        	        		ofd = (OpenFileDescriptor)cts.newInstance(new Object[] {project, pe.getContainingFile().getVirtualFile(), new Integer(pe.getTextOffset())});
            					} catch (Exception x) {
            	            		Constructor cts = OpenFileDescriptor.class.getConstructor(new Class[] {VirtualFile.class, int.class});
	            	        		ofd = (OpenFileDescriptor)cts.newInstance(new Object[] {pe.getContainingFile().getVirtualFile(), new Integer(pe.getTextOffset())});
                				}
	            	    		IdeUtils.getInstance().openTextEditor2(ofd, project);
    	            		} catch (Exception e) {
                	        	// If the descriptor or the editor call fails, fall back to opening
                	        	// the top-level class's file.
                	        	IdeUtils.getInstance().openFile(ppc.getContainingFile().getVirtualFile(), project);
	            	        }
                        }
                    }
            	} catch (Exception e) {
            		Logger.logException(e);
                }
            }
            BusyFlag.getInstance().markIdle();
        }
    }

    private ClassMapping findRootElement(ClassMapping re) {
        // Follows getParent to the top: a class with no parent is its own root, and null yields
        // null.
        return (re != null)? ((re.getParent() != null)? findRootElement(re.getParent()): re): null;
    }

    private PsiClass findPsiClass(ClassMapping re, PsiPackage[] pkgs, boolean sdk) {
        // Looks up the class in the package named by the mapping's stereotype, a null stereotype
        // being passed as an empty string. The class name comes from getSimpleClassName, or from
        // getName when that is empty. A null mapping, null pkgs or an unfound package all give
        // null.
        if (re != null && pkgs != null) {
            PsiClass pc = null;
            String sn = re.getStereotype();
            PsiPackage pkg = IdeBridge.getInstance().findPackage2(project, (sn==null)? "": sn);
            if (pkg != null) {
            	String cn = getSimpleClassName(re);
            	cn = (cn != null && !cn.equals(""))? cn: re.getName();
            	pc = PsiUtil.getInstance().findClass(cn, pkg, sdk);
            	return (pc != null)? pc: null;
            }
        }
        return null;
    }

    private String getSimpleClassName(ClassMapping ree) {
    	// Cuts the binary name at the first $ and keeps the last dot-separated token:
    	// a.b.Outer$Inner becomes a.b.Outer, then Outer. A name without dots is returned whole; an
    	// empty one gives an empty string.
    	String binary = ree.getBinaryName();
    	int i = binary.indexOf("$");
    	binary = (i >= 0)? binary.substring(0, i): binary;
    	String simple = "";
		for(StringTokenizer ster = new StringTokenizer(binary, "."); ster.hasMoreElements(); ) {
			simple = ster.nextToken();
		}
		return simple;
	}

}
