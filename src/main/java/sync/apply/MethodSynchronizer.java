/*
 * Pairs the PSI methods of a class with its method nodes and calls sync on a MethodSyncer for each
 * pair. A method matches a node only on name, parameter types and constructor flag together. A
 * single unmatched method and a single unmatched node are then paired; in any other case each
 * leftover node gets a syncer with no PSI method.
 */
package sync.apply;

import com.intellij.psi.PsiMethod;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.psi.PsiUtil;
import app.base3.Sink;
import app.sync.MethodSyncer;

public class MethodSynchronizer
{
    public MethodSynchronizer(Namespace classNode)
    {
        this.classNode = classNode;
    }

    public void synchronizeMethods(PsiMethod[] methods, CodeMethod[] items, Sink monitor)
    {
        int jj;
        PsiUtil service = PsiUtil.getInstance();

        Vector<MethodSyncer> unmatchedMethods = new Vector<MethodSyncer>();
        Vector<MethodSyncer> matchingMethods = new Vector<MethodSyncer>();

        int itemsLen = (items == null) ? 0 : items.length;
        Vector<CodeMethod> unmatchedItems = new Vector<CodeMethod>(itemsLen);

        for(int ii=0; ii<itemsLen; ii++)
        {
            unmatchedItems.add(items[ii]);
        }

        int methodsLen = (methods == null) ? 0 : methods.length;
        for(jj=0; jj<methodsLen; jj++)
        {
            PsiMethod psiMethod = methods[jj];
            String methodName = psiMethod.getName();
            boolean isConstructor = psiMethod.isConstructor();

            // Parameter types are part of the key, so changing one parameter type breaks the
            // match.
            String[] params = service.getParameterTypes(psiMethod);

            CodeMethod propItem = ModelLookup.findMethodByFlag(methodName, params, isConstructor, classNode);

            MethodSyncer mm = new MethodSyncer(psiMethod, propItem);
            matchingMethods.add(mm);

            if(propItem != null)
            {
                unmatchedItems.remove(propItem);
            }
            else
            {
                unmatchedMethods.add(mm);
            }
        }

        int nPsi = unmatchedMethods.size();
        int nElements = unmatchedItems.size();

        // Example: node foo(int) and PSI method foo(long) fail the lookup. As the only unmatched
        // pair, the node is retargeted to foo(long) and updated in place rather than dropped and
        // recreated. Two changed overloads would both fall to the other branch.
        if(nPsi == 1 && nElements == 1)
        {
            MethodSyncer psiMethod = unmatchedMethods.get(0);
            CodeMethod element = unmatchedItems.get(0);

            psiMethod.setTarget(element);
        }
        else
        {
            // Leftover nodes are appended in reverse order after all PSI methods.
            for(int i=unmatchedItems.size()-1; i>=0; i--)
            {
                CodeMethod propItem = unmatchedItems.get(i);
                MethodSyncer mm = new MethodSyncer(null, propItem);
                matchingMethods.add(mm);
            }
        }
        for(MethodSyncer mm : matchingMethods)
        {
            mm.sync(classNode, monitor);
        }
    }

    private Namespace classNode;
}
