/*
 * Plain data holder for one product specification: a spec name plus its list of options. Each
 * option carries its own name and two independent flags, selected and enable, which this code only
 * stores and returns.
 */
package com.prirevo.app.sku.bean;

import java.util.List;

public class SpecsBean {

    private String name;
    /**
     * Null until setOptions is called; the setter keeps the given list itself and the getter
     * returns that same list.
     */
    private List<OptionsBean> options;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean {

        private String name;
        private boolean selected;
        private boolean enable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
