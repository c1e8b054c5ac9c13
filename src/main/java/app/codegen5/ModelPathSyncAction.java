/*
 * Background task that loads source text into generated class items and then reverses the items
 * tied to an entry in a resource reference map. setup must run before execute: it stores the item
 * set, options and monitor and sizes progress. execute may first refresh stored code signatures,
 * then builds the ResourceReferenceMap and opens a view of it when it has entries. It fills each
 * item's code file and queues the mapped items. With the workspace locked and the monitor stopped,
 * it runs prepareReport, reverseOne on each queued item, finishReport, and a missing-file remap
 * over the whole item set. Afterwards the lock and monitor states are restored and progress is
 * forced to the maximum.
 */
package app.codegen5;

import java.util.Iterator;
import java.util.Vector;

import app.talmeza.ClassCodeInterface;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.GenerateItem;
import app.message.LogDispatcher;
import app.util.Logger;
import app.ast.session.ExtendedBop;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.codegen7.ModelUtil;
import app.naming.ElementNames;
import codegen.engine.CodeReverseOptions;
import codegen.engine.JavaLanguageOption;
import diagram.resource.TextResource;
import diagram.resource.TypedFileItem;
import diagram.resource.ViewFactory;
import app.document.CodeSettings;
import model.node.ClassNode;
import model.node.CodeFile;
import model.node.ExtendsClause;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.ImplementsClause;
import model.node.TypeNode;
import v.sourcemap.MissingFileRemapper;
import v.sourcemap.ReferenceEntry;
import v.sourcemap.ResourceReferenceMap;
import app.task.BackgroundTask;
import v.callback.ViewHandler;
import app.workspace.ModelSupport;

public class ModelPathSyncAction extends BackgroundTask {

    protected final LogDispatcher messageLog = LogDispatcher.getInstance();
    private final ViewFactory taskFactory;
    private final GeneratorBase host;
    private TalmeZaSetBase model;
    private CodeReverseOptions context;
    private ViewHandler monitor;
	private CodeSettings settings;

    public ModelPathSyncAction(GeneratorBase host, ViewFactory taskFactory, CodeSettings settings) {
        this.host = host;
        this.taskFactory = taskFactory;
        this.settings = settings;
    }

    public void setup(TalmeZaSetBase model, ViewHandler monitor, CodeReverseOptions ParseOption) {
        this.context = ParseOption;
        this.model = model;
        this.monitor = monitor;
        GenerateItem[] items = this.model.getGenerateItems().getItems().toArray();
        // For example, 10 items give a maximum of 16.
        setMaximum(6 + (items != null ? items.length : 0));
    }
    
    /**
     * Refreshes signatures on the class and its attributes and operations, including each
     * operation's parameters. It also covers direct nested classes (but not their members) and the
     * generalizations, realizations and association ends ModelUtil reports.
     */
    private void collectCodeSignatures(ModelElement3 one) {
		updateCodeSignature(one);
		Iterator iter = one.childIterator("Attribute");
		if (iter != null) {
			while (iter.hasNext()) {
				updateCodeSignature((ModelElement3) iter.next());
			}
		}

		iter = one.childIterator("Operation");
		if (iter != null) {
			while (iter.hasNext()) {
				ModelElement3 me = (ModelElement3) iter.next();
				updateCodeSignature(me);

				Iterator iter2 = me.childIterator("Parameter");
				if (iter2 != null) {
					while (iter2.hasNext()) {
						updateCodeSignature((ModelElement3) iter2.next());
					}
				}
			}
		}

		iter = one.childIterator("Class");
		if (iter != null) {
			while (iter.hasNext()) {
				updateCodeSignature((ModelElement3) iter.next());
			}
		}
		
		ModelElement3[] ncs = ModelUtil.getToGeneralizations(one);
		int cr = ncs != null ? ncs.length : 0;
		for (int i = 0; i < cr; i++) {
			updateCodeSignature(ncs[i]);
		}
		
		ncs = ModelUtil.getToRealizations(one);
		cr = ncs != null ? ncs.length : 0;
		for (int i = 0; i < cr; i++) {
			updateCodeSignature(ncs[i]);
		}
		
		RelationshipEnd2[] ncs2 = ModelUtil.getAssociationEnds(one);
		cr = ncs2 != null ? ncs2.length : 0;
		for (int i = 0; i < cr; i++) {
			updateCodeSignature(ncs2[i]);
		}
	}
	
