/*
 * Write-action supplier for generateUml that looks up the PSI file for one virtual file in the
 * current project and stores it in the controller's currentPsiFile.
 */
package app.diagram.file;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;

import app.umlutil.IdeContext;
import app.umlutil.Supplier;

class PsiFileLoadTask extends Supplier {
    final VirtualFile file;
    final AlviVexController owner;

    PsiFileLoadTask(AlviVexController owner, VirtualFile file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public Object get() {
        // Cleared first, so a lookup that throws leaves null rather than the previous file.
        owner.currentPsiFile = null;
        owner.currentPsiFile = PsiManager.getInstance(IdeContext.getInstance().getCurrentProject()).findFile(file);
        return null;
    }
}
