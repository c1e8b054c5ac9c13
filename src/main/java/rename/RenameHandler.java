/*
 * Decides whether a name, data type or initial value may be carried from one model element (the
 * "from" side) to its counterpart (the "to" side), and asks the user through ConfirmDialog when
 * needed. Answers are kept in nameAnswer, typeAnswer and initialAnswer. Once one of them holds
 * CONFIRM_ALL or DECLINE_ALL, later calls on the same handler act on it without asking. A declined
 * name or type is recorded in the SynchronizationState2 as an UnchangedModel keyed by both element
 * ids and the change type. A declined initial value is recorded as an AttrInitialValue keyed by
 * the attribute id. Many public methods are other names that delegate to one of these bodies, so
 * they all share the same answer state.
 */
package rename;

import java.awt.Component;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;

import app.orm.ersyn.AttrInitialValue;
import app.orm.ersyn.SynchronizationState2;
import app.orm.ersyn.UnchangedModel;
import app.dialog.ConfirmDialog;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.AttributeDetail;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.bus.MessageBus;

public class RenameHandler {

    /**
     * These are the answer codes that ConfirmDialog results are compared with. Only the two ALL
     * answers persist, because the confirm methods test just 2 and 3 when deciding whether to skip
     * the dialog.
     */
    public static final int CONFIRM = 0;
    public static final int DECLINE = 1;
    public static final int CONFIRM_ALL = 2;
    public static final int DECLINE_ALL = 3;

    /**
     * Holds the recorded decisions and answers isChangeAllowed and getMode; the confirming and
     * recording methods all dereference it.
     */
    private SynchronizationState2 mappingStore = null;

    /**
     * Stays null when the one-argument constructor is used; it is passed to ConfirmDialog.show as
     * its first argument.
     */
    private Component parentComponent = null;

    /**
     * Each starts at -1, meaning no remembered answer. Any value other than 2 or 3 makes the next
     * call decide again.
     */
    private int nameAnswer;
    private int typeAnswer;
    private int initialAnswer;

    public RenameHandler(SynchronizationState2 mappingStore, Component comp) {
        this(mappingStore);
        this.parentComponent = comp;
    }

    public RenameHandler(SynchronizationState2 mappingStore) {
        this.nameAnswer = -1;
        this.typeAnswer = -1;
        this.initialAnswer = -1;
        this.mappingStore = mappingStore;
    }

    public boolean confirmTypeChange(ModelElement3 fromElem, ModelElement3 toElem, DataType2 fromType, DataType2 toType, int changeType, int decidedMode) {
        // Equal type names leave nothing to change, so false is returned without asking or
        // recording.
        if (!fromType.getName().equals(toType.getName())) {
            // A remembered CONFIRM_ALL skips even the isChangeAllowed check, and a remembered
            // DECLINE_ALL records the kept pair of types.
            if (this.typeAnswer == 2) {
                return true;
            }
            if (this.typeAnswer == 3) {
                recordTypeChange(fromElem, toElem, fromType, toType, changeType);
                return false;
            }
            // When the store refuses the change, false is returned with nothing asked or recorded.
            if (this.mappingStore.isChangeAllowed(fromElem.getId(), toElem.getId(), fromType.getName(), toType.getName(), changeType)) {
                String msg = buildTypeChangeMessage(fromElem, toElem, fromType, toType, decidedMode);
                // A null message means the two types show the same name, which is taken as a plain
                // CONFIRM. Because 0 is not remembered, the next differing type asks again.
                if (msg == null) {
                    this.typeAnswer = 0;
                } else {
                    this.typeAnswer = ConfirmDialog.show(this.parentComponent, this.mappingStore, msg, "Change Type", false);
                }
                if (this.typeAnswer == 0 || this.typeAnswer == 2) {
                    return true;
                }
                // DECLINE and DECLINE_ALL record the unchanged type. A dialog result outside 0 to
                // 3 falls through to false with nothing recorded.
                if (this.typeAnswer == 1 || this.typeAnswer == 3) {
                    recordTypeChange(fromElem, toElem, fromType, toType, changeType);
                    return false;
                }
            }
        }
        return false;
    }

    public void reportRenameFailure(ModelElement3 modelObject, String type1, String newName) {
        // The message uses the element's current name rather than newName, and it is posted with
        // severity 3 to the MessageBus singleton.
        String msg = "Failed to rename " + type1 + " " + modelObject.getName() + " to " + newName + ". A possible cause could be another " + type1 + " with the same name already exists.";
        ErrorMessage errMsg = new ErrorMessage();
        errMsg.setMessage(msg);
        errMsg.setModelElement(modelObject);
        errMsg.setSeverity(3);
        MessageBus.getInstance().post(errMsg);
    }