	/**
	 * Picks the signature function by model type and stores the result under "codeSignature". Any
	 * other type stores the empty string, overwriting an earlier value.
	 */
	private void updateCodeSignature(ModelElement3 one) {
		String signature = "";
		String type = one.getModelType();
		if ("Class".equals(type)) {
			signature = TypeNode.signatureOf(one);
		} else if ("Attribute".equals(type)) {
			signature = MethodNode.signatureOf(one);
		} else if ("Operation".equals(type)) {
			signature = ImplementsClause.signatureOf(one);
		} else if ("Parameter".equals(type)) {
			signature = JavaParameterDetail.signatureOf(one);
		} else if ("AssociationEnd".equals(type)) {
			signature = ClassNode.signatureOf(one);
		} else if ("Generalization".equals(type)) {
			signature = ExtendsClause.signatureOf((Relationship2)one);
		} else if ("Realization".equals(type)) {
			signature = ExtendsClause.signatureOf((Relationship2)one);
		}

		one.setModelPropertyAsString("codeSignature", signature);
	}

    @Override
    public void execute() {
        setMaximum();
        setActive(false);

        ClassCodeInterface ccis = this.model.getGenerateItems();
        GenerateItem[] items = ccis.getItems().toArray();
        int cr = items != null ? items.length : 0;
		if (cr > 0) {
			JavaLanguageOption option = (JavaLanguageOption) host.getSettings().getLanguageOption(host.getTypeName());
			String buildNumber = option.getBuildNumber();
			if ("".equals(buildNumber)) {
				Logger.info("Build number changed, do something for code enginnering");
				// Only classes not nested in a Class are passed, because collectCodeSignatures
				// already handles direct nested classes.
				for (int i = 0; i < cr; i++) {
					ModelElement3 me = items[i].getClassModel();
					ModelElement3 parent = me.getParent();
					if (parent == null || !"Class".equals(parent.getModelType())) {
						collectCodeSignatures(me);
					}
				}
			}
		}
        // The map is built once and used by both the text-loading loop and the reverse loop below.
        ResourceReferenceMap map = new ResourceReferenceMap(this.model, context, settings, getComponent());
        setProgress(getProgress() + 1);
        if (map.hasEntries()) {
            taskFactory.createView(getComponent(), map, context).open();
        }

        Vector reversible = new Vector();
        GenerateItem item;
        for (int i = 0; i < cr; i++) {
            item = items[i];
            // Items no longer in the set still take a progress step, keeping the count aligned.
            if (ccis.indexOf(item) < 0) {
                setProgress(getProgress() + 1);
                continue;
            }

            // Items without a source path are dropped from the set.
            if (item.getSourcePath() == null) {
                ccis.remove(item);
                setProgress(getProgress() + 1);
                continue;
            }

            String s = null;
            boolean frozenFile = false;

            ReferenceEntry entry = map.getEntry(item);
            // A mapped item takes its text from the entry label when the file type is 0 and from
            // the type name otherwise, and is queued for reversal. An unmapped item gets text from
            // findType if any and is marked dirty, but is not queued.
            if (entry != null) {
                entry.getType();
                TypedFileItem tfile = (TypedFileItem) entry.getEntry();
                if (tfile.getType() == 0) {
                    s = entry.getLabel();
                } else {
                    s = entry.getTypeName();
                }

                frozenFile = true;
            } else {
                TextResource rn = map.findType(item);
                if (rn != null) {
                    s = rn.getText();
                }

                // mark dirty, need check reverse.
                item.markDirty();
            }

            if (s != null) {
                String sourcePath = item.getSourcePath().getPath();
                TypeNode unit = (TypeNode) item.getGenerateOwner();
                // When the item has no owner yet, one is looked up by model and path and stored.
                // This is the owner reverseOne later checks for a payload.
                if (item.getGenerateOwner() == null) {
                    unit = host.findClassCode(item.getClassModel(), sourcePath);
                    item.setGenerateOwner(unit);
                }
                CodeFile source = unit.getCodeFile();
                source.setName(item.getCodeFileName());
                source.setText(s);
                if (frozenFile) {
                    reversible.add(item);
                }
            }
        }
        setProgress(getProgress() + 1);

        items = (GenerateItem[]) reversible.toArray(new GenerateItem[reversible.size()]);
        // The maximum grows by the queued count; 16 with 3 queued becomes 19.
        setMaximum(items.length + getMaximum());

        ModelSupport mv = host.getWorkspace();
        boolean was = mv.isLocked();
        mv.lock();

        boolean actived = monitor.isActive();
        monitor.stop();

        try {
            String s = "Prepare code reverse engine...";
            setStatus(s);
            appendLog(s + "\n");
            host.prepareReport(items, context);
            setProgress(getProgress() + 1);

            for (GenerateItem item2 : items) {
                map.findType(item2);

                s = "Reverse: " + item2.getClassModel().getName();
                setStatus(s);
                appendLog(s + "\n");

                TypedFileItem tfile = null;
                ReferenceEntry entry = map.getEntry(item2);
                if (entry != null) {
                    tfile = (TypedFileItem) entry.getEntry();
                }

                reverseOne(item2);

                // After reversal, items whose file type is 1 are marked frozen.
                if (tfile != null && tfile.getType() == 1) {
                    item2.markFrozen();
                }

                setProgress(getProgress() + 1);
            }

            s = "Clear up temporarily model...";
            setStatus(s);
            appendLog(s + "\n");
            host.finishReport();
            setProgress(getProgress() + 1);

            s = "Check source path(s) existence...";
            setStatus(s);
            appendLog(s + "\n");

            // The remap covers every item still in the set, not only queued ones, with one
            // progress step each.
            MissingFileRemapper checker = new MissingFileRemapper();
            int cr2 = ccis.size();
            if (cr2 > 0) {
                for (int i = 0; i < cr2; i++) {
                    item = ccis.get(i);
                    if (item != null) {
                        checker.remapSource(item, getComponent());
                    }
                    setProgress(getProgress() + 1);
                }
            }
            setProgress(getProgress() + 1);

            s = "Finish.";
            setStatus(s);
            appendLog(s + "\n");
            setProgress(getProgress() + 1);
        } catch (Throwable e) {
            Logger.error("model reverse: " + e);
            Logger.trace(e);

            String s = "Error occured.";
            setStatus(s);
            appendLog(s + "\n");
        }

        if (actived) {
            monitor.start();
        }

        if (!was) {
            mv.unlock();
        }

        setActive(true);

        // the counted steps may not match the maximum exactly, so force it
        if (getProgress() != getMaximum()) {
            Logger.error("[ModelAndPathSynchronizationAction] progress count not match: " + getProgress() + "==" + getMaximum());
        }
        setProgress(getMaximum());

        finish();
    }

    @Override
    public void cancel() {
        // Cancelling only calls notifyCancel while running; execute checks no cancel state of its
        // own.
        if (!isRunning()) {
            return;
        }

        notifyCancel();
    }

    /**
     * prepareUnitReport runs only when the owner has no payload yet, so an already built unit is
     * not prepared again. A failure is published as a level-3 message bound to the class, and the
     * caller's loop continues.
     */
    private void reverseOne(GenerateItem item) {
        ModelElement3 me = item.getClassModel();
        ExtendedBop msg = null;
        try {
            String s = "Reverse the source code of class: " + ElementNames.getQualifiedName(me); // display
            setStatus(s);
            appendLog(s + "\n");
            if (item.getGenerateOwner().getPayload() == null) {
                host.prepareUnitReport(item, context);
            }
        } catch (Throwable e) {
            Logger.exception(e);
            msg = new ExtendedBop();
            msg.setLevel(3);
            msg.setText("Java Code Reverse Engineering of " + me.getName() + ": Fail.");
        }
        if (msg != null) {
            msg.setElement(me);
            messageLog.publish(msg);
        }
    }
}
