/*
 * Runs Java reverse engineering as a progress task. run locks the workspace, stops the transaction
 * and has the context prepare a reverse model. It then walks the model's class tree from the root
 * package: each package gets a model element and folder, each class gets a model element and type
 * node, and the context then reverses the class. Class models are gathered into created, existing
 * and output vectors that toResult turns into arrays. A setup overload must be called before run,
 * since run uses transaction and outputOptions without checks.
 */
package app.reverse2;

import java.util.Iterator;
import java.util.Vector;

import codegen.engine.CodeReverseOptions;
import app.feature.ReversibleClassList;
import app.talmeza.GenerateItem;
import app.codegen7.ModelUtil;
import classtree.ClassEntry;
import classtree.PackageEntry;
import classtree.TreeNode2;
import model.node.FolderNode;
import model.node.TypeNode;
import source.model.SourceFile;
import v.callback.ViewHandler;
import app.report.LogMessage;
import app.workspace.ModelSupport;
import app.model.ModelElement3;
import app.ast.session.ExtendedBop;
import app.finder.Finder;
import app.codewriter.ClassCodeWriter;
import app.tree5.TreeResolver;
import app.util.Logger;

/**
 * Java のソースコードからモデルを生成するリバースエンジニアリングのタスク。
 */
public class JavaReverseEngineTask extends ReversibleClassList {
    
    /**
     * Supplies the workspace, reverse model, root model and folder, model factory, generate items
     * and the per-class reverse step.
     */
    private final JavaCodeGenerator context;
    private boolean cancelled = false;
    
    private CodeReverseOptions outputOptions;
    private ViewHandler transaction;
    /**
     * Filled only for classes in named packages whose model element was newly created;
     * default-package classes are never recorded here or in existingClasses.
     */
    private Vector createdClasses;
    private Vector existingClasses;
    /**
     * Holds the model element of every type node returned by the context's per-class reverse.
     */
    private Vector outputClasses;
    /**
     * When null, run prepares the whole source set; otherwise prepare is given these names as a
     * filter.
     */
    private String[] classNames;
    
    public JavaReverseEngineTask(JavaCodeGenerator context) {
        this.context = context;
        setTitle("Code Reverse Engineering");
        // The four fixed steps are preparation, the package walk, clearing the temporary model and
        // completion; the class count is added once it is known.
        setMaximum(4);
        setProgress(0);

        createdClasses = new Vector();
        existingClasses = new Vector();
        outputClasses = new Vector();
    }
 
    /**
     * 新規作成・既存・出力されたクラスのモデル要素の配列を返します。
     */
    public ClassArrays toResult() {
        // Each array is a snapshot of its vector at call time, typed as ModelElement3.
        ModelElement3[] created = (ModelElement3[])createdClasses.toArray(new ModelElement3[createdClasses.size()]);
        ModelElement3[] existing = (ModelElement3[])existingClasses.toArray(new ModelElement3[existingClasses.size()]);
        ModelElement3[] output = (ModelElement3[])outputClasses.toArray(new ModelElement3[outputClasses.size()]);
        return new ClassArrays(created, existing, output);
    }
 
    /**
     * Leaves classNames as it was, so a filter set by the other overload stays in force.
     */
    public void setup(ViewHandler transaction, CodeReverseOptions outputOptions) {
        this.outputOptions = outputOptions;
        this.transaction = transaction;
    }
    
    /**
     * 名前付きクラスをフィルターとしてリバースエンジンタスクを設定します。
     */
    public void setup(String[] classNames, ViewHandler transaction, CodeReverseOptions outputOptions) {
        this.outputOptions = outputOptions;
        this.transaction = transaction;
        this.classNames = classNames;
    }
    
