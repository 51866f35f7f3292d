/*
 * Packs unrelated behaviours into one holder: each constructor sets kind and value, and most
 * methods cast value to the type they need, so a method works only on a holder built by the
 * matching constructor and fails otherwise. ArrayList values serve the list methods, a CacheHost
 * serves the cache methods, an ImmutableMap serves type resolution, a list of TrimPathContent
 * serves applyTrimPath, and resolve reads either a key-backed string or a JSON tree.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.util.Log;

import app.animation.TrimPathContent;
import app.callback.CacheHost;
import app.config.Codec;
import app.config.ValueResolver;
import app.keyframe.FloatValue;
import app.model.Payload;
import app.util.ItemClickListener;
import app.util.PathHelper;

import com.airbnb.lottie.network.FileExtension;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.c0_2;
import com.google.common.reflect.i_2;
import com.google.common.reflect.j_2;
import com.google.common.reflect.m_2;
import com.google.common.reflect.y_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;

import kotlin.collections.h0_2;

import kotlinx.coroutines.d0_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a value whose meaning depends on {@code kind}.
 */
public class TypedHolder implements ValueResolver {
  /**
   * Chooses the branch in resolve and toString; the other methods rely only on the runtime type of
   * value.
   */
  public int              kind;
  public Object           value;

  public TypedHolder(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  /**
   * Builds the cache file name from the url and the file extension.
   */
  public static String cacheFileName(String url, FileExtension extension, boolean supportsMapCache) {
    // Every run of non-word characters is dropped, so a url of a/b-c.json becomes
    // lottie_cache_abcjson, followed by the temporary extension when supportsMapCache is true and
    // the final extension otherwise.
    return "lottie_cache_" + url.replaceAll("\\W+", "") + (supportsMapCache ? extension.tempExtension() : extension.extension);
  }


  /**
   * Writes the input stream to a temporary file in the cache directory.
   */
  public final File writeToCache(String url, InputStream stream, FileExtension extension) throws IOException {
    // Always writes under the temporary-extension name, and value must be a CacheHost because
    // getCacheDirectory casts it.
    String filename = cacheFileName(url, extension, true);
    File file = new File(getCacheDirectory(), filename);
    try {
      OutputStream output = new FileOutputStream(file);
      try {
        // Copies in 1024-byte chunks until read returns -1; the nested finally blocks close the
        // output and then the input even when the copy fails.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = stream.read(buffer)) != -1) {
          output.write(buffer, 0, read);
        }
        output.flush();
      } finally {
        output.close();
      }
    } finally {
      stream.close();
    }
    return file;
  }

  /**
   * Each of the four strings is decoded with Codec and passed with the number 5000 to d0_2.c;
   * resolve later uses the result as a SecretKey.
   */
  public TypedHolder(String secret_passphrase_str_base64, String salt_hex_enc, String phone_str_base64, String cipher_algorithm) throws NoSuchAlgorithmException, InvalidKeySpecException {
    kind = 6;

    this.value = d0_2
        .c(
            Codec.decode(secret_passphrase_str_base64),
            Codec.decode(salt_hex_enc),
            Codec.decode(phone_str_base64),
            Codec.decode(cipher_algorithm),
            5000);
  }

  @Override
  public final String resolve(String path, String defaultValue) {
    String t = defaultValue;
    switch (kind) {
      // Kind 6 passes the key and the Codec-decoded path to d0_2.f and reads the returned bytes as
      // UTF-8; a null value returns the path unchanged, and any encoding, security or argument
      // error keeps defaultValue.
      case 6: {
        if (value != null) {
          try {
            t =
                new String(
                    d0_2.f((SecretKey) this.value, Codec.decode(path)),
                    "UTF-8");
          } catch (UnsupportedEncodingException
              | GeneralSecurityException
              | IllegalArgumentException e) {
            // falls back to defaultValue
          }
        } else {
          t = path;
        }
        break;
      }
      default:
        // Other kinds treat path as slash-separated keys into the JSON value and skip the first
        // segment: /a/b/c reads value.a.b and returns its c entry as text. A path ending in a
        // slash, or one with no slash such as abc, returns defaultValue.
        if (!path.endsWith("/")) {
          String[] pathSegments = path.split("/");
          try {
            JSONObject obj = (JSONObject) value;
            for (int i = 1; i < pathSegments.length; i++) {
              if (i == pathSegments.length - 1) return obj.get(pathSegments[i]).toString();
              obj = obj.getJSONObject(pathSegments[i]);
            }

          } catch (JSONException e) {
            Log.w("InputStreamReader", "JSONException when reading 'path': " + path);
          }


        }
    }
    return t;
  }

  @Override
  public final String toString() {
    switch (kind) {
      default: return super.toString();
      case 7: {
        // Kind 7 shows only a hash of the JSON text, and value must then be a JSONObject.
        return "InputStreamReader{" +
            "config=" + ((JSONObject) value).toString().hashCode() +
            '}';
      }

    }
  }

  public TypedHolder(coil.request.m_2 builder) {
    kind = 1;
    value = h0_2.L0(builder.b_3);
  }

