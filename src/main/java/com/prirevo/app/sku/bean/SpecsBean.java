package com.prirevo.app.sku.bean;

import java.util.List;

public class SpecsBean {

    private String name;
    private List<OptionsBean> options;

    public String getName() {
        return name;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private String name;
        private boolean selected;
        private boolean enable;

        public String getName() {
            return name;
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
    }
}
