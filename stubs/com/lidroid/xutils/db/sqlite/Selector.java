// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): a query on one bean
// class's table with an optional condition, run by DbUtils.findFirst.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * null when no condition was given.
     */
    public WhereBuilder getWhere() {
        return where;
    }
}
