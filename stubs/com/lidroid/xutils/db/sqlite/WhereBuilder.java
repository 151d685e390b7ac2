// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): one "column op value"
// condition for DbUtils; the value is passed to SQLite as a parameter.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {

    private final String sql;
    private final String[] args;

    private WhereBuilder(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    /**
     * e.g. b("_InfoId", "=", "12") gives "_InfoId" = ? with the argument "12".
     */
    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder("\"" + columnName + "\" " + op + " ?", new String[]{String.valueOf(value)});
    }

    public String toSql() {
        return sql;
    }

    public String[] getArgs() {
        return args;
    }
}