    public boolean confirmNameChange(ModelElement3 fromModel, ModelElement3 toModel, String newName, int changeType) {
        // A null current name counts as empty. When it already equals newName there is nothing to
        // confirm, so false is returned.
        String modelName = toModel.getName() == null ? "" : toModel.getName();
        if (modelName.equals(newName)) {
            return false;
        }
        // DECLINE_ALL is tested before isChangeAllowed, but CONFIRM_ALL only after it, so a change
        // the store refuses is never accepted by a remembered CONFIRM_ALL.
        if (this.nameAnswer == 3) {
            recordNameChange(fromModel, toModel, changeType);
            return false;
        }
        // fromModel must have a non-null name, which is trimmed before the store check; toName is
        // passed as it is and may be null.
        String fromName = fromModel.getName().trim();
        String toName = toModel.getName();
        if (this.mappingStore.isChangeAllowed(fromModel.getId(), toModel.getId(), fromName, toName, changeType)) {
            if (this.nameAnswer == 2) {
                return true;
            }
            // With no remembered answer the store's mode decides. Mode 0 accepts, 1 records the
            // kept name and refuses, 3 asks the user, and any other mode returns false without
            // recording.
            if (this.mappingStore.getMode() == 0) {
                return true;
            }
            if (this.mappingStore.getMode() == 1) {
                recordNameChange(fromModel, toModel, changeType);
                return false;
            }
            if (this.mappingStore.getMode() == 3) {
                String msg = buildNameChangeMessage(fromModel, toModel, newName, changeType);
                // The answer is stored before it is tested, so a CONFIRM_ALL or DECLINE_ALL given
                // here governs later calls.
                this.nameAnswer = ConfirmDialog.show(this.parentComponent, this.mappingStore, msg, "Change name", true);
                if (this.nameAnswer == 0 || this.nameAnswer == 2) {
                    return true;
                }
                if (this.nameAnswer == 1 || this.nameAnswer == 3) {
                    recordNameChange(fromModel, toModel, changeType);
                    return false;
                }
            }
        }
        return false;
    }

    public void recordNameChange(ModelElement3 fromModel, ModelElement3 toModel, int changeType) {
        // An existing record for this pair of ids and change type is reused, and only a newly
        // created record is added to the store.
        UnchangedModel model = this.mappingStore.findUnchangedModel(fromModel.getId(), toModel.getId(), changeType);
        boolean isNew = false;
        if (model == null) {
            model = new UnchangedModel();
            isNew = true;
        }
        model.setChangeType(changeType);
        String parentId1 = null;
        String parentId2 = null;
        // Parent ids stay null for elements without a parent, and a null name is stored as an
        // empty string.
        if (fromModel.getParent() != null) {
            parentId1 = fromModel.getParent().getId();
        }
        if (toModel.getParent() != null) {
            parentId2 = toModel.getParent().getId();
        }
        model.addEntry(fromModel.getId(), parentId1, fromModel.getName() == null ? "" : fromModel.getName());
        model.addEntry(toModel.getId(), parentId2, toModel.getName() == null ? "" : toModel.getName());
        if (isNew) {
            this.mappingStore.addUnchangedModel(model);
        }
    }

