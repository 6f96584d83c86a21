/*
 * Stores banner pictures three levels deep: data holds advertGroups, each group holds
 * advertGroupDetails, and each detail pairs an image URL with a link URL. Reaching a picture means
 * walking every level, and any list or object on the way may be null.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getSchoolLoopList: the banner pictures of the school finder. */
public class FindSchoolLoopItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdvertGroupsBean> advertGroups;

        public List<AdvertGroupsBean> getAdvertGroups() {
            return advertGroups;
        }

        public static class AdvertGroupsBean {

            private List<AdvertGroupDetailsBean> advertGroupDetails;

            public List<AdvertGroupDetailsBean> getAdvertGroupDetails() {
                return advertGroupDetails;
            }

            /**
             * This has the same two fields as the DataBean of FindYzLoopItem, but the types are
             * separate, so code written for one does not accept the other.
             */
            public static class AdvertGroupDetailsBean {

                private String imgUrl;
                private String linkUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }
        }
    }
}
