/*
 * Pairs package nodes from the code side with the namespaces under a model root and syncs each
 * pair through a ClassSyncer, reporting each package to the publisher. Packages are matched by
 * name, with the empty name standing for the root itself. When one package and one namespace
 * remain unmatched they are paired; otherwise NameMatcher pairs what remains, and the namespaces
 * it leaves over get syncers without a package. All syncers are sorted with SortKeyComparator
 * before any of them runs.
 */
package sync.apply;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import app.codegen7.ModelLookup;
import app.diff.NameMatcher;
import app.diff.SortKeyComparator;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.teldato.PackageNode;
import app.base3.Sink;
import app.sync.ClassSyncer;

public class PackageSynchronizer
{
    public PackageSynchronizer(DefaultRoot rootPackage)
    {
        this.rootPackage = rootPackage;
    }

    public void synchronizePackages(PackageNode[] packages, Namespace2[] namespaces, Sink publisher, SyncBase setup)
    {
        Vector<Namespace2> ignoredResults = new Vector<Namespace2>();
        Vector<ClassSyncer> ignoredPackages = new Vector<ClassSyncer>();
        Vector<ClassSyncer> results = new Vector<ClassSyncer>();

        // namespaces is iterated directly and must not be null, whereas a null packages array
        // counts as empty.
        for(Namespace2 item : namespaces)
        {
            ignoredResults.add(item);
        }

        int nPkgs = ((packages != null) ? packages.length : 0);
        for(int i=0; i<nPkgs; i++)
        {
            PackageNode pkg = packages[i];
            String pkgName = pkg.getName();

            Namespace2 classNode = null;
            if("".equals(pkgName))
            {
                classNode = rootPackage;
            }
            else
            {
                classNode = ModelLookup.findPackageNode(pkgName, rootPackage);
            }

            ClassSyncer cw = new ClassSyncer(pkg, classNode);
            results.add(cw);

            if(classNode != null)
            {
                ignoredResults.remove(classNode);
            }
            else
            {
                ignoredPackages.add(cw);
            }
        }
        int nUnmatchedPkgs = ignoredPackages.size();
        int nUnmatchedNodes = ignoredResults.size();
        if(nUnmatchedPkgs == 1 && nUnmatchedNodes == 1)
        {
            ClassSyncer pkg = ignoredPackages.get(0);
            Namespace2 classNode = ignoredResults.get(0);

            pkg.setTarget(classNode);
        }
        else
        {
            // pair the remaining packages and nodes; the nodes left over get no package
            ClassSyncer[] unmatchedSyncers = ignoredPackages.toArray(new ClassSyncer[nUnmatchedPkgs]);
            Namespace2[] unmatchedNodes = ignoredResults.toArray(new Namespace2[nUnmatchedNodes]);

            NameMatcher nameMatcher = NameMatcher.getInstance();

            // Only the namespaces that NameMatcher returns get their own syncer; unmatched
            // packages already have one from the loop above.
            Namespace2[] leftOver = nameMatcher.matchAll(unmatchedSyncers, unmatchedNodes);
            for(int i=leftOver.length-1; i>=0; i--)
            {
                Namespace2 result = leftOver[i];
                ClassSyncer cw = new ClassSyncer(null, result);
                results.add(cw);
            }
        }

        int nEntries = results.size();
        ClassSyncer[] sorted = results.toArray(new ClassSyncer[results.size()]);

        Comparator comparator = SortKeyComparator.getInstance();
        // Sorting happens after pairing, so the run order comes from the comparator rather than
        // from the input arrays.
        Arrays.sort(sorted, comparator);

        for(int i=0; i < nEntries; i++)
        {
            ClassSyncer cw = sorted[i];
            PackageNode klass = cw.getClassInfo();

            if(publisher != null && null != klass)
            {
                String message = "Synchronize package: " + klass.getName();
                publisher.report(message);
            }

            // setup is passed unchanged to each syncer.
            cw.sync(rootPackage, publisher, setup);
        }
    }

    private DefaultRoot rootPackage;
}