    private String buildNameChangeMessage(ModelElement3 fromModel, ModelElement3 toModel, String newName, int changeType) {
        String msg = null;
        // Change type 0 words the question by the other side's kind: a Class source means a table
        // name changes, and any other source means a class name changes. Change types other than
        // 0, 1 and 3 give null.
        if (changeType == 0) {
            if (fromModel.getModelType().equals("Class")) {
                msg = "Change table name from " + toModel.getName() + " to " + newName + "?";
            } else {
                msg = "Change class name from " + toModel.getName() + " to " + newName + "?";
            }
        } else if (changeType == 1) {
            if (fromModel.getModelType().equals("Attribute")) {
                msg = "Change " + toModel.getParent().getName() + "'s column name from " + toModel.getName() + " to " + newName + "?";
            } else {
                // When the source is not an Attribute, every other column in the attribute's
                // ORMAttributeDetail is listed too. Columns are compared by reference, so
                // fromModel itself is left out.
                AttributeDetail colDetail = (AttributeDetail) ModelUtil.findDetail(toModel, "ORMAttributeDetail", toModel.getModelRepository());
                List matches = new ArrayList();
                if (colDetail != null) {
                    Column[] colElements = colDetail.getColumns();
                    if (colElements != null) {
                        for (int i = 0; i < colElements.length; i++) {
                            if (colElements[i] != fromModel) {
                                matches.add(colElements[i]);
                            }
                        }
                    }
                }
                if (matches.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("Change ");
                    buffer.append(toModel.getParent().getName()).append(".").append(toModel.getName()).append("(attribute)");
                    int size = matches.size();
                    for (int i = 0; i < size; i++) {
                        ModelElement3 match = (ModelElement3) matches.get(i);
                        // The last listed column is joined with " and " and the earlier ones with
                        // commas. Two other columns give "Change Order.total(attribute),
                        // T.c1(column) and T.c2(column) to amount?".
                        buffer.append(i < size - 1 ? ", " : " and ");
                        buffer.append(match.getParent().getName()).append(".").append(match.getName()).append("(column)");
                    }
                    buffer.append(" to ").append(newName).append("?");
                    msg = buffer.toString();
                } else {
                    msg = "Change " + toModel.getParent().getName() + "'s attribute name from " + toModel.getName() + " to " + newName + "?";
                }
            }
        } else if (changeType == 3) {
            // Both association names are wrapped in double quotes, and a null current name shows
            // as empty.
            msg = "Change the association name from \"" + (toModel.getName() == null ? "" : toModel.getName()) + "\" to \"" + newName + "\"?";
        }
        return msg;
    }

    public void recordTypeChange(ModelElement3 fromElem, ModelElement3 toElem, DataType2 fromType, DataType2 toType, int changeType) {
        // Does the same find-or-create as recordNameChange, but each entry holds the element's
        // type name instead of its own name.
        UnchangedModel model = this.mappingStore.findUnchangedModel(fromElem.getId(), toElem.getId(), changeType);
        boolean isNew = false;
        if (model == null) {
            model = new UnchangedModel();
            isNew = true;
        }
        model.setChangeType(changeType);
        String parentId1 = null;
        String parentId2 = null;
        if (fromElem.getParent() != null) {
            parentId1 = fromElem.getParent().getId();
        }
        if (toElem.getParent() != null) {
            parentId2 = toElem.getParent().getId();
        }
        model.addEntry(fromElem.getId(), parentId1, fromType.getName());
        model.addEntry(toElem.getId(), parentId2, toType.getName());
        if (isNew) {
            this.mappingStore.addUnchangedModel(model);
        }
    }

    private String buildTypeChangeMessage(ModelElement3 fromElem, ModelElement3 toElem, DataType2 fromType, DataType2 toType, int decidedMode) {
        String msg = null;
        // For an attribute source the counterpart's type is named as a column type. Each type name
        // is looked up by code in DataTypes and falls back to its display name for decidedMode.
        // Null is returned when both come out equal, and the caller takes that as a confirm.
        if (fromElem.getModelType().equals("Attribute")) {
            String currentType = DataTypes.findName(toType.getCode());
            if (currentType == null) {
                currentType = toType.getDisplayName(decidedMode);
            }
            String newType = DataTypes.findName(fromType.getCode());
            if (newType == null) {
                newType = fromType.getDisplayName(decidedMode);
            }
            if (!currentType.equals(newType)) {
                msg = "Change table " + toElem.getParent().getName() + "'s " + "column type of \"" + toElem.getName() + "\" from " + currentType + " to " + newType + "?";
            }
        } else {
            // Other sources use the raw type names, so this branch never returns null. Like the
            // branch above, it asks to move from the counterpart's type to the source's type.
            msg = "Change " + toElem.getParent().getName() + "'s " + "data type of \"" + toElem.getName() + "\" from " + toType.getName() + " to " + fromType.getName() + "?";
        }
        return msg;
    }

    public boolean namesMatch(String name1, String name2) {
        // Names are compared after spaces become underscores and Introspector.decapitalize runs.
        // So "Order Line" matches "order_Line", but "URL" does not match "uRL", because names
        // starting with two capitals stay as they are. Both names must be non-null.
        name1 = Introspector.decapitalize(name1.replaceAll(" ", "_"));
        name2 = Introspector.decapitalize(name2.replaceAll(" ", "_"));
        if (name1.equals(name2)) {
            return true;
        }
        return false;
    }

