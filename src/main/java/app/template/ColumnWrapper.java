/*
 * Adapts a database column model element for dialogs: its name or nickname, primary and foreign
 * key flags, key marker text with optional unique-constraint details, and a type display such as
 * "varchar(50)". setTypeAndLength turns user-entered type, length and scale text into a type code,
 * length and scale, using ColumnUtil lookups against the project's database type and an optional
 * TypeResolver as a fallback. Reads and writes of type, length and scale go through
 * repository.getProject().getDatabaseSettings(...), so the repository must belong to a project for
 * those paths. Every model write is first recorded with the current UndoManager2 when one is
 * enabled and not running. An optional type suffix set by callers is appended to the type name
 * before lookup.
 */
package app.template;

import java.util.Iterator;

import app.types.DataTypes;
import app.util.Logger;
import app.project.Project2;
import app.model.AttributeElement;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.link.ConstraintLink;
import app.links.DependencyLink;
import app.edit.RenameEdit;
import app.undo4.UndoManager2;

/**
 * 将模型中列的逻辑定义与Dialog上的表示分离
 * 
 *
 */
public class ColumnWrapper extends TemplateBinding {

    private final ModelElement3 element;
    private final boolean nicknameMode;
    /**
     * getTypeName falls back to "integer" when this or its project is null, but getDbTypeCode,
     * setTypeAndLength and buildTypeDisplay dereference it directly and need it non-null.
     */
    private ModelRepository2 repository;
    /**
     * Optional; when null, resolveType reports failure without touching the element.
     */
    private TypeResolver resolver;
    /**
     * Default for getKeyText; getKeyTextWithUnique can override it per call.
     */
    private boolean showUnique;

    public ColumnWrapper(ModelElement3 column, ModelRepository2 repository, boolean nickname, TypeResolver resolver) {
        this(column, repository, nickname, resolver, false);
    }

    public ColumnWrapper(ModelElement3 column, ModelRepository2 repository, boolean nickname, TypeResolver resolver, boolean showUnique) {
        element = column;
        nicknameMode = nickname;
        this.repository = repository;
        this.resolver = resolver;
        this.showUnique = showUnique;
    }

    public ColumnWrapper(ModelElement3 column, boolean shortType, TypeResolver resolver) {
        this(column, shortType, resolver, false);
    }

    public ColumnWrapper(ModelElement3 column, boolean shortType, TypeResolver resolver, boolean showUnique) {
        // The boolean is passed through as the nickname flag, and the repository is taken from the
        // column itself.
        this(column, column.getModelRepository(), shortType, resolver, showUnique);
    }

    /**
     * 返回true，如果显示的是列的Nickname而不是Name
     *
     * @return
     */
    public boolean isNicknameMode() {
        return nicknameMode;
    }

    /**
     * 获得模型Element
     *
     * @return
     */
    public @Override
    ModelElement3 getModelElement() {
        return element;
    }

    /**
     * 返回true，如果列是主键
     *
     * @return
     */
    public boolean isPrimaryKey() {
        return element.getModelPropertyAsBoolean("primaryKey");
    }

