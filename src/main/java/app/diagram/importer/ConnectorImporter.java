/*
 * Base class for importers that turn a source relationship definition into a model relationship.
 * create builds the element through the subclass's createElement and copies name, alias,
 * documentation, stereotype and tagged values onto it. finish resolves both end classifiers and
 * binds them, and deletes the relationship when an end cannot be resolved or is not accepted.
 * Subclasses fill a name-to-resolver map from initHandlers, created on first lookup, and these
 * resolvers rename both the created element type and stereotypes. setDefinition must come before
 * create, and create before finish, because finish reads the element that create stored.
 */
package app.diagram.importer;

import java.util.HashMap;
import java.util.Map;

import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.DiagramObject;
import app.stereotype.DefaultStringResolver;
import app.stereotype.StringResolver;
import app.text.TextUtils;
import app.model.AssociationLink;
import app.model.Classifier;
import app.uml.DirectedRelationship;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import diagram.util.DiagramHelper;

/**
 * 連接的匯入器
 */
public abstract class ConnectorImporter implements ViewBuilder {

    /**
     * Resolvers keyed by definition code or stereotype name; it stays null until the first lookup
     * through getHandlers.
     */
    private Map handlers;

    /**
     * 使用此方法來實作 Model連接匯入時的名稱轉換
     */
    protected void initHandlers() {
    }

    /**
     * 註冊單純名稱的連接處理物件（即一個名稱對一個Representation）
     */
    protected final void registerSimpleHandler(String name, String name_ppr, String name_cpr) {
        putHandler(name, new DefaultStringResolver(name_ppr, name_cpr));
    }

    /**
     * 註冊有明父元件的名稱連接處理物件（即一個名稱對一個Representation）
     */
    protected final void registerParentHandler(String name, String parent, String name_ppr, String name_cpr) {
        putHandler(name, new DefaultStringResolver(name_ppr, name_cpr, parent));
    }

    /**
     * 註冊處理Handler
     */
    protected final void putHandler(String name, StringResolver handler) {
        // The map must already exist. getHandlers assigns it before calling initHandlers, so
        // registrations made from inside initHandlers land in the new map.
        handlers.put(name, handler);
    }

    /**
     * 取得註冊的Connector匯入器解析
     */
    private final Map getHandlers() {
        // The map is assigned before initHandlers runs so that putHandler calls inside
        // initHandlers find it non-null; this also means initHandlers runs at most once per
        // importer.
        if(handlers == null) {
            handlers = new HashMap();
            initHandlers();
        }
        return handlers;
    }

    /**
     * 尋找已註冊的名稱轉換解析器
     */
    public final StringResolver findHandler(String name) {
        Map map = getHandlers();
        // A name with no registered resolver yields null from the map lookup.
        if(map != null) {
            return (StringResolver)map.get(name);
        }
        return null;
    }
    /**
     * 尋找對應名稱的ModelObject
     */
    protected final Relationship2 lookupElement(String name, ClassNode package_, ImportContext session) {
        // The name is rewritten only when the definition is present, unlocked, has a code, and a
        // resolver is registered under that code; otherwise the session creates the element under
        // the name as given. The result is cast, so the session must return a Relationship2 for
        // the resolved name.
        if(package_ != null && !package_.isLocked() && package_.getCode() != null) {
            // 取得名稱轉換器
            StringResolver handler = findHandler(package_.getCode());
            if(handler != null) {
                name = handler.resolveName(name, package_);
            }
        }
        return (Relationship2)session.createElement(name);
    }

    /**
     * 申明一個靜態比對方法來做比對
     */
    public static boolean matchesName(String name, ClassNode package_) {
        // Null-safe for the definition and its code, but the name itself must be non-null.
        if(package_ != null && package_.getCode() != null) {
            return name.equals(package_.getCode());
        }
        return false;
    }

    /**
     * 連接元件
     */
    private Relationship2 createdElement;

    /**
     * 匯入對照的定義
     */
    private ClassNode definition;


    /**
     * 子類別的成員實作，由子類別決定的動作，例如建立元件
     * @param session 匯入程序 Session物件
     */
    protected abstract void doImport(ImportContext session);


    /**
     * 設定匯入定義的元件
     * @param definition 對照模型物件
     */
    public final void setDefinition(ClassNode definition) {
        this.definition = definition;
    }

