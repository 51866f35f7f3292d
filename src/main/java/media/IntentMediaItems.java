/*
 * Converts media item settings to Intent extras and back. Each key is a base name plus a suffix,
 * so one Intent can hold several items side by side: with suffix "_1" the clip start goes under
 * "clip_start_position_ms_1". putDrmExtras and putClippingExtras write keys that buildMediaItem
 * reads back, with the same defaults for anything absent, so the settings round-trip. The title
 * and mime type keys are only read here.
 */
package media;

import android.content.Intent;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Carries media items through an Intent: DRM and clipping settings go in as extras with a suffix
 * ("" for one item, "_i" for item i of a list), and buildMediaItem reads them back.
 */
@UnstableApi
public final class IntentMediaItems {
    private static final String TITLE = "title";
    private static final String MIME_TYPE = "mime_type";
    private static final String CLIP_START = "clip_start_position_ms";
    private static final String CLIP_END = "clip_end_position_ms";
    private static final String DRM_SCHEME = "drm_scheme";
    private static final String DRM_LICENSE_URI = "drm_license_uri";
    private static final String DRM_HEADERS = "drm_key_request_properties";
    private static final String DRM_MULTI_SESSION = "drm_multi_session";
    private static final String DRM_FORCE_DEFAULT_LICENSE_URI = "drm_force_default_license_uri";

    private IntentMediaItems() {
    }

    /** Nothing is added for an item without DRM. */
    public static void putDrmExtras(MediaItem.LocalConfiguration localConfiguration, Intent intent, String suffix) {
        MediaItem.DrmConfiguration drm = localConfiguration.drmConfiguration;
        if (drm == null) {
            return;
        }
        // The scheme UUID is stored as its string form and parsed back with UUID.fromString in
        // buildMediaItem.
        intent.putExtra(DRM_SCHEME + suffix, drm.scheme.toString());
        if (drm.licenseUri != null) {
            intent.putExtra(DRM_LICENSE_URI + suffix, drm.licenseUri.toString());
        }
        intent.putExtra(DRM_MULTI_SESSION + suffix, drm.multiSession);
        intent.putExtra(DRM_FORCE_DEFAULT_LICENSE_URI + suffix, drm.forceDefaultLicenseUri);
        // Headers are flattened into one array of key, value pairs: {"a": "1", "b": "2"} becomes
        // ["a", "1", "b", "2"], two slots per entry.
        String[] headers = new String[drm.licenseRequestHeaders.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : drm.licenseRequestHeaders.entrySet()) {
            headers[i++] = entry.getKey();
            headers[i++] = entry.getValue();
        }
        intent.putExtra(DRM_HEADERS + suffix, headers);
    }

    /** Only a start other than 0 and an end other than the end of the source are added. */
    public static void putClippingExtras(MediaItem.ClippingConfiguration clipping, Intent intent, String suffix) {
        // The skipped values are the defaults buildMediaItem uses when a key is absent, so leaving
        // them out changes nothing on the way back.
        if (clipping.startPositionMs != 0) {
            intent.putExtra(CLIP_START + suffix, clipping.startPositionMs);
        }
        if (clipping.endPositionMs != C.TIME_END_OF_SOURCE) {
            intent.putExtra(CLIP_END + suffix, clipping.endPositionMs);
        }
    }

    public static MediaItem buildMediaItem(Uri uri, Intent intent, String suffix) {
        MediaItem.Builder builder = new MediaItem.Builder()
                .setUri(uri)
                .setMimeType(intent.getStringExtra(MIME_TYPE + suffix))
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(intent.getLongExtra(CLIP_START + suffix, 0))
                        .setEndPositionMs(intent.getLongExtra(CLIP_END + suffix, C.TIME_END_OF_SOURCE))
                        .build());
        String title = intent.getStringExtra(TITLE + suffix);
        if (title != null) {
            builder.setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build());
        }
        // The scheme extra decides whether the item has DRM at all; the other DRM keys are read
        // only when it is present.
        String scheme = intent.getStringExtra(DRM_SCHEME + suffix);
        if (scheme != null) {
            Map<String, String> headers = new HashMap<>();
            String[] pairs = intent.getStringArrayExtra(DRM_HEADERS + suffix);
            if (pairs != null) {
                // Reads pairs while both slots exist, so a trailing key without a value is
                // dropped, and a repeated key keeps its last value.
                for (int i = 0; i + 1 < pairs.length; i += 2) {
                    headers.put(pairs[i], pairs[i + 1]);
                }
            }
            // Null when no license uri was written.
            String licenseUri = intent.getStringExtra(DRM_LICENSE_URI + suffix);
            // The flags default to false when absent.
            builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(UUID.fromString(scheme))
                    .setLicenseUri(licenseUri)
                    .setLicenseRequestHeaders(headers)
                    .setMultiSession(intent.getBooleanExtra(DRM_MULTI_SESSION + suffix, false))
                    .setForceDefaultLicenseUri(intent.getBooleanExtra(DRM_FORCE_DEFAULT_LICENSE_URI + suffix, false))
                    .build());
        }
        return builder.build();
    }
}
