/*
 * Holds a group name and the HqImages flag; besides the constructor, both values can be replaced
 * through setters after construction.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

public class RotoRooterGroupResponse {
    public String GroupName;
    public boolean HqImages;

    public RotoRooterGroupResponse(String groupName, boolean hqImages) {
        GroupName = groupName;
        HqImages = hqImages;
    }

    public String getGroupName() {
        return GroupName;
    }

    public boolean isHqImages() {
        return HqImages;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setHqImages(boolean hqImages) {
        HqImages = hqImages;
    }
}
