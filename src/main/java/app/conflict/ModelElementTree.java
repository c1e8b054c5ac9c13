/*
 * Builds the main conflict tree with four categories: project, "Model Element", others and files.
 * buildModel adds plain-typed elements of kind 'a' under path nodes in the model category. It then
 * fills the project and others categories through the superclass build helpers and adds the file
 * entries that the project loader supplies. Each optional entry is added only when the loader
 * returns non-null, and entries go into the files category in the order they are checked. dispose
 * releases all four category fields.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;

import app.archive.ArchiveWriter;
import app.archive.PathSegment;
import app.util.PathUtil;
import app.teamwork.sync.ModelIdRewriter;
import app.merge.FileMergeTask;
import app.merge.ModelMergeTask;
import app.merge.PairMergeTask;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.model7.ErsynMerger;
import app.model7.IgnoredModelsFile;
import app.model7.ProjectLoader;
import app.model7.ReversibleResourceSync;

public class ModelElementTree extends AbstractTreeView {

    /**
     * Set in createCategories and filled in buildModel, so createCategories must run first.
     */
    private DefaultMutableTreeNode projectNode;
    private DefaultMutableTreeNode filesNode;
    private DefaultMutableTreeNode othersNode;
    private DefaultMutableTreeNode modelNode;

    public ModelElementTree(CommitDialog root) {
        super(root);
    }

    @Override
    protected DefaultMutableTreeNode[] createCategories() {

        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new TextNode2("Model Element"));
        DefaultMutableTreeNode filesNode = new DefaultMutableTreeNode(new TextNode2("(files)"));
        DefaultMutableTreeNode projectNode = new DefaultMutableTreeNode(new TextNode2("(project)"));
        DefaultMutableTreeNode othersNode = new DefaultMutableTreeNode(new TextNode2("(others)"));
        this.modelNode = rootNode;
        this.filesNode = filesNode;
        this.projectNode = projectNode;
        this.othersNode = othersNode;
        // The returned order is project, model element, others, files, not the order in which the
        // nodes were created above.
        return new DefaultMutableTreeNode[] { projectNode, rootNode, othersNode, filesNode };
    }

    private DefaultMutableTreeNode bindSelectionListener() {
        return modelNode;
    }

    @Override
    protected void buildModel(DiagramElementSet conflict, ArchiveWriter writer2) {

        ModelElement2[] collection = conflict == null ? null : conflict.getNodes();
        int size = collection == null ? 0 : collection.length;
        // Never changes, so every ensurePathNode call passes 0.
        int index = 0;

        for (int i = 0; i < size; i++) {
            ModelElement2 element = collection[i];
            PathSegment[] path = PathUtil.toPathSegments(element.getId());
            char kind = element.getKind();
            String nameIndex = element.getTypeNameOrDefault();
            boolean isPlain1 = isPlainProperty(nameIndex);
            // Only kind 'a' goes here, while EvneRen takes kinds 'b' and 'c'.
            boolean isPlain2 = kind == 'a';
            if (isPlain1 && isPlain2) {
                DefaultMutableTreeNode node =
                        ensurePathNode(path, index, bindSelectionListener(), isPlain2);
                buildObjectNode(element, node);
            }
        }

        ProjectLoader loader = root.getProjectLoader();

        // Each child is created first and attached only when the build helper returns true, so a
        // failed or empty build leaves it detached.
        DefaultMutableTreeNode projectChild = new DefaultMutableTreeNode();
        if (buildDiagramNode(projectChild, root)) {
            projectNode.add(projectChild);
        }

        DefaultMutableTreeNode othersChild = new DefaultMutableTreeNode();
        if (buildEnumerationNode(othersChild, root)) {
            othersNode.add(othersChild);
        }

        ModelIdRewriter properties = loader.getDiagramLoader();
        if (properties != null) {
            DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
            fileNode.setUserObject(new ModelItemNode(properties, host));
            filesNode.add(fileNode);
        }

        FileMergeTask recent = loader.getRecentMessages();
        if (recent != null) {
            // AttributeNode entries go through addChild, while FieldNode and ModelItemNode entries
            // are wrapped in a new DefaultMutableTreeNode by hand.
            AttributeNode target = new AttributeNode(recent, host);
            addChild(filesNode, target);
        }

        IgnoredModelsFile view = loader.getIgnoredModels();
        if (view != null) {
            ChangeEntry entry = view.getEntry();
            FieldNode node = new FieldNode(entry, host);
            DefaultMutableTreeNode filesNode2 = new DefaultMutableTreeNode();
            filesNode2.setUserObject(node);
            filesNode.add(filesNode2);
        }

        DefaultMutableTreeNode documentationChild = new DefaultMutableTreeNode();
        if (buildDocumentationNode(documentationChild, root)) {
            othersNode.add(documentationChild);
        }

        ErsynMerger layout = loader.getErsyn();
        if (layout != null) {
            AttributeNode target = new AttributeNode(layout, host);
            addChild(filesNode, target);
        }

        ChangeEntry reportSettingFile = loader.getReportSettingFile();
        if (reportSettingFile != null) {
            FieldNode target = new FieldNode(reportSettingFile, host);
            // Sets this file's caption in place of the default one.
            target.setCaption("Document Generation Setting");
            DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
            fileNode.setUserObject(target);
            filesNode.add(fileNode);
        }

        ReversibleResourceSync set = loader.getReversibleSet();
        if (set != null) {
            ChangeEntry entry = set.getResource();
            FieldNode node = new FieldNode(entry, host);
            DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
            fileNode.setUserObject(node);
            filesNode.add(fileNode);

        }

        PairMergeTask tracking = loader.getTemplateList();
        if (tracking != null) {
            AttributeNode target = new AttributeNode(tracking, host);
            addChild(filesNode, target);
        }

        ModelMergeTask unhandledFiles2 = loader.getDefaultTemplateList();
        if (unhandledFiles2 != null) {
            AttributeNode target = new AttributeNode(unhandledFiles2, host);
            addChild(filesNode, target);
        }

        ChangeEntry[] unhandledFiles = loader.getUnhandledFiles();
        // A null array adds nothing; otherwise each entry gets its own node, in array order.
        if (unhandledFiles != null) {
            for (ChangeEntry entry : unhandledFiles) {
                DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
                fileNode.setUserObject(new FieldNode(entry, host));
                filesNode.add(fileNode);
            }
        }
    }

    @Override
    protected boolean acceptsNode(DefaultMutableTreeNode node) {
        // Only the model element category is accepted, not the project, others or files nodes.
        return modelNode == node;
    }

    @Override
    public void dispose() {

        // Runs the superclass cleanup before dropping the category references.
        super.dispose();
        this.modelNode = null;
        this.filesNode = null;
        this.projectNode = null;
        this.othersNode = null;
    }

}
