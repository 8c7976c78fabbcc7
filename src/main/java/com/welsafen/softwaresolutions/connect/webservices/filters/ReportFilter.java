/*
 * Turns report search options into a map for a report request. The Builder setters collect the
 * options. build() always writes paging, sort and the assigned-to-current-user flag, then adds
 * each optional criterion only when it is set: non-zero ids, non-blank strings, non-null dates and
 * flags, and a full coordinate pair. Dates go through TimeUtils.calculateTimeSince1601. The map
 * takes Object values, so those date entries keep that call's return type while the rest are
 * strings.
 */
package com.welsafen.softwaresolutions.connect.webservices.filters;

import com.welsafen.softwaresolutions.connect.utils.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/***************************************************************************************************
 ************************************  Filter Options for Report Request.  *********************************
 ***************************************************************************************************/
public class ReportFilter
{
    /**
     *  INDICATE IGNORE SORT CRITERIA USE NO SORT ORDER
     **/
    public static final int IGNORE_SORT_CRITERIA = -1;


    /**
     * MEMBER VARIABLES
     **/
    public Map<String, Object> filter;


    /**
     * CONSTRUCTOR
     **/
    public ReportFilter(Map filter)
    {
        // Takes a raw Map, and the map is stored by reference, not copied.
        this.filter = filter;
    }


    /**
     * GETTERS
     **/
    public Map<String, Object> getFilter()
    {
        return filter;
    }


    /***************************************************************************************************
     **************************************  Builder for Report Filter Properties. **************************************
     ***************************************************************************************************/
    public static class Builder
    {
        public int pageIndex = 1;
        public int pageSize = 100;
        /**
         * Unlike ContactFilter, the default sort here is JOB_DATE (6) rather than no sort.
         */
        public int sortBy = SortOrder.JOB_DATE;
        /**
         * Null dates are left out of the filter. A set Date is read only when build() runs, so
         * changing that Date object before then changes what is sent.
         */
        public Date startDate;
        public Date endDate;
        /**
         * 0 means unset for both reportId and contactId. Any other int, negative values included,
         * is written.
         */
        public int reportId = 0;
        public String reasonForCall = null;
        public int contactId = 0;

        public String contactFileAs = null;
        public String address1 = null;
        public String city = null;
        public String state = null;
        public String postalCode = null;
        /**
         * Boxed so that null means unset. Only a full pair is written.
         */
        public Double latitude;
        public Double longitude;

        /**
         * Always written by build(). If it is set to null, String.valueOf produces the text
         * "null".
         */
        public Boolean showJobsAssignedToCurrentUser = false;
        /**
         * Defaults to true, so excludeClosedJobs=true is sent unless a caller changes it. Setting
         * null drops the key.
         */
        public Boolean excludeClosedJobs = true;
        public Boolean ascending = null;

        public Builder()
        {}


