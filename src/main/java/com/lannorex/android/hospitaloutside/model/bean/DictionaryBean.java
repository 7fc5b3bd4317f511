/*
 * A code-and-name pair for one dictionary entry, read through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean;

public class DictionaryBean {
    public String dictCode;
    public String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }
}
