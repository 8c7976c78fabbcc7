/*
 * Carries a title, description, job ID and access type set once through the constructor; the
 * capitalized public fields can still be written directly, while the getters only read them.
 */
package com.welsafen.softwaresolutions.connect.webservices.dto;

public class MediaDetailsDTO {

    public String Title;
    public String Description;
    public int JobID;
    public int AccessType;

    public MediaDetailsDTO(String title, String description, int jobId, int accessType) {

        this.Title = title;
        this.Description = description;
        this.JobID = jobId;
        this.AccessType = accessType;
    }

    public int getAccessType() {
        return AccessType;
    }

    public String getDescription() {
        return Description;
    }

    public int getJobID() {
        return JobID;
    }

    public String getTitle() {
        return Title;
    }
}