    public void syncInitialValue(ModelElement3 fromAttribute, ModelElement3 toAttribute, DataType2 type) {
        // Nothing happens unless an AttrInitialValue has been stored for the source attribute.
        AttrInitialValue model = this.mappingStore.findAttrInitialValue(fromAttribute.getId());
        if (model == null) {
            return;
        }
        String storedDefault = model.getDefaultValue();
        String newDefault = toAttribute.getModelPropertyAsString("defaultValue");
        // The column default counts as changed when it differs from the stored default, and a null
        // stored default always counts as changed.
        if ((storedDefault != null && !storedDefault.equals(newDefault)) || storedDefault == null) {
            // CONFIRM_ALL copies the column default, quoted for the type, into the attribute's
            // initial value and saves it. DECLINE_ALL only stores the column default, so the
            // attribute keeps its own value.
            if (this.initialAnswer == 2) {
                fromAttribute.setModelPropertyAsString("initialValue", quoteValue(toAttribute.getModelPropertyAsString("defaultValue"), type));
                saveInitialValue(fromAttribute);
            } else if (this.initialAnswer == 3) {
                recordDefaultValue(fromAttribute, toAttribute);
            } else {
                this.initialAnswer = confirmInitialValueChange(fromAttribute, toAttribute);
                // Every answer other than CONFIRM and CONFIRM_ALL, including a dialog result
                // outside 0 to 3, is handled as a decline.
                if (this.initialAnswer == 2 || this.initialAnswer == 0) {
                    fromAttribute.setModelPropertyAsString("initialValue", quoteValue(toAttribute.getModelPropertyAsString("defaultValue"), type));
                    saveInitialValue(fromAttribute);
                } else {
                    recordDefaultValue(fromAttribute, toAttribute);
                }
            }
        }
    }

    private int confirmInitialValueChange(ModelElement3 fromAttribute, ModelElement3 toAttribute) {
        String storeInit = fromAttribute.getModelPropertyAsString("initialValue");
        String currentInit = toAttribute.getModelPropertyAsString("defaultValue");
        String msg = "Change the Attribute " + fromAttribute.getName() + "'s initial value ";
        // The "from" clause appears only when the attribute already has a non-empty initial value.
        if (storeInit != null && storeInit.length() > 0) {
            msg += "from " + storeInit;
        }
        msg += " to " + currentInit;
        return ConfirmDialog.show(this.parentComponent, this.mappingStore, msg, "Change initial value", false);
    }

    public void saveInitialValue(ModelElement3 attribute) {
        AttrInitialValue model = this.mappingStore.findAttrInitialValue(attribute.getId());
        if (model == null) {
            model = new AttrInitialValue();
            this.mappingStore.addAttrInitialValue(model);
        }
        model.setId(attribute.getId());
        model.setInitialValue(attribute.getModelPropertyAsString("initialValue"));
        // Clearing the stored default makes the next syncInitialValue treat any column default as
        // changed.
        model.setDefaultValue(null);
    }

    public void recordDefaultValue(ModelElement3 fromAttribute, ModelElement3 toAttribute) {
        // Only a new record gets its id here. The stored initial value is left as it is, and only
        // the column default is replaced.
        AttrInitialValue model = this.mappingStore.findAttrInitialValue(fromAttribute.getId());
        if (model == null) {
            model = new AttrInitialValue();
            model.setId(fromAttribute.getId());
            this.mappingStore.addAttrInitialValue(model);
        }
        model.setDefaultValue(toAttribute.getModelPropertyAsString("defaultValue"));
    }

