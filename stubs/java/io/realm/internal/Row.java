// Stands in for Realm's Row interface: typed reads and writes of one row's cells.
package io.realm.internal;

import java.util.Date;

public interface Row {
    Table getTable();

    long getObjectKey();

    boolean isValid();

    String getString(long col);

    void setString(long col, String value);

    void setNull(long col);

    boolean isNull(long col);

    Date getDate(long col);

    void setDate(long col, Date value);

    long getLong(long col);

    void setLong(long col, long value);

    boolean getBoolean(long col);

    void setBoolean(long col, boolean value);
}