    /**
     * 匯入模型端的元件
     */
    public final void build(ImportContext session) {
        // Delegates entirely to the subclass; nothing here depends on create or finish having run.
        doImport(session);
    }

    /**
     * 建立元件
     */
    public final boolean create(ImportContext session) {
        // Stored before the null check, so getElement and finish see null when creation failed.
        Relationship2 element = createElement(session);
        createdElement = element;

        // 觀察是否建立成功
        if(element != null) {
            ClassNode node = getDefinition();

            // 設定名稱
            String name = node.getSummary();
            // An empty or null summary falls back to the visibility string. When both are empty,
            // the element still receives the summary as it was, null or empty.
            if(name == null || name.length() == 0) {
                String position = node.getVisibility();
                if(position != null && position.length() > 0) {
                    name = position;
                }
            }
            element.setName(name);
            // The notes become the nickname only when the session reports isAliasCleared and the
            // notes are non-empty.
            if(session.isAliasCleared() && node.getNotes() != null && node.getNotes().length() > 0) {
                element.setNickname(node.getNotes());
            }

            // 設定說明文件
            String data2 = ModelObjectBuilder.wrapHtml(node.getScope());
            // Documentation is written only when the wrapped scope text is non-empty and the
            // documentation property is a DocumentationProperty; both the plain-text and HTML
            // forms are stored.
            if(data2 != null && data2.length() > 0) {
                ModelProperty property = element.getModelPropertyByName("documentation");
                if(property instanceof DocumentationProperty) {
                    ((DocumentationProperty)property).setText(TextUtils.toPlainText(data2));
                    ((DocumentationProperty)property).setHtml(data2);
                }
            }
            // Stereotype 字串
            String stereotype = node.getCode();
            if (stereotype != null && stereotype.length() > 0) {
                applyStereotype(element, stereotype, session);
            }

            ModelObjectBuilder.applyTaggedValues(element, node, session);

            return true; // 已匯入成功
        }
        else
            return allowsMissingEnds();
    }

    /**
     * 若允許找不到 End shape的匯入
     */
    protected boolean allowsMissingEnds() {
        // Default false, so a failed createElement makes create report failure. A subclass
        // returning true makes create succeed with no element, and finish then goes straight to
        // finishImport.
        return false;
    }

    /**
     * 子類別的成員實作，由子類別決定的動作，例如建立元件
     * @param session 匯入程序 Session物件
     */
    protected abstract Relationship2 createElement(ImportContext session);

    /**
     * 設定匯入的Stereotype（預設為直接指定成Stereotype）
     */
    protected void applyStereotype(ModelElement3 element, String stereotype, ImportContext session) {
        // Case-insensitive "extend" and "include" are normalized before the lookup, so resolver
        // keys only need the capitalized spelling; for example "EXTEND" becomes "Extend".
        if(stereotype.toLowerCase().equals("extend"))
            stereotype = "Extend";
        else if(stereotype.toLowerCase().equals("include"))
            stereotype = "Include";
        // A registered resolver may rewrite the stereotype from the element's model type and the
        // definition; a null or empty result drops the stereotype entirely.
        StringResolver handler = findHandler(stereotype);
        if(handler != null) {
            stereotype = handler.resolveOrDefault(element.getModelType(), stereotype, getDefinition());
            if(stereotype == null || stereotype.length() == 0)
                return;
        }
        // The cast assumes that any property named "stereotypes" is a StereotypeProperty; a
        // missing property skips the stereotype silently.
        StereotypeProperty property = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
        if(property != null) {
            property.addStereotype(stereotype, session.getProject());
        }
    }

