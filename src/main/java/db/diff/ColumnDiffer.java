/*
 * Compares a new column description with the matching existing model column and records the
 * differences as properties of a DBColumn ChangeNode under the given parent. diffColumn looks up
 * and removes the old column from the caller's vector and records Add when none matches. Otherwise
 * it checks key, generator and identity values, calls diffColumnProperties, and attaches the node
 * only when it holds properties or children. diffColumnProperties first resolves the new type
 * string through DataTypes, with retries for a parenthesised length and scale, enum or set types
 * and an unsigned suffix. Old columns still in the vector afterwards are those no new column
 * matched.
 */
package db.diff;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model.UserType;
import app.model.UserTypeContainer;
import app.model13.TaggedValueSpec;
import app.reverse4.ColumnReverser;
import app.model.DataType2;
import app.types.DataTypes;

public class ColumnDiffer {
    /** The table and view differs' name for diffColumn. */
    public void diff(ChangeNode parent, app.model13.Column newColumn, Vector oldColumns) {
        diffColumn(parent, newColumn, oldColumns);
    }

    /**
     * Add nodes carry no properties; a Change node is filled first and attached only when
     * non-empty, so an unchanged column adds nothing to parent.
     */
    public void diffColumn(ChangeNode parent, app.model13.Column newColumn, Vector<ModelElement3> oldColumns) {
        Column oldColumn = findExistingColumn(newColumn, oldColumns);
        ChangeNode columnChange;
        if (oldColumn == null) {
            columnChange = new ChangeNode(newColumn.getName(), "DBColumn", ChangeAction.Add);
            parent.addChild(columnChange);
        } else {
            boolean isUnique = newColumn.isUnique();
            String idGeneratorValue;
            columnChange = new ChangeNode(oldColumn.getName(), "DBColumn", ChangeAction.Change);
            // A null or empty constraint set counts as false on the old side of the FK comparison.
            ColumnConstraintSet constraintSet = oldColumn.getConstraintSet(false);
            boolean hasForeignKey = constraintSet != null && !constraintSet.isMetaModelElementEmpty();
            ModelDiffer.addDiff(columnChange, "FK", hasForeignKey, isUnique);
            String collation = newColumn.getCollation();
            boolean isCaseSensitive = newColumn.isCaseSensitive();
            // For a unique primary key the compared generator value is forced to "assigned",
            // overriding collation and the case flag, so the ID Generator check always runs in
            // that case.
            if (newColumn.isPrimaryKey() && newColumn.isUnique()) {
                isCaseSensitive = true;
                idGeneratorValue = "assigned";
                collation = idGeneratorValue;
            }
            if (collation != null && isCaseSensitive) {
                ModelDiffer.addDiff(columnChange, "ID Generator", oldColumn.getIdGenerator(), collation);
            }
            // The same variable now holds the default clause; the key is compared only when the
            // new column has one, so a null clause never reports a removal.
            idGeneratorValue = newColumn.getDefaultClause();
            if (idGeneratorValue != null) {
                ModelDiffer.addDiff(columnChange, "ID Generator Key", oldColumn.getIdGeneratorKey(), idGeneratorValue);
            }
            // The old integer goes through describeGenerated so both sides compare as text; an old
            // value of 2 yields "Always" and records nothing.
            if (newColumn.getKind() == 2) {
                ModelDiffer.addDiff(columnChange, "Generated", describeGenerated(oldColumn.getGenerated()), "Always");
            }
            diffColumnProperties(columnChange, newColumn, oldColumn);
            if (columnChange.getProperties().length > 0 || columnChange.getChildren().length > 0) {
                parent.addChild(columnChange);
            }
        }
    }

    private String describeGenerated(int value) {
        switch (value) {
            case 0:
                return "Unspecified";
            case 1:
                return "Never";
            case 2:
                return "Always";
            case 3:
                return "Insert";
            default:
                return "";
        }
    }

