/*
 * A contact record that ORMLite stores in the "Contact_v2" table, and that can be serialized and
 * cloned. The COLUMN_ constants give the column names used by the field annotations. Contact class
 * is stored as a raw int and read back through the ContactClass enum. equals compares the id with
 * most of the descriptive fields, and getDisplayAddress joins the address parts into one
 * comma-separated line. Timestamps, sync state and the delete flag are not set by the full
 * constructor; they are set only through their own setters.
 */
package com.welsafen.softwaresolutions.connect.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name given here matches TABLE_NAME_V2, not TABLE_NAME, so ORMLite reads and writes
 * only the "Contact_v2" table for this class.
 */
@DatabaseTable(tableName = "Contact_v2")
public class Contact implements Serializable, Cloneable {

  public static final String TABLE_NAME = "Contact";
  public static final String TABLE_NAME_V2 = "Contact_v2";
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_SERVER_ID = "serverId";
  public static final String COLUMN_FILE_AS = "fileAs";
  public static final String COLUMN_FIRST_NAME = "firstName";
  public static final String COLUMN_LAST_NAME = "lastName";
  public static final String COLUMN_TITLE = "title";
  public static final String COLUMN_CONTACT_CLASS = "customerClass";
  public static final String COLUMN_CITY = "city";
  public static final String COLUMN_STATE = "state";
  public static final String COLUMN_ADDRESS1 = "address1";
  public static final String COLUMN_ADDRESS2 = "address2";
  public static final String COLUMN_LATITUDE = "latitude";
  public static final String COLUMN_LONGITUDE = "longitude";
  public static final String COLUMN_POSTAL_CODE = "postalCode";
  public static final String COLUMN_PHONE = "phone";
  public static final String COLUMN_MOBILE_PHONE = "mobilePhone";
  public static final String COLUMN_FAX = "fax";
  public static final String COLUMN_EMAIL = "email";
  public static final String COLUMN_COMPANY_NAME = "companyName";
  public static final String COLUMN_CLIENT_TIMESTAMP = "clientTimestamp";
  public static final String COLUMN_LAST_MODIFIED_DATE = "lastModifiedDate";
  public static final String COLUMN_SYNCED = "synced";
  public static final String COLUMN_LAST_SEEN = "lastSeen";
  public static final String COLUMN_DELETE = "delete";
  public static final String COLUMN_CREATED_FROM_APP_URL = "createdFromAppUrl";
  public static final String COLUMN_PHONE_EXTENSION = "phoneExtension";


  public static final long serialVersionUID = 7724491988413674524L;
  /**
   * ORMLite fills this generated id when the row is created, so a contact built in memory keeps 0
   * until it has been inserted.
   */
  @DatabaseField(columnName = COLUMN_ID, generatedId = true)
  public int mId;

  /**
   * Has no DatabaseField annotation, so this flag is never stored in the table, although Java
   * serialization still carries it.
   */
  public boolean mIsBlankContact;
  /**
   * Kept apart from the local generated mId; equals looks only at mId, so two contacts with the
   * same server id but different local ids are not equal.
   */
  @DatabaseField(columnName = COLUMN_SERVER_ID)
  public int mServerId;
  @DatabaseField(columnName = COLUMN_FILE_AS)
  public String mFileAs;
  @DatabaseField(columnName = COLUMN_FIRST_NAME)
  public String mFirstName;
  @DatabaseField(columnName = COLUMN_LAST_NAME)
  public String mLastName;
  @DatabaseField(columnName = COLUMN_TITLE)
  public String mTitle;
  @DatabaseField(columnName = COLUMN_LAST_MODIFIED_DATE)
  public long mLastModifiedDate;
  /**
   * The raw int is kept as given; getContactClass turns it into the enum, so several stored values
   * can read back as the same class.
   */
  @DatabaseField(columnName = COLUMN_CONTACT_CLASS)
  public int mContactClass;
  @DatabaseField(columnName = COLUMN_CITY)
  public String mCity;
  @DatabaseField(columnName = COLUMN_STATE)
  public String mState;
  @DatabaseField(columnName = COLUMN_ADDRESS1)
  public String mAddress1;
  @DatabaseField(columnName = COLUMN_ADDRESS2)
  public String mAddress2;
  /**
   * Boxed Double so that a contact can have no coordinate at all; equals treats null as equal only
   * to null.
   */
  @DatabaseField(columnName = COLUMN_LATITUDE)
  public Double mLatitude;
  @DatabaseField(columnName = COLUMN_LONGITUDE)
  public Double mLongitude;
  @DatabaseField(columnName = COLUMN_POSTAL_CODE)
  public String mPostalCode;
  @DatabaseField(columnName = COLUMN_PHONE)
  public String mPhone;
  @DatabaseField(columnName = COLUMN_MOBILE_PHONE)
  public String mMobilePhone;
  @DatabaseField(columnName = COLUMN_FAX)
  public String mFax;
  @DatabaseField(columnName = COLUMN_EMAIL)
  public String mEmail;
  @DatabaseField(columnName = COLUMN_COMPANY_NAME)
  public String mCompanyName;
  @DatabaseField(columnName = COLUMN_CLIENT_TIMESTAMP)
  public long mClientTimestamp;
  @DatabaseField(columnName = COLUMN_SYNCED)
  public boolean mSynced;
  @DatabaseField(columnName = COLUMN_LAST_SEEN)
  public long mLastSeenTimestamp;

