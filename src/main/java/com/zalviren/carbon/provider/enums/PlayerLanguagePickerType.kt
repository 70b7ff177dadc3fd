package com.zalviren.carbon.provider.enums

/**
 * CAPTION picks the caption language; AUDIO picks the text-to-speech language.
 */
enum class PlayerLanguagePickerType {
    CAPTION,
    AUDIO
}
