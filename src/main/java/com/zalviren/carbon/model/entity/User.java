/*
 * Models a user as a Realm object keyed by a numeric id, with profile text, an auth token, ghost
 * and unknown-user flags and a list of accounts. The three @Ignore flags live only in memory and
 * read back as false after a round trip through Realm. fromJsonApi fills the object from any
 * BaseUserJsonApi and, by runtime subtype, also copies the unknown-user flag or the token. Factory
 * methods build partial users, getFullName and convertAsUserMap derive display data, and equality
 * depends on the id alone.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseUserJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class User implements RealmModel {

    @PrimaryKey
    private long id;
    private String uid;
    private String firstName;
    private String lastName;
    private String email;
    private String pictureUrl;
    private String title;
    private String company;
    private String bio;
    private String placeAddress;
    private String placeId;
    /**
     * Filled only when the source is a UserJsonApi; other sources leave it null.
     */
    private String token;
    private boolean isGhost;
    private boolean unknownUser;
    @Ignore
    private boolean online;
    @Ignore
    private boolean isFromLinkedinModule;
    @Ignore
    private boolean linkedinMember;
    /**
     * Stored as a RealmList. getAccounts returns an ArrayList copy instead, so edits to the
     * returned list do not reach this field.
     */
    private RealmList<Account> accounts;

    public User() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGhost() {
        return isGhost;
    }

    public void setGhost(boolean isGhost) {
        this.isGhost = isGhost;
    }

    public boolean isUnknownUser() {
        return unknownUser;
    }

    public void setUnknownUser(boolean unknownUser) {
        this.unknownUser = unknownUser;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isFromLinkedinModule() {
        return isFromLinkedinModule;
    }

    public void setFromLinkedinModule(boolean isFromLinkedinModule) {
        this.isFromLinkedinModule = isFromLinkedinModule;
    }

    public boolean isLinkedinMember() {
        return linkedinMember;
    }

    public void setLinkedinMember(boolean linkedinMember) {
        this.linkedinMember = linkedinMember;
    }

    /**
     * Returns null only while no list has been set. After any setAccounts call, including
     * fromJsonApi, it returns a new ArrayList of the same elements, empty if none.
     */
    public ArrayList<Account> getAccounts() {
        return accounts == null ? null : new ArrayList<>(accounts);
    }

    public static User fromJsonApi(BaseUserJsonApi j) {
        if (j == null) return null;
        User user = new User();
        user.setId(Long.parseLong(j.getId()));
        // The uid comes from the resource's Firebase id, not from the numeric id above.
        user.setUid(j.getFirebaseId());
        user.setFirstName(j.getFirstName());
        user.setLastName(j.getLastName());
        user.setEmail(j.getEmail());
        user.setPictureUrl(j.getPictureUrl());
        user.setTitle(j.getTitle());
        user.setCompany(j.getCompany());
        user.setBio(j.getBio());
        user.setPlaceAddress(j.getPlaceAddress());
        user.setPlaceId(j.getPlaceId());
        // setIsGhost and setGhost write the same field and can be used interchangeably.
        user.setIsGhost(j.isGhost());
        user.setAccounts(j.getAccountList());
        // The two checks are independent. A plain BaseUserJsonApi leaves unknownUser false and
        // token null, and a type matching both checks would get both values.
        if (j instanceof ContinueJsonApi) user.setUnknownUser(((ContinueJsonApi) j).isUnknownUser());
        if (j instanceof UserJsonApi) user.setToken(((UserJsonApi) j).getToken());
        return user;
    }

    /**
     * A user that carries only its id and email.
     */
    public static User getRawUser(long id, String email) {
        User user = new User();
        user.setId(id);
        user.setEmail(email);
        return user;
    }

    /**
     * Stand-in for a user the app could not load: only the id is known.
     */
    public static User getUnknownUser(long id) {
        User user = new User();
        user.setId(id);
        user.setUnknownUser(true);
        return user;
    }

    /**
     * Joins the names with one space, or returns whichever is non-null; both null gives null.
     * Empty strings are kept, for example firstName "Ana" and lastName "" give "Ana ".
     */
    public String getFullName() {
        if (firstName == null) return lastName;
        if (lastName == null) return firstName;
        return firstName + " " + lastName;
    }

    public void setIsGhost(boolean isGhost) {
        this.isGhost = isGhost;
    }

    /**
     * The cast selects the List overload; calling setAccounts(accounts) directly here would call
     * this same method again without end.
     */
    public void setAccounts(ArrayList<Account> accounts) {
        setAccounts((List<Account>) accounts);
    }

    /**
     * Always replaces the field with a fresh RealmList, so null input leaves an empty list rather
     * than null.
     */
    public void setAccounts(List<Account> accounts) {
        this.accounts = new RealmList<>();
        if (accounts != null) this.accounts.addAll(accounts);
    }

    /**
     * LinkedHashMap keeps insertion order, so keys come out as id, full_name, email, title,
     * company. The id is boxed as a Long and any value may be null.
     */
    public java.util.Map<String, Object> convertAsUserMap() {
        java.util.Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("full_name", getFullName());
        map.put("email", email);
        map.put("title", title);
        map.put("company", company);
        return map;
    }

    /**
     * Compares ids only. instanceof and getId let a Realm-managed proxy equal an unmanaged copy
     * with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        return id == ((User) o).getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
