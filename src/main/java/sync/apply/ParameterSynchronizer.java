/*
 * Pairs a method's PSI parameters with its parameter nodes, reorders the nodes to follow the PSI
 * order, then calls sync on a ParameterSyncer for each pair. Parameters are matched by name. The
 * index kept in each syncer is -1 for a name match and the PSI position for an unmatched
 * parameter.
 */
package sync.apply;

import com.intellij.psi.PsiParameter;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.sync.ParameterSyncer;

public class ParameterSynchronizer
{
    public ParameterSynchronizer(CodeMethod methodNode)
    {
        this.methodNode = methodNode;
    }

    public void synchronizeParameters(PsiParameter[] parameters, Parameter2[] paramItems)
    {
        Vector<ParameterSyncer> unmatchedParams = new Vector<ParameterSyncer>();
        Vector<ParameterSyncer> paramWrappers = new Vector<ParameterSyncer>();

        int paramItemsLen = (paramItems == null) ? 0 : paramItems.length;
        Vector<Parameter2> unmatchedItems = new Vector<Parameter2>(paramItemsLen);

        for(int ii=0; ii<paramItemsLen; ii++)
        {
            unmatchedItems.add(paramItems[ii]);
        }

        int matchingIndex = 0;
        int jj;
        int paramsCount = (parameters == null) ? 0 : parameters.length;
        for(jj=0; jj<paramsCount; jj++)
        {
            PsiParameter psiParam = parameters[jj];
            String paramName = psiParam.getName();

            Parameter2 naParam = ModelLookup.findParamByName(paramName, methodNode);

            if(naParam != null)
            {
                // Matched nodes are moved to the number of matches so far, so they pack at the
                // front in PSI order.
                methodNode.moveParameterTo(naParam, matchingIndex);
                unmatchedItems.remove(naParam);
                paramWrappers.add(new ParameterSyncer(psiParam, naParam, -1));
                matchingIndex++;
            }
            else
            {
                unmatchedParams.add(new ParameterSyncer(psiParam, naParam, jj));
            }
        }

        // The single leftover node is paired with the single unmatched parameter and moved to that
        // parameter's PSI position. Example: nodes (a, b) against parameters (c, a). a moves to 0
        // and c is unmatched at index 0, so b moves to 0 and the node order becomes (b, a),
        // matching (c, a).
        if(unmatchedItems.size() == 1 && unmatchedParams.size() == 1)
        {
            Parameter2 naParam = unmatchedItems.get(0);
            ParameterSyncer paramSyncer = unmatchedParams.get(0);

            paramSyncer.setTarget(naParam);
            methodNode.moveParameterTo(naParam, paramSyncer.getIndex());
            paramWrappers.add(paramSyncer);
        }
        else
        {
            // Otherwise leftover nodes get syncers with no PSI parameter, and the unmatched
            // parameters' syncers, which have no node, are added after them.
            for(Parameter2 naParam : unmatchedItems)
            {
                paramWrappers.add(new ParameterSyncer(null, naParam, -1));
            }
            for(ParameterSyncer wrapper : unmatchedParams)
            {
                paramWrappers.add(wrapper);
            }
        }
        for(ParameterSyncer wrapper : paramWrappers)
        {
            wrapper.sync(methodNode);
        }
    }

    private CodeMethod methodNode;
}
