package com.veltavex.parent.administration.modelclasses;

/** One tile of a module's grid: its name, which also says which screen it opens, and a line of
 * description. */
public class CustomGridList {

    String itemName, itemDescription;

    public CustomGridList(String itemName, String itemDescription) {
        this.itemName = itemName;
        this.itemDescription = itemDescription;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }
}
