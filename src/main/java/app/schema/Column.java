package app.schema;

import app.model13.ColumnDef;
import app.model13.Database2;

/**
 * A reversed column as the table and view differs hand it on to ColumnDiffer: the reverse run's
 * column (name, unique, indexed and the rest), held by a reversed Table, Index or View.
 */
public class Column extends app.model13.Column {

    public Column(Database2 database) {
        super(database);
    }

    /** A copy of the reverse run's column, with its table, values, references and tagged values. */
    public Column(app.model13.Column source) {
        super(source.getDatabase());
        setTable(source.getTable());
        setName(source.getName());
        setTypeName(source.getTypeName());
        setNullable(source.isNullable());
        setPair(source.getPair());
        setDataType(source.getDataType());
        setDefaultValue(source.getDefaultValue());
        setComment(source.getComment());
        setLength(source.getLength());
        setOrdinal(source.getOrdinal());
        setScale(source.getScale());
        setCollation(source.getCollation(), source.isCaseSensitive());
        setFlags(source.getFlags());
        setAlias(source.getAlias());
        setPrecision(source.getPrecision());
        setRemarks(source.getRemarks());
        setDefaultClause(source.getDefaultClause());
        setPosition(source.getPosition());
        setMinValue(source.getMinValue());
        setMaxValue(source.getMaxValue());
        setKind(source.getKind());
        setIndexed(source.isIndexed());
        setHidden(source.isHidden());
        setGenerated(source.getGenerated());
        for (ColumnDef def : source.getColumnDefs()) {
            addColumnDef(def);
        }
        getAnnotations().addAll(source.getAnnotations());
    }
}
