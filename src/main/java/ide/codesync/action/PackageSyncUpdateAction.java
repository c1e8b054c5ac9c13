/*
 * Applies a package rename or move from the model to its directories on disk. The root package is
 * left alone. A package whose parent and owner are the same element has its directories renamed in
 * place. Otherwise its directories are first moved under the new owner's directory, or under the
 * first source root when the owner is the root, and then renamed. renameDirectory merges into an
 * existing sibling of the target name instead of renaming. On success the package gets state '2'
 * and is refreshed, and the context's packages are refreshed.
 */
package ide.codesync.action;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiPackage;

import v.action.FormatAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import jaltator.ideaapi.IdeBridge;
import app.util.Logger;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.arm.DebugLogger;
import app.arm.IdeUtils;
import app.arm.StateRecovery;
import app.arm.TypeNameUtil;

public class PackageSyncUpdateAction extends FormatAction {


    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodePackageSyncUpdateAction "+this.getDiagram().getName());
        
        try {
            Namespace2 cp=(Namespace2)this.getDiagram();
            SyncContext ctx= (SyncContext) host;

             PsiDirectory[] pdes=null;
            
             // The root package has no directory to change, but it still gets state '2' and is
             // refreshed below.
             if (!(cp instanceof DefaultRoot)) {
                 // Parent and owner being the same element leads to an in-place rename of every
                 // directory found for the qualified name.
                 if (cp.getParentElement()==cp.getOwnerElement()) {
                     PsiPackage pp = IdeBridge.getInstance().findPackage2(IdeUtils.getInstance().getFirstOpenProject(), cp.getQualifiedName());
                     if (pp != null) {
                         pdes=pp.getDirectories();
                         
                         if (pdes!=null && pdes.length>0) {
                             for (PsiDirectory pe2 : pdes)
                                 renameDirectory(pe2,cp);
                         }
                     }
                 }
                 else {
                    // The package was moved: its directories go under the new parent, then get renamed.
                    String  fullPN =TypeNameUtil.getFullName(cp);
                    PsiPackage pp = IdeBridge.getInstance().findPackage2(IdeUtils.getInstance().getFirstOpenProject(), fullPN);
                    // Returns early without setting the state or refreshing anything.
                    if (pp == null) {
                        Logger.warn("1 Knew problem pp =null --- not restart cp.getCodeSignature() " + cp.getQualifiedName());
                        return;
                    }
                    pdes = pp.getDirectories();

                    Namespace2 parentNode;
                    String fullPN2;
                    if (pdes != null && pdes.length > 0) {
                        for (int i = 0, n = pdes.length; i < n; i++) {
                            // An owner that is the root means the directory moves to the first
                            // content source root of the first open project.
                            if (cp.getOwnerElement() instanceof DefaultRoot) {
                                VirtualFile vfs[] = IdeUtils.getInstance()
                                        .getContentSourceRoots(
                                                IdeUtils.getInstance()
                                                        .getFirstOpenProject());

                                if (vfs != null && vfs.length > 0) {
                                    // Each directory is moved before it is renamed, so the rename
                                    // check compares names inside the new parent.
                                    pdes[i].getVirtualFile().move(null, vfs[0]);
                                    renameDirectory(pdes[i], cp);
                                }
                            } else {
                                parentNode = (Namespace2) cp.getOwnerElement();
                                // The new parent package is found by its full name, and its first
                                // directory becomes the move target.
                                fullPN2 = TypeNameUtil.getFullName(parentNode);

                                PsiPackage pp2 = IdeBridge.getInstance().findPackage2(IdeUtils.getInstance().getFirstOpenProject(), fullPN2);
                                PsiDirectory[] pes2 = pp2 != null ? pp2.getDirectories() : null;

                                if (pp2 != null && pes2 != null && pes2.length > 0) {
                                    pdes[i].getVirtualFile().move(null, pes2[0].getVirtualFile());
                                    renameDirectory(pdes[i], cp);
                                }
                                else {
                                    // Without a parent directory this one is neither moved nor
                                    // renamed, but the loop continues and the package is still
                                    // marked afterwards.
                                    Logger.warn("IJCodePackageSyncUpdateAction -------[Failed] 1");
                                }
                            }
                        }
                    }
                }
            }
            cp.setState('2');
            cp.refreshView();
            ctx.refreshPackages();
        } catch (Exception e_e) {
            // Any exception from a move sends the action to recovery; directories already moved
            // stay where they are.
            StateRecovery.getInstance().handleState(this);
            Logger.logException(e_e);
        }
        DebugLogger.log("---end----------------------------IJCodePackageSyncUpdateAction "+this.getDiagram().getName());     
    }
    
    // Renames the directory, or merges its children into an existing sibling of the new name.
    private void renameDirectory(PsiDirectory pe, Namespace2 cp)  {
        try {
            // A directory whose name already equals the package name is left untouched.
            if (!pe.getVirtualFile().getName().equals(cp.getName())) {
                // Checks whether the parent directory already holds a child with the target name.
                VirtualFile vf=pe.getVirtualFile().getParent().findChild(cp.getName());
                if (vf==null)
                    try {
                        pe.getVirtualFile().rename(null,cp.getName());
                    } catch (Exception e3) {
                        // A failed rename is logged here and not passed to the caller, so the
                        // caller still marks the package.
                        Logger.logException(e3);
                    }
                else {
                    // Merge case: for example, renaming util to tools when tools already exists
                    // moves every child of util into tools and then deletes util.
                    VirtualFile vfs[] = pe.getVirtualFile().getChildren();

                    if (vfs !=null && vfs.length>0) {
                        for (VirtualFile vf2 : vfs) {
                            vf2.move(null, vf);
                        }
                    }
                   pe.delete();
                }
            }
        } catch (Exception e2) {
            Logger.logException(e2);
        }
    }


    @Override
    public void revert(ActionHost host) {
        
    }
}
