/*
 * Maps an account type id to a display label, an icon and the uri that opens its detail. It also
 * turns an account document into an Account. The three type constants drive every when branch, and
 * unknown ids fall back to the profile label and icon.
 */
package com.zalviren.carbon.provider.helper

import androidx.annotation.DrawableRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi
import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.drarerex.frame.provider.helper.ResourceHelper
import io.reactivex.rxjava3.core.Single

/**
 * Account type ids: 5 e-mail, 8 phone, 10 plain link; any other type is a profile url.
 */
object AccountHelper {
    const val TYPE_EMAIL = 5
    const val TYPE_PHONE = 8
    const val TYPE_LINK = 10

    private const val MAIL_TO = "mailto:"
    private const val TEL = "tel:"
    private const val HTTP = "http://"
    private const val HTTPS = "https://"

    @JvmStatic
    fun getVisibleName(typeId: Int): String {
        return ResourceHelper.getString(
            when (typeId) {
                TYPE_EMAIL -> R.string.account_type_email
                TYPE_PHONE -> R.string.account_type_phone
                TYPE_LINK -> R.string.account_type_link
                else -> R.string.account_type_profile
            }
        )
    }

    @JvmStatic
    @DrawableRes
    fun getDrawableResource(typeId: Int): Int {
        return when (typeId) {
            TYPE_EMAIL -> R.drawable.ic_account_email
            TYPE_PHONE -> R.drawable.ic_account_phone
            TYPE_LINK -> R.drawable.ic_account_link
            else -> R.drawable.ic_account_profile
        }
    }

    /**
     * E-mail and phone details open as mailto: and tel: uris; a detail without a scheme opens as
     * an https url.
     */
    @JvmStatic
    fun getListItemOpenUrl(typeId: Int, detail: String): String {
        return when {
            typeId == TYPE_EMAIL -> MAIL_TO + detail
            typeId == TYPE_PHONE -> TEL + detail
            detail.startsWith(HTTP) || detail.startsWith(HTTPS) -> detail
            else -> HTTPS + detail
        }
    }

    @JvmStatic
    fun getAccountFromResponse(response: CarbonObjectDocument<AccountJsonApi>): Single<Account> {
        // fromCallable defers the null check until subscription, so a document without a primary
        // resource reaches the subscriber as an error instead of throwing at the call site.
        return Single.fromCallable { response }
            .flatMap { accountCarbonDocument: CarbonObjectDocument<AccountJsonApi> ->
                val accountJsonApi = accountCarbonDocument.get()
                if (accountJsonApi == null) {
                    Single.error<Account>(NullPointerException("accountJsonApi is null"))
                } else Single.just(Account.fromJsonApi(accountJsonApi))
            }
    }
}