    /**
     * Task を実行します。
     */
    @Override
    public void run() {
        
        start();
        
        // 処理中はワークスペースとトランザクションを無効にし、終了後に元の状態へ戻します
        ModelSupport workspace = context.getWorkspace();
        // Remembers whether the workspace was unlocked before, so only a lock taken here is
        // released at the end; likewise the transaction is restarted only if it had been active.
        boolean workspaceFlag = !workspace.isLocked();
        workspace.lock();
        boolean transactionActive = transaction.isActive();
        transaction.stop();
        
        try {

            new Vector();

            String message = "Prepare code reverse engine...";
            setMessage(message);
            appendLog(message + "\n");
            if(classNames == null) {
                context.prepare(outputOptions);
            }
            else {
                context.prepare(classNames, outputOptions);
            }
            // Example: with 10 classes the maximum becomes 14, matched by one step per reversed
            // class plus the four fixed steps.
            setMaximum(context.getReverseModel().getClassTree().getClassCount() + getMaximum());    // 最大値を計算
            setProgress(getProgress() + 1);
             
            // パッケージとクラスをリバースします
            reversePackages();
            context.finishReverse();
            setProgress(getProgress() + 1);
            
            // 一時モデルの消去
            String clearMessage = "Clear up temporarily model...";
            setMessage(clearMessage); appendLog(clearMessage + "\n");
            context.clearTemporaryModel();
            setProgress(getProgress() + 1);
            
            // 完了。
            String doneMessage = "Code reverse engineering is completed.";
            setMessage(doneMessage); appendLog(doneMessage + "\n");
            setProgress(getProgress() + 1);
            
        } catch(Throwable ex) {
            Logger.error("path reverse: " + ex.getCause());
            Logger.exception(ex);
            String message = "Error occured.";
            setMessage(message); appendLog(message + "\n");
        }

        // 進捗を最大値に揃えます
        if(! isCancelled() ) {
            // A mismatch appears when classes are skipped without a progress step: inner classes,
            // rejected path mismatches and classes whose reverse failed.
            if(getProgress() != getMaximum()) Logger.error("[JavaPathReverseEngineAction] progress count not match: " + getProgress() + "==" + getMaximum());
            setProgress(getMaximum());
        }

        LogMessage logMessage = new LogMessage();
        int reversedCount = getProcessedCount();
        logMessage.setText(reversedCount + " class(es) is reversed as Java source code");
        logMessage.setLevel(2);
        logger.publish(logMessage);

        // Restores in the reverse order of the setup above: the transaction first, then the
        // workspace lock.
        if(transactionActive) transaction.start();
        if(workspaceFlag) workspace.unlock();
        finish();
    }

    /**
     * 現在の task を停止します。
     */
    @Override
    public void cancel() {
        // Only a running task is interrupted; otherwise the call is ignored.
        if(! isRunning()) return;
        cancelled = true;
        interrupt();
    }


    /**
     * 再帰的なパッケージのリバース。
     */
    private void reversePackages() {
        // Marks the task not cancellable for the whole tree walk and cancellable again afterwards.
        setCancellable(false);
        reversePackage(context.getReverseModel().getClassTree().getRootPackage());
        setCancellable(true);
    }


