package com.garvovex.edit.music.utils;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFileCommon;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.garvovex.edit.music.ad.AdConfig;
import com.garvovex.edit.music.widget.DialogViewKt;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public abstract class AudioUtils2 {
    public static final byte[] keyPrimary = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] keySecondary = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Composable permission prompt whose form depends on the analytics channel. It follows the
     * restart-group protocol: each argument gets a three-bit slot in the changed flags, and the
     * group is closed with a restart lambda so Compose can call the function again by itself.
     */
    public static final void showRequestPermissionDialog(final String contentText, final Function0<Unit> showPermission, final Function0<Unit> onDismissRequest, Composer composer, final int changedFlags) {
        int dirty;
        Composer currentComposer = composer.startRestartGroup(-1150184181);
        // Compose "changed" bookkeeping: decide whether each argument differs from the last composition
        int dirtyBase = changedFlags;
        // Masks 14, 112 and 896 cover the slots of contentText, showPermission and
        // onDismissRequest. Within a slot, 4 means the value changed and 2 means it is the same; a
        // caller that already set the slot is trusted and the value is not compared.
        if ((changedFlags & 14) == 0) {
            dirtyBase |= currentComposer.changed(contentText) ? 4 : 2;
        }
        if ((changedFlags & 112) == 0) {
            dirty = dirtyBase | (currentComposer.changedInstance(showPermission) ? 32 : 16);
        } else dirty = dirtyBase;
        if ((changedFlags & 896) == 0) {
            dirty |= currentComposer.changedInstance(onDismissRequest) ? 256 : 128;
        }
        // 146 is 2+16+128, meaning all three arguments are reported unchanged, so the body is
        // skipped only then and only while the composer allows skipping; any changed or forced
        // argument recomposes the body.
        if (((dirty & 731) != 146) || !currentComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1150184181, dirty, -1, "com.garvovex.edit.music.utils.ShowRequestPermissionDialog (PermissionsUtils.kt:169)");
            }
            // On the "three60" channel a confirm-style tip dialog is shown; every other channel
            // gets the top permission dialog.
            if ("three60".equals(AnalyticsHelper.INSTANCE.getChannel())) {
                currentComposer.startReplaceableGroup(1602829898);
                String string = Utils.getApp().getString(2132084067);
                // The confirm action is rebuilt only when either callback changed or nothing is
                // remembered yet, so recompositions reuse the same
                // ShowRequestPermissionDialogConfirm instance.
                boolean inputsChanged = currentComposer.changed(showPermission) | currentComposer.changed(onDismissRequest);
                Object rememberedValue = currentComposer.rememberedValue();
                if (inputsChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ShowRequestPermissionDialogConfirm(showPermission, onDismissRequest);
                    currentComposer.updateRememberedValue(rememberedValue);
                }
                // The flag shifts move contentText's slot 0 bits into slot 1 and
                // onDismissRequest's slot 2 bits into slot 6, matching their argument positions.
                // The default mask 60 (bits 2 to 5) makes the null, null, false and 0L arguments
                // take their defaults.
                DialogViewKt.DialogPPTip(string, contentText, null, null, false, 0L, onDismissRequest, (Function0<Unit>) rememberedValue, currentComposer, (dirty << 3) & 112 | ((dirty << 12) & 3670016), 60);
                currentComposer.endReplaceableGroup();
            } else {
                currentComposer.startReplaceableGroup(1602830217);
                // The shifts move onDismissRequest into slot 0 and contentText into slot 1. This
                // branch calls showPermission right away instead of waiting for a button press.
                DialogViewKt.PermissionTopDialog(onDismissRequest, contentText, currentComposer, ((dirty >> 6) & 14) | ((dirty << 3) & 112));
                showPermission.invoke();
                currentComposer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read here can invalidate the group, and then
        // no restart lambda is registered.
        ScopeUpdateScope scope = currentComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, ignored) -> {
                // The low bit set in the changed flags forces the restarted call to recompose
                // instead of skipping.
                showRequestPermissionDialog(contentText, showPermission, onDismissRequest, recomposer, changedFlags | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Decrypts AES-CBC without padding, so the output has exactly the input's length and any
     * padding bytes stay in the result. Wrong key, IV or data sizes throw IllegalArgumentException
     * before a Cipher is created.
     */
    public static byte[] aesCbcDecrypt(byte[] data, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (!(key.length == 16 && iv.length == 16)) {
            throw new IllegalArgumentException("key/iv must be 16 bytes");
        } else if (data.length % 16 == 0) {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE. A 16-byte key selects AES-128.
            cipher.init(2, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(data);
            return decrypted;
        } else {
            throw new IllegalArgumentException("data length must be multiple of 16");
        }
    }

    /**
     * Closes a stream, does nothing for null and swallows any close error, so cleanup in
     * convertPcmToWav cannot hide the original failure.
     */
    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the PCM file twice: once to count bytes for the header and once to copy them after it.
     * Returns true on success and false after any exception, in which case the WAV file may be
     * left partly written.
     */
    public static Boolean convertPcmToWav(String pcmPath, String wavPath) {
        byte[] buffer = new byte[4096];
        int dataLength = 0;
        FileInputStream countStream = null;
        FileOutputStream outputStream = null;
        FileInputStream copyStream = null;
        try {

            countStream = new FileInputStream(pcmPath);
            outputStream = new FileOutputStream(wavPath);


            // The first pass only sums read counts, because the header sizes must be known before
            // any sample byte is written.
            int read = countStream.read(buffer);
            while (read != -1) {
                dataLength += read;
                read = countStream.read(buffer);
            }
            // This stream is closed after the count so the second pass can read from the start
            // with a fresh stream.
            countStream.close();

            // 16 kHz, mono, 16-bit PCM
            WavHeader wavHeader = new WavHeader();
            // The RIFF chunk size is the data length plus the 36 header bytes after the size
            // field; for example, 32000 PCM bytes give 32036.
            wavHeader.dataSize = dataLength;
            wavHeader.chunkSize = dataLength + 36;
            wavHeader.numChannels = (short) 1;
            wavHeader.sampleRate = 16000;
            wavHeader.bitsPerSample = (short) 16;
            wavHeader.fmtChunkSize = (short) 16;
            wavHeader.audioFormat = (short) 1;
            // Byte rate is 16000 samples times 1 channel times 2 bytes, which is 32000 bytes per
            // second; blockAlign is 2 bytes per sample frame.
            wavHeader.byteRate = ((((short) 16000) * ((short) 1)) * 16) / 8;
            wavHeader.blockAlign = (short) ((1 * 16) / 8);


            byte[] header = wavHeader.getHeader();
            outputStream.write(header, 0, header.length);

            // The second pass copies the raw samples unchanged after the header.
            copyStream = new FileInputStream(pcmPath);
            int copied = copyStream.read(buffer);
            while (copied != -1) {
                outputStream.write(buffer, 0, copied);
                copied = copyStream.read(buffer);
            }
            copyStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(countStream);
            closeQuietly(copyStream);
            closeQuietly(outputStream);
            return false;
        }
    }

    /**
     * Returns the first 8 decoded bytes followed by the decrypted rest. Input shorter than 8
     * bytes, or a body that xteaDecryptData rejects, gives an empty array rather than an
     * exception; a string that is not valid Base64 still throws from the decoder.
     */
    public static byte[] decodeObfuscatedData(String encoded) {
        byte[] decoded = Base64.getDecoder().decode(encoded);
        if (decoded.length < 8) {
            return new byte[0];
        }
        // The first 8 bytes form the key material and are kept in front of the result
        int[] key = new int[4];
        // Each key word combines two consecutive prefix bytes with a fixed constant, so the four
        // words depend on the prefix bytes in order.
        key[0] = ((decoded[0] << 16) | 1761629696) | decoded[1];
        key[1] = ((decoded[2] << 16) | 1174419456) | decoded[3];
        key[2] = ((decoded[4] << 16) | 721428480) | decoded[5];
        key[3] = ((decoded[6] << 16) | 352324352) | decoded[7];

        // Only the bytes after the prefix are decrypted; the prefix is used both as key material
        // and as the head of the result.
        byte[] decrypted = xteaDecryptData(Arrays.copyOfRange(decoded, 8, decoded.length), key);
        if (!(decrypted.length != 0)) {
            return new byte[0];
        }
        byte[] prefix = Arrays.copyOf(decoded, 8);
        int prefixLength = prefix.length;
        int decryptedLength = decrypted.length;
        // The prefix is copied into an array already sized for both parts, and the decrypted bytes
        // are placed right after it. For example, 8 prefix bytes and 17 decrypted bytes give 25.
        byte[] result = Arrays.copyOf(prefix, prefixLength + decryptedLength);
        System.arraycopy(decrypted, 0, result, prefixLength, decryptedLength);
        return result;
    }

    /** Decrypts one 8-byte block with 16 TEA rounds, chained through the two feedback values. */
    public static void xteaDecryptBlock(byte[] out, int outOffset, byte[] in, int inOffset, long[] previousInput, long[] previousState, int[] key) {
        // The 8 input bytes are read big-endian into one long, with the first byte ending up as
        // the most significant.
        long block = 0;
        for (int index = 0; index < 8; index++) {
            block = (block << 8) | (((long) in[inOffset + index]) & 255);
        }
        // The block is first XORed with the previous block's deciphered state, and after
        // deciphering it is XORed with the previous ciphertext block. Both values start at 0 for
        // the first block.
        long mixed = previousState[0] ^ block;
        int high = (int) ((mixed >>> 32) & 4294967295L);
        int low = (int) (mixed & 4294967295L);
        // The sum starts at 16 times the step that each round subtracts (-1640531527 × 16 wraps to
        // -478700656), so it reaches 0 after the last round.
        int sum = -478700656;
        for (int round = 0; round < 16; round++) {
            // The low half is undone before the high half, with key words 2 and 3 for low and 0
            // and 1 for high, which reverses the order of an encrypting round.
            low -= ((sum + high) ^ ((high << 4) + key[2])) ^ ((high >>> 5) + key[3]);
            high -= ((sum + low) ^ ((low << 4) + key[0])) ^ ((low >>> 5) + key[1]);
            sum -= -1640531527;
        }
        long state = ((high & 4294967295L) << 32) | (low & 4294967295L);
        long plain = previousInput[0] ^ state;
        // The two feedback values are updated only after this block's plaintext is computed, so
        // the next call chains from this block; skipping or reordering calls breaks every later
        // block.
        previousInput[0] = block;
        previousState[0] = state;
        // Bytes are written big-endian, with the lowest byte of the plaintext going to offset 7.
        for (int index = 7; index >= 0; index--) {
            out[outOffset + index] = (byte) ((int) (255 & plain));
            plain >>>= 8;
        }
    }

    /**
     * Reads the "_data" column of the first matching row. It returns null when the query returns
     * no cursor, there are no rows, the column is missing, or any exception occurs; the cursor is
     * always closed in finally.
     */
    public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            boolean hasRow = false;
            if (cursor != null && cursor.moveToFirst()) {
                hasRow = true;
            }
            if (hasRow) {
                // getColumnIndexOrThrow throws if the provider has no such column, which the catch
                // below turns into a null result.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } catch (Exception e) {
            Log.w("UriPathUtils", "查询 DATA 列失败: " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps an editing mode name to its title string resource. A null or unknown mode gets the same
     * title as "MAIN".
     */
    public static final String getModeTitle(Context context, String mode) {
        String string;
        if (mode != null) {
            switch (mode) {
                case "LOCAL_AUDIO":
                    string = context.getString(2132084245);
                    break;
                case "UPEND":
                    string = context.getString(2132084074);
                    break;
                case "AI_VOICE":
                    string = context.getString(2132084073);
                    break;
                case "EXTRACT_MUSIC":
                    string = context.getString(2132084242);
                    break;
                case "NOISE_DETECTION":
                    string = context.getString(2132084244);
                    break;
                case "NOISE_REDUCTION_MUSIC":
                    string = context.getString(2132084061);
                    break;
                case "VOLUME_MUSIC":
                    string = context.getString(2132084077);
                    break;
                case "CHANGE_MUSIC":
                    string = context.getString(2132084240);
                    break;
                case "SPEED_AND_PITCH":
                    string = context.getString(2132084070);
                    break;
                case "WHINE":
                    string = context.getString(2132084076);
                    break;
                case "SPACE_RENDER":
                    string = context.getString(2132084069);
                    break;
                case "MAIN":
                    string = context.getString(2132084072);
                    break;
                case "EXTRACT_VOICE_MUSIC":
                    string = context.getString(2132084075);
                    break;
                case "DURATION_CAPTURE":
                    string = context.getString(2132084241);
                    break;
                case "FADE_IN_MUSIC":
                    string = context.getString(2132084243);
                    break;
                case "RECORDING":
                    string = context.getString(2132084066);
                    break;
                case "MUSIC_MIX":
                    string = context.getString(2132084065);
                    break;
                case "MERGE_AUDIO":
                    string = context.getString(2132084062);
                    break;
                default:
                    string = context.getString(2132084072);
                    break;
            }
        } else {
            string = context.getString(2132084072);
        }
        return string;
    }

    /**
     * Checks each permission against the application context and returns false at the first one
     * not granted (0 is PERMISSION_GRANTED). An empty array returns true.
     */
    public static boolean hasPermissions(String[] perms) {
        Application app = Utils.getApp();
        if (app != null) {
            for (String permission : perms) {
                if (ContextCompat.checkSelfPermission(app, permission) != 0) {
                    return false;
                }
            }
            return true;
        }
        // Reached only when Utils.getApp() returned null.
        throw new IllegalArgumentException("Can't check permissions for null context".toString());
    }

    public static final boolean hasAllFilesAccess() {
        // Parsed as (SDK ≥ 30 and getLoadAd) ? isExternalStorageManager : true. Below API 30, or
        // when getLoadAd is false, access is reported without any check.
        return Build.VERSION.SDK_INT >= 30 && AdConfig.getLoadAd() ? Environment.isExternalStorageManager() : true;
    }

    public static final boolean isApi33OrLater() {
        // API 33 is the level that added the READ_MEDIA_* permissions chosen in
        // getRequiredPermissions.
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * With useFileCommon, the output goes to the temp music folder under a name not already taken
     * there, and the result comes back through WhineCallback. Otherwise the work is passed to
     * StartWhineTask (the body of HuaweiUtils$startWhine$1) with the IO dispatcher.
     */
    public static void changeVoice(boolean useFileCommon, VoiceTypeCommon voiceOption, File file, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> result) {
        if (useFileCommon) {
            String path = file.getPath();
            String tempMusicPath = PathConfig.INSTANCE.getTEMP_MUSIC_PATH();
            String name = FileUtils.getFileName(path);
            // getAvailableFileName is asked for a name that is free in the temp folder, and only
            // its part without extension is given to applyAudioFile.
            String availableFileName = MusicFileUtils.INSTANCE.getAvailableFileName(tempMusicPath, name);
            HAEChangeVoiceFileCommon changeVoiceCommon = new HAEChangeVoiceFileCommon();
            changeVoiceCommon.changeVoiceType(voiceOption);
            changeVoiceCommon.applyAudioFile(path, tempMusicPath, FileUtils.getFileNameNoExtension(availableFileName), new WhineCallback(result));
            return;
        }
        // The coroutine runs on GlobalScope, so it is not cancelled with any screen or lifecycle;
        // StartWhineTask receives the continuation and reports through result.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new StartWhineTask(file, voiceOption, result).execute(continuation));
    }

    /**
     * Decrypts chained 8-byte blocks and strips a header and tail. Data that is not a multiple of
     * 8 long, shorter than 16 bytes, or leaves no payload gives an empty array.
     */
    public static byte[] xteaDecryptData(byte[] data, int[] key) {
        if (data.length % 8 != 0 || data.length < 16) {
            return new byte[0];
        }
        long[] previousInput = {0};
        long[] previousState = {0};
        byte[] firstBlocks = new byte[16];
        xteaDecryptBlock(firstBlocks, 0, data, 0, previousInput, previousState, key);
        xteaDecryptBlock(firstBlocks, 8, data, 8, previousInput, previousState, key);
        // The low 3 bits of the first byte give the padding length at the start
        int start = ((firstBlocks[0] & 7) + 1) + 2;
        // The last 7 bytes are trailer and are dropped. For example, with 32 bytes and a first
        // byte whose low 3 bits are 5, start is 8 and length is 32 − 8 − 7 = 17.
        int length = (data.length - start) - 7;
        if (length <= 0) {
            return new byte[0];
        }
        byte[] output = new byte[length];
        // The payload starts inside the first two blocks. In the example, bytes 8 to 15 give the
        // first 8 output bytes.
        int copied = Math.min(16 - start, length);
        System.arraycopy(firstBlocks, start, output, 0, copied);
        if (length != copied) {
            int offset = 16;
            // Each middle block is decrypted in order so the feedback chain stays intact. In the
            // example, only the block at offset 16 is handled here, bringing copied to 16.
            while (offset < data.length - 8) {
                byte[] block = new byte[8];
                xteaDecryptBlock(block, 0, data, offset, previousInput, previousState, key);
                offset += 8;
                int count = Math.min(8, length - copied);
                System.arraycopy(block, 0, output, copied, count);
                copied += count;
            }
            byte[] lastBlock = new byte[8];
            // The final block is still decrypted to advance the chain; at most its first byte
            // belongs to the payload, which in the example fills output[16].
            xteaDecryptBlock(lastBlock, 0, data, offset, previousInput, previousState, key);
            if (copied < length) {
                output[copied] = lastBlock[0];
            }
        }
        return output;
    }

    /**
     * Widens each byte to its unsigned value, so -1 becomes 255 and 0x7F stays 127, and returns
     * them in the same order.
     */
    public static int[] toUnsignedIntArray(byte[] bytes) {
        ArrayList list = new ArrayList(bytes.length);
        for (byte b : bytes) {
            list.add(Integer.valueOf(b & 255));
        }
        return kotlin.collections.CollectionsKt.toIntArray(list);
    }

    /**
     * Builds a new mutable permission list for a mode. From API 33 the media-read permissions are
     * used; below it, the two external-storage permissions are used.
     */
    public static final ArrayList getRequiredPermissions(String mode) {
        ArrayList permissions;
        if (mode != null) {
            switch (mode) {
                case "LOCAL_AUDIO":
                case "MUSIC_MIX":
                case "MERGE_AUDIO":
                    permissions = new ArrayList();
                    if (isApi33OrLater()) {
                        permissions.add("android.permission.READ_MEDIA_AUDIO");
                        break;
                    } else {
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        break;
                    }
                case "EXTRACT_MUSIC":
                    permissions = new ArrayList();
                    if (isApi33OrLater()) {
                        permissions.add("android.permission.READ_MEDIA_VIDEO");
                        break;
                    } else {
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        break;
                    }
                case "NOISE_DETECTION":
                    // Noise detection needs only the microphone, on every API level.
                    permissions = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                    break;
                case "MAIN":
                    permissions = new ArrayList();
                    if (isApi33OrLater()) {
                        permissions.add("android.permission.READ_MEDIA_AUDIO");
                        permissions.add("android.permission.READ_MEDIA_VIDEO");
                    } else {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // MAIN adds the microphone after the storage or media permissions; most other
                    // lists that include it put it first.
                    permissions.add("android.permission.RECORD_AUDIO");
                    break;
                case "RECORDING":
                    permissions = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
                    if (isApi33OrLater()) {
                        permissions.add("android.permission.READ_MEDIA_AUDIO");
                        break;
                    } else {
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        break;
                    }
                case "DURATION_CAPTURE":
                case "AI_VOICE":
                    permissions = new ArrayList();
                    if (isApi33OrLater()) {
                        permissions.add("android.permission.READ_MEDIA_AUDIO");
                        break;
                    } else {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        break;
                    }
                default:
                    permissions = null;
                    break;
            }
        } else {
            permissions = null;
        }
        // A null or unknown mode falls back to the microphone plus audio read access, which is the
        // same set as "RECORDING".
        if (permissions != null) {
            return permissions;
        }
        ArrayList defaultPermissions = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.RECORD_AUDIO"});
        if (isApi33OrLater()) {
            defaultPermissions.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            defaultPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            defaultPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return defaultPermissions;
    }

    public static void transformAudio(String inputPath, String duration, String name, kotlin.jvm.functions.Function1<String, kotlin.Unit> resultCallback, kotlin.jvm.functions.Function1<Integer, kotlin.Unit> progressCallback, kotlin.jvm.functions.Function1<String, kotlin.Unit> logCallback) {
        // "-y" lets ffmpeg overwrite the output without prompting. The output goes to the temp
        // music folder under a name not already taken there; it is then saved to the music folder
        // with the given duration, and the result callback receives the temp file's path.
        String[] command = new String[4];
        // The command is the argument list for the ffmpeg runner with no executable name; ffmpeg
        // chooses the output format from the extension of the output path.
        command[0] = "-y";
        command[1] = "-i";
        command[2] = inputPath;
        PathConfig instance = PathConfig.INSTANCE;
        String tempMusicPath = instance.getTEMP_MUSIC_PATH();
        // The output file name is computed before the command runs, so a name that becomes taken
        // in the meantime is not detected.
        String availableFileName = MusicFileUtils.INSTANCE.getAvailableFileName(tempMusicPath, name);
        File file = new File(instance.getTEMP_MUSIC_PATH(), availableFileName);
        String path = file.getPath();
        command[3] = path;
        // Success, progress and failure are wrapped into their own callback objects; the third
        // slot gets a lambda that does nothing.
        FFmpegCallback callback = new FFmpegCallback(new TransformAudio2Action(name, file, duration, resultCallback), new TransformAudio2Progress(progressCallback), () -> kotlin.Unit.INSTANCE, new TransformAudio2Failure(logCallback));
        FFmpegCommandRunner.execute(command, null, callback);
    }
}
