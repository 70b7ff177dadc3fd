// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): MediaDevice; video devices are the cameras that
// CameraManager lists.
package com.amazonaws.services.chime.sdk.meetings.device

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata

data class MediaDevice @JvmOverloads constructor(
    val label: String,
    val type: MediaDeviceType,
    val id: String? = null
) {
    val order: Int = when (type) {
        MediaDeviceType.AUDIO_BLUETOOTH -> 0
        MediaDeviceType.AUDIO_WIRED_HEADSET -> 1
        MediaDeviceType.AUDIO_BUILTIN_SPEAKER -> 2
        MediaDeviceType.AUDIO_HANDSET -> 3
        else -> 99
    }

    override fun toString(): String = label

    companion object {
        @JvmStatic
        fun listVideoDevices(cameraManager: CameraManager): List<MediaDevice> {
            return cameraManager.cameraIdList.map { id ->
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val type = when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                    CameraMetadata.LENS_FACING_FRONT -> MediaDeviceType.VIDEO_FRONT_CAMERA
                    CameraMetadata.LENS_FACING_BACK -> MediaDeviceType.VIDEO_BACK_CAMERA
                    CameraMetadata.LENS_FACING_EXTERNAL -> MediaDeviceType.VIDEO_EXTERNAL_CAMERA
                    else -> MediaDeviceType.OTHER
                }
                MediaDevice("$id ($type)", type, id)
            }
        }
    }
}
