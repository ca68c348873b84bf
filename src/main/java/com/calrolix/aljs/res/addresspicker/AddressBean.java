/*
 * Mirrors the nested address data: every level holds a name and a list called childs of the next
 * level, ending with streets, which have only a name. Nothing here fills in missing lists, so any
 * childs may be null, and DataHelper and the pickers check for that. DataHelper maps the data onto
 * these classes with Gson, which matches keys to field names, so renaming a field changes what
 * gets parsed.
 */
package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * 四级地址：省 → 市（CityChildsBean）→ 区县（CountyChildsBean）→ 街道（StreetChildsBean）
 */
public class AddressBean {
    private String name;
    private List<CityChildsBean> childs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<CityChildsBean> childs) {
        this.childs = childs;
    }

    /**
     * City level; its childs are counties.
     */
    public static class CityChildsBean {
        private String name;
        private List<CountyChildsBean> childs;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CountyChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<CountyChildsBean> childs) {
            this.childs = childs;
        }

        /**
         * County level, nested inside the city class, so its full type name carries both enclosing
         * names.
         */
        public static class CountyChildsBean {
            private String name;
            private List<StreetChildsBean> childs;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<StreetChildsBean> getChilds() {
                return childs;
            }

            public void setChilds(List<StreetChildsBean> childs) {
                this.childs = childs;
            }

            /**
             * Streets are the leaf level: they have no childs list, so the four-level picker
             * always ends here.
             */
            public static class StreetChildsBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