    /**
     * 设置列是否是主键
     *
     * @param key true表示主键，false表示非主键
     */
    public void setPrimaryKey(boolean key) {
        UndoManager2 manager = UndoManager2.getCurrent();
        if (manager != null && manager.isEnabled() && !manager.isRunning()) {
            manager.remember(element.getModelPropertyByName("primaryKey"));
        }
        // Each property is remembered before it changes, so one undo sequence restores both the
        // key flag and the nullable flag.
        element.setModelPropertyAsBoolean("primaryKey", key);
        // A primary key is forced to be not nullable; clearing the primary key leaves "nullable"
        // as it was.
        if (key) {
            // mark the column as not NULL
            if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                manager.remember(element.getModelPropertyByName("nullable"));
            }
            element.setModelPropertyAsBoolean("nullable", false);
        }
    }

    /**
     * 返回true，如果列是外键
     *
     * @return
     */
    public boolean isForeignKey() {
        return ColumnUtil.isForeignKey(element);
    }

    /**
     * 返回列的键类型文本表示
     *
     * @param minWidth 显示样式：0为符号（+ #），1为字母（PK FK）
     * @return
     */
    public String getKeyText(short minWidth) {
        // Uses the showUnique value given at construction.
        return getKeyTextWithUnique(minWidth, showUnique);
    }

    /**
     * 返回列的键类型文本表示
     *
     * @param minWidth 显示样式：0为符号（+ #），1为字母（PK FK）
     * @param showUnique 如果可以获得唯一键信息，是否显示[U]文本
     * @return
     */
    public String getKeyTextWithUnique(short minWidth, boolean showUnique) {
        // Symbol style (0) gives "+" for primary and "#" for foreign key, for example "+#" for
        // both, with no trailing space. Letter style (1) gives "PK", "FK" or "PF", an optional " U
        // (names)" part and a trailing space, for example a unique primary key named "UK1" gives
        // "PK U (UK1) ". Any other minWidth gives "".
        boolean primaryKey = isPrimaryKey();
        boolean foreignKey = isForeignKey();
        String keyText = "";
        if (minWidth == 0) {
            if (primaryKey) {
                keyText += "+";
            }
            if (foreignKey) {
                keyText += "#";
            }
        } else if (minWidth == 1) {
            if (primaryKey) {
                keyText += "P";
            }
            if (foreignKey) {
                keyText += "F";
            }
            // "K" is added only when exactly one of P and F was added, so a column that is both
            // becomes "PF" rather than "PFK".
            if (keyText.length() == 1) {
                keyText += "K";
            }
            if (showUnique) {
                UniqueInfo uniqueInfo = buildUniqueInfo();
                if (uniqueInfo.isConstrained()) {
                    // Separates "U" from a preceding PK/FK marker; a column that is only unique
                    // starts directly with "U".
                    if (keyText.length() > 0) {
                        keyText += " ";
                    }
                    keyText += "U";
                    String names = uniqueInfo.getConstraintNames();
                    // Names are null when no constraint link matched and empty when every matching
                    // attribute element had a null nickname; in both cases the parentheses are
                    // omitted.
                    if (names != null && names.length() > 0) {
                        keyText += " (" + names + ")";
                    }
                }
            }
            // In letter style any non-empty marker ends with a space; symbol style never gets one.
            if (keyText.length() > 0) {
                keyText += " ";
            }
        }
        return keyText;
    }

    /**
     * A column is unique if it is marked unique, or if some attribute element that lists it under
     * "columns" is referenced through a "constraints" end. Constraint names are that attribute's
     * nickname, joined with ", ".
     */
    private UniqueInfo buildUniqueInfo() {
        UniqueInfo uniqueInfo = new UniqueInfo(this);
        boolean constrained = false;
        // For an element that is not a Column, the result stays unconstrained and has no
        // names.
        if (element instanceof Column) {
            Column column = (Column) element;
            if (column.isUnique()) {
                constrained = true;
            }
            // First hop: elements referencing this column; only dependency links in the "columns"
            // role lead on to the attribute element at their target.
            Iterator<?> iterator = column.referencedByIterator();
            if (iterator != null) {
                StringBuilder buffer = null;
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (object instanceof DependencyLink) {
                        DependencyLink dependency = (DependencyLink) object;
                        String endName = dependency.getRole();
                        if ("columns".equals(endName)) {
                            // get composition link (AttributeElement <-- Column)
                            ModelElement3 attributeElement = dependency.getTarget();
                            if (attributeElement instanceof AttributeElement) {
                                // Second hop: each constraint link that references that attribute
                                // element in the "constraints" role marks the column unique and
                                // adds the attribute element's nickname, so one element referenced
                                // by several such links is named more than once.
                                Iterator<?> iterator2 = attributeElement.referencedByIterator();
                                if (iterator2 != null) {
                                    while (iterator2.hasNext()) {
                                        Object object2 = iterator2.next();
                                        if (object2 instanceof ConstraintLink) {
                                            ConstraintLink link = (ConstraintLink) object2;
                                            String linkEndName = link.getRole();
                                            if ("constraints".equals(linkEndName)) {
                                                constrained = true;
                                                // The first match creates the buffer without a
                                                // separator, and later matches add ", " only when
                                                // something is already in it; for example a null
                                                // nickname followed by "UK2" gives "UK2".
                                                if (buffer == null) {
                                                    buffer = new StringBuilder();
                                                } else if (buffer.length() > 0) {
                                                    buffer.append(", ");
                                                }
                                                String nickname = attributeElement.getNickname();
                                                if (nickname != null) {
                                                    buffer.append(nickname);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The buffer stays null when no constraint link matched, leaving the names null
                // rather than "".
                if (buffer != null) {
                    uniqueInfo.setConstraintNames(buffer.toString());
                }
            }
            // A marked-unique column with no constraint links ends up constrained with null names.
            uniqueInfo.setConstrained(constrained);
        }
        return uniqueInfo;
    }

    /**
     * 获得列的名字或别名
     *
     * @return
     */
    public String getName() {
        return (nicknameMode ? element.getNickname() : element.getName());
    }

    /**
     * 设置列的名字或别名
     *
     * @param name 要设置的名字或别名
     */
    public void setName(String name) {
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(new RenameEdit(element));
        }
        if (nicknameMode) {
            element.setNickname(name);
        } else {
            element.setName(name);
        }
    }

    /**
     * Returns the first entry in "userTypes" whose "dbType" equals the project's database type and
     * ignores later matches; it returns null when there is no collection or no match. The loop
     * variable shadows the element field.
     */
    private ModelElement3 findUserType() {
        ModelElement3 userType = null;
        int dbType = getDbTypeCode();
        ModelElementCollection userTypes = element.getModelPropertyAsCompositeMetaModelElementCollection("userTypes");
        if (userTypes != null) {
            Iterator<?> elements = userTypes.metaModelElementIterator();
            if (elements != null) {
                while (userType == null && elements.hasNext()) {
                    ModelElement3 element = (ModelElement3) elements.next();
                    int code = element.getModelPropertyAsInt("dbType");
                    if (dbType == code) {
                        userType = element;  // ignore others
                    }
                }
            }
        }
        return userType;
    }

    private int getDbTypeCode() {
        // Passes false to getDatabaseSettings, whereas the other database-type lookups in this
        // class pass true.
        return repository.getProject().getDatabaseSettings(false).getDbType();
    }

    private String getTypeName() {
        String name = "integer";
        int type = element.getModelPropertyAsInt("type");
        ModelRepository2 mgr = repository;
        if (mgr != null) {
            Project2 project = mgr.getProject();
            if (project != null) {
                // Converts the stored type code into a type name for the project's database type;
                // the name may contain a "$l" placeholder that buildTypeDisplay fills in.
                name = ColumnUtil.typeNameFor(type, project.getDatabaseSettings(true).getDbType());
            }
        }
        return name;
    }

    /**
     * 根据数据库类型设置列的类型和长度
     * 
     * @param typeName
     * @param lengthText
     * @param scaleText
     */
    public void setTypeAndLength(String typeName, String lengthText, String scaleText) {
        // size marks an explicit "max" length on a type that allows it, which keeps length at -1
        // instead of taking the default length later.
        boolean size = false;
        int type = -1;
        int length = -1;
        // check length
        if ("max".equals(lengthText) || "MAX".equals(lengthText)) {
            // "max" for any other type leaves size false and length -1, so a default length is
            // taken further down.
            if ("varchar".equals(typeName)
                    || "nvarchar".equals(typeName)
                    || "nvarchar".equals(typeName)
                    || "nvarchar2".equals(typeName)
                    || "varbinary".equals(typeName)) {
                size = true;
                length = -1;
            }
        } else {
            try {
                // Text that is not a number (or is null) is logged by parseLength and becomes -1,
                // which later means the database default length.
                length = parseLength(lengthText);
            } catch (Throwable t) {
                Logger.error(t);
            }
        }
        // check scale
        int scale = 0;
        // Scale text that cannot be parsed silently becomes 0, and negative values are clamped,
        // for example "-2" gives 0.
        try {
            scale = Integer.parseInt(scaleText);
            if (scale < 0) {
                scale = 0;
            }
        } catch (Throwable t) {
        }

        int dbType = repository.getProject().getDatabaseSettings(true).getDbType();
        // The suffix is trimmed and joined with one space, for example typeName "int" and suffix "
        // unsigned " give "int unsigned"; with a null typeName the trimmed suffix is used alone.
        String typeNameEx = typeName;
        if (getTypeSuffix() != null) {
            String templateSuffix = getTypeSuffix();
            templateSuffix = templateSuffix.trim();
            if (typeNameEx != null) {
                typeNameEx = typeNameEx + " " + templateSuffix;
            } else {
                typeNameEx = templateSuffix;
            }
        }

        // Order of attempts: with no type text at all the resolver runs first; otherwise the name
        // with suffix, then the bare name, and only if both give a negative code the resolver
        // runs. resolved stays null when a ColumnUtil lookup succeeded.
        Boolean resolved = null;
        if (typeNameEx == null) {
            resolved = resolveType();
        }
        if (resolved == null || !resolved.booleanValue()) {
            if (typeNameEx != null) {
                type = ColumnUtil.toDbType(typeNameEx, dbType, length, scale);
            }
            if (type < 0) {
                if (typeName != null) {
                    type = ColumnUtil.toDbType(typeName, dbType, length, scale);
                }
            }
            if (type < 0 && resolved == null) {
                resolved = resolveType();
            }
        }
        // When the resolver succeeded it has already written the type, so nothing is written here;
        // in every other case a type, length and scale are written below.
        if (resolved != null && resolved.booleanValue()) {
        } else {
            if (type < 0) {
                // The last fallback is the database's "integer" type code.
                type = ColumnUtil.toDbType("integer", dbType, length, scale);
            }
            if (length < 0) {
                // Only an explicit "max" on a type that allows it keeps length -1; every other
                // negative length is replaced by ColumnUtil's default for the database and type.
                if (!size) {
                    length = ColumnUtil.defaultLength(dbType, type);
                }
            }
            UndoManager2 manager = UndoManager2.getCurrent();
            if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                manager.remember(element.getModelPropertyByName("type"));
            }
            // Type, length and scale are each remembered just before they are set, so undo
            // restores all three.
            element.setModelPropertyAsInt("type", type);
            if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                manager.remember(element.getModelPropertyByName("length"));
            }
            element.setModelPropertyAsInt("length", length);
            if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                manager.remember(element.getModelPropertyByName("scale"));
            }
            element.setModelPropertyAsInt("scale", scale);
        }
    }

    private Boolean resolveType() {
        // FALSE here means the caller goes on to the integer fallback without the element having
        // been changed.
        if (resolver == null) {
            return Boolean.FALSE;
        }
        UndoManager2 mgr = UndoManager2.getCurrent();
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(element.getModelPropertyByName("scale"));
        }
        // Type and scale are reset to -1 first, so afterwards a non-negative type can only have
        // come from the resolver; a failing resolver leaves them at -1, and setTypeAndLength then
        // overwrites them.
        element.setModelPropertyAsInt("scale", -1);
        if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
            mgr.remember(element.getModelPropertyByName("type"));
        }
        element.setModelPropertyAsInt("type", -1);
        resolver.resolve(element);
        Boolean resolved = Boolean.FALSE;
        if (element.getModelPropertyAsInt("type") >= 0) {
            resolved = Boolean.TRUE;
        }
        return resolved;
    }

    /**
     * 获得列的刻度
     *
     * @return 刻度值
     */
    public int getScale() {
        int scale = element.getModelPropertyAsInt("scale");
        // A negative stored scale, such as the -1 left by resolveType, is shown as 0.
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }

    /**
     * 获得列的长度
     *
     * @return 长度
     */
    private int getLength() {
        int length = element.getModelPropertyAsInt("length");
        // -1 is kept because it means "max" to buildTypeDisplay; any other negative length, for
        // example -5, becomes 0.
        if (length < 0 && -1 != length) {
            length = 0;
        }
        return length;
    }

    /**
     * Returns -1 for null or non-numeric text after logging the exception.
     */
    private int parseLength(String lengthText) {
        int length = -1;
        try {
            length = Integer.parseInt(lengthText);
        } catch (Throwable t) {
            Logger.error(t);
        }
        return length;
    }

    /**
     * 获得列类型的文本，包含长度，例如"varchar(50)"
     *
     * @return
     */
    public String getTypeDisplay() {
        return buildTypeDisplay(false);
    }

    /**
     * 根据tag的取值，获得列类型的文本，包含长度，例如"varchar(50)"
     *
     * @param tag  为true，则加载列的自定义类型
     * @return
     */
    public String buildTypeDisplay(boolean tag) {
        StringBuffer buffer = new StringBuffer();

        if (tag) {
            // With tag set, a user type matching the database whose "type" text is not blank is
            // returned verbatim, skipping all length formatting.
            ModelElement3 userType = findUserType();
            String text = null;
            if (userType != null) {
                text = userType.getModelPropertyAsString("type");
            }
            if (text != null && text.trim().length() > 0) {
                return text;
            }
        }
        String typeName = getTypeName();
        //process DataType with variable length
        int indexOf$L = typeName.indexOf("$l");
        // A "$l" placeholder (only counted when it is not at index 0) is replaced by the length,
        // for example "char($l)" with length 10 gives "char(10)".
        if (indexOf$L > 0) {
            int length = getLength();
            String newTypeName;
            if (length > 0) {
                newTypeName = typeName.substring(0, indexOf$L) + length + typeName.substring(indexOf$L + 2);
            } else {
                //skip "$l"
                newTypeName = typeName.substring(0, indexOf$L - 1) + typeName.substring(indexOf$L + 3);
            }
            buffer.append(newTypeName);
        } else {
            buffer.append(typeName);
            int length = getLength();
            boolean considerLength = (length > 0);
            int type = element.getModelPropertyAsInt("type");
            int dbType = repository.getProject().getDatabaseSettings(true).getDbType();
            // 用于处理未Resolve的DataType
            if (length == 0) {
                // A zero length still asks ColumnUtil whether the type takes a length, but
                // parentheses are only written for a positive length.
                considerLength = ColumnUtil.takesLength(dbType, type);
            }
            if (considerLength) {
                // Parentheses appear only for length-typed types, with the scale added for types
                // that have one, for example length 10 and scale 2 give "(10, 2)".
                if (DataTypes.isLengthTyped(type)) {
                    if (length > 0) {
                        buffer.append("(");
                        buffer.append(length);
                        if (ColumnUtil.hasScale(type)) {
                            buffer.append(", ");
                            buffer.append(getScale());
                        }
                        buffer.append(")");
                    }
                }
            } else if (length == -1) {
                // A stored length of -1 is shown as "(max)", for example "varchar(max)".
                buffer.append('(').append("max").append(')');
            }
        }
        return buffer.toString();
    }
    /**
     * Null unless a caller sets it; when set, setTypeAndLength appends it, trimmed, to the type
     * name before lookup.
     */
    private String typeSuffix;

    public void setTypeSuffix(String suffix) {
        typeSuffix = suffix;
    }

    public String getTypeSuffix() {
        return typeSuffix;
    }

    @Override
    protected String getComment() {
        // Columns carry no stereotype text, so this always returns null.
        return null;
    }
}