  public final void add2 (Object element) {
    ((ArrayList) value).add(element);
  }

  /**
   * Needs an ArrayList value. Null adds nothing; an array is added in one step after capacity
   * grows, a Collection goes through addAll, and any other Iterable or an Iterator is added
   * element by element; every other type throws UnsupportedOperationException.
   */
  public final void addAll2(Object elements) {
    if (elements == null) {
      return;
    } else if (elements instanceof Object[]) {
      Object[] array = (Object[])elements;
      if (array.length > 0) {
        ArrayList<Object> list = (ArrayList)value;
        list.ensureCapacity(list.size() + array.length);

        Collections.addAll((ArrayList)value, array);
      }
    } else if (elements instanceof Collection) {
      ((ArrayList)value).addAll((Collection)elements);
    } else if (elements instanceof Iterable) {
      Iterator<Object> iterator = ((Iterable)elements).iterator();

      while(iterator.hasNext()) {
        Object element = iterator.next();
        add2(element);
      }
    } else {
      if (!(elements instanceof Iterator)) {
        throw new UnsupportedOperationException("Don't know how to spread " + elements.getClass());
      }

      Iterator<Object> iterator = (Iterator)elements;

      while(iterator.hasNext()) {
        add2(iterator.next());
      }
    }
  }

  public final File getCacheDirectory() {
    File cacheDir = ((CacheHost)value).getCacheDir();
    // A plain file sitting at the cache path is deleted so the directory can be created; the
    // results of delete and mkdirs are not checked.
    if (cacheDir.isFile()){
      cacheDir.delete();
    }
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  public final Type resolveType(TypeVariable variable) {
    return resolveTypeVariable(variable, new i_2(variable, this));
  }

  /**
   * Variables found in the ImmutableMap value under j_2 are resolved from there. An unknown
   * variable with no bounds returns itself; otherwise its bounds are resolved, and the variable is
   * kept when y_2.a holds and the bounds are unchanged, else c0_2.e builds one with the same
   * declaration, name and resolved bounds.
   */
  public Type resolveTypeVariable(TypeVariable variable, i_2 unfinishedVariables) {
    Type knownTypeVariable = (Type) ((ImmutableMap)value).get(new j_2(variable));
    if (knownTypeVariable == null) {
      Type[] bounds = variable.getBounds();
      if (bounds.length == 0) {
        return variable;
      } else {
        Type[] resolvedBounds = (new m_2(unfinishedVariables)).c(bounds);
        return (Type) (y_2.a && Arrays.equals(bounds, resolvedBounds) ? variable : c0_2.e(variable.getGenericDeclaration(), variable.getName(), resolvedBounds));
      }
    } else {
      return (new m_2(unfinishedVariables)).b(knownTypeVariable);
    }
  }

  public TypedHolder(int type, int parameters) {
    kind = type;
    // Kind 3 leaves value null; kinds 5 and 12 get their own empty containers, and every other
    // kind gets the ArrayList that the list methods need.
    switch (type) {
      case 3: {

        break;
      }
      case 5: {
        value = ImmutableMap.of();
        break;
      }


      case 12: {
        value = new com.airbnb.lottie.parser.moshi.a_2(3);
        break;
      }



      default: {
        value = new ArrayList();
        break;
      }


    }
  }

  public TypedHolder(Payload payload) {
    this(payload, 13);
  }

  /**
   * The argument is not stored, so this always gives a kind 12 holder; a List argument selects the
   * more specific List constructor instead.
   */
  public TypedHolder(Object parameters) {
    this(12, 0);
  }


  public final int size2() {
    return ((ArrayList) value).size();
  }

  public TypedHolder(int capacity) {
    kind = 10;
    value = new ArrayList(capacity);
  }

  public final Object[] toArray2(Object[] elements) {
    return ((ArrayList) value).toArray(elements);
  }

  public TypedHolder(List elements) {
    kind = 11;
    value = new org.ahocorasick.interval.c_2(elements);
  }

  public final void applyTrimPath(Path path) {
    // Trim paths are applied from last to first, skipping null and hidden ones; start and end are
    // divided by 100 and offset by 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
    for (int i = ((List)this.value).size() - 1; i >= 0; --i) {
      TrimPathContent curTrimPath = (TrimPathContent) ((List) value).get(i);
      PathHelper pathHelper = ItemClickListener.pathHelper;
      if (curTrimPath != null && !curTrimPath.hidden) {
        ItemClickListener.applyTrimPath(path, ((FloatValue) curTrimPath.getStart()).getFloatValue() / 100.0F, ((FloatValue) curTrimPath.getEnd()).getFloatValue() / 100.0F, ((FloatValue) curTrimPath.getOffset()).getFloatValue() / 360.0F);
      }

    }
  }

  public TypedHolder(Context context) {
    kind = 8;
    // Kind 8 holds a private SharedPreferences file opened under a fixed name.
    SharedPreferences result = context.getSharedPreferences("com.instacart.library.truetime.shared_preferences", Context.MODE_PRIVATE);
    value = result;
  }

}
