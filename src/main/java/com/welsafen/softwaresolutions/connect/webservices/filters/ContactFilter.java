/*
 * Turns contact search options into a flat string-to-string map for a paged contact request.
 * Callers chain the Builder setters, and build() then writes the paging and sort keys every time
 * and adds each optional criterion only when it holds a value. The map is wrapped in a
 * ContactFilter and read back through getFilter(). String criteria that are null or
 * whitespace-only are skipped, and the two coordinates are written only as a pair.
 */
package com.welsafen.softwaresolutions.connect.webservices.filters;

import java.util.HashMap;
import java.util.Map;

/***************************************************************************************************
 ****************************  Filter Options for Contact Paged Request.  **********************************
 ***************************************************************************************************/
public class ContactFilter
{
    /**
     *  INDICATE IGNORE SORT CRITERIA USE NO SORT ORDER
     **/
    public static final int IGNORE_SORT_CRITERIA = -1;
    /**
     * build() never tests against this value. setContactId(0) produces "0", which is not blank, so
     * it is written as ContactID=0.
     */
    public static final int INVALID_CONTACT_ID = 0;


    /**
     * MEMBER VARIABLES
     **/
    public Map<String, String> filter;


    /**
     * CONSTRUCTOR
     **/
    public ContactFilter(Map filter)
    {
        // Takes a raw Map, so the assignment is unchecked. The map is kept by reference and not
        // copied.
        this.filter = filter;
    }


    /**
     * GETTERS
     **/
    public Map<String, String> getFilter()
    {
        return filter;
    }


    /***************************************************************************************************
     ****************************  Builder for Contact Filter Properties. **********************************
     ***************************************************************************************************/
    public static class Builder
    {
        /**
         * Paging defaults to page 1 of 100 items. These fields are public and can also be set
         * directly.
         */
        public int pageIndex = 1;
        public int pageSize = 100;
        public String fileAs = null;
        public String address1 = null;
        public String city = null;
        public String state = null;
        public String phone = null;
        /**
         * Boxed Double so that null can mean unset. build() writes coordinates only when both are
         * non-null.
         */
        public Double latitude;
        public Double longitude;
        /**
         * Held as a string because setContactId converts the int with String.valueOf. It stays
         * null until that setter is called.
         */
        public String contactId;
        /**
         * Null means no isAscending key is sent at all.
         */
        public Boolean ascending = null;
        public int sortBy = SortOrder.SORT_BY_NO_SORT;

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

        public Builder setFileAs(String fileAs)
        {
            this.fileAs = fileAs;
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

        public Builder setPhone(String phone)
        {
            this.phone = phone;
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

        public Builder setContactId(int contactId)
        {
            // An id of 42 becomes "42". Any int, including 0 or a negative value, gives a
            // non-blank string, so build() will write it.
            this.contactId = String.valueOf(contactId);
            return this;
        }

        public Builder setSortBy(int sortBy)
        {
            this.sortBy = sortBy;
            return this;
        }

        public Builder setAscending(Boolean ascending)
        {
            this.ascending = ascending;
            return this;
        }


        /** GETTERS **/
        public double getLatitude()
        {
            // Auto-unboxes the Double, so calling this before setLatitude has been given a
            // non-null value throws NullPointerException.
            return latitude;
        }

        public double getLongitude()
        {
            // Follows the same unboxing rule as getLatitude, so an unset longitude throws
            // NullPointerException.
            return longitude;
        }


        /** BUILD CONTACT FILTER WITH FILTER OPTIONS AS KEY VALUE PAIRS. **/
        public ContactFilter build()
        {
            // Build Filter Map
            Map<String, String> filter = new HashMap<>();
            // The same page index goes under both pageIndex and pageNumber. Page 3 yields
            // pageIndex=3 and pageNumber=3.
            filter.put("pageIndex", String.valueOf(pageIndex));
            filter.put("pageNumber", String.valueOf(pageIndex));
            filter.put("pageSize", String.valueOf(pageSize));
            // Always written, with 0 (no sort) by default. IGNORE_SORT_CRITERIA is sent as "-1"
            // like any other number.
            filter.put("sortBy", String.valueOf(sortBy));


            // Optional Criteria
            if( this.contactId != null && !this.contactId.trim().isEmpty() )
            {
                filter.put("ContactID", this.contactId);
            }

            // Trimming is used only for the blank test, and the stored value keeps its spaces. "
            // Austin " is sent as is, while "   " is skipped. These keys are capitalized, unlike
            // the lowercase paging keys.
            if( address1 != null && !"".equals(address1.trim()) )
            {
                filter.put("Address1", this.address1);
            }

            if( city != null && !"".equals(city.trim()) )
            {
                filter.put("City", this.city);
            }

            if( state != null && !"".equals(state.trim()) )
            {
                filter.put("State", this.state);
            }

            if( fileAs != null && !"".equals(fileAs.trim()) )
            {
                filter.put("FileAs", this.fileAs);
            }

            if( phone != null && !"".equals(phone.trim()) )
            {
                filter.put("Phone", this.phone);
            }

            // Both coordinates are needed, so setting only latitude writes neither key. A value of
            // 40.5 is sent as "40.5".
            if( latitude != null && longitude != null )
            {
                filter.put("latitude", String.valueOf(latitude));
                filter.put("longitude", String.valueOf(longitude));
            }

            if( ascending != null )
            {
                // Sent as the text "true" or "false".
                filter.put("isAscending", String.valueOf(ascending));
            }

            // Wraps the map as built. HashMap keeps no key order.
            return new ContactFilter(filter);
        }

        /** CONTACT SORT CRITERIA ENUMERATION. **/
        public static class SortOrder
        {
            public static final int SORT_BY_NO_SORT = 0;
            public static final int SORT_BY_LAST_NAME = 1;
            public static final int SORT_BY_CITY = 2;
            public static final int SORT_BY_STATE = 3;
            public static final int SORT_BY_ZIP_CODE = 4;
            public static final int SORT_BY_COMPANY_NAME = 5;
            public static final int SORT_BY_FILE_AS = 6;
        }
    }

}
