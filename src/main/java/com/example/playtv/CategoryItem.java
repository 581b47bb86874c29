/*
 * Holds a category's name, its ChannelItem list and an expanded flag that CategoryAdapter reads to
 * show or hide the nested list.
 */
package com.example.playtv;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

@Keep
public class CategoryItem {
    private String name;
    private List<ChannelItem> samples;
    /**
     * Defaults to false, so a new category is shown collapsed.
     */
    private boolean expanded;

    public CategoryItem(String str, List<ChannelItem> list) {
        this.name = str;
        this.samples = list;
    }

    public String getName() {
        return this.name;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public List<ChannelItem> getSamples() {
        // Returns the stored list itself, so changes show through; the empty fallback cannot be
        // modified.
        return this.samples == null ? Collections.emptyList() : this.samples;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSamples(List<ChannelItem> list) {
        this.samples = list;
    }
}
