/*
 * Describes one change-list entry: a table name, a date string, a language ID and an ExhibId, with
 * field names matching the keys in the sample kept in the class comment. Field-based JSON mapping
 * relies on that match.
 */
package com.brivevia.membershipdemo.pojo;

public class ModifiedInfo {
//    [{"LanguageId":1,"TableName":"ActivityCost","Date":"1/17/2017 8:16:31 AM","ExhibId":21},
//     {"LanguageId":1,"TableName":"City","Date":"1/19/2017 9:09:06 AM","ExhibId":22}]

    private String TableName;
    /**
     * Kept as the raw month/day/year text with 12-hour time; nothing here parses it, so any
     * comparison must parse it first.
     */
    private String Date;
    private int LanguageId;
    private int ExhibId;

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    public int getExhibId() {
        return ExhibId;
    }

    public void setExhibId(int exhibId) {
        ExhibId = exhibId;
    }
}
