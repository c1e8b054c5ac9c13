/*
 * Imports a combined fragment and its operands. onPrepare registers each "InteractionOperands"
 * child under a TypedName built from this importer's name and the child's index. onLoad resolves
 * the CombinedFragment, sets its name and interaction operator, stores it, and imports the same
 * children again with the fragment passed along.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.model.ModelLink;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.TypedName;

import java.util.HashMap;
import java.util.Map;

public class CombinedFragmentMapper extends ModelImporter implements ModelLink
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
        DataNode[] ps = model.getChildren("InteractionOperands");
        DataNode model2;
        int length = ps == null ? 0 : ps.length;
        for(int i = 0; i < length; i++)
        {
            TypedName name = new TypedName(getName(), i);
            model2 = ps[i];
            context.importNode(model2, name);
        }
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        CombinedFragment element = (CombinedFragment)context
            .resolveModelElement(model.getClassName(), "CombinedFragment", item);
        element.setName(model.getName());

        setMetaElement(element);

        // The operator text is matched exactly against twelve keys, so "alt" maps to ALT while
        // "Alt" or an unknown word matches nothing and leaves the element's operator unchanged; a
        // missing value skips the lookup entirely.
        String op = model.getString("_interactionOperator");
        if (op != null)
        {
            Map<String, InteractionOperator> map = new HashMap<String, InteractionOperator>();
            map.put("opt", InteractionOperator.OPT);
            map.put("alt", InteractionOperator.ALT);
            map.put("loop", InteractionOperator.LOOP);
            map.put("neg", InteractionOperator.NEG);
            map.put("parallel", InteractionOperator.PARALLEL);
            map.put("critical", InteractionOperator.CRITICAL);
            map.put("break", InteractionOperator.BREAK);
            map.put("assert", InteractionOperator.ASSERT);
            map.put("strict", InteractionOperator.STRICT);
            map.put("seq", InteractionOperator.SEQ);
            map.put("ignore", InteractionOperator.IGNORE);
            map.put("consider", InteractionOperator.CONSIDER);
            InteractionOperator operator = map.get(op);
            if (operator != null) element.setInteractionOperator(operator);
        }

        DataNode[] ps = model.getChildren("InteractionOperands");
        DataNode model2;
        int length = ps == null ? 0 : ps.length;
        for(int i = 0; i < length; i++)
        {
            // Operands keep the index order of the child array, and the fragment itself is passed
            // with each index, so every operand is imported against this fragment.
            ImportItem item2 = new ImportItem(item.name, i, element);
            model2 = ps[i];
            context.importNode(model2, item2);
        }
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {

    }

}
