/*
 * Resolves model references against one project archive and remembers each answer by the
 * reference's key. On a miss it asks ProjectComparator to find the definition by name in the
 * archive's model, then by address if that fails. It stores the outcome, even null, so each key is
 * looked up at most once per cache.
 */
package app.checkin.serial;

import app.archive.ProjectArchive;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.model.ArchiveModelSource;
import app.diagram.DiagramModel;
import app.model.ModelDefinition;
import app.model.ModelReference;
import java.util.HashMap;
import java.util.Map;

class MergeTargetCache {
    private Map<String, ModelDefinition> cache;
    private ArchiveModelSource        context;
    private ModelProvider                    finder;
    final RelationshipChecker owner;

    public MergeTargetCache(RelationshipChecker aChecker, ProjectArchive anArchive) {
        owner = aChecker;
        cache = new HashMap<String, ModelDefinition>();
        context = new ArchiveModelSource(anArchive);
        finder = new ModelProvider(context);
    }

    public ModelDefinition resolve(ModelReference aRef) {
        return resolve(aRef, false);
    }

    public ModelDefinition resolve(ModelReference aRef, boolean checkId) {
        ModelDefinition        result;
        ModelDefinition        leaf;
        DiagramModel                diagram;
        String                        name;

        name = aRef.getKey();

        // A hit returns the stored result whatever checkId is now, so the first call for a key
        // decides it; containsKey rather than a null test lets a cached null short-circuit too.
        if (cache.containsKey(aRef.getKey())) {
            result = cache.get(name);
        } else {
            diagram = finder.getModel();
            leaf = ProjectComparator.findByName(name, context, diagram, checkId);

            if (leaf == null) {
                leaf = ProjectComparator.findByAddress(aRef.getAddress(), context, diagram, checkId);
            }

            cache.put(name, leaf);
            result = leaf;
        }

        return result;
    }


    /** The tag definition a tagged value refers to, resolved as any other reference. */
    public ModelDefinition resolveTagDefinition(ModelReference aRef, boolean checkId) {
        return resolve(aRef, checkId);
    }
}
