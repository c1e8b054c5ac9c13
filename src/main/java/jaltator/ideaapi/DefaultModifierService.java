/*
 * Converts a PSI modifier list into a java.lang.reflect.Modifier bit set. getModifierFlags walks
 * the list's direct children, skips anything that is not a keyword token, and ORs in the flag
 * whose token type index matches the keyword. hasTokenType uses the same index comparison for a
 * single token.
 */
package jaltator.ideaapi;

import com.intellij.psi.JavaTokenType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiJavaToken;
import com.intellij.psi.PsiKeyword;
import com.intellij.psi.PsiModifierList;

import java.lang.reflect.Modifier;

import app.util.Logger;

public class DefaultModifierService extends ModifierService {
    public int getModifierFlags(PsiModifierList modifiers) {
        int flags = 0;
        try
        {
            // Null children are treated as an empty list. A keyword seen twice sets the same bit
            // again, so duplicates change nothing. Example: public static final gives PUBLIC |
            // STATIC | FINAL = 1 | 8 | 16 = 25.
            final PsiElement tokens[] = modifiers.getChildren();
            final int size = tokens == null ? 0 : tokens.length;
            for (int i = 0; i < size; i++)
            {
                if (tokens[i] instanceof PsiKeyword)
                {
                    PsiKeyword keyword = (PsiKeyword)tokens[i];
                    // Token types are compared by their index, not by identity, against each
                    // JavaTokenType keyword in turn.
                    short ttype = keyword.getTokenType().getIndex();
                    if (ttype == JavaTokenType.PUBLIC_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.PUBLIC;
                    }
                    else if (ttype == JavaTokenType.PRIVATE_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.PRIVATE;
                    }
                    else if (ttype == JavaTokenType.PROTECTED_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.PROTECTED;
                    }
                    else if (ttype == JavaTokenType.STATIC_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.STATIC;
                    }
                    else if (ttype == JavaTokenType.FINAL_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.FINAL;
                    }
                    else if (ttype == JavaTokenType.SYNCHRONIZED_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.SYNCHRONIZED;
                    }
                    else if (ttype == JavaTokenType.VOLATILE_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.VOLATILE;
                    }
                    else if (ttype == JavaTokenType.TRANSIENT_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.TRANSIENT;
                    }
                    else if (ttype == JavaTokenType.NATIVE_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.NATIVE;
                    }
                    else if (ttype == JavaTokenType.INTERFACE_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.INTERFACE;
                    }
                    else if (ttype == JavaTokenType.ABSTRACT_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.ABSTRACT;
                    }
                    else if (ttype == JavaTokenType.STRICTFP_KEYWORD.getIndex())
                    {
                        flags = flags | Modifier.STRICT;
                    }


                    else
                    {
                        // Keywords other than the twelve matched above add no bit and are only
                        // logged at debug level.
                        Logger.logDebug("[45] Unknown modifier: token="+keyword.getText()+"; type="+ttype);
                    }
                }
            }
        }
        catch( Throwable th)
        {
            // Any failure, including a null list, is logged and the flags gathered so far are
            // returned, so a partial set is possible.
            Logger.logException( th);
        }
        return flags;
    }

    /**
     * The caller passes a token type index as a short, for example
     * JavaTokenType.FINAL_KEYWORD.getIndex(). The result is true only on an exact index match.
     */
    public boolean hasTokenType(PsiJavaToken token, short tokenType) {
        return token.getTokenType().getIndex() == tokenType;
    }
}