    public boolean hasInitialValueChanged(ModelElement3 fromAttribute) {
        // Returns true only when a record exists and its saved initial value differs from the
        // attribute's current one; the saved value must be non-null for the comparison.
        AttrInitialValue model = this.mappingStore.findAttrInitialValue(fromAttribute.getId());
        if (model != null) {
            if (model.getInitialValue().equals(fromAttribute.getModelPropertyAsString("initialValue"))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String quoteValue(String value, DataType2 type) {
        // Null stays null, a missing type leaves the value as it is, and categories 0 to 7 pass
        // through unchanged.
        if (value == null) {
            return null;
        }
        if (type == null) {
            return value;
        }
        switch (type.getCategory()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                return value;
            }
            case 8: {
                // Category 8 keeps only the first character, in single quotes, so "abc" becomes
                // 'a', and an empty value gives an empty string. Any other category is wrapped in
                // double quotes.
                if (value.length() > 0) {
                    return "'" + value.charAt(0) + "'";
                }
                return "";
            }
            default: {
                return "\"" + value + "\"";
            }
        }
    }

    public String unquoteValue(String value, DataType2 type) {
        // Null, blank and typeless values come back unchanged, as do categories 0 to 7.
        if (value != null && !value.trim().equals("") && type != null) {
            switch (type.getCategory()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    return value;
                }
                case 8: {
                    // Category 8 returns one character. A lone character comes back as it is;
                    // otherwise it is the first character, or the second when the first is a
                    // quote. So 'a' gives a and xyz gives x.
                    switch (value.length()) {
                        case 0: {
                            return "";
                        }
                        case 1: {
                            return String.valueOf(value.charAt(0));
                        }
                        default: {
                            char sch = value.charAt(0);
                            if (sch == '\'' || sch == '\"') {
                                sch = value.charAt(1);
                            }
                            return String.valueOf(sch);
                        }
                    }
                }
                default: {
                    // Other categories lose at most one leading and one trailing quote of either
                    // kind, checked separately. So 'abc' gives abc, and 'abc with no closing quote
                    // also gives abc. A one-character value, even a lone quote, is returned as it
                    // is.
                    int firstChar = 0;
                    int lastChar = value.length();
                    switch (value.length()) {
                        case 0:
                        case 1: {
                            return value;
                        }
                        default: {
                            char sch = value.charAt(0);
                            if (sch == '\'' || sch == '\"') {
                                firstChar = 1;
                            }
                            sch = value.charAt(value.length() - 1);
                            if (sch == '\'' || sch == '\"') {
                                lastChar = value.length() - 1;
                            }
                            return value.substring(firstChar, lastChar);
                        }
                    }
                }
            }
        }
        return value;
    }

    /** Records a type that the synchronization changed (recordTypeChange). */
    public void typeChanged(ModelElement3 fromElem, ModelElement3 toElem, DataType2 fromType, DataType2 toType, int changeType) {
        recordTypeChange(fromElem, toElem, fromType, toType, changeType);
    }

    /** Whether the element may take the new name (confirmNameChange). */
    public boolean confirmRename(ModelElement3 fromModel, ModelElement3 toModel, String newName, int changeType) {
        return confirmNameChange(fromModel, toModel, newName, changeType);
    }

    /** Reports a name the element refused (reportRenameFailure). */
    public void rename(ModelElement3 modelObject, String type, String newName) {
        reportRenameFailure(modelObject, type, newName);
    }

    /** Records the name an attribute took from its column (recordNameChange). */
    public void attributeMapped(ModelElement3 fromModel, ModelElement3 toModel, int changeType) {
        recordNameChange(fromModel, toModel, changeType);
    }

    /** An attribute's initial value in the form a column default takes (unquoteValue). */
    public String toColumnDefault(String initialValue, DataType2 type) {
        // As with unquoteValue, a category 8 value keeps only one character.
        return unquoteValue(initialValue, type);
    }

    /** A column default in the form an attribute's initial value takes (quoteValue). */
    public String toInitialValue(String defaultValue, DataType2 type) {
        return quoteValue(defaultValue, type);
    }

    /** Remembers the attribute's new initial value (saveInitialValue). */
    public void initialValueChanged(ModelElement3 attribute) {
        saveInitialValue(attribute);
    }

    /** Remembers the column default that the attribute's initial value was kept against (recordDefaultValue). */
    public void defaultValueChanged(ModelElement3 attribute, ModelElement3 column, DataType2 type) {
        recordDefaultValue(attribute, column);
    }

    /** Whether the user changed the attribute's initial value since it was last saved, so that it keeps it (hasInitialValueChanged). */
    public boolean isDefaultManaged(ModelElement3 attribute) {
        return hasInitialValueChanged(attribute);
    }

    public SynchronizationState2 getMappingStore() {
        return this.mappingStore;
    }

    public Component getParentComponent() {
        return this.parentComponent;
    }

    public int getNameAnswer() {
        return this.nameAnswer;
    }

    /**
     * Any value other than 2 or 3 clears the remembered name answer, so setting -1 makes
     * confirmNameChange consult the store and mode again.
     */
    public void setNameAnswer(int nameAnswer) {
        this.nameAnswer = nameAnswer;
    }

    // The names the table and column mappers call this handler by.

    public void recordMapping(ModelElement3 fromModel, ModelElement3 toModel, int changeType) {
        recordNameChange(fromModel, toModel, changeType);
    }

    public void renamed(ModelElement3 fromModel, ModelElement3 toModel, int changeType) {
        recordNameChange(fromModel, toModel, changeType);
    }

    public void elementRenamed(ModelElement3 fromModel, ModelElement3 toModel, int changeType) {
        recordNameChange(fromModel, toModel, changeType);
    }

    public void renameFailed(ModelElement3 modelObject, String type1, String newName) {
        reportRenameFailure(modelObject, type1, newName);
    }
}