  @DatabaseField(columnName = COLUMN_DELETE)
  public boolean mDelete;
  
  @DatabaseField(columnName = COLUMN_PHONE_EXTENSION)
  public String mPhoneExtension;

  @DatabaseField(columnName = Contact.COLUMN_CREATED_FROM_APP_URL)
  public boolean mCreatedFromAppUrl;

  /**
   * ORMLite builds objects through this no-argument constructor when it reads rows, so it must
   * stay.
   */
  public Contact() {

  }

  /**
   * Sets every descriptive field but leaves mId, mIsBlankContact, the timestamps other than
   * lastModifiedDate, and the synced, lastSeen, delete and createdFromAppUrl flags at their Java
   * defaults.
   */
  public Contact(int serverId, String fileAs, String firstName, String lastName, String title,
      long lastModifiedDate, int contactClass, String city, String state, String address1,
      String address2, Double latitude, Double longitude, String postalCode, String phone,
      String mobilePhone, String fax, String email, String companyName, String phoneExtension) {
    super();
    mServerId = serverId;
    mFileAs = fileAs;
    mFirstName = firstName;
    mLastName = lastName;
    mTitle = title;
    mLastModifiedDate = lastModifiedDate;
    mContactClass = contactClass;
    mCity = city;
    mState = state;
    mAddress1 = address1;
    mAddress2 = address2;
    mLatitude = latitude;
    mLongitude = longitude;
    mPostalCode = postalCode;
    mPhone = phone;
    mMobilePhone = mobilePhone;
    mFax = fax;
    mEmail = email;
    mCompanyName = companyName;
    mPhoneExtension = phoneExtension;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  public boolean equals(Object otherObject) {
    // A null argument fails instanceof and returns false. Last name, server id, phone extension,
    // the timestamps and the flags are also left out of the comparison. The contact-class term
    // needs no null check because getContactClass never returns null.
    if (otherObject instanceof Contact) {
      Contact contact = (Contact) otherObject;
      // Postal code is not part of the comparison
      return ((contact.getId() == getId())
          && ((contact.getFileAs() == null) ? getFileAs() == null : (contact.getFileAs()
              .equals(getFileAs())))
          && ((contact.getFirstName() == null) ? getFirstName() == null : (contact.getFirstName()
              .equals(getFirstName())))
          && ((contact.getTitle() == null) ? getTitle() == null : (contact.getTitle()
              .equals(getTitle()))) && (contact.getContactClass().equals(getContactClass()))
          && ((contact.getCity() == null) ? getCity() == null : (contact.getCity().equals(getCity())))
          && ((contact.getState() == null) ? getState() == null : (contact.getState()
              .equals(getState())))
          && ((contact.getAddress1() == null) ? getAddress1() == null : (contact.getAddress1()
              .equals(getAddress1())))
          && ((contact.getAddress2() == null) ? getAddress2() == null : (contact.getAddress2()
              .equals(getAddress2())))
          && ((contact.getLatitude() == null) ? getLatitude() == null : (contact.getLatitude()
              .equals(getLatitude())))
          && ((contact.getLongitude() == null) ? getLongitude() == null : (contact.getLongitude()
              .equals(getLongitude())))
          && ((contact.getPhone() == null) ? getPhone() == null : (contact.getPhone()
              .equals(getPhone())))
          && ((contact.getMobilePhone() == null) ? getMobilePhone() == null : (contact
              .getMobilePhone().equals(getMobilePhone())))
          && ((contact.getFax() == null) ? getFax() == null : (contact.getFax().equals(getFax())))
          && ((contact.getEmail() == null) ? getEmail() == null : (contact.getEmail()
              .equals(getEmail())))
          && ((contact.getCompanyName() == null) ? getCompanyName() == null : (contact
              .getCompanyName().equals(getCompanyName()))));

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

  public long getClientTimestamp() {
    return mClientTimestamp;
  }

  public String getCompanyName() {
    return mCompanyName;
  }

  /**
   * Maps 1 to RESIDENTIAL and 2 to COMMERCIAL, and sends every other value to RESIDENTIAL. For
   * example, the default 0 or a stored 7 both read as RESIDENTIAL, so equals also counts them as
   * the same class.
   */
  public ContactClass getContactClass() {
    switch (mContactClass) {
      case 1:
        return ContactClass.RESIDENTIAL;
      case 2:
        return ContactClass.COMMERCIAL;
      default:
        return ContactClass.RESIDENTIAL;
    }
  }

  /**
   * address1 is used untrimmed and with no separator, while each later part is trimmed and dropped
   * when null or blank, otherwise added after ", ". For example, "12 Main St", "  ", " Springfield
   * ", null and "12345" give "12 Main St, Springfield, 12345". With a null address1 and only a
   * city "Springfield", the result is ", Springfield".
   */
  public String getDisplayAddress() {
    String returnDisplayAddress = "";

    returnDisplayAddress = ((getAddress1() == null) ? "" : getAddress1());
    returnDisplayAddress += ((((getAddress2() == null)) || getAddress2().trim().isEmpty()) ? ""
        : (", " + getAddress2().trim()));
    returnDisplayAddress += ((((getCity() == null)) || getCity().trim().isEmpty()) ? ""
        : (", " + getCity().trim()));
    returnDisplayAddress += ((((getState() == null)) || getState().trim().isEmpty()) ? ""
        : (", " + getState().trim()));
    returnDisplayAddress += ((((getPostalCode() == null)) || getPostalCode().trim().isEmpty()) ? ""
        : ", " + getPostalCode().trim());

    return returnDisplayAddress;
  }

  public String getEmail() {
    return mEmail;
  }

  public String getFax() {
    return mFax;
  }

  public String getFileAs() {
    return mFileAs;
  }

  public String getFirstName() {
    return mFirstName;
  }

  public int getId() {
    return mId;
  }

  public long getLastModifiedDate() {
    return mLastModifiedDate;
  }

  public String getLastName() {
    return mLastName;
  }

  public long getLastSeenTimestamp() {
    return mLastSeenTimestamp;
  }

  public Double getLatitude() {
    return mLatitude;
  }

  public Double getLongitude() {
    return mLongitude;
  }

  public String getMobilePhone() {
    return mMobilePhone;
  }

  public String getPhone() {
    return mPhone;
  }

  public String getPhoneExtension() {
    return mPhoneExtension;
  }

  public String getPostalCode() {
    return mPostalCode;
  }

  public int getServerId() {
    return mServerId;
  }

  public String getState() {
    return mState;
  }

  public String getTitle() {
    return mTitle;
  }

  /**
   * @return the isBlankContact
   */
  public boolean isBlankContact() {
    return mIsBlankContact;
  }

  public boolean isCreatedFromAppUrl() {
    return mCreatedFromAppUrl;
  }

  public boolean isDelete() {
    return mDelete;
  }

  public boolean isSynced() {
    return mSynced;
  }

  public void setAddress1(String address1) {
    mAddress1 = address1;
  }

  public void setAddress2(String address2) {
    mAddress2 = address2;
  }

  /**
   * @param isBlankContact the isBlankContact to set
   */
  public void setBlankContact(boolean isBlankContact) {
    mIsBlankContact = isBlankContact;
  }

  public void setCity(String city) {
    mCity = city;
  }

  public void setClientTimestamp(long timestamp) {
    mClientTimestamp = timestamp;
  }

  public void setCompanyName(String companyName) {
    mCompanyName = companyName;
  }

  /**
   * Any int is accepted here; only 2 reads back as COMMERCIAL through getContactClass.
   */
  public void setContactClass(int contactClass) {
    mContactClass = contactClass;
  }

  public void setCreatedFromAppUrl(boolean createdFromAppUrl) {
    mCreatedFromAppUrl = createdFromAppUrl;
  }

  public void setDelete(boolean delete) {
    mDelete = delete;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public void setFax(String fax) {
    mFax = fax;
  }

  public void setFileAs(String fileAs) {
    mFileAs = fileAs;
  }

  public void setFirstName(String firstName) {
    mFirstName = firstName;
  }

  /**
   * Overwrites the generated id. Since equals compares ids, changing it changes which contacts
   * this one is equal to.
   */
  public void setId(int id) {
    mId = id;
  }

  public void setLastName(String lastName) {
    mLastName = lastName;
  }

  public void setLastSeenTimestamp(long lastSeenTimestamp) {
    mLastSeenTimestamp = lastSeenTimestamp;
  }

  public void setLatitude(Double latitude) {
    mLatitude = latitude;
  }

  public void setLongitude(Double longitude) {
    mLongitude = longitude;
  }

  public void setMobilePhone(String mobilePhone) {
    mMobilePhone = mobilePhone;
  }

  public void setPhone(String phone) {
    mPhone = phone;
  }

  public void setPhoneExtension(String phoneExtension) {
    mPhoneExtension = phoneExtension;
  }

  public void setPostalCode(String postalCode) {
    mPostalCode = postalCode;
  }

  public void setServerId(int serverId) {
    mServerId = serverId;
  }

  public void setState(String state) {
    mState = state;
  }

  public void setSynced(boolean synced) {
    mSynced = synced;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  /**
   * The enum form of mContactClass, produced only by getContactClass.
   */
  public enum ContactClass {
    RESIDENTIAL, COMMERCIAL;
  }
}
