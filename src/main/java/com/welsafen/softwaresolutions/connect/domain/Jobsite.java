/*
 * A job-site address with coordinates, stored by ORMLite in the "Jobsite" table. The string
 * constructor parses latitude and longitude and falls back to 0.0 when a value cannot be parsed.
 * equals compares every address field and both coordinates but not the id, and getDisplayAddress
 * joins the address parts into one comma-separated line.
 */
package com.welsafen.softwaresolutions.connect.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Jobsite")
public class Jobsite implements Serializable, Cloneable {
    public static final long serialVersionUID = -9141821072645142247L;

    public static final String TABLE_NAME = "Jobsite";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ADDRESS1 = "address1";
    public static final String COLUMN_ADDRESS2 = "address2";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_POSTAL_CODE = "postalCode";

    /**
     * Assigned by ORMLite on insert. equals ignores it, so a saved job site and an unsaved copy
     * with the same address compare equal.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public int mId;

    @DatabaseField(columnName = COLUMN_CITY)
    public String mCity;

    @DatabaseField(columnName = COLUMN_STATE)
    public String mState;

    @DatabaseField(columnName = COLUMN_ADDRESS1)
    public String mAddress1;

    @DatabaseField(columnName = COLUMN_ADDRESS2)
    public String mAddress2;

    /**
     * Boxed Double: the string constructor always sets a number here, but the no-argument
     * constructor and the setter can leave or set null.
     */
    @DatabaseField(columnName = COLUMN_LATITUDE)
    public Double mLatitude;

    @DatabaseField(columnName = COLUMN_LONGITUDE)
    public Double mLongitude;

    @DatabaseField(columnName = COLUMN_POSTAL_CODE)
    public String mPostalCode;

    /**
     * ORMLite needs this no-argument constructor to create objects when it reads rows.
     */
    public Jobsite() {

    }

    /**
     * Coordinates arrive as text and are parsed here; the other fields are stored exactly as
     * given, without trimming.
     */
    public Jobsite(String city, String state, String address1, String address2, String latitude,
            String longitude, String postalCode) {
        super();
        mCity = city;
        mState = state;
        mAddress1 = address1;
        mAddress2 = address2;

        try {
            // Double.valueOf trims surrounding whitespace, so " 41.5 " gives 41.5. An empty string
            // or "abc" throws NumberFormatException, and null throws NullPointerException; both
            // fall back to 0.0.
            mLatitude = Double.valueOf(latitude);
        } catch (NumberFormatException | NullPointerException e) {
            mLatitude = 0.0;
        }

        try {
            // Parsed the same way as latitude, so an unparseable longitude becomes 0.0 and is
            // stored as a real coordinate.
            mLongitude = Double.valueOf(longitude);
        } catch (NumberFormatException | NullPointerException e) {
            mLongitude = 0.0;
        }

        mPostalCode = postalCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object otherObject) {
        // Unlike Contact, the postal code is compared here. Double.equals compares the stored bit
        // patterns, so 0.0 and -0.0 differ.
        if (otherObject instanceof Jobsite) {
            Jobsite jobsite = (Jobsite) otherObject;

            return (((jobsite.getCity() == null) ? getCity() == null : (jobsite.getCity()
                    .equals(getCity())))
                    && ((jobsite.getState() == null) ? getState() == null : (jobsite.getState()
                            .equals(getState())))
                    && ((jobsite.getAddress1() == null) ? getAddress1() == null : (jobsite
                            .getAddress1().equals(getAddress1())))
                    && ((jobsite.getAddress2() == null) ? getAddress2() == null : (jobsite
                            .getAddress2().equals(getAddress2())))
                    && ((jobsite.getLatitude() == null) ? getLatitude() == null : (jobsite
                            .getLatitude().equals(getLatitude())))
                    && ((jobsite.getLongitude() == null) ? getLongitude() == null : (jobsite
                            .getLongitude().equals(getLongitude()))) && ((jobsite.getPostalCode() == null) ?  
                            getPostalCode() == null : (jobsite.getPostalCode().equals(getPostalCode()))));

        }
        return false;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * The same joining rule as Contact: address1 goes in untrimmed and with no separator, and each
     * later part is trimmed and skipped when null or blank. For example, "5 Oak Rd", null,
     * "Dover", "DE" and "" give "5 Oak Rd, Dover, DE".
     */
    public String getDisplayAddress() {
        String returnDisplayAddress = "";

        returnDisplayAddress = ((getAddress1() == null) ? "" : getAddress1());
        returnDisplayAddress += ((mAddress2 == null || mAddress2.trim().isEmpty()) ? ""
                : (", " + mAddress2.trim()));
        returnDisplayAddress += ((mCity == null || mCity.trim().isEmpty()) ? "" : (", " + mCity
                .trim()));
        returnDisplayAddress += ((mState == null || mState.trim().isEmpty()) ? "" : (", " + mState
                .trim()));
        returnDisplayAddress += ((mPostalCode == null || mPostalCode.trim().isEmpty()) ? "" : (", " + mPostalCode
                .trim()));

        return returnDisplayAddress;
    }

    public int getId() {
        return mId;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getState() {
        return mState;
    }

    public void setAddress1(String address1) {
        mAddress1 = address1;
    }

    public void setAddress2(String address2) {
        mAddress2 = address2;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public void setState(String state) {
        mState = state;
    }
}