    /**
     * Records each attribute difference on columnChange. flag tracks whether the type still counts
     * as changed after the float, real and double equivalences below, and it decides whether Type
     * Name, and with thisLength whether Length and Scale, are compared.
     */
    public void diffColumnProperties(ChangeNode columnChange, app.model13.Column newColumn, Column oldColumn) {
        String defaultValue;
        String typeName;
        int length;
        DataType2 dataType;
        String dataTypeSpec;
        String prop;
        Object parm2;
        ModelDiffer.addDiff(columnChange, "Name", oldColumn.getName(), newColumn.getName());
        ModelDiffer.addDiff(columnChange, "Nullable", oldColumn.isNullable(), newColumn.isNullable());
        ModelDiffer.addDiff(columnChange, "PK", oldColumn.isPrimaryKey(), newColumn.isPrimaryKey());
        // Unique is compared only for a non-key column or a column in a composite primary key.
        if (!newColumn.isPrimaryKey() || ColumnReverser.hasCompositePrimaryKey(newColumn.getTable())) {
            ModelDiffer.addDiff(columnChange, "Unique", oldColumn.isUnique(), newColumn.isIndexed());
        }
        ModelDiffer.addDiff(columnChange, "Index", oldColumn.isIndexed(), newColumn.isHidden());
        boolean flag = true;
        int sqlType3 = newColumn.getDatabase().getTypeId();
        int thisLength = newColumn.getOrdinal();
        int thisScale = newColumn.getScale();
        DataType2 typeSpec = DataTypes.find(sqlType3, newColumn.getDefaultValue(), thisLength, newColumn.getScale());
        String parmName = null;
        // retry with the length and scale taken from a "name(length,scale)" type
        if (typeSpec == null && newColumn.getDefaultValue().indexOf(40) > 0 && newColumn.getDefaultValue().lastIndexOf(41) > newColumn.getDefaultValue().indexOf(40)) {
            String subString;
            // Trace: "decimal(10,2)" gives subString "10,2", thisLength 10, thisScale 2 and
            // parmName "decimal"; text after the closing parenthesis is appended, so "int(11)
            // unsigned" gives thisLength 11 and parmName "int unsigned".
            int leftParmIndex = newColumn.getDefaultValue().indexOf(40);
            int rightParmIndex = newColumn.getDefaultValue().lastIndexOf(41);
            int commaIndex = -1;
            try {
                subString = newColumn.getDefaultValue().substring(leftParmIndex + 1, rightParmIndex);
                commaIndex = subString.indexOf(44);
                if (commaIndex > 0) {
                    String len = subString.substring(0, commaIndex);
                    String scal = subString.substring(commaIndex + 1);
                    thisLength = Integer.parseInt(len);
                    thisScale = Integer.parseInt(scal);
                } else {
                    thisLength = Integer.parseInt(subString);
                }
                parmName = newColumn.getDefaultValue().substring(0, leftParmIndex);
                if (rightParmIndex + 1 < newColumn.getDefaultValue().length()) {
                    parmName += newColumn.getDefaultValue().substring(rightParmIndex + 1);
                }
                typeSpec = DataTypes.find(sqlType3, parmName, thisLength, thisScale);
                // On success the new column's own scale is set to 0, while thisScale keeps the
                // parsed value for the Scale comparison.
                if (typeSpec != null) {
                    newColumn.setScale(0);
                }
            } catch (Exception ex) {
                // unparsable length or scale: keep the type as it is
            }
        }
        // Still unresolved: the raw type string is first diffed as a User Type, then one of three
        // fallbacks is chosen by database id and type text.
        if (typeSpec == null) {
            addUserType(columnChange, oldColumn, newColumn.getDefaultValue(), sqlType3);
            if ((sqlType3 == 2 || sqlType3 == 1048576 || sqlType3 == 16777216) && (newColumn.getDefaultValue().toLowerCase().startsWith("enum") || newColumn.getDefaultValue().toLowerCase().startsWith("set"))) {
                typeSpec = DataTypes.findDefault(12);
            } else if ((sqlType3 == 2 || sqlType3 == 1048576 || sqlType3 == 16777216) && newColumn.getDefaultValue().endsWith(" unsigned")) {
                // Retries without the " unsigned" suffix, then with parmName trimmed the same way,
                // so "int(11) unsigned" can resolve through "int".
                typeSpec = DataTypes.find(sqlType3, newColumn.getDefaultValue().substring(0, newColumn.getDefaultValue().length() - " unsigned".length()), thisLength, thisScale);
                if (typeSpec == null && parmName != null) {
                    typeSpec = DataTypes.find(sqlType3, parmName.substring(0, parmName.length() - " unsigned".length()), thisLength, thisScale);
                }
            } else {
                typeSpec = DataTypes.findDefault(newColumn.getLength());
            }
        }
        if (typeSpec != null) {
            // Both names are rendered for the same database id; equal names and equal flags mean
            // the type is unchanged.
            dataTypeSpec = typeSpec.getNameFor(sqlType3);
            dataType = DataTypes.findByCode(oldColumn.getSqlType());
            defaultValue = dataType.getNameFor(sqlType3);
            if (dataTypeSpec.equals(defaultValue) && typeSpec.getFlags() == dataType.getFlags()) {
                flag = false;
                // For these ids an unchanged float takes the old length, so the Length check that
                // may follow records nothing.
                if ((sqlType3 == 8 || sqlType3 == 2097152) && defaultValue.toLowerCase().equals("float")) {
                    thisLength = oldColumn.getLength();
                }
            } else if (sqlType3 == 1024 && defaultValue.toLowerCase().equals("float")) {
                length = oldColumn.getLength();
                if (length <= 24 && dataTypeSpec.toLowerCase().equals("real")) {
                    flag = false;
                } else if (length <= 24 || !dataTypeSpec.toLowerCase().equals("double")) {
                    ModelDiffer.addDiff(columnChange, "Type", DataTypes.findByCode(oldColumn.getSqlType()).getSqlName(sqlType3), DataTypes.findByCode(typeSpec.getTypeCode()).getSqlName(sqlType3));
                } else {
                    flag = false;
                }
            } else if ((sqlType3 == 8 || sqlType3 == 2097152) && defaultValue.toLowerCase().equals("float")) {
                length = oldColumn.getLength();
                if (length <= 24 && dataTypeSpec.toLowerCase().equals("real")) {
                    flag = false;
                } else if (length <= 24 || !dataTypeSpec.toLowerCase().equals("float")) {
                    ModelDiffer.addDiff(columnChange, "Type", DataTypes.findByCode(oldColumn.getSqlType()).getSqlName(sqlType3), DataTypes.findByCode(typeSpec.getTypeCode()).getSqlName(sqlType3));
                } else {
                    flag = false;
                }
            } else {
                ModelDiffer.addDiff(columnChange, "Type", DataTypes.findByCode(oldColumn.getSqlType()).getSqlName(sqlType3), DataTypes.findByCode(typeSpec.getTypeCode()).getSqlName(sqlType3));
            }
            // A fixed length of 0 zeroes thisLength, so Length and Scale are then compared only
            // while flag is set.
            int fixedLength = typeSpec.getFixedLength(sqlType3);
            if (fixedLength == 0) {
                thisLength = fixedLength;
            }
        }
        if (flag || thisLength > 0) {
            ModelDiffer.addDiff(columnChange, "Length", oldColumn.getLength(), thisLength);
            ModelDiffer.addDiff(columnChange, "Scale", oldColumn.getScale(), thisScale);
        }
        if (flag) {
            ModelDiffer.addDiff(columnChange, "Type Name", oldColumn.getTypeName(), newColumn.getDefaultValue());
        }
        // defaultValue and typeName are reused for other new-column values; each of these checks
        // runs only for a non-empty new value, so clearing one in the new column records no
        // change.
        defaultValue = newColumn.getDataType();
        if (defaultValue != null && defaultValue.length() > 0) {
            ModelDiffer.addDiff(columnChange, "Default Value", oldColumn.getDefaultValue(), defaultValue);
        }
        typeName = newColumn.getRemarks();
        if (typeName != null && typeName.length() > 0) {
            ModelDiffer.addDiff(columnChange, "Collation", oldColumn.getCollation(), typeName);
        }
        if (newColumn.getAlias() != null && newColumn.getAlias().length() > 0) {
            ModelDiffer.addDiff(columnChange, "Description", oldColumn.getDescription(), newColumn.getAlias());
        }
        if (newColumn.getComment() != null && newColumn.getComment().length() > 0) {
            addUserType(columnChange, oldColumn, newColumn.getComment(), sqlType3);
        }
        if (newColumn.getPair() != null) {
            ModelDiffer.addDiff(columnChange, "Check Constraint", oldColumn.getCheckConstraint(), newColumn.getPair().getSecond());
        }
        // -1 marks an unset value on the new side and is compared as -1 against the old one.
        if (newColumn.getMinValue() != -1) {
            ModelDiffer.addDiff(columnChange, "Identity Seed", oldColumn.getIdentitySeed(), newColumn.getMinValue());
        } else {
            ModelDiffer.addDiff(columnChange, "Identity Seed", oldColumn.getIdentitySeed(), -1);
        }
        if (newColumn.getMaxValue() != -1) {
            ModelDiffer.addDiff(columnChange, "Identity Increment", oldColumn.getIdentityIncrement(), newColumn.getMaxValue());
        } else {
            ModelDiffer.addDiff(columnChange, "Identity Increment", oldColumn.getIdentityIncrement(), -1);
        }
        // Tagged values get their own child node: each new annotation is diffed with the old
        // tagged value of the same name, a missing one counting as empty; old tagged values with
        // no annotation are not reported, and the node is attached only when non-empty.
        ChangeNode taggedValueChange = new ChangeNode("Tagged Values", "TaggedValueContainer", ChangeAction.Change);
        List tvl = newColumn.getAnnotations();
        if (tvl != null && !tvl.isEmpty()) {
            TaggedValueContainer oldTaggedValues = oldColumn.getTaggedValues();
            Iterator tvi = tvl.iterator();
            while (tvi.hasNext()) {
                TaggedValueSpec tv = (TaggedValueSpec) tvi.next();
                prop = null;
                parm2 = null;
                if (oldTaggedValues != null) {
                    TaggedValue oldTaggedValue = (TaggedValue) oldTaggedValues.getChildByName("TaggedValue", tv.getName());
                    if (oldTaggedValue != null) {
                        prop = oldTaggedValue.getValue();
                    }
                }
                ModelDiffer.addDiff(taggedValueChange, tv.getName(), prop, tv.getValue());
            }
        }
        if (taggedValueChange.getProperties().length > 0 || taggedValueChange.getChildren().length > 0) {
            columnChange.addChild(taggedValueChange);
        }
    }

