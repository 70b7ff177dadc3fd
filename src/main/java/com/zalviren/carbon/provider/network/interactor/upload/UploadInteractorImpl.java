/*
 * Uploads a file from a content uri as a multipart request and emits the url the server returns.
 * Both public methods take the same path through uploadFile. readBytes loads the whole file into
 * memory on the io scheduler, and getMimeType picks the content type. ProgressRequestBody then
 * writes the bytes in 8 KiB chunks and tells the setter each new whole percent. The file part
 * named "file" and a JSON metadata part go to UploadService, and the url is read from the returned
 * document.
 */
package com.zalviren.carbon.provider.network.interactor.upload;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.service.UploadService;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class UploadInteractorImpl implements UploadInteractor {
    private static final String TAG = UploadInteractorImpl.class.getSimpleName();

    /**
     * 8 KiB is both the read buffer size and the progress step, so progress advances once per 8192
     * bytes written.
     */
    private static final int PROGRESS_CHUNK = 8 * 1024;

    private final Context context;
    private final Gson gson;
    private final Single<UploadService> uploadServiceSingle;
    private final CarbonTelemetryListener telemetry;

    public UploadInteractorImpl(Context context, Gson gson, Single<UploadService> uploadServiceSingle, CarbonTelemetryListener telemetry) {
        this.context = context;
        this.gson = gson;
        this.uploadServiceSingle = uploadServiceSingle;
        this.telemetry = telemetry;
    }

    @Override
    public Single<String> uploadUserProfileImage(Context context, Uri imageUri, FileUploadMetaDataHolder metaDataHolder,
                                                 OnAsyncSetter<String> progressSetter) {
        // Profile and wall post images are sent the same way; the two methods differ only in name.
        return uploadFile(context, imageUri, metaDataHolder, progressSetter);
    }

    @Override
    public Single<String> uploadWallPostImage(Context context, Uri imageUri, FileUploadMetaDataHolder metaDataHolder,
                                              OnAsyncSetter<String> progressSetter) {
        return uploadFile(context, imageUri, metaDataHolder, progressSetter);
    }

    /**
     * Sends the file with its metadata and emits the url the server keeps it under. The setter is told the
     * progress in whole percents as the bytes go out.
     */
    private Single<String> uploadFile(Context context, Uri fileUri, FileUploadMetaDataHolder metaDataHolder,
                                      OnAsyncSetter<String> progressSetter) {
        Logger.debug(TAG, "uploadFile() called with: fileUri = [" + fileUri + "]");
        // Reading runs on the io scheduler so the caller's thread is not blocked. An IOException
        // from reading fails the Single before any request is made.
        return Single.fromCallable(() -> readBytes(context, fileUri))
                .subscribeOn(Schedulers.io())
                .flatMap(bytes -> {
                    String mimeType = getMimeType(context, fileUri);
                    RequestBody fileBody = new ProgressRequestBody(bytes, MediaType.parse(mimeType), progressSetter);
                    // A uri with no last path segment is named "upload" in the multipart part.
                    String fileName = fileUri.getLastPathSegment() != null ? fileUri.getLastPathSegment() : "upload";
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);
                    // The metadata holder is serialized with Gson and sent as an application/json
                    // part beside the file.
                    RequestBody metaData = RequestBody.create(gson.toJson(metaDataHolder), MediaType.parse("application/json"));
                    return uploadServiceSingle.flatMap(uploadService -> uploadService.uploadFile(filePart, metaData).singleOrError());
                })
                .flatMap(document -> Single.just(document.get().getUrl()));
    }

    private static byte[] readBytes(Context context, Uri fileUri) throws IOException {
        // try-with-resources closes the stream even when reading fails. openInputStream can return
        // null, which is turned into an IOException.
        try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
            if (inputStream == null) throw new IOException("Couldn't open " + fileUri);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[PROGRESS_CHUNK];
            int read;
            // read returns -1 at end of stream. Each pass copies only the bytes actually read,
            // which may be fewer than the buffer holds.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        }
    }

    private static String getMimeType(Context context, Uri fileUri) {
        // The resolver's type is tried first, then the type known for the uri's extension, then
        // application/octet-stream. For example, a uri ending in "photo.jpg" with no resolver type
        // gives extension "jpg" and so "image/jpeg".
        String mimeType = context.getContentResolver().getType(fileUri);
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    private static class ProgressRequestBody extends RequestBody {
        private final byte[] bytes;
        private final MediaType mediaType;
        private final OnAsyncSetter<String> progressSetter;

        ProgressRequestBody(byte[] bytes, MediaType mediaType, OnAsyncSetter<String> progressSetter) {
            this.bytes = bytes;
            this.mediaType = mediaType;
            this.progressSetter = progressSetter;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            // The exact byte count is known up front because the whole file is already in memory.
            return bytes.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Starting at -1 makes the first chunk always report. The value is local, so each call
            // to writeTo reports from the beginning again.
            int lastPercent = -1;
            for (int offset = 0; offset < bytes.length; offset += PROGRESS_CHUNK) {
                sink.write(bytes, offset, Math.min(PROGRESS_CHUNK, bytes.length - offset));
                // The percent counts bytes written so far. For example, a file of 20000 bytes
                // reports 8192 * 100 / 20000 = 40, then 16384 → 81, then 20000 → 100. Multiplying
                // by 100L keeps the product from overflowing int on large files. An empty file
                // never enters the loop, so it reports nothing and never divides by zero.
                int percent = (int) ((offset + Math.min(PROGRESS_CHUNK, bytes.length - offset)) * 100L / bytes.length);
                // A percent equal to the last one is skipped, which can happen when many chunks
                // fall within one percent of a large file. A null setter turns progress reporting
                // off.
                if (percent != lastPercent && progressSetter != null) {
                    lastPercent = percent;
                    progressSetter.onStringResult(ResourceHelper.getString(R.string.uploading_progress, percent));
                }
            }
        }
    }
}
