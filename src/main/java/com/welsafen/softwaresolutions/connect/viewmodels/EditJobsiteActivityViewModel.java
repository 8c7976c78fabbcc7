/*
 * Holds the jobsite being edited and clears its stored coordinates when an address field differs
 * from the edited text. getJobsite creates an empty Jobsite on first use. addressChanged and
 * checkIfAddressChanged need a jobsite that was already set or created.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.Jobsite;

import javax.inject.Inject;

public class EditJobsiteActivityViewModel {

    @Inject
    public EditJobsiteActivityViewModel() {

    }

    public Jobsite jobsite;

    public Jobsite getJobsite() {

        if (jobsite == null){
            jobsite = new Jobsite();
        }

        return jobsite;
    }

    public void setJobsite(Jobsite jobsite){
        this.jobsite = jobsite;
    }

    public void addressChanged(){
        jobsite.setLatitude(null);
        jobsite.setLongitude(null);
    }

    /**
     * Compares trimmed text, and a field that is null on the jobsite never counts as changed. For
     * example, a stored city of " Austin " matches "Austin", while "Boston" clears latitude and
     * longitude. When several fields differ, the coordinates are simply cleared again.
     */
    public void checkIfAddressChanged(String address1, String address2, String city, String state, String postalCode){

        if (jobsite.getAddress1() != null && !jobsite.getAddress1().trim().equals(address1.trim())){

            addressChanged();
        }

        if (jobsite.getAddress2() != null && !jobsite.getAddress2().trim().equals(address2.trim())){

            addressChanged();
        }

        if (jobsite.getCity() != null && !jobsite.getCity().trim().equals(city.trim())){

            addressChanged();
        }

        if (jobsite.getState() != null && !jobsite.getState().trim().equals(state.trim())){

            addressChanged();
        }

        if (jobsite.getPostalCode() != null && !jobsite.getPostalCode().trim().equals(postalCode.trim())){

            addressChanged();
        }
    }
}
