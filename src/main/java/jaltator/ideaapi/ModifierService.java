/*
 * Abstract modifier-flag service reached through a static instance; getInstance returns null until
 * setInstance installs an implementation, and a later call replaces it.
 */
package jaltator.ideaapi;

import com.intellij.psi.PsiJavaToken;
import com.intellij.psi.PsiModifierList;

public abstract class ModifierService
{
    private static ModifierService instance;

    public abstract int getModifierFlags(PsiModifierList modifiers);

    public static void setInstance(ModifierService instance) {
        ModifierService.instance = instance;
    }

    public static ModifierService getInstance() {
        return instance;
    }

    public abstract boolean hasTokenType( PsiJavaToken token, short tokenType);
}
