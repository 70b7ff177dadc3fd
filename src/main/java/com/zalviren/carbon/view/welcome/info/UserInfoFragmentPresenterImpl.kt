/*
 * Drives the profile-details screen used while finishing sign-up and when editing an existing
 * profile. When attached, it loads the stored user into the view and builds the Firebase auth
 * helper. A photo comes either from the image picker, which is uploaded and its URL handed to the
 * view, or from LinkedIn. Both `continueSignUp` and `update` start from `initUser`, then push the
 * merged user to the backend, save it in the session, refresh the session and report to telemetry.
 * Every subscription is registered through `addDisposable`, and `attachView` must run before any
 * sign-up call because it sets `firebaseAuthInteractor`.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.AccessToken
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import com.drarerex.imagepicker.PickerBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function

/**
 * The constructor parameters are stored into the public properties by the `init` block at the end
 * of the class.
 */
class UserInfoFragmentPresenterImpl(sessionManager: SessionManager, userInteractor: UserInteractor, linkedInAuthInteractor: LinkedInAuthInteractor, telemetry: CarbonTelemetryListener, uploadInteractor: UploadInteractor) : BaseToolbarFragmentPresenterImpl<UserInfoFragmentView>(), UserInfoFragmentPresenter {
    val sessionManager: SessionManager
    val userInteractor: UserInteractor
    val linkedInAuthInteractor: LinkedInAuthInteractor
    val telemetry: CarbonTelemetryListener
    /**
     * Assigned only in `setUpGoogleClient` during `attachView`; calling `continueSignUp` before
     * attach fails with an uninitialized-property error.
     */
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor
    /**
     * Each image the picker returns, from gallery or camera, goes straight to upload.
     */
    private val onImageReceivedListener: PickerBuilder.OnImageReceivedListener =
            PickerBuilder.OnImageReceivedListener { imageUri: Uri -> uploadFileToS3(imageUri) }
    /**
     * Reads `view` when the refusal happens, so it opens the settings of the activity attached at
     * that moment.
     */
    private val onPermissionRefusedListener: PickerBuilder.OnPermissionRefusedListener =
            PickerBuilder.OnPermissionRefusedListener { PermissionHelper.openAppSettings(view.getSelf().getBaseActivity()) }
    var uploadInteractor: UploadInteractor

    override fun attachView(view: UserInfoFragmentView?, compositeDisposable: CompositeDisposable?) {
        super.attachView(view, compositeDisposable)
        // A failed load still calls `prepareView` with null, so the screen leaves its loading
        // state even without stored data.
        addDisposable(sessionManager.getUserAsync()
                .subscribeWith(object : WorkerDisposableSingleObserver<User>(view, false, false) {
                    override fun onSuccess(user: User) {
                        super.onSuccess(user)
                        prepareView(user)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        prepareView()
                    }
                }))
        // Runs after the load is subscribed and needs the attached view's activity to build the
        // interactor.
        setUpGoogleClient()
    }

    /**
     * Passes the stored user through `ListUtils.copyOf` and sets eight profile fields on the
     * result from `newUser`: picture, first and last name, title, company, bio, place id and
     * address. Any other field, such as email, stays as stored. `signInToFirebase` reads the email
     * from this result.
     */
    private fun initUser(newUser: User): Single<User> {
        return sessionManager.getUserAsync().flatMap(Function<User, SingleSource<User>> { user -> Single.just(ListUtils.copyOf(user, User::class.java)) })
                .flatMap(Function<User, SingleSource<User>> { user ->
                    user.setPictureUrl(newUser.getPictureUrl())
                    user.setFirstName(newUser.getFirstName())
                    user.setLastName(newUser.getLastName())
                    user.setTitle(newUser.getTitle())
                    user.setCompany(newUser.getCompany())
                    user.setBio(newUser.getBio())
                    user.setPlaceId(newUser.getPlaceId())
                    user.setPlaceAddress(newUser.getPlaceAddress())
                    Single.just(user)
                })
    }

    /**
     * `user` is null when the stored user could not be loaded.
     */
    fun prepareView(user: User? = null) {
        view.fillUserInfo(user)
        view.onContentState()
    }