    /**
     * パッケージとその配下のクラスを再帰的にリバースします。
     */
    private void reversePackage(PackageEntry entry) {
        // Checked for each package, so once the task is cancelled no further packages or
        // sub-packages are visited.
        if(isCancelled()) return;
        
        // デフォルトパッケージ以外はモデル要素とフォルダを用意します
        if(! entry.isDefaultPackage()) {

            PackageEntry parentPackage = (PackageEntry)entry.getParent();
            ModelElement3 element = null;
            FolderNode folder = null;
            
            // No element yet means a first visit, so one is found or created by name. An existing
            // element only needs its folder resolved.
            if(entry.getModelElement() == null) {

                // モデル要素が未割り当ての場合
                if(parentPackage.isDefaultPackage()) {

                    // 同名のパッケージを検索します
                    Iterator iterator = context.getRootModel().packageIterator();
                    // Stops at the first package with the same name; candidates with a null name,
                    // or that throw, are skipped.
                    while(iterator.hasNext() && element == null) {
                        try {
                            ModelElement3 candidate = (ModelElement3)iterator.next();
                            String name = candidate.getName();
                            if(name == null) { Logger.debug("null name in package when reverse");  continue; }
                            if(name.equals(entry.getName())) element = candidate;
                        }
                        catch(Throwable ex) {
                            Logger.trace(ex); Logger.debug("but not failure...");
                        }
                    }
                    if(element == null) {  // 同名のパッケージがなければ作成します
                        element = context.getModelFactory().createElement("Package");
                        element.setName(entry.getName());
                    }
                    // 対応するフォルダを検索し、なければ作成します
                    Finder finder = context.getRootFolder().getFinder();
                    try {
                        folder = finder.findFolder(element);
                        if(folder == null) folder = finder.createFolder(element);
                    }
                    catch(Throwable ex) { Logger.warn(ex); }
                    finder.setCurrentFolder((FolderNode)null);
                }
                else {

                    // 親パッケージのモデル要素から同名のパッケージを検索し、なければ作成します
                    ModelElement3 parentElement = parentPackage.getModelElement();
                    // Works because sub-packages are recursed only after their parent's element
                    // and folder are set, so parentPackage already has both.
                    element = ModelUtil.findNamespaceChild(parentElement, entry.getName());
                    if(element == null) {
                        element = parentElement.createChild("Package");
                        element.setName(entry.getName());
                    }
                    // If the parent's folder is null, this throws; the caller's loop logs it and
                    // skips this package's subtree.
                    Finder finder = ((FolderNode)parentPackage.getFolder()).getFinder();
                    try {
                        folder = finder.findFolder(element);
                        if(folder == null) folder = finder.createFolder(element);
                    }
                    catch(Throwable ex) { Logger.warn(ex); }
                    finder.setCurrentFolder((FolderNode)null);
                }
                entry.setModelElement(element);
            }
            else {
                // 既存のモデル要素に対応するフォルダを取得します
                ModelElement3 existingElement = entry.getModelElement();
                if(parentPackage.isDefaultPackage()) {
                    Finder finder = context.getRootFolder().getFinder();
                    try {
                        folder = finder.findFolder(existingElement);
                        if(folder == null) folder = finder.createFolder(existingElement);
                    }
                    catch(Throwable ex) { Logger.warn(ex); }
                    finder.setCurrentFolder((FolderNode)null);
                }
                else {
                    Finder finder = ((FolderNode)parentPackage.getFolder()).getFinder();
                    try {
                        folder = finder.getFolder(existingElement, true);
                    } catch(Throwable ex) { Logger.warn(ex); }
                    finder.setCurrentFolder((FolderNode)null);
                }
            }
            // 決定したフォルダを設定します
            entry.setFolder(folder);
        }
        
        // サブパッケージを再帰的に処理します
        Iterator subPackages = entry.packageIterator();
        // Each sub-package has its own try, so one failing subtree does not stop its siblings.
        while(subPackages.hasNext()) {
            try {
                PackageEntry subPackage = (PackageEntry)subPackages.next();
                reversePackage(subPackage);
            }
            catch(Throwable ex) {
                Logger.trace(ex); Logger.debug("but not failure...");
            }
        }
        
        // クラス/インターフェイスをスキャンします
        Iterator classes = entry.classIterator();
        while(classes.hasNext() && ! isStopped()) {
            // On cancel the task is marked cancelled, its maximum is set to -1 and this package's
            // class loop ends; other packages stop at the check on entry.
            if(isCancelled()) {
                markCancelled();
                setMaximum(-1);
                break;
            }

            // Set only when the class fails, and published after the try so every failure is
            // reported.
            ExtendedBop bop = null;
            ClassEntry classEntry = (ClassEntry)classes.next();
            try {
                TreeNode2 treeNode = classEntry.getParent();
                
                // Only classes directly inside a package are handled; classes nested in another
                // class are skipped without a progress step.
                if(! (treeNode instanceof PackageEntry)) {
                    Logger.debug("should not directly reverse inner class / interface.");
                    continue;
                }
                
                // 通常のクラス/インターフェースを処理します。
                PackageEntry classPackage = (PackageEntry)treeNode;
                FolderNode classFolder = (FolderNode)classPackage.getFolder();
                // An existing generate item for the same source and name links this class to the
                // model and type node of an earlier generation.
                GenerateItem item = context.getGenerateItems().findByKeyAndName(classEntry.getSource(), classEntry.getName());
                
                if(item != null) {
                    TypeNode existingType = (TypeNode)item.getGenerateOwner();
                    ModelElement3 existingModel = null;
                    // Without a type node owner, the item's own class model is used.
                    if(existingType == null) existingModel = item.getClassModel();
                    else existingModel = existingType.getModelElement();
                    
                    classEntry.setTypeNode(existingType);
                    classEntry.setModelElement(existingModel);

                    boolean rejected = false;
                    String oldPath = classEntry.getPath();
                    String newPath = TreeResolver.toPath(existingModel);
                    // Example: a class whose source now lies under a different package path than
                    // its model. It is rejected only when it has a type node, is marked updated
                    // and its writer moves it to the new folder. If the move throws, the class is
                    // reversed normally. The writer's node is cleared either way.
                    if(! oldPath.equals(newPath)) {

                        // パスが一致しない既存クラスは、このリバースの対象から外します
                        if(existingType != null && classEntry.isUpdated()) {
                            ClassCodeWriter writer = existingType.getClassWriter();
                            try {
                                writer.moveTo(classFolder);
                                rejected = true;
                            }
                            catch(Throwable ex) { 
                                Logger.warn(ex);
                            }
                            writer.setNode((TypeNode)null);
                        }
                    }
                    if(rejected) { 
                        Logger.debug(classEntry.getPath() + " path not match, reject in reverse engine..");
                        continue;
                    }
                }

                // クラスのモデル要素を取得または作成します
                if(classPackage.isDefaultPackage()) {

                    ModelElement3 classElement = context.getRootModel().findClass(classEntry.getName());
                    if(classElement == null) {
                        classElement = context.getModelFactory().createElement("Class");
                        classElement.setName(classEntry.getName());
                    }
                    classEntry.setModelElement(classElement);
                }
                else {

                    // 親要素モデルの取得
                    ModelElement3 parentModel = classPackage.getModelElement();
                    
                    // 同じ親の中に同名のクラスがあるかどうかを判断します
                    ModelElement3 childModel = parentModel.getChildByName("Class", classEntry.getName());
                    if(childModel == null) {
                        childModel = parentModel.createChild("Class");

                        // 新規作成したクラスとして記録します
                        createdClasses.add(childModel);

                        childModel.setName(classEntry.getName());
                    }
                    else {
                        // 既存クラスとして記録します
                        existingClasses.add(childModel);
                    }

                    classEntry.setModelElement(childModel);
                }
                
                // フォルダが未設定の場合はルートフォルダを使います
                if(classFolder == null) {
                    classFolder = context.getRootFolder();
                    classPackage.setFolder(classFolder);
                }
                
                // クラス・ノードの構築
                TypeNode typeNode = null;
                boolean newlyCreated = false;

                Finder classFinder = classFolder.getFinder();
                try {
                    // Three outcomes: an existing type node; a new one tied to the generate item
                    // through a SourceFile and the item's owner; or a new one with no item, which
                    // is the only case counted as newly created.
                    typeNode = classFinder.findType(classEntry.getModelElement());
                    if(typeNode == null) {
                        typeNode = classFinder.createType(classEntry.getModelElement());
                        if(item != null) {
                            SourceFile sourceFile = new SourceFile(context.getCache());
                            sourceFile.setSource(classEntry.getSource());
                            sourceFile.setClassNode(typeNode);
                            item.setGenerateOwner(typeNode);
                        }
                        else {
                            newlyCreated = true;
                        }
                    }
                }
                catch(Throwable ex) {
                    // A failure leaves typeNode null, so the addResult call below throws and the
                    // class is reported as failed.
                    Logger.warn(ex);
                }
                classFinder.setCurrentFolder((FolderNode)null);

                classEntry.setTypeNode(typeNode);
                
                String reverseMessage = "Reverse: " + classEntry.getPath();
                addResult(typeNode.getModelElement(), newlyCreated);
                setMessage(reverseMessage);
                appendLog(reverseMessage + "\n");

                // 単一クラスの解析
                TypeNode[] typeNodes = context.reverse(classEntry, outputOptions);
                if(typeNodes != null) {
                    for(int j=0, l=typeNodes.length;  j < l;  ++j) {
                        ModelElement3 outputModel = typeNodes[j].getModelElement();
                        outputClasses.add(outputModel);
                    }
                }
                // One progress step for each class that gets this far, matching the class count
                // added to the maximum.
                setProgress(getProgress() + 1);
                notifyProgress();

            } catch(Throwable ex) {
                // The failure is logged and the loop moves on to the next class.
                Logger.trace(ex);  Logger.debug("but not failure...");
                bop = new ExtendedBop();
                bop.setMessage("Java Code Reverse Engineering of " + classEntry.getPath() + ": Fail.");
                bop.setElement(classEntry.getModelElement());
            }
            if(bop != null) logger.publish(bop);
        }
        
        return;
    }
}