        /** SETTERS **/
        public Builder setPageIndex(int pageIndex)
        {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder setPageSize(int pageSize)
        {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSortBy(int sortBy)
        {
            this.sortBy = sortBy;
            return this;
        }

        public Builder setStartDate(Date startDate)
        {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate)
        {
            this.endDate = endDate;
            return this;
        }

        /**
         * This value goes out under the key jobID.
         */
        public Builder setReportID(int reportId)
        {
            this.reportId = reportId;
            return this;
        }

        public Builder setReasonForCall(String reasonForCall)
        {
            this.reasonForCall = reasonForCall;
            return this;
        }

        public Builder setContactID(int contactId)
        {
            this.contactId = contactId;
            return this;
        }

        public Builder setContactFileAs(String contactFileAs)
        {
            this.contactFileAs = contactFileAs;
            return this;
        }

        public Builder setAddress1(String address1)
        {
            this.address1 = address1;
            return this;
        }

        public Builder setCity(String city)
        {
            this.city = city;
            return this;
        }

        public Builder setState(String state)
        {
            this.state = state;
            return this;
        }

        public Builder setPostalCode(String postalCode)
        {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setShowJobsAssignedToCurrentUser(Boolean showJobsAssignedToCurrentUser)
        {
            this.showJobsAssignedToCurrentUser = showJobsAssignedToCurrentUser;
            return this;
        }

        public Builder setExcludeClosedJobs(Boolean excludeClosedJobs)
        {
            this.excludeClosedJobs = excludeClosedJobs;
            return this;
        }

        public Builder setAscending(Boolean ascending)
        {
            this.ascending = ascending;
            return this;
        }

        public Builder setLatitude(Double latitude)
        {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(Double longitude)
        {
            this.longitude = longitude;
            return this;
        }


        /** BUILD REPORT FILTER WITH FILTER OPTIONS AS KEY VALUE PAIRS. **/

        public ReportFilter build()
        {
            // Build Filter Map
            Map<String, Object> filter = new HashMap<>();
            // Page 2 of 50 yields pageIndex="2" and pageSize="50". Unlike ContactFilter, there is
            // no pageNumber key.
            filter.put("pageIndex", String.valueOf(pageIndex));
            filter.put("pageSize", String.valueOf(pageSize));
            // Written even when it is IGNORE_SORT_CRITERIA, which is sent as "-1".
            filter.put("sortBy", String.valueOf(sortBy));
            filter.put("showJobsAssignedToCurrentUser", String.valueOf(showJobsAssignedToCurrentUser));


            // Optional Criteria
            if( excludeClosedJobs != null )
            {
                // A null flag leaves the key out instead of sending "null".
                filter.put("excludeClosedJobs", String.valueOf(excludeClosedJobs));
            }

            if( reportId != 0 )
            {
                // A reportId of 1234 becomes jobID="1234".
                filter.put("jobID", String.valueOf(reportId));
            }

            if( address1 != null && !"".equals(address1.trim()) )
            {
                // Trimming is used only for the blank test, and the untrimmed text is stored.
                // Whitespace-only strings are skipped.
                filter.put("address1", this.address1);
            }

            if( city != null && !"".equals(city.trim()) )
            {
                filter.put("city", this.city);
            }

            if( contactFileAs != null && !"".equals(contactFileAs.trim()) )
            {
                filter.put("contactFileAs", this.contactFileAs);
            }

            if( contactId != 0 )
            {
                filter.put("contactID", String.valueOf(contactId));
            }

            if( postalCode != null && !"".equals(postalCode.trim()) )
            {
                filter.put("postalCode", this.postalCode);
            }

            if( reasonForCall != null && !"".equals(reasonForCall.trim()) )
            {
                filter.put("reasonForCall", this.reasonForCall);
            }

            if( state != null && !"".equals(state.trim()) )
            {
                filter.put("state", this.state);
            }

            if( startDate != null )
            {
                // Passes the date's milliseconds since 1970 to TimeUtils and stores the result
                // unchanged under StartDate. StartDate and EndDate are capitalized, while the
                // other keys are camelCase.
                filter.put("StartDate", TimeUtils.calculateTimeSince1601(startDate.getTime()));
            }

            if( endDate != null )
            {
                // Handled separately from StartDate, so a range can be open on either end.
                filter.put("EndDate", TimeUtils.calculateTimeSince1601(endDate.getTime()));
            }

            if( ascending != null )
            {
                // Added only when ascending was set, as "true" or "false".
                filter.put("isAscending", String.valueOf(ascending));
            }

            if( latitude != null && longitude != null )
            {
                // If only one coordinate is set, neither key is written.
                filter.put("latitude", String.valueOf(latitude));
                filter.put("longitude", String.valueOf(longitude));
            }


            // build() creates a new HashMap on each call, so repeated builds share no map.
            return new ReportFilter(filter);
        }

        /** REPORT SORT CRITERIA ENUMERATION. **/
        public static class SortOrder
        {
            /**
             * Numeric codes sent through sortBy. The list skips 8, and PRIORITY is 9.
             */
            public static final int NO_SORT = 0;
            public static final int JOB_NAME = 1;
            public static final int CUSTOMER_NAME = 2;
            public static final int CITY = 3;
            public static final int STATE = 4;
            public static final int ZIPCODE = 5;
            public static final int JOB_DATE = 6;
            public static final int ADDRESS = 7;
            public static final int PRIORITY = 9;
        }

    }

}