    private fun setUpGoogleClient() {
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.getSelf().getBaseActivity())
    }

    /**
     * Picks the Firebase call by provider type. "password" signs up with the email, the Google
     * provider id uses the Google account, and "sso", "webex" and "linkedin.com" use a custom
     * token. Any other type fails with "Unknown Provider Type". For example, with "webex" and an
     * empty email, the custom-token sign-in runs, the email update is skipped, and the access
     * token is fetched.
     */
    private fun signInToFirebase(user: User, providerInfo: ProviderInfo): Single<AccessToken> {
        return (if ("password" == providerInfo.getProviderType()) firebaseAuthInteractor
                .signUpFirebase(user.getEmail(), providerInfo.getCommonProviderInfo()) else (when (providerInfo.getProviderType()) {
            GoogleAuthProvider.PROVIDER_ID -> firebaseAuthInteractor.signInFirebaseWithAccount(providerInfo.getGoogleSignInAccount())
            "sso", "webex" -> firebaseAuthInteractor.signInWithCustomToken(providerInfo.getCommonProviderInfo())
            "linkedin.com" -> firebaseAuthInteractor.signInWithCustomToken(providerInfo.getCommonProviderInfo())
            else -> Single.error<FirebaseUser>(RuntimeException("Unknown Provider Type"))
        }))
                .flatMap(Function<FirebaseUser, SingleSource<FirebaseUser>> { firebaseUser ->
                    if (TextUtilsFrame.isNotEmpty(user.getEmail())) firebaseAuthInteractor.updateCurrentUserEmail(user.getEmail()) else Single.just(firebaseUser)
                })
                .flatMap(Function<FirebaseUser, SingleSource<AccessToken>> { firebaseAuthInteractor.getAccessToken() })
    }

    /**
     * `type` is `SELECT_FROM_GALLERY` or `SELECT_FROM_CAMERA`, so both photo actions share the
     * same listeners and crop colour.
     */
    private fun startPickerBuilder(type: Int) {
        PickerBuilder(view.getSelf().getBaseActivity(), type)
                .setOnImageReceivedListener(onImageReceivedListener)
                .setCropScreenColor(R.color.white)
                .setOnPermissionRefusedListener(onPermissionRefusedListener)
                .start()
    }

    private fun uploadFileToS3(imageUri: Uri) {
        // Fixed upload metadata marked "app" and "profile", tied to the current app id.
        val metaDataHolder: FileUploadMetaDataHolder = FileUploadMetaDataHolder(34, "app", CarbonAppInfoHelper.getAppId().toLong(), null, null, "profile")
        // Progress text from the upload callback is passed to the uploading dialog as it arrives.
        addDisposable(uploadInteractor.uploadUserProfileImage(view.getBaseActivity(), imageUri, metaDataHolder, object : OnAsyncSetter<String> {
            override fun onStringResult(output: String?) {
                super.onStringResult(output)
                view.showUploadingDialog(output)
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadDisposableObserver(view) {
                    override fun onSuccess(photoUrl: String) {
                        super.onSuccess(photoUrl)
                        // An exception from `setPhotoUrl`, for example when the view can no longer
                        // take it, is logged here and goes no further.
                        try {
                            view.setPhotoUrl(photoUrl)
                        } catch (e: Exception) {
                            Log.e(TAG, "uploadFileToS3: onSuccess: exception: ", e)
                        }
                    }
                }))
    }

    override fun chooseFromLibrary() {
        startPickerBuilder(PickerBuilder.SELECT_FROM_GALLERY)
    }

    /**
     * Runs in order: merge the edited fields, sign in to Firebase, put the access token on the
     * user, create the user on the backend, save the user it returns, and load the session. A
     * failure at any step skips the later steps and `goToSplash`.
     */
    override fun continueSignUp(newUser: User, providerInfo: ProviderInfo) {
        addDisposable(initUser(newUser)
                .flatMap(Function<User, SingleSource<User>> { user ->
                    signInToFirebase(user, providerInfo)
                            .flatMap(Function<AccessToken, SingleSource<User>> { accessToken ->
                                user.setToken(accessToken.getToken())
                                userInteractor.createUser(user, providerInfo)
                            })
                })
                .flatMap(Function<User, SingleSource<User>> { user -> sessionManager.setUserAsync(user) })
                .flatMapCompletable(Function<User, CompletableSource> { sessionManager.loadSession() })
                .concatWith(telemetry.trackSignupAsync(providerInfo.getProviderType()))
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        view.goToSplash()
                    }
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only logs the result; picker results arrive through `onImageReceivedListener` instead.
        Logger.debug(TAG, "onActivityResult() called with: requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data)
    }

    override fun retrieveFromLinkedIn() {
        // Logs out of LinkedIn before asking for the photo, so retrieval starts from a fresh
        // session; any failure shows an error snackbar naming LinkedIn.
        addDisposable(linkedInAuthInteractor.logout()
                .andThen(linkedInAuthInteractor.retrievePhoto())
                .subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true, false) {
                    override fun onSuccess(imageUrl: String) {
                        super.onSuccess(imageUrl)
                        view.setPhotoUrl(imageUrl)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showSnackbarError(ResourceHelper.getFormattedString(R.string.retrieving_from_provider_error, "LinkedIn"))
                    }
                }))
    }

    override fun takePhoto() {
        startPickerBuilder(PickerBuilder.SELECT_FROM_CAMERA)
    }

    /**
     * Same merge as sign-up but without Firebase: update on the backend, save, identify to
     * telemetry, then reload the session before `goBack`.
     */
    override fun update(newUser: User) {
        addDisposable(initUser(newUser)
                .flatMap(Function<User, SingleSource<User>> { user -> userInteractor.updateUser(user) })
                .flatMap(Function<User, SingleSource<User>> { user -> sessionManager.setUserAsync(user) })
                .flatMapCompletable(Function<User, CompletableSource> { user -> telemetry.identifyAsync(user) })
                .andThen(sessionManager.loadSession())
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        view.goBack()
                    }
                }))
    }

    /**
     * Copies the constructor arguments into the declared properties; these assignments run when
     * the object is constructed.
     */
    init {
        this.sessionManager = sessionManager
        this.userInteractor = userInteractor
        this.linkedInAuthInteractor = linkedInAuthInteractor
        this.telemetry = telemetry
        this.uploadInteractor = uploadInteractor
    }
}
