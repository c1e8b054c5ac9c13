/*
 * Deletes each given element except those whose text is exactly "(" or ")". The whole loop shares
 * one try, so the first failure stops it, keeps the deletions already made and logs the exception.
 */
package app.arm;

import com.intellij.psi.PsiElement;
import app.util.Logger;

public class PsiElementDeleter
{
    public void deleteElementsExceptParens(PsiElement[] pes)
    {
        try
        {
            int len = pes != null ? pes.length : 0;
            for (int i = 0; i < len; i++)
            {
                PsiElement pe = pes[i];
                String lab = pe.getText();
                if (!lab.equals("(") && !lab.equals(")"))
                {
                    pes[i].delete();
                }
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }
}
