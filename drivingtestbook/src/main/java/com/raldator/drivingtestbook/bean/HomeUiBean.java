/*
 * Models a home-screen layout as a tree. The root has a name, a list of HomeJZBean entries and a
 * list of HomeTabBean entries. Each HomeJZBean has a type and a list of HomeKMBean sections, and
 * each section holds a kmType plus three lists of banner, MK and Zxlx items. A single static
 * instance is shared through getInstance and setInstance, so whoever builds the tree must call
 * setInstance before readers ask for it. All getters return the stored references as they are,
 * with no copying or null checks.
 */
package com.raldator.drivingtestbook.bean;

import java.util.List;

public class HomeUiBean {

    /**
     * Process-wide shared tree; it stays null until setInstance is called, and getInstance returns
     * whatever was last stored, including null.
     */
    private static HomeUiBean instance;
    private String name;
    private List<HomeJZBean> jiazhao;
    private List<HomeTabBean> tabBar;

    public String getName() {
        return name;
    }

    public static HomeUiBean getInstance() {
        return instance;
    }

    /**
     * Replaces the shared tree outright with no synchronization; passing null clears it, and
     * readers already holding the old reference keep seeing the old tree.
     */
    public static void setInstance(HomeUiBean instance) {

        HomeUiBean.instance = instance;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change the shared tree.
     */
    public List<HomeJZBean> getJiazhao() {
        return jiazhao;
    }

    public void setJiazhao(List<HomeJZBean> jiazhao) {
        this.jiazhao = jiazhao;
    }

    public List<HomeTabBean> getTabBar() {
        return tabBar;
    }

    public void setTabBar(List<HomeTabBean> tabBar) {
        this.tabBar = tabBar;
    }

    /**
     * One grouping with a type string and its own list of HomeKMBean sections.
     */
    public static class HomeJZBean {

        private List<HomeKMBean> km;
        private String type;

        public List<HomeKMBean> getKm() {
            return km;
        }

        public void setKm(List<HomeKMBean> km) {
            this.km = km;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One section inside a HomeJZBean, identified by kmType and carrying three independent
         * lists; any of them is null if it was never set.
         */
        public static class HomeKMBean {

            private String kmType;
            private List<HomeBannerBean> bannerBar;
            private List<MKBarBean> mkBar;
            private List<ZxlxBarBean> zhuangxianBar;

            public String getKmType() {
                return kmType;
            }

            public void setKmType(String kmType) {
                this.kmType = kmType;
            }

            public List<HomeBannerBean> getBannerBar() {
                return bannerBar;
            }

            public void setBannerBar(List<HomeBannerBean> bannerBar) {
                this.bannerBar = bannerBar;
            }

            public List<MKBarBean> getMkBar() {
                return mkBar;
            }

            public void setMkBar(List<MKBarBean> mkBar) {
                this.mkBar = mkBar;
            }

            public List<ZxlxBarBean> getZhuangxianBar() {
                return zhuangxianBar;
            }

            public void setZhuangxianBar(List<ZxlxBarBean> zhuangxianBar) {
                this.zhuangxianBar = zhuangxianBar;
            }

            public static class HomeBannerBean {

                private String bannerType;
                private String bannerUrl;
                private String pathId;

                public String getBannerType() {
                    return bannerType;
                }

                public void setBannerType(String bannerType) {
                    this.bannerType = bannerType;
                }

                public String getBannerUrl() {
                    return bannerUrl;
                }

                public void setBannerUrl(String bannerUrl) {
                    this.bannerUrl = bannerUrl;
                }

                public String getPathId() {
                    return pathId;
                }

                public void setPathId(String pathId) {
                    this.pathId = pathId;
                }
            }

            /**
             * Three strings for one MK item. It has the same shape as ZxlxBarBean, so a Zxlx item
             * can be turned into an MK item through the converting constructor.
             */
            public static class MKBarBean {
                private String mkId;
                private String mkName;
                private String mkUrl;

                /**
                 * Declaring the converting constructor below removes Java's implicit no-arg
                 * constructor, so this empty one keeps new MKBarBean() possible.
                 */
                public MKBarBean() {
                }

                /**
                 * Copies id, URL and name field by field, sharing the same String references; a
                 * null argument throws NullPointerException at the first getter call.
                 */
                public MKBarBean(ZxlxBarBean zxlxBarBean) {
                    this.mkId = zxlxBarBean.getMkId();
                    this.mkUrl = zxlxBarBean.getMkUrl();
                    this.mkName = zxlxBarBean.getMkName();
                }

                public String getMkId() {
                    return mkId;
                }

                public void setMkId(String mkId) {
                    this.mkId = mkId;
                }

                public String getMkName() {
                    return mkName;
                }

                public void setMkName(String mkName) {
                    this.mkName = mkName;
                }

                public String getMkUrl() {
                    return mkUrl;
                }

                public void setMkUrl(String mkUrl) {
                    this.mkUrl = mkUrl;
                }
            }

            /**
             * Same three fields as MKBarBean but a separate type; convert it with new
             * MKBarBean(zxlxBarBean) wherever an MK item is needed.
             */
            public static class ZxlxBarBean {

                private String mkId;
                private String mkName;
                private String mkUrl;

                public String getMkId() {
                    return mkId;
                }

                public void setMkId(String mkId) {
                    this.mkId = mkId;
                }

                public String getMkName() {
                    return mkName;
                }

                public void setMkName(String mkName) {
                    this.mkName = mkName;
                }

                public String getMkUrl() {
                    return mkUrl;
                }

                public void setMkUrl(String mkUrl) {
                    this.mkUrl = mkUrl;
                }
            }
        }

    }

    /**
     * One tab-bar entry with a name and two URL strings, tapUrlN and tapUrlS. It sits at the root
     * beside the HomeJZBean list, not inside it.
     */
    public static class HomeTabBean {

        private String tapName;
        private String tapUrlN;
        private String tapUrlS;

        public String getTapName() {
            return tapName;
        }

        public void setTapName(String tapName) {
            this.tapName = tapName;
        }

        public String getTapUrlN() {
            return tapUrlN;
        }

        public void setTapUrlN(String tapUrlN) {
            this.tapUrlN = tapUrlN;
        }

        public String getTapUrlS() {
            return tapUrlS;
        }

        public void setTapUrlS(String tapUrlS) {
            this.tapUrlS = tapUrlS;
        }
    }
}
