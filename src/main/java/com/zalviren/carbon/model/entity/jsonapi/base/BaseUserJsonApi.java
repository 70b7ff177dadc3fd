/*
 * JSON:API user resource that extends the mini user base with an accounts relationship and profile
 * fields mapped from snake_case keys. fromUser goes the other way, filling any
 * BaseUserJsonApiModel implementation from a User entity, while getAccountList resolves the
 * accounts relationship against the owning document and converts it to Account entities.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;

public class BaseUserJsonApi extends BaseMiniUserJsonApi implements BaseUserJsonApiModel {

    private static final long serialVersionUID = 3919589484638906205L;
    @Nullable
    private HasMany<AccountJsonApi> accounts;
    private String bio;
    @Json(name = "place_address")
    private String placeAddress;
    @Json(name = "place_id")
    private String placeId;
    @Json(name = "is_ghost")
    private boolean isGhost;
    @Json(name = "firebase_id")
    private String firebaseId;
    private String email;

    /**
     * Generic in the target class, so subclasses reuse the same mapping.
     * BaseTinyUserJsonApi.fromMiniUser creates the instance and fills the base fields, and the
     * remaining fields are copied on top. The Firebase id is taken from user.getUid(). Title and
     * company go through interface setters, because their fields are not declared in this class.
     */
    public static <T extends BaseUserJsonApiModel> T fromUser(User user, Class<T> modelClass) {
        T jsonApi = BaseTinyUserJsonApi.fromMiniUser(user, modelClass);
        jsonApi.setTitle(user.getTitle());
        jsonApi.setCompany(user.getCompany());
        jsonApi.setBio(user.getBio());
        jsonApi.setPlaceAddress(user.getPlaceAddress());
        jsonApi.setPlaceId(user.getPlaceId());
        jsonApi.setGhost(user.isGhost());
        jsonApi.setFirebaseId(user.getUid());
        jsonApi.setEmail(user.getEmail());
        return jsonApi;
    }

    @Override
    public List<Account> getAccountList() {
        return Account.fromJsonApi(getAccountsJsonApi());
    }

    public List<AccountJsonApi> getAccountsJsonApi() {
        // Resolved against the document this resource came from. A missing "accounts" relationship
        // yields a new empty list.
        if (accounts != null) return accounts.get(getDocument());
        return new ArrayList<>();
    }

    @Override
    public String getBio() {
        return bio;
    }

    @Override
    public void setBio(String bio) {
        this.bio = bio;
    }

    @Override
    public String getPlaceAddress() {
        return placeAddress;
    }

    @Override
    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public boolean isGhost() {
        return isGhost;
    }

    @Override
    public void setGhost(boolean ghost) {
        isGhost = ghost;
    }

    @Override
    public String getFirebaseId() {
        return firebaseId;
    }

    @Override
    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }
}
