/*
 * Builds strings by concatenation or chained StringBuilder appends, and adds a few small helpers:
 * logging an error and returning a RemoteException, null-checked puts into a LinkedHashMap,
 * putting a fresh list into a HashMap, reading a binder-backed interface from a Parcel, and
 * matching an activity's intent action. The methods share no state, and each works only on its
 * arguments. In the variants that take an int first, that int only presizes the StringBuilder, so
 * it changes allocation but never the text returned.
 */
package app.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.d42;
import com.google.android.gms.internal.ads.qh1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import locker.android.lockpattern.LockPatternActivity;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * String.valueOf turns a null str into "null", so null counts as 4 characters: addLength(null,
     * 3) returns 7 and addLength("ab", 3) returns 5.
     */
    public static int addLength(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    /**
     * Passes the message and cause to AdsLog.error. The returned RemoteException carries neither of them.
     */
    public static RemoteException createRemoteException(String str, Throwable throwable) {
        AdsLog.error(str, throwable);
        return new RemoteException();
    }

    /**
     * Concatenation uses the fragment's toString, and a null fragment or string shows up as "null"
     * rather than throwing.
     */
    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendAndGet(StringBuilder stringBuilder, String str, String str2) {
        return stringBuilder.append(str).append(str2).toString();
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str) {
        return stringBuilder.append(xmlPullParser.getPositionDescription()).append(str).toString();
    }

    /**
     * Returns the builder itself so the caller can keep appending; a negative i throws
     * NegativeArraySizeException before anything is appended.
     */
    public static StringBuilder newBuilder4(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The checks run on checkedKey and checkedValue, but the map receives key and value, which are
     * separate parameters; if a check fails, a NullPointerException carrying the matching message
     * is thrown and the map is left unchanged.
     */
    public static void putChecked(qh1 checkedKey, String keyMessage, d42 checkedValue, String valueMessage, LinkedHashMap linkedHashMap, qh1 key, d42 value) {
        Preconditions.checkNotNull(checkedKey, keyMessage);
        Preconditions.checkNotNull(checkedValue, valueMessage);
        linkedHashMap.put(key, value);
    }

    public static void putCheckedString(String checkedKey, String keyMessage, d42 checkedValue, String valueMessage, LinkedHashMap linkedHashMap, String key, d42 value) {
        Preconditions.checkNotNull(checkedKey, keyMessage);
        Preconditions.checkNotNull(checkedValue, valueMessage);
        linkedHashMap.put(key, value);
    }

    /**
     * Any list already stored under key is replaced by a new empty ArrayList.
     */
    public static void putEmptyList(HashMap hashMap, Integer key) {
        hashMap.put(key, new ArrayList());
    }

    /**
     * The parcel is recycled once the binder is read, so callers must not touch it after this
     * returns.
     */
    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Calling equals on s means a null s throws, while a null intent action just gives false.
     */
    public static boolean isIntentAction(LockPatternActivity locker, String s) {
        return s.equals(locker.getIntent().getAction());
    }

    /**
     * With i = 16, str = "n=" and i2 = 5, this returns "n=5".
     */
    public static String concatWithInt(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatWithInts(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static String concatWithCapacity(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String concat4(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder stringBuilder) {
        // The appended text starts with a space, and each part goes through toString, so a missing
        // adapter or layout manager appears as "null".
        return stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter()
                + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext()).toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }
}
