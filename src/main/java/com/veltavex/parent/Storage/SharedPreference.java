/*
 * Wraps one private SharedPreferences file with a typed setter and getter per value kind; each
 * setter opens an editor, writes one key and commits. Getters fall back to fixed defaults for a
 * missing key: 0, 0.0, false, or null for strings and string sets. Doubles live as long bits, so a
 * key written by SetDouble must be read by GetDouble. PasswordDigest stands apart and touches no
 * preferences.
 */
package com.veltavex.parent.Storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SharedPreference {

    /**
     * Every preference method opens this same file, so all value types share one key space;
     * reading a key as a different type than it was written throws ClassCastException.
     */
    private static final String DRIVER_SHARED = "DriverPrefsFile";

    public void SetInt(String key, int val,Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt(key,val);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    // Set the Shared Preference
    public void SetString(String key, String val,Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString(key,val);
        editor.commit();
    }

    // Set the Shared Preference
    public void SetFloat(String key, Float val,Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putFloat(key,val);
        editor.commit();
    }
    public void SetDouble(String key, Double data,Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceWriter = prefs.edit();
        // Rounded to two decimals and stored as raw long bits
        preferenceWriter.putLong(key, Double.doubleToRawLongBits(Double.valueOf(String.format(Locale.US, "%.2f", data))));
        preferenceWriter.commit();
    }

    // Set the Shared Preference
    public void SetBoolean(String key, boolean val,Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(key,val);
        editor.commit();
    }

    // Set the Shared Preference
    public void SetLong(String key, long val,Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putLong(key,val);
        editor.commit();
    }
    public Double GetDouble(String key, Context cntx) {
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        // A missing key gives the bits of 0.0, so absence and a stored 0.0 read the same.
        long data = prefs.getLong(key, Double.doubleToLongBits(0.0));
        return Double.longBitsToDouble(data);
    }

    /**
     * Any failure is caught and printed, so the caller gets no sign the removal failed.
     */
    public void Remove(String key, Context cntx) {
        try{
            SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();
            editor.remove(key);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    public void SetStringSet(String key, Set<String> val, Context cntx) {
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, val);
        editor.commit();
    }

    public Set<String> GetStringSet(String key, Context cntx) {
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        // Returns null, not an empty set, when the key is absent.
        Set<String> stringSet = prefs.getStringSet(key, null);
        return stringSet;
    }

    public void SetLatLngSet(String key, Set<LatLng> val, Context cntx) {
        // The whole set becomes one string through its toString and is stored as a one-element
        // string set, so GetStringSet returns that single string rather than separate points.
        Set<String> set = new HashSet<String>();
        set.add(val.toString());

        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, set);
        editor.commit();
    }

    // Gets the Shared Preference
    public int GetInt(String key, Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        int val = 0;
        val = prefs.getInt(key, 0);
        return val;
    }

    // Gets the Shared Preference
    public String GetString(String key, Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        String val = null;
        val = prefs.getString(key, null);
        return val;
    }

    // Gets the Shared Preference
    public Float GetFloat(String key, Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        Float val = Float.valueOf(0);
        val = prefs.getFloat(key, 0);
        return val;
    }

    public Long GetLong(String key, Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        Long val = Long.valueOf(0);
        val = prefs.getLong(key, 0);
        return val;
    }

    // Gets the Shared Preference
    public boolean GetBoolean(String key, Context cntx){
        SharedPreferences prefs = cntx.getSharedPreferences(DRIVER_SHARED, Context.MODE_PRIVATE);
        boolean val = false;
        val = prefs.getBoolean(key, false);
        return val;
    }

    /**
     * The password is kept only as "salt:digest", a salted PBKDF2 digest in hex. With no stored
     * value a new salt is drawn; else the stored value's salt is taken, so the same password gives
     * the stored text again.
     */
    public static String PasswordDigest(String password, String stored) {
        // The salt is everything before the first ':' of stored; a null or colon-free value gets a
        // fresh salt, a 128-bit random number in hex whose length varies because leading zeros are
        // dropped.
        String salt = stored != null && stored.contains(":") ? stored.substring(0, stored.indexOf(':'))
                : new BigInteger(128, new SecureRandom()).toString(16);
        try {
            // PBKDF2 with HmacSHA1, 10000 iterations and a 256-bit key, so equal password and salt
            // always give the same digest.
            byte[] digest = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                    password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256)).getEncoded();
            // BigInteger hex has no leading zeros, so compare whole stored strings rather than
            // fixed-width parts.
            return salt + ":" + new BigInteger(1, digest).toString(16);
        } catch (GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
