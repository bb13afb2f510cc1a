/*
 * Holds one selectable row: a title, a description, an integer resource and a value string.
 * ColorAdapter reuses it for colors, where iconRes carries a color int and value is shown after
 * the title.
 */
package com.zennetec.scanner.generatecode;

public class CodeTypeItem {
    String title;
    String description;
    int iconRes;
    String value;

    public CodeTypeItem(String title, String description, int iconRes, String value) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }


}