    /**
     * Diffs the name of the first old user type whose code equals sqlType against name, a null or
     * empty name counting as a removal; with no such user type, only a non-empty name is reported,
     * as added from the empty string.
     */
    public static void addUserType(ChangeNode columnChange, Column oldColumn, String name, int sqlType) {
        UserTypeContainer userTypeContainer = oldColumn.getUserTypeContainer(false);
        if (userTypeContainer != null) {
            Iterator uti = userTypeContainer.userTypes();
            while (uti.hasNext()) {
                UserType ut = (UserType) uti.next();
                if (sqlType == ut.getTypeCode()) {
                    if (name == null || name.length() <= 0) {
                        ModelDiffer.addDiff(columnChange, "User Type", ut.getName(), "");
                    } else {
                        ModelDiffer.addDiff(columnChange, "User Type", ut.getName(), name);
                    }
                    return;
                }
            }
        }
        if (name != null && name.length() > 0) {
            ModelDiffer.addDiff(columnChange, "User Type", "", name);
        }
    }

    /**
     * Matches the old column name case-insensitively against newColumn.getTypeName() and removes
     * the match from oldColumns, so each old column pairs with one new column at most; returns
     * null when nothing matches. Returning right after remove keeps the iterator from being used
     * again.
     */
    private Column findExistingColumn(app.model13.Column newColumn, Vector<ModelElement3> oldColumns) {
        Column column = null;
        Iterator i = oldColumns.iterator();
        while (i.hasNext()) {
            Column testColumn = (Column) i.next();
            if (testColumn.getName().equalsIgnoreCase(newColumn.getTypeName())) {
                column = testColumn;
                oldColumns.remove(testColumn);
                return column;
            }
        }
        return column;
    }
}
