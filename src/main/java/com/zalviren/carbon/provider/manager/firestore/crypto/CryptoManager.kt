/*
 * Encrypts and decrypts message text under a single key held in memory. initClient must complete
 * before any other call: it loads the key from default SharedPreferences or generates and stores
 * one. encrypt and decrypt reach that key only through getKey, which throws until then. Both are
 * synchronized on the instance, and each builds its own Cipher.
 */
package com.zalviren.carbon.provider.manager.firestore.crypto

import android.content.Context
import android.util.Base64
import androidx.preference.PreferenceManager
import io.reactivex.rxjava3.core.Completable
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with one key per client install. A message is sent as Base64 of IV followed by the
 * cipher text; the GCM tag makes decryption with any other key fail.
 */
class CryptoManager : CryptoInteractor {

    /**
     * This is null until initClient completes, and getKey turns that into an
     * IllegalStateException.
     */
    private var secretKey: SecretKey? = null

    override fun initClient(context: Context): Completable {
        return Completable.fromAction {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val storedKey = preferences.getString(PREF_CLIENT_KEY, null)
            // A stored key is reused, so messages written on earlier runs stay readable. The
            // preference holds the raw key bytes Base64-encoded without line breaks.
            secretKey = if (storedKey != null) {
                SecretKeySpec(Base64.decode(storedKey, Base64.NO_WRAP), KEY_ALGORITHM)
            } else {
                KeyGenerator.getInstance(KEY_ALGORITHM)
                    .apply { init(KEY_SIZE) }
                    .generateKey()
                    .also {
                        // apply persists in the background; the generated key is usable in memory
                        // at once.
                        preferences.edit()
                            .putString(PREF_CLIENT_KEY, Base64.encodeToString(it.encoded, Base64.NO_WRAP))
                            .apply()
                    }
            }
        }
    }

    @Synchronized
    override fun encrypt(message: String): String {
        // A fresh random IV is used for each message, since reusing one under the same key breaks
        // GCM.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), GCMParameterSpec(TAG_SIZE, iv))
        // doFinal appends the 128-bit tag to the ciphertext. A 5-byte message yields 12 + 5 + 16 =
        // 33 bytes, or 44 Base64 characters.
        val encrypted = cipher.doFinal(message.toByteArray(Charsets.UTF_8))
        val output = ByteBuffer.allocate(iv.size + encrypted.size)
            .put(iv)
            .put(encrypted)
            .array()
        return Base64.encodeToString(output, Base64.NO_WRAP)
    }

    @Synchronized
    override fun decrypt(encryptedMessage: String): String {
        val input = Base64.decode(encryptedMessage, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Input shorter than IV_SIZE bytes throws here. A wrong key or altered bytes make doFinal
        // throw AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), GCMParameterSpec(TAG_SIZE, input, 0, IV_SIZE))
        return String(cipher.doFinal(input, IV_SIZE, input.size - IV_SIZE), Charsets.UTF_8)
    }

    private fun getKey(): SecretKey {
        return secretKey ?: throw IllegalStateException("initClient must complete before messages are encrypted")
    }

    /**
     * IV_SIZE is in bytes and TAG_SIZE in bits. Changing either makes earlier messages
     * undecryptable.
     */
    companion object {
        private const val PREF_CLIENT_KEY = "cryptoClientKey"
        private const val KEY_ALGORITHM = "AES"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE = 256
        private const val IV_SIZE = 12
        private const val TAG_SIZE = 128
    }
}
