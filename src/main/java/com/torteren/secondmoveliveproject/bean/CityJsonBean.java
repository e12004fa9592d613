/*
 * Models the address picker's city data as nested levels. data.list holds the provinces, each
 * province's citiesList holds cities with their names, and each city's areaList holds named areas.
 * Only getters exist; the values come from parsing the JSON.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The city data of the address picker (assets/city_area.json): provinces, their cities and each
 * city's areas.
 */
public class CityJsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A province entry here carries only its cities, with no name field.
         */
        public static class ListBean {
            private List<CitiesListBean> citiesList;

            public List<CitiesListBean> getCitiesList() {
                return citiesList;
            }

            public static class CitiesListBean {
                private String city;
                private List<AreaListBean> areaList;

                public String getCity() {
                    return city;
                }

                public List<AreaListBean> getAreaList() {
                    return areaList;
                }

                public static class AreaListBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
