/*
 * ORMLite mapping of one saved search keyword and its time; the database assigns the row id on
 * insert, so new objects leave id unset.
 */
package com.welralor.yunshopphone.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索关键字
 */
@DatabaseTable(tableName = "Keywords")
public class Keywords {

    public static interface COLUMNS {
        String ID = "id";
        String KEYWORD = "keyword";
        String TIME = "time";
    }

    @DatabaseField(columnName = COLUMNS.ID, generatedId = true)
    public long id;

    @DatabaseField(columnName = COLUMNS.KEYWORD)
    public String keyword;

    @DatabaseField(columnName = COLUMNS.TIME)
    public long time;
}
