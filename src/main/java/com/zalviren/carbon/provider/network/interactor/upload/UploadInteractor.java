/*
 * Declares image uploads for a user profile picture and for a wall post. Each takes the content
 * uri and metadata to send, reports progress text through the setter, and emits the url of the
 * uploaded file.
 */
package com.zalviren.carbon.provider.network.interactor.upload;

import android.content.Context;
import android.net.Uri;

import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Single;

public interface UploadInteractor {

    Single<String> uploadUserProfileImage(Context context, Uri imageUri, FileUploadMetaDataHolder metaDataHolder,
                                          OnAsyncSetter<String> progressSetter);

    Single<String> uploadWallPostImage(Context context, Uri imageUri, FileUploadMetaDataHolder metaDataHolder,
                                       OnAsyncSetter<String> progressSetter);
}