    /**
     * 連接或連接匯入後，將元件附加上去
     * @param session 匯Session物件
     */
    public final void finish(ImportContext session) {
        // 若元件等於null表示匯入失敗
        Relationship2 element = getElement();
        if(element != null) {
            ClassNode node = getDefinition();
            // The ends drawn on the definition's connector are preferred. When the connector or an
            // end is missing, the session resolves that side from the owner (source) or parent
            // (target) using the definition and the created element.
            Connector pprConnector = node.findConnector();
            DiagramObject pprSource = null;
            DiagramObject pprTarget = null;
            if(pprConnector != null) {
                pprSource = pprConnector.getSource();
                pprTarget = pprConnector.getTarget();
            }

            ModelElement3 from;
            if(pprSource != null) {
                from = session.findEndpoint(node.getOwner(), pprSource);
            }
            else {
                from = session.findEndpoint(node.getOwner(), node, element);
            }
            ModelElement3 to;
            if(pprTarget != null) {
                to = session.findEndpoint(node.getParent(), pprTarget);
            }
            else {
                to = session.findEndpoint(node.getParent(), node, element);
            }

            // Both ends must resolve to classifiers; otherwise the relationship is deleted and
            // finishImport is not called.
            if(from instanceof Classifier && to instanceof Classifier) {
                Classifier fromEle = (Classifier)from;
                Classifier toEle = (Classifier)to;
                // 調整連接(display order)
                if(element instanceof DirectedRelationship) {
                    // For directed relationships, a target order of 1 or 2 swaps the classifiers
                    // before binding, so the parent-side classifier becomes the from end.
                    if(1 == node.getTarget().getOrder() || 2 == node.getTarget().getOrder()) {
                        Classifier temp = fromEle;
                        fromEle = toEle;
                        toEle = temp;
                    }
                }
                boolean isSuccess = true;
                // 設定來源與目的
                if(element instanceof Relationship2 && !(element instanceof AssociationLink)) {
                    if(DiagramHelper.isGeneralizationType(element.getModelType())) {
                        ModelElement3 temp = from;
                        ModelElement3 swappedFrom = to;
                        ModelElement3 swappedTo = temp;
                    }
                    // This branch is chosen for every element that is not an AssociationLink,
                    // since element is already typed Relationship2; association links bind
                    // classifiers on their end objects below.
                    Relationship2 relation = element;
                    relation.setFrom(fromEle);
                    relation.setTo(toEle);
                    // A null end read back after setting a non-null classifier means that end was
                    // not accepted. The relationship is then reported with one detail line per
                    // refused end and deleted.
                    if(relation.getFromModelElement() == null || relation.getToModelElement() == null) {
                        String message = "SimpleRelationship's from/to not allowed (deleted): " + relation.getModelType();
                        String details = message;
                        if(relation.getFromModelElement() == null) {
                            details += "\n   " + fromEle.getModelType() + " -> " + toEle.getModelType() + " (From not allowed)";
                        }
                        if(relation.getToModelElement() == null) {
                            details += "\n   " + fromEle.getModelType() + " -> " + toEle.getModelType() + " (To not allowed)";
                        }
                        session.report(relation, fromEle, toEle, message, details);
                        // The collector passed to delete is created here and kept nowhere, so
                        // whatever it gathers is discarded.
                        relation.delete(new ImportCollector());
                        isSuccess = false;
                    }
                }
                else {
                    AssociationLink relation = (AssociationLink)element;
                    relation.getFrom().setClassifier(fromEle);
                    relation.getTo().setClassifier(toEle);
                    // Same acceptance check as for simple relationships, applied to the two
                    // association ends.
                    if(relation.getFrom().getClassifier() == null || relation.getTo().getClassifier() == null) {
                        String message = "EndRelationship's from/to not allowed (deleted): " + relation.getModelType();
                        String details = message;
                        if(relation.getFrom().getClassifier() == null) {
                            details += "\n   " + fromEle.getModelType() + " -> " + toEle.getModelType() + " (From not allowed)";
                        }
                        if(relation.getTo().getClassifier() == null) {
                            details += "\n   " + fromEle.getModelType() + " -> " + toEle.getModelType() + " (To not allowed)";
                        }
                        session.report(relation, fromEle, toEle, message, details);
                        relation.delete(new ImportCollector());
                        isSuccess = false;
                    }
                }
                if(isSuccess) {
                    finishImport(session);
                }
            }
            else {
                // An end that is not a Classifier deletes the relationship with no report and no
                // finishImport.
                element.delete(new ImportCollector());
            }
        }
        else {
            // No element was created, yet subclasses still get finishImport.
            finishImport(session);
        }
    }

    /**
     * 子類別的成員實作，由子類別決定的動作，例如指定來源與目的元件
     * @param session 匯入程序 Session物件
     */
    protected abstract void finishImport(ImportContext session);

    public final Relationship2 getElement() {
        return createdElement;
    }

    public final ClassNode getDefinition() {
        return definition;
    }
}
